/*
 * Supplies a three-page pager with its fragments and titles. Each page's fragment is fetched once
 * from the main activity and then reused from a field. Each title comes from the string resource
 * at the same index in TITLES.
 */
package com.telmeno.domultiple.components.ui.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;

import unnamed.EmptyChecker;

public class MainAdapter extends FragmentPagerAdapter {
  private static final int FRAGMENT_COUNT = 3;
  /**
   * Indexed by page position, so its order must match the cases in getItem.
   */
  private static final int[] TITLES = {R.string.app_name, R.string.text_tools, R.string.settings};
  /**
   * Holds whichever fragment getItem returned last, which is not necessarily the page on screen.
   */
  public Fragment curFragment = null;
  private MainCoreActivity mainCoreActivity;
  public Fragment mainFragment = null;
  public Fragment toolsFragment = null;
  public Fragment settingFragment = null;

  public MainAdapter(FragmentManager fragmentManager, MainCoreActivity mainCoreActivity) {
    super(fragmentManager);
    this.mainCoreActivity = mainCoreActivity;
  }

  public int getCount() {
    return FRAGMENT_COUNT;
  }

  public Fragment getItem(int position) {
    switch (position) {
      case 0:
        // The fragment is fetched only while the field is still null. If the activity is null, the
        // field stays null and this page gets null.
        if (EmptyChecker.isNull(this.mainFragment) && EmptyChecker.isNotNull(this.mainCoreActivity)) {
          this.mainFragment = this.mainCoreActivity.getMainFragment();
        }
        this.curFragment = this.mainFragment;
        break;
      case 1:
        if (EmptyChecker.isNull(this.toolsFragment) && EmptyChecker.isNotNull(this.mainCoreActivity)) {
          this.toolsFragment = this.mainCoreActivity.getToolsFragment();
        }
        this.curFragment = this.toolsFragment;
        break;
      case 2:
        if (EmptyChecker.isNull(this.settingFragment) && EmptyChecker.isNotNull(this.mainCoreActivity)) {
          this.settingFragment = this.mainCoreActivity.getSettingFragment();
        }
        this.curFragment = this.settingFragment;
        break;
    }
    // A position outside 0 to 2 matches no case, so the fragment from the previous call is
    // returned again.
    return this.curFragment;
  }

  // the tabs' words, shown under their icons
  @Override
  public CharSequence getPageTitle(int position) {
    // A position beyond 2 runs past the end of TITLES and throws.
    return this.mainCoreActivity.getString(TITLES[position]);
  }

  // Pages are kept alive; nothing is destroyed here.
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
  }
}
