/*
 * Looks up integer resource ids by name, using reflection on the host app's generated R inner
 * classes, located through LibApp's package name. A lazily created shared instance loads each R$
 * class once. A class that cannot be loaded stays null and is only logged. Each getter passes its
 * class and the field name to getField, which throws IllegalArgumentException for an unloaded
 * class and returns -1 when the field is absent or unreadable.
 */
package com.selnoren.common.util;

import android.util.Log;

import com.selnoren.common.LibApp;

public class Res
{
	private static Res mInst = null;
	
	private final String TAG = Res.class.getSimpleName();
	
	private Class<?> mDrawable;
	private Class<?> mLayout;
	private Class<?> mId;
	private Class<?> mAnim;
	private Class<?> mStyle;
	private Class<?> mString;
	private Class<?> mArray;
	private Class<?> mRaw;
	private Class<?> mColor;


	public Res()
	{
		LibApp app = LibApp.get();

		try
		{
			// Resource types are nested classes of R, hence the $; for package a.b this loads
			// a.b.R$drawable.
			mDrawable = Class.forName(app.getPackageName() + ".R$drawable");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}
		
		try
		{
			mLayout = Class.forName(app.getPackageName() + ".R$layout");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}
		
		try
		{
			mId = Class.forName(app.getPackageName() + ".R$id");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}
		
		try
		{
			mAnim = Class.forName(app.getPackageName() + ".R$anim");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}

		try
		{
			mStyle = Class.forName(app.getPackageName() + ".R$style");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}
		
		try
		{
			mString = Class.forName(app.getPackageName() + ".R$string");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}
		
		try
		{
			mArray = Class.forName(app.getPackageName() + ".R$array");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}

		try
		{
			mRaw = Class.forName(app.getPackageName() + ".R$raw");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}
		
		try
		{
			mColor = Class.forName(app.getPackageName() + ".R$color");
		}
		catch (ClassNotFoundException e)
		{
			Log.w(TAG, e.getMessage());
		}
	}

	public static Res get()
	{
		if (null == mInst)
		{
			// The first call runs the constructor, so LibApp.get() must already return the
			// application.
			mInst = new Res();
		}
		return mInst;
	}

	private int getField(Class<?> ResClazz, String field)
	{
		int res = -1;
		
		// A null class means the constructor's forName failed for that resource type.
		if (null == ResClazz)
		{
			Log.w(TAG, "getRes(null," + field + ")");

			String packageName = LibApp.get().getPackageName();
			
			String errorMsg = "ResClass is not initialized. Please make sure you have "
					+ "added neccessary resources. Also make sure you have "
					+ packageName + ".R$* configured in obfuscation. "
					+ "field=" + field;
			throw new IllegalArgumentException(errorMsg);
		} 
		
		try
		{
			// Field.getInt ignores its argument for a static field, so passing the field name
			// still reads the static id.
			res = ResClazz.getField(field).getInt(field);
		} catch (Exception e)
		{
			// Missing or non-int fields end up here and leave res at -1, which is the only failure
			// signal callers get.
			Log.w(TAG, "getRes(" + ResClazz.getName() + ", " + field + ")");
			Log.w(TAG, "Error getting resource. Make sure you have " +
					"copied all resources (res/) from SDK to your project. ");

			Log.w(TAG, e.getMessage());
		}
		return res;
	}
	
	/**
	 * For example, getDrawable("icon") returns the value of the host app's R.drawable.icon.
	 */
	public int getDrawable(String field)
	{
		return getField(mDrawable, field);
	}
	
	public int getLayout(String field) 
	{
		return getField(mLayout, field);
	}
	
	public int getId(String field)
	{
		return getField(mId, field);
	}
	
	public int getAnim(String field)
	{
		return getField(mAnim, field);
	}
	
	public int getStyle(String field)
	{
		return getField(mStyle, field);
	}
	
	public int getString(String field)
	{
		return getField(mString, field);
	}
	
	public int getArray(String field)
	{
		return getField(mArray, field);
	}
	
	public int getRaw(String field)
	{
		return getField(mRaw, field);
	}
	
	public int getColor(String field)
	{
		return getField(mColor, field);
	}
}
