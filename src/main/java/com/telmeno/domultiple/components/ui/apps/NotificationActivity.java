package com.telmeno.domultiple.components.ui.apps;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.widget.BlueSwitch;

import java.util.List;

import unnamed.AppCloneManager;
import unnamed.CloneModel;
import unnamed.CloneModelRepository;
import unnamed.CommonAdapter;
import unnamed.IntentHelper;
import unnamed.ViewHolder;

/**
 * Notification settings: one switch per clone for the notifications it may show.
 */
public class NotificationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setTitle(getString(R.string.text_notification_setting));
        List<CloneModel> models = AppCloneManager.getInstance(this).getClonedApps();
        RecyclerView rcvApps = (RecyclerView) findViewById(R.id.rcv_apps);
        rcvApps.setLayoutManager(new LinearLayoutManager(this));
        rcvApps.setAdapter(new CommonAdapter<CloneModel>(this, R.layout.item_apps, models) {
            @Override
            protected void convert(ViewHolder holder, CloneModel model, int position) {
                holder.setImageDrawable(R.id.iv_icon, model.loadIcon(context));
                holder.setText(R.id.tv_app_name, model.getName());
                holder.setVisible(R.id.tv_stop, false);
                holder.setVisible(R.id.vw_line, position != 0);
                BlueSwitch bsNotification = (BlueSwitch) holder.getView(R.id.bs_white);
                bsNotification.setVisibility(View.VISIBLE);
                bsNotification.setOnCheckedChangeListener(null);
                bsNotification.setChecked(model.getNotificationEnable());
                bsNotification.setOnCheckedChangeListener((button, checked) -> {
                    model.setNotificationEnable(checked);
                    CloneModelRepository.update(context, model);
                    ParallelApp.getInstance().updateNotification(model.getPackageName(), model.getNotificationState());
                });
            }
        });
        boolean empty = models.isEmpty();
        rcvApps.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_add).setOnClickListener(v -> startActivity(IntentHelper.getActivityIntent(this, "AddCloneActivity")));
    }
}
