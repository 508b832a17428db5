/*
 * Opens the "compass.db" SQLite file at schema version 1, creating the LOCATION_NOTE table on
 * first open, and wraps it in a greenDAO DaoSession with a per-session identity scope.
 * getInstances builds the singleton lazily, and getDaoSession returns null until init has run.
 */
package com.renladex.smartcompass.freecompass.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renladex.smartcompass.freecompass.data.local.model.DaoSession;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNoteDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app-wide greenDAO session; BaseApplication.onCreate calls init before any DataHelper.
 */
public class ApplicationModules {
    private static ApplicationModules mInstances;
    private DaoSession mDaoSession;

    public static synchronized ApplicationModules getInstances() {
        if (mInstances == null) mInstances = new ApplicationModules();
        return mInstances;
    }

    public void init(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "compass.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The false is greenDAO's ifNotExists flag, so the plain CREATE TABLE is issued;
                // onCreate runs only when the file has no schema yet.
                LocationNoteDao.createTable(new StandardDatabase(db), false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getWritableDatabase opens or creates the file on the calling thread and runs onCreate on
        // the first open.
        Database db = new StandardDatabase(helper.getWritableDatabase());
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        // Every DAO the session serves needs a DaoConfig in this map; LocationNoteDao is the only
        // one registered.
        daoConfigMap.put(LocationNoteDao.class, new DaoConfig(db, LocationNoteDao.class));
        mDaoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
