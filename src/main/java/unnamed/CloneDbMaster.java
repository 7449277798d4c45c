package unnamed;

import android.content.Context;
import android.util.Log;

import com.telmeno.domultiple.db.CloneModelDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 Master of DAO (schema version 3): knows all DAOs.
*/
public class CloneDbMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 3;

    // 创建数据表
    public static void createTable(Database db, boolean ifNotExists) {
        CloneModelDao.createTable(db, ifNotExists);
    }

    /** Creates underlying database table using DAOs. */
    public abstract static class CloneHelperBase extends DatabaseOpenHelper {
        public CloneHelperBase(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createTable(db, false);
        }
    }

    public static class CloneUpgradeHelper extends CloneHelperBase {
        public CloneUpgradeHelper(Context context, String name) {
            super(context, name);
        }
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            if(newVersion>oldVersion) {
                // 新增字段，然后设置默认值
                db.execSQL("ALTER TABLE 'CLONE_MODEL' ADD 'NOTIFICATION_COUNT' integer default 0;");
                db.execSQL("ALTER TABLE 'CLONE_MODEL' ADD 'HAS_WHITE' integer default 0;");
                db.execSQL("ALTER TABLE 'CLONE_MODEL' ADD 'NOTIFICATION_RED' integer default 1;");
            }
        }
    }

    public CloneDbMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CloneModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
