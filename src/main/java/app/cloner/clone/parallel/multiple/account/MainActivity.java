/*
 * Hosts the main screen with a home fragment and, when preferences report a pending migration,
 * turns on notification flags for each cloned app, marks boost-whitelisted packages, and saves the
 * list in one update.
 */
package app.cloner.clone.parallel.multiple.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;

import java.util.List;

import unnamed.AppCloneManager;
import unnamed.AppPrefs;
import unnamed.CloneModel;
import unnamed.CloneModelRepository;

public class MainActivity extends MainCoreActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppPrefs.needsMigration(this)) {
            List<CloneModel> modelList = AppCloneManager.getInstance(this).getClonedApps();
            for (CloneModel cloneModel : modelList) {
                // Packages absent from the white list keep their existing flag; it is never
                // cleared here.
                if (ParallelApp.getInstance().cloneBoostWhiteList.containsKey(cloneModel.getPackageName())) {
                    cloneModel.setHasWhite(true);
                }
                cloneModel.setNotificationRed(true);
                cloneModel.setNotificationEnable(true);
            }
            // Changes are only held in memory until this single write of the whole list.
            CloneModelRepository.updateAll(this, modelList);
        }
    }

    @Override
    public Fragment getMainFragment() {
        return new HomeFragment();
    }

    @Override
    public void addShoutCut() {
        super.addShoutCut();
    }

}
