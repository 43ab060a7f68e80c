/*
 * Creates fragments by class name through reflection and adds them to the fragment container of a
 * given FragmentManager in one transaction, with optional custom animations and back-stack entry.
 * Callers use the single instance returned by getInstance. Before creating anything, showFragment
 * looks for an existing fragment with the tag and pops back to it. A failure while creating the
 * fragment or setting up the transaction is printed and turns into a null result.
 */
package com.fennetix.qijia.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.Logger;

/**
 * 负责所有的Fragment的PUSH操作
 */
public class FragmentNavigator {

    /**
     * Created on the first getInstance call and reused afterward; the private constructor keeps
     * other code from making more.
     */
    public static FragmentNavigator instance;
    private final static String TAG = FragmentNavigator.class.getSimpleName();
    public static FragmentNavigator getInstance() {
        if (instance == null) {
            instance = new FragmentNavigator();
        }
        return instance;
    }

    private FragmentNavigator() {
    }

    /**
     * Always animated. The last argument is passed on as the addToBackStack flag, so a caller
     * passing true gets a back-stack entry named by the tag.
     */
    protected Fragment pushFragment(FragmentManager ctx, String clsName, String tag, Bundle bundle,int[] animations, boolean isStatusBar) {
        return addFragment(true, ctx, clsName, tag, bundle,animations,isStatusBar);
    }

    /**
     * Uses the class name as both the fragment tag and the back-stack entry name. This lets
     * SuperStubActivity find the fragment by tag with the same string it matched in the back
     * stack.
     */
    public Fragment addFragment(boolean animated, FragmentManager ctx, String clsName, Bundle bundle, int[] animations,boolean addToBackStack) {
        return addFragment(animated, ctx, clsName, clsName, bundle, animations, addToBackStack);
    }

    private Fragment addFragment(boolean animated, FragmentManager ctx, String clsName, String tag, Bundle bundle, int[] animations,boolean addToBackStack) {
        if (!canNavigate()) {
            return null;
        }

        SuperBaseFragment newFragment = null;
        try {
            // The class must extend SuperBaseFragment and have a public no-argument constructor.
            // Otherwise the exception is caught below and null is returned.
            newFragment = (SuperBaseFragment) Class.forName(clsName).newInstance();
            //开始新的Fragment创建逻辑
            newFragment.setArguments(bundle);

            FragmentTransaction ft = ctx.beginTransaction();
            Logger.logError("栈操作前-----"+ctx.hashCode()+"---->"+ctx.getBackStackEntryCount());


            // animations holds four resources in FragmentTransaction order: enter, exit, pop
            // enter, pop exit. Unanimated calls skip both the animations and the hiding step.
            if (animations != null && animated) {
                ft.setCustomAnimations(animations[0], animations[1],animations[2], animations[3]);

                //滑动动画时隐藏前一个Fragment
                Fragment oldFragment = ctx.findFragmentById(R.id.fragment_container);
                if(oldFragment != null){

                    // The previous fragment is hidden only for sliding sets. The default set from
                    // getPopAnims, with exit slide_out_left, hides it, while a fade set leaves it
                    // visible beneath the new one.
                    if(R.anim.slide_out_left == animations[1] || R.anim.slide_out_right == animations[3]){
                        ft.hide(oldFragment);
                        Logger.logError("隐藏"+oldFragment.getTag());
                    }
                }
            }
            // Uses add rather than replace, so earlier fragments stay in the container and popping
            // the back stack can show them again.
            ft.add(R.id.fragment_container, newFragment, tag);
            Logger.logError("增加"+clsName);

            if(addToBackStack){
                ft.addToBackStack(tag);
            }
            Logger.logError("栈操作后-----"+ctx.hashCode()+"---->"+ctx.getBackStackEntryCount());
            // Commits even after the activity state was saved. The transaction runs later on the
            // main thread, so the returned fragment may not be attached yet.
            ft.commitAllowingStateLoss();


        } catch (Exception e) {
            e.printStackTrace();
            newFragment = null;
        }



        return newFragment;
    }

    /**
     *
     * @param ctx : 支持FragmentManager的activity
     * @param clsName :Fragment的类名
     * @param tag : 显示Fragment时的标签，不能重复
     * @param bundle : Fragment的参数
     * @return : 已存在该标签的Fragment时弹栈至它、重置数据并返回它；否则新建Fragment并返回null
     */
    public Fragment showFragment(FragmentManager ctx, String clsName, String tag, Bundle bundle,int[] animations) {
        Fragment instance = null;

        if(ctx != null){
            instance = ctx.findFragmentByTag(tag);
        }

        if (instance != null) {
            if (!canNavigate()) {
                return null;
            }

            // Pops synchronously down to the entry named tag, keeping that entry, so the fragment
            // is back on top before its data is reset with the new bundle.
            ctx.popBackStackImmediate(tag, 0);
            ((SuperBaseFragment) instance).onFragmentDataReset(bundle);
        } else {
            pushFragment(ctx, clsName, tag, bundle,animations,true);
        }

        return instance;
    }


    /**
     * 判断ctx当前栈顶的Fragment是否为cmd
     */
    public boolean checkTopFragment(Context ctx,String cmd){
        // Only a JumpHandler, such as SuperStubActivity, can report its top fragment; any other
        // context answers false.
        if(ctx instanceof JumpHandler){
            return ((JumpHandler)ctx).isTopFragment(cmd);
        }
        return false;
    }


    private boolean canNavigate() {
        return true;
    }
}
