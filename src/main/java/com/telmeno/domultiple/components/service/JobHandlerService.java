/*
 * Keeps a background job with the fixed id 2030 registered. scheduleJob replaces any existing
 * registration. Each run reports an event through UmengReporter and calls scheduleJob again, so
 * one-shot jobs on Android N and later keep chaining.
 */
package com.telmeno.domultiple.components.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;

import unnamed.UmengReporter;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobHandlerService extends JobService {

    public JobHandlerService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        HashMap<String, String> map = new HashMap<>();
        UmengReporter.reportDeviceEvent(map,"onStartJob");
        scheduleJob(getApplicationContext());
        // The job is finished straight away with no reschedule requested. The next run comes only
        // from the new job that scheduleJob just registered.
        jobFinished(jobParameters, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        HashMap<String, String> map = new HashMap<>();
        UmengReporter.reportDeviceEvent(map,"onStopJob");
        // Returning false tells the scheduler not to retry a run that was stopped early.
        return false;
    }

    public static void scheduleJob(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // A fixed id lets cancel remove the previous registration before the replacement is
            // scheduled.
            int jobId = 2030;
            jobScheduler.cancel(jobId);

            JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, JobHandlerService.class));
            // On N and later the job is one-shot, with its minimum delay and deadline both at
            // 900000 ms (15 minutes). Before N it is periodic every 15 minutes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMinimumLatency(900000L);
                builder.setOverrideDeadline(900000L);
                builder.setBackoffCriteria(900000L, JobInfo.BACKOFF_POLICY_LINEAR);
            } else {
                builder.setPeriodic(900000L);
            }
            // The job is kept across reboots, needs no network and runs only while the device is
            // charging.
            builder.setPersisted(true);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            builder.setRequiresCharging(true);

            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY matters only if the service is also started with startService.
        return START_STICKY;
    }
}
