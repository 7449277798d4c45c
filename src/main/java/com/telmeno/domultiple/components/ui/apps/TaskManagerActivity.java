/*
 * Shows the running tasks whose packages have a clone model, together with a memory breakdown into
 * system, cloned apps and free. On create, the views are set up and initData collects tasks on a
 * background thread, naming each matched task by its clone display name, then hands the list to
 * the adapter on the UI thread. stopTask then sums the sizes of the adapter's tasks and passes the
 * total to showMemory, which fills the three labels and the two-layer progress bar. The list field
 * is shared between the worker thread and the UI thread.
 */
package com.telmeno.domultiple.components.ui.apps;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.bean.TaskInfo;
import com.telmeno.domultiple.components.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCloneManager;
import unnamed.CloneModel;
import unnamed.EmptyChecker;
import unnamed.FastItemAnimator;
import unnamed.SystemInfoUtils;
import unnamed.TaskManagerAdapter;

public class TaskManagerActivity extends BaseActivity implements TaskManagerAdapter.Listener {
    private RecyclerView rcvApps;
    TaskManagerAdapter taskManagerAdapter;
    private ProgressBar pbProgress;
    List<TaskInfo> taskInfoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manager);
        initView();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.text_task_manger));
        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        rcvApps = (RecyclerView) findViewById(R.id.rcv_apps);
        rcvApps.setLayoutManager(new LinearLayoutManager(this));
        rcvApps.setItemAnimator(new FastItemAnimator());
        showTip(R.id.ic_android_os, getString(R.string.text_android_os), R.drawable.circle_prgress_secondary_bg);
        showTip(R.id.ic_user,getString(R.string.app_name),R.drawable.circle_prgress_first_bg);
        showTip(R.id.ic_free,getString(R.string.text_free),R.drawable.circle_prgress_bg);
    }

    /**
     * Each tip row is an included layout found by rlId, holding its own label and coloured circle
     * view.
     */
    private void showTip(@IdRes final int rlId, final String tip, @DrawableRes final int drawable) {
        ((TextView) findViewById(rlId).findViewById(R.id.atv_tip)).setText(tip);
        findViewById(rlId).findViewById(R.id.vw_circle).setBackgroundResource(drawable);
    }

    private void showMemory(@IdRes final int rlId, final String memory) {
        ((TextView) findViewById(rlId).findViewById(R.id.dctv_memory)).setText(memory);
    }

    /**
     * memory is the summed clone usage; for example, total 3000, free 1000 and memory 500 give
     * used 2000 and system 1500, so the bar shows 50 primary and 66 secondary after integer
     * division. All figures must share one unit.
     */
    private void showMemory(final int memory) {
        int total = SystemInfoUtils.getTotalMemory();
        int free = SystemInfoUtils.getAvailableMemory();
        int used = total - free;
        int cloned = memory;
        int androidOs = used - cloned;
        showMemory(R.id.ic_android_os, androidOs + "");
        showMemory(R.id.ic_user, cloned + "");
        showMemory(R.id.ic_free, free + "");
        pbProgress.setProgress(androidOs * 100 / total);
        pbProgress.setSecondaryProgress(used * 100 / total);
    }

    private void initData() {
        taskManagerAdapter = new TaskManagerAdapter(this, this);
        rcvApps.setAdapter(taskManagerAdapter);
        new Thread() {
            @Override
            public void run() {
                // The list is created on the worker thread before anything is added to it.
                if (EmptyChecker.isNull(taskInfoList)) {
                    taskInfoList = new ArrayList<TaskInfo>();
                }
                List<TaskInfo> taskInfos = SystemInfoUtils.getRunningTasks();
                for (TaskInfo taskInfo : taskInfos) {
                    if (EmptyChecker.isNotEmpty(taskInfo.getPackageName())) {
                        CloneModel cloneModel = AppCloneManager.getInstance(TaskManagerActivity.this).getCloneModel(taskInfo.getPackageName());
                        if (EmptyChecker.isNotNull(cloneModel)) {
                            taskInfo.setAppName(cloneModel.getDisplayName());
                            taskInfoList.add(taskInfo);
                        }
                    }
                }
                // The first running task is placed at the head of the list whether or not it
                // matched a clone model.
                if (taskInfos.size() > 0) {
                    taskInfoList.add(0, taskInfos.get(0));
                }

                // Views and the adapter may only be touched on the UI thread, so the fade-in and
                // the list update are posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.ll_content), "alpha", 0f, 1f);
                        objectAnimator.setDuration(300);
                        objectAnimator.start();
                        taskManagerAdapter.setTaskInfoList(taskInfoList);
                        stopTask();
                    }
                });

            }
        }.start();
    }

    @Override
    public void stopTask() {
        // Reads the list back from the adapter so the total reflects whatever the adapter now
        // holds; null entries are skipped in the sum.
        taskInfoList = taskManagerAdapter.getTaskInfoList();
        int memory = 0;
        for (TaskInfo taskInfo : taskInfoList) {
            if (EmptyChecker.isNotNull(taskInfo)) {
                memory += SystemInfoUtils.bytesToMb(taskInfo.getSize());
            }
        }
        showMemory(memory);
    }
}
