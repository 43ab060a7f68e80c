package com.fennetix.qijia.application;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 首页启动的后台服务；不提供绑定，被系统回收后重新启动
 */
public class FennetixService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills the service, it restarts and may get a null intent here.
        return START_STICKY;
    }
}
