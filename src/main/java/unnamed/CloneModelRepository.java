/*
 * Gives static access to CloneModel rows in the greenDAO database "do-multiple.db". getSession
 * builds one DaoSession on first use and caches it, and every query, insert, update and delete
 * goes through that session's CloneModelDao.
 */
package unnamed;

import android.content.Context;

import com.telmeno.domultiple.db.CloneModelDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class CloneModelRepository {

    private static DaoSession daoSession;

    /**
     * A new helper is built on every call, but it only opens the database while daoSession is
     * still null; after that the cached session is returned. Synchronisation makes sure that only
     * one session is created.
     */
    public synchronized static DaoSession getSession(Context context) {
        CloneDbMaster.CloneHelperBase helper = new CloneDbMaster.CloneUpgradeHelper(context, "do-multiple.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {

                // After the base upgrade runs, the two version numbers are logged as an error.
                super.onUpgrade(db, oldVersion, newVersion);

                DebugLog.logErrorMessage("Not support db upgrade from : " + oldVersion + " to " +
                        newVersion);
            }
        };

        if (daoSession == null) {
            daoSession = new CloneDbMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public static List<CloneModel> loadAll(Context context){
        // Rows come back in ascending index order.
        return getSession(context).getCloneModelDao().queryBuilder().orderAsc(CloneModelDao.Properties.index).list();
    }

    public static List<CloneModel> queryByPackage(Context context, String packageName){
        // Can return several rows when a package has more than one clone.
        return getSession(context).getCloneModelDao().queryBuilder()
                .where(CloneModelDao.Properties.packageName.eq(packageName))
                .list();
    }


    public static void insert(Context context, final CloneModel cloneModel) {
        getSession(context).getCloneModelDao().insert(cloneModel);
    }

    public static void update(Context context, CloneModel cloneModel){
        getSession(context).getCloneModelDao().update(cloneModel);
    }

    public static void updateAll(Context context, List<CloneModel> list){
        // updateInTx and deleteInTx process the whole list in one transaction.
        getSession(context).getCloneModelDao().updateInTx(list);
    }

    public static void deleteAll(Context context, List<CloneModel> list) {
        getSession(context).getCloneModelDao().deleteInTx(list);
    }
}
