/*
 * Holds a greenDAO session with a single DAO, for LocationNote. The constructor builds that DAO
 * and registers it under LocationNote.class, so the session's generic entity calls are routed to
 * it. clear() drops the cached entities held by the identity scope.
 */
package com.renladex.smartcompass.freecompass.data.local.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final LocationNoteDao locationNoteDao;
    private final DaoConfig locationNoteDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The shared config is cloned so that the identity scope initialised next belongs to this
        // session alone.
        this.locationNoteDaoConfig = daoConfigMap.get(LocationNoteDao.class).clone();
        this.locationNoteDaoConfig.initIdentityScope(type);
        this.locationNoteDao = new LocationNoteDao(this.locationNoteDaoConfig, this);
        registerDao(LocationNote.class, this.locationNoteDao);
    }

    public void clear() {
        this.locationNoteDaoConfig.clearIdentityScope();
    }

    public LocationNoteDao getLocationNoteDao() {
        return this.locationNoteDao;
    }
}
