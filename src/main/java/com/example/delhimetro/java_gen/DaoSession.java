/*
 * Holds the single AllDataDao of a session, built on a private copy of the registered
 * configuration, so that this session's entity cache is its own and is not shared with other
 * sessions.
 */
package com.example.delhimetro.java_gen;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

// In the form of greenDAO's generated code.
/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig allDataDaoConfig;

    private final AllDataDao allDataDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session a config of its own, and initIdentityScope then creates the
        // entity cache of the given type on that copy.
        allDataDaoConfig = daoConfigMap.get(AllDataDao.class).clone();
        allDataDaoConfig.initIdentityScope(type);

        allDataDao = new AllDataDao(allDataDaoConfig, this);

        registerDao(AllData.class, allDataDao);
    }

    public void clear() {
        // Empties only the entity cache; stored rows are untouched.
        allDataDaoConfig.getIdentityScope().clear();
    }

    public AllDataDao getAllDataDao() {
        return allDataDao;
    }

}
