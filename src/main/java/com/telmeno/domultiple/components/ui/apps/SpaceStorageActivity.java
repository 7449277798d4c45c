/*
 * Shows device storage split into free space, other use and this app's own data folder, as a line
 * pie with a legend, above a list of clones from SpaceStorageAdapter. getData measures sizes on a
 * worker thread and posts updateStorageView to the UI thread. It runs on every resume and again
 * when the adapter reports a deletion through deleteSpace. If the adapter has no items, the chart
 * and list give way to an empty view that opens AddCloneActivity.
 */
package com.telmeno.domultiple.components.ui.apps;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.don.pieviewlibrary.HorLinePieView;
import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.IntentHelper;
import unnamed.ResourceUtils;
import unnamed.SpaceStorageAdapter;
import unnamed.SystemInfoUtils;

/**
 * @description: 空间清理
 */
public class SpaceStorageActivity extends BaseActivity implements SpaceStorageAdapter.DeleteCallback {

    private HorLinePieView linePieView;
    private RecyclerView rcvApps;
    private SpaceStorageAdapter spaceStorageAdapter;

    /**
     * Filled by getData on a worker thread and read by updateStorageView on the UI thread; isFirst
     * limits the content fade-in to the first update.
     */
    private long total = 0L;
    private long free = 0L;
    private long user = 0L;
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_stotage);
        initView();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.text_space_storage));
        linePieView = findViewById(R.id.hlp_data);
        rcvApps = findViewById(R.id.rcv_apps);

        rcvApps.setLayoutManager(new LinearLayoutManager(this));
        rcvApps.setItemAnimator(new DefaultItemAnimator());

        // The empty view and the add button both open AddCloneActivity and log the same event.
        findViewById(R.id.ll_empty).setOnClickListener(this::onEmptyClicked);
        findViewById(R.id.btn_add).setOnClickListener(this::onAddClicked);

        showTip(R.id.ic_android_os, getString(R.string.text_android_os), R.drawable.circle_prgress_secondary_bg);
        showTip(R.id.ic_user, getString(R.string.app_name), R.drawable.circle_prgress_first_bg);
        showTip(R.id.ic_free, getString(R.string.text_free), R.drawable.circle_prgress_bg);
    }

    public final void onAddClicked(View view) {
        startActivity(IntentHelper.getActivityIntent(this, "AddCloneActivity"));
        MobclickAgent.onEvent(getApplicationContext(), "space_storage-add_clone");
    }

    public final void onEmptyClicked(View view) {
        startActivity(IntentHelper.getActivityIntent(this, "AddCloneActivity"));
        MobclickAgent.onEvent(getApplicationContext(), "space_storage-add_clone");
    }


    /**
     * Styles one legend row found by id: 12sp label, tip text color, a 2dp bottom margin on the
     * dot, both tip views hidden, and the dot background set to the given drawable.
     */
    private void showTip(int id, String desc, int circle) {
        View view = (findViewById(id));
        ((TextView) view.findViewById(R.id.dctv_memory)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        ((TextView) view.findViewById(R.id.dctv_memory)).setText(desc);
        ((TextView) view.findViewById(R.id.dctv_memory)).setTextColor(getResources().getColor(R.color.progress_tip_text));

        ((RelativeLayout.LayoutParams) view.findViewById(R.id.vw_circle).getLayoutParams()).bottomMargin = ResourceUtils.dpToPx(SpaceStorageActivity.this, 2f);
        view.findViewById(R.id.dctv_tip).setVisibility(View.GONE);
        view.findViewById(R.id.atv_tip).setVisibility(View.GONE);
        view.findViewById(R.id.vw_circle).setBackgroundResource(circle);

    }

    private void initData() {
        spaceStorageAdapter = new SpaceStorageAdapter(this, this);
        rcvApps.setAdapter(spaceStorageAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows size changes made while the screen was hidden.
        getData();
    }

    private void getData() {
        new Thread() {
            @Override
            public void run() {
                total = Math.abs(SystemInfoUtils.getTotalStorage());
                free = Math.abs(SystemInfoUtils.getAvailableStorage());
                // The app's size is the folder that holds getFilesDir, which is the app's whole
                // data directory.
                user = Math.abs(SystemInfoUtils.getFolderSize(ParallelApp.getInstance().getFilesDir().getParentFile()));
                showView();
            }
        }.start();
    }

    private void showView() {
        runOnUiThread(this::updateStorageView);
    }

    public final void updateStorageView() {
        //设置百分比
        int freePercent = (int) (free * 100 / total);
        int userPercent = (int) ((total - free - user) * 100 / total);
        // The remainder, 4 in that example, also absorbs any integer truncation, so the three
        // values always add up to 100.
        int androidPercent = 100 - freePercent - userPercent;

        int[] showData = new int[]{freePercent, userPercent, androidPercent};
        // Slot order matches showData and strTitle: the free share is drawn in progress_bg, total
        // − free − user in progress_secondary_bg (the legend's Android OS dot), and the remainder,
        // labelled with user's size, in progress_first_bg (the legend's app-name dot).
        int[] colorArray = new int[]{getResources().getColor(R.color.progress_bg),
                getResources().getColor(R.color.progress_secondary_bg),
                getResources().getColor(R.color.progress_first_bg)};
        String[] strTitle = new String[]{Formatter.formatFileSize(ParallelApp.getInstance(), free), Formatter.formatFileSize(ParallelApp.getInstance(), total - free - user), Formatter.formatFileSize(ParallelApp.getInstance(), user)};
        linePieView.setData(showData, colorArray, strTitle);

        // Only the first update makes the content visible and fades it in; later resumes only
        // redraw the data.
        if (isFirst) {
            isFirst = false;
            findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.ll_content), "alpha", 0, 1f);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }


        // The adapter's item count is read at update time, so an empty list swaps the chart,
        // legend and list for the empty view.
        if (spaceStorageAdapter.getItems().size() == 0) {
            rcvApps.setVisibility(View.GONE);
            linePieView.setVisibility(View.GONE);
            findViewById(R.id.ll_tip).setVisibility(View.GONE);
            findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        } else {
            rcvApps.setVisibility(View.VISIBLE);
            linePieView.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_empty).setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteSpace() {
        // A deletion from the list triggers a new measurement so the chart shows the freed space.
        getData();
    }
}
