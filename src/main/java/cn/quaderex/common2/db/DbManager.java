/*
 * Opens the greenDAO database feitu.db once, on the first getInstance call, and gives every caller
 * the same DaoSession on its writable connection.
 */
package cn.quaderex.common2.db;

import cn.quaderex.common2.greendao.entity.DaoMaster;
import cn.quaderex.common2.greendao.entity.DaoSession;
import cn.quaderex.feitu.AppController;

/**
 * The app's local database (feitu.db), opened on first use.
 */
public class DbManager {
    private static DbManager instance;
    private final DaoSession daoSession;

    private DbManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppController.getContext(), "feitu.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and open the database
     * twice.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
