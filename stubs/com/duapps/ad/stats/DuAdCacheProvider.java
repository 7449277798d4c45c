// Stand-in for the DU ad SDK's cache provider: SQLite tables 3 (shown ads, column ts) and
// 5 (pre-parsed ads: ad_id, pkgName, data, ctime), addressed as content://<package>.DuAdCacheProvider/<table>.
package com.duapps.ad.stats;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DuAdCacheProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    public static Uri getContentUri(Context context, int table) {
        return Uri.parse("content://" + context.getPackageName() + ".DuAdCacheProvider/" + table);
    }

    private static String table(Uri uri) {
        return "t" + uri.getLastPathSegment();
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "du_ad_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t3 (_id INTEGER PRIMARY KEY, ts INTEGER)");
                db.execSQL("CREATE TABLE t5 (_id INTEGER PRIMARY KEY, ad_id INTEGER, pkgName TEXT, data TEXT, ctime INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return helper.getWritableDatabase().delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return helper.getWritableDatabase().update(table(uri), values, selection, args);
    }
}
