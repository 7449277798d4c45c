// Stand-in for the app-virtualization engine's notification service (com.elrozo.virtual, not
// available here). It keeps each clone's notification state and the host's listeners; the engine
// would call hasRedNotification when a clone posts a notification, which no clone does here.
package com.elrozo.virtual.client.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppManagerService extends Service {
    private final Map<String, Integer> states = new HashMap<>();
    private final List<IAppNotificationListener> listeners = new CopyOnWriteArrayList<>();

    private final IAppNotificationManager.Stub binder = new IAppNotificationManager.Stub() {
        @Override
        public void setAppPackageName(String hostPkg) {
        }

        @Override
        public synchronized void updateApp(AppNotificationBean bean) {
            states.put(bean.packageName, bean.state);
        }

        @Override
        public synchronized void addApp(List<AppNotificationBean> beans) {
            for (AppNotificationBean bean : beans) {
                updateApp(bean);
            }
        }

        @Override
        public void registerListener(String hostPkg, IAppNotificationListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(String hostPkg, IAppNotificationListener listener) {
            listeners.remove(listener);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
