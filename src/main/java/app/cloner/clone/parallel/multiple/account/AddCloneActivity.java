/*
 * Shows installed apps in two selectable grids, a "hot" section and an "other" section, filled
 * from the base class's mHotAppList and mOtherAppList, and lets the user pick apps to clone.
 * initView binds every view and must run before onAppListReady, showProgress or hideProgress,
 * since those use the views it stores. onAppListReady hides the loading overlay, reveals the clone
 * button and builds the grids. Each grid tap flips a MenuItemInfo's checked flag and the shared
 * selected counter, and showEnabled turns that count into the button's label and enabled state.
 */
package app.cloner.clone.parallel.multiple.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.core.AddCloneCoreActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGridAdapter;
import unnamed.DebugLog;
import unnamed.MenuItemInfo;
import unnamed.ResourceUtils;

public class AddCloneActivity extends AddCloneCoreActivity {
    public static final String SLOT_ADD_CLONE_AD = "slot_add_clone_native";
    private static final int APP_LIST_READY = 0;
    private static final String CONFIG_HOT_CLONE_LIST = "hot_clone_list";
    private GridView hotAppGridView;
    private LinearLayout hotAppLayout;
    private GridView otherAppGridView;
    private LinearLayout otherAppLayout;
    private TextView cloneButton;
    private ProgressBar progressBar;
    private TextView tvCreatingClones;
    private View llProgressBar;

    private List<MenuItemInfo> hotAppList = new ArrayList<>();
    private List<MenuItemInfo> otherAppList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.add_clone_activity_layout);

        adContainer = (LinearLayout)findViewById(R.id.ad_container_1);
        setTitle(getString(R.string.add_clone_title));
        hotAppLayout = (LinearLayout) findViewById(R.id.hot_clone_layout);
        hotAppGridView = (GridView) findViewById(R.id.hot_clone_grid);
        otherAppLayout = (LinearLayout) findViewById(R.id.other_clone_layout);
        otherAppGridView = (GridView) findViewById(R.id.other_clone_grid);
        cloneButton = (TextView) findViewById(R.id.clone_button);
        // Both placeholders get empty strings until a selection exists; showEnabled later fills in
        // the app name and a count suffix.
        cloneButton.setText(String.format(getString(R.string.clone_action_txt), "", ""));
        cloneButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(com.facebook.ads.R.id.progressBar);
        tvCreatingClones = (TextView) findViewById(R.id.tv_creating_clones);
        findViewById(R.id.add_clone_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationClick(v);
            }
        });

        llProgressBar = findViewById(R.id.ll_progressBar);
        // The empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach views behind it while loading or cloning.
        llProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.fl_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // In guide mode the back arrow is hidden and a "later" link calling onLater is shown
        // instead.
        if (isGuide) {
            findViewById(R.id.add_clone_bar_back).setVisibility(View.GONE);
            findViewById(R.id.tv_later).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLater();
                }
            });
            findViewById(R.id.tv_later).setVisibility(View.VISIBLE);
        } else {
            // Outside guide mode the later link is hidden and the clone button gets a 20dp bottom
            // margin; the cast needs the button's parent to be a FrameLayout.
            findViewById(R.id.tv_later).setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) cloneButton.getLayoutParams()).bottomMargin = ResourceUtils.dpToPx(this, 20.0F);
        }
    }

    @Override
    public void onAppListReady() {
        llProgressBar.setVisibility(View.GONE);
        cloneButton.setVisibility(View.VISIBLE);
        findViewById(R.id.fl_later).setVisibility(View.VISIBLE);
        // Guide mode leaves 100dp below the other-apps section, otherwise 70dp; the cast needs
        // that section's parent to be a LinearLayout.
        if (isGuide) {
            ((LinearLayout.LayoutParams) findViewById(R.id.other_clone_layout).getLayoutParams()).bottomMargin = ResourceUtils.dpToPx(this, 100.0F);
        } else {
            ((LinearLayout.LayoutParams) findViewById(R.id.other_clone_layout).getLayoutParams()).bottomMargin = ResourceUtils.dpToPx(this, 70.0F);
        }
        updateGrid();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows carrying a MenuItemInfo tag and a select_cb_img image react; anything else is
        // ignored, so selected stays unchanged.
        MenuItemInfo tag = (MenuItemInfo) view.getTag();
        if (tag != null) {
            ImageView selectImage = (ImageView) view.findViewById(R.id.select_cb_img);
            view.findViewById(R.id.cover);
            if (selectImage != null) {
                // The checked flag and the selected counter move together. Two taps on an
                // unchecked item raise selected to 1 and then lower it back to 0.
                tag.checked = !tag.checked;
                if (tag.checked) {
                    selected++;
                    selectImage.setImageResource(R.drawable.selectd);
                } else {
                    selected--;
                    selectImage.setImageResource(R.drawable.not_select);
                }
                showEnabled();
            }
        }
    }

    @Override
    public void showEnabled() {
        // With selected at 2 the label gets the app name and the suffix "(2)" and the button is
        // enabled. At 0 or below there is no suffix and the button is disabled.
        if (selected > 0) {
            cloneButton.setText(String.format(getString(R.string.clone_action_txt), getString(orca.guide.library.R.string.app_name), "(" + selected + ")"));
            cloneButton.setEnabled(true);
        } else {
            cloneButton.setText(String.format(getString(R.string.clone_action_txt), getString(orca.guide.library.R.string.app_name), ""));
            cloneButton.setEnabled(false);
        }
    }

    /**
     * A fresh adapter is built on each call, and the shared activity is set as the click handler
     * for both grids.
     */
    private void updateGrid() {
        if (mHotAppList == null || mHotAppList.size() == 0) {
            hotAppLayout.setVisibility(View.GONE);
            // no hot apps: replace the other-apps header with the no-hot title
            View otherCloneTitle = findViewById(R.id.other_clone_title);
            // All three header views must exist in the layout, or the visibility calls below will
            // fail.
            View otherCloneDetail = findViewById(R.id.other_clone_detail);
            View noHotTitle = findViewById(R.id.no_hot_title);
            otherCloneDetail.setVisibility(View.GONE);
            otherCloneTitle.setVisibility(View.GONE);
            noHotTitle.setVisibility(View.VISIBLE);
        } else {
            DebugLog.debug("Hot app size: " + mHotAppList.size());
            hotAppLayout.setVisibility(View.VISIBLE);
            AppGridAdapter hotAdapter = new AppGridAdapter(this, mHotAppList);
            hotAppGridView.setAdapter(hotAdapter);
            hotAppGridView.setOnItemClickListener(this);
            hotAdapter.notifyDataSetChanged();
        }

        // The other section is hidden on its own whenever its list is null or empty. If both lists
        // are empty, both grids are gone and only the no-hot title stays visible.
        if (mOtherAppList == null || mOtherAppList.size() == 0) {
            otherAppLayout.setVisibility(View.GONE);

        } else {
            DebugLog.debug("Other app size: " + mOtherAppList.size());
            otherAppLayout.setVisibility(View.VISIBLE);
            AppGridAdapter otherAdapter = new AppGridAdapter(this, mOtherAppList);
            otherAppGridView.setAdapter(otherAdapter);
            otherAppGridView.setOnItemClickListener(this);
            otherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        // The overlay and the "creating clones" text are shown together and hidden together in
        // hideProgress.
        llProgressBar.setVisibility(View.VISIBLE);
        tvCreatingClones.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        llProgressBar.setVisibility(View.GONE);
        tvCreatingClones.setVisibility(View.GONE);
    }

    @Override
    public boolean useCustomTitleBar() {
        return false;
    }
}
