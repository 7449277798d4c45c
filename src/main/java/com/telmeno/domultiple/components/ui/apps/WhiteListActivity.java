/*
 * Lists the cloned apps with whitelisted ones first and shows an empty-state view when there are
 * none. From the empty view or the add button, the user goes to AddCloneActivity. The list is
 * rebuilt on a background thread in each onResume, so it refreshes after the user comes back from
 * adding a clone. The result is handed to the adapter on the UI thread.
 */
package com.telmeno.domultiple.components.ui.apps;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.adapter.WhiteListAdapter;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCloneManager;
import unnamed.CloneModel;
import unnamed.IntentHelper;

public class WhiteListActivity extends BaseActivity {
    RecyclerView rcvApps;
    WhiteListAdapter whiteListAdapter;
    List<CloneModel> cloneModelList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_white_list);
        initView();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.text_boost_whitelist));
        rcvApps = (RecyclerView) findViewById(R.id.rcv_apps);
        rcvApps.setLayoutManager(new LinearLayoutManager(this));
        // Both handlers below do the same thing: open AddCloneActivity and log the same analytics
        // event.
        findViewById(R.id.ll_empty).setOnClickListener(this::onEmptyClick);
        findViewById(R.id.btn_add).setOnClickListener(this::onAddClick);
    }

    public final void onEmptyClick(View view) {
        startActivity(IntentHelper.getActivityIntent(this, "AddCloneActivity"));
        MobclickAgent.onEvent(getApplicationContext(), "white_list-app_clone");
    }

    public final void onAddClick(View view) {
        startActivity(IntentHelper.getActivityIntent(this, "AddCloneActivity"));
        MobclickAgent.onEvent(getApplicationContext(), "white_list-app_clone");
    }

    private void initData() {
        whiteListAdapter = new WhiteListAdapter(this);
        rcvApps.setAdapter(whiteListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up clones added on another screen.
        getData();
    }

    private void getData() {
        new Thread() {
            @Override
            public void run() {
                final List<CloneModel> clones = new ArrayList<CloneModel>();
                for (CloneModel cloneModel : AppCloneManager.getInstance(WhiteListActivity.this).getClonedApps()) {
                    if (cloneModel.getHasWhite()) {
                        // Whitelisted clones are inserted at the front, so they come first in
                        // reverse of their source order, e.g. A(white), B, C(white) becomes C, A,
                        // B.
                        clones.add(0, cloneModel);
                    } else {
                        clones.add(cloneModel);
                    }
                }
                // The list is built off the UI thread, but the field, the adapter and the views
                // are touched only on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloneModelList = clones;
                        showClones();
                    }
                });
            }
        }.start();
    }

    private void showClones() {
        whiteListAdapter.replaceItems(cloneModelList);
        // An empty list hides the RecyclerView and shows ll_empty, which is itself clickable to
        // add a clone.
        if (cloneModelList.size() == 0) {
            rcvApps.setVisibility(View.GONE);
            findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        } else {
            rcvApps.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_empty).setVisibility(View.GONE);
        }
    }
}
