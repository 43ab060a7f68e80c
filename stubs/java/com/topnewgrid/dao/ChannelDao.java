// Stand-in for the channel grid library's store (com.topnewgrid.dao.ChannelDao): the home page
// channels, kept in the app's database (taoshu.db) in a table of their own, read in their order.
// Errors come as DbException, as from the app's other stores.
package com.topnewgrid.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;
import com.topnewgrid.bean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelDao {

    private static final String DB_NAME = "taoshu.db";
    private static final String TABLE = "channel_item";

    private final Context context;

    public ChannelDao(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SQLiteDatabase open(boolean create) {
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        if (create) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " tagid TEXT, name TEXT, orderId INTEGER, selected INTEGER, type INTEGER)");
        }
        return db;
    }

    private static void close(SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }

    private static boolean tableExists(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {TABLE});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** All stored channels in their order; null when none were ever stored (or the table was cleared
     *  with clearTable). */
    public List<ChannelItem> getChannels() throws DbException {
        return query(null, null);
    }

    /** The channels the user shows (selected 1), in their order; null when none were ever stored. */
    public List<ChannelItem> getChannelList() throws DbException {
        return query("selected = ?", new String[] {"1"});
    }

    private List<ChannelItem> query(String where, String[] args) throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(false);
            if (!tableExists(db)) {
                return null;
            }
            ArrayList<ChannelItem> list = new ArrayList<ChannelItem>();
            Cursor c = db.query(TABLE, new String[] {"tagid", "name", "orderId", "selected", "type"}, where, args,
                    null, null, "orderId, _id");
            try {
                while (c.moveToNext()) {
                    list.add(new ChannelItem(c.getString(0), c.getString(1), c.getInt(2), c.getInt(3),
                            c.isNull(4) ? null : c.getInt(4)));
                }
            } finally {
                c.close();
            }
            return list;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    public void saveChannel(ChannelItem item) throws DbException {
        addChannel(item);
    }

    public void addChannel(ChannelItem item) throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(true);
            db.insert(TABLE, null, values(item));
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    /** Replaces the stored channels with these (an empty list stores none). */
    public void saveChannels(List<ChannelItem> items) throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(true);
            db.beginTransaction();
            try {
                db.delete(TABLE, null, null);
                if (items != null) {
                    for (ChannelItem item : items) {
                        db.insert(TABLE, null, values(item));
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    /** Rewrites the stored channel with the same tag id. */
    public void updateChannel(ChannelItem item) throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(true);
            db.update(TABLE, values(item), "tagid = ?", new String[] {item.getTagid()});
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    public void deleteChannel(ChannelItem item) throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(true);
            db.delete(TABLE, "tagid = ?", new String[] {item.getTagid()});
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    /** One past the highest stored order id (0 when none is stored). */
    public int nextOrderId() throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(true);
            Cursor c = db.rawQuery("SELECT MAX(orderId) FROM " + TABLE, null);
            try {
                return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) + 1 : 0;
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    /** Removes every stored channel; the table stays, so getChannels answers an empty list. */
    public void clearChannels() throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(true);
            db.delete(TABLE, null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    /** Drops the table, as on logout: getChannels answers null again. */
    public void clearTable() throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(false);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    private static ContentValues values(ChannelItem item) {
        ContentValues v = new ContentValues();
        v.put("tagid", item.getTagid());
        v.put("name", item.getName());
        v.put("orderId", item.getOrderId());
        v.put("selected", item.getSelected());
        v.put("type", item.getType());
        return v;
    }
}
