package com.fennetix.qijia.framework.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件总线：register 的对象里 public 的单参数方法 onEvent / onEventMainThread /
 * onEventBackgroundThread / onEventAsync 接收参数类型（及其子类）的事件。
 * onEvent 在 post 的线程调用；onEventMainThread 在主线程；onEventBackgroundThread 在后台线程
 * （post 在后台线程时直接调用）；onEventAsync 总在另一线程。
 */
public class EventBus {

    public static final String TAG = "Event";

    private static volatile EventBus defaultInstance;

    private final List<Subscription> subscriptions = new ArrayList<Subscription>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized void register(Object subscriber) {
        for (Method method : subscriber.getClass().getMethods()) {
            String name = method.getName();
            if (!name.startsWith("onEvent") || method.getParameterTypes().length != 1
                    || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            ThreadMode mode;
            if (name.equals("onEvent")) {
                mode = ThreadMode.POSTING;
            } else if (name.equals("onEventMainThread")) {
                mode = ThreadMode.MAIN;
            } else if (name.equals("onEventBackgroundThread")) {
                mode = ThreadMode.BACKGROUND;
            } else if (name.equals("onEventAsync")) {
                mode = ThreadMode.ASYNC;
            } else {
                continue;
            }
            subscriptions.add(new Subscription(subscriber, method, mode));
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(final Object event) {
        List<Subscription> targets = new ArrayList<Subscription>();
        synchronized (this) {
            for (Subscription subscription : subscriptions) {
                if (subscription.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(subscription);
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription subscription : targets) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    subscription.invoke(event);
                }
            };
            switch (subscription.mode) {
                case MAIN:
                    if (onMain) {
                        call.run();
                    } else {
                        mainHandler.post(call);
                    }
                    break;
                case BACKGROUND:
                    if (onMain) {
                        executor.execute(call);
                    } else {
                        call.run();
                    }
                    break;
                case ASYNC:
                    executor.execute(call);
                    break;
                default:
                    call.run();
                    break;
            }
        }
    }

    private enum ThreadMode {
        POSTING, MAIN, BACKGROUND, ASYNC
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + method, e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + method, e);
            }
        }
    }
}
