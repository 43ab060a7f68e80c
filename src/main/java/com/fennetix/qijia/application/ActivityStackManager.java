package com.fennetix.qijia.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 列表：创建时加入，销毁时移除
 */
public class ActivityStackManager {

    private static final ActivityStackManager instance = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return instance;
    }

    /**
     * The contains check keeps each activity in the list at most once, so one removeActivity drops
     * it.
     */
    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭并移除这个类的所有 Activity
     */
    public synchronized void finishActivity(Class<? extends Activity> cls) {
        // Walks backwards so that remove(i) does not shift entries still to be visited.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Exact class match: subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                activities.remove(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
