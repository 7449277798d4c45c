package unnamed;

import com.telmeno.domultiple.db.CloneModelDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cloneModelConfig;
    private final CloneModelDao cloneModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        cloneModelConfig = daoConfigMap.get(CloneModelDao.class).clone();
        cloneModelConfig.initIdentityScope(type);

        cloneModelDao = new CloneModelDao(cloneModelConfig, this);

        registerDao(CloneModel.class, cloneModelDao);
    }

    public CloneModelDao getCloneModelDao() {
        return cloneModelDao;
    }

}
