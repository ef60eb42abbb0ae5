/*
 * Wraps greenrobot's default bus so that registering twice or unregistering an unknown subscriber
 * does nothing, and so that every post is delivered from the main thread.
 */
package com.jalvator.laca.networking.events;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's bus over greenrobot's default EventBus; events reach subscribers on the main thread.
 */
public class EventBus {
    private static org.greenrobot.eventbus.EventBus bus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static void register(Object subscriber) {
        // greenrobot throws when the same subscriber registers twice, so the check is needed.
        if (!bus().isRegistered(subscriber)) {
            bus().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (bus().isRegistered(subscriber)) {
            bus().unregister(subscriber);
        }
    }

    static void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus().post(event);
        } else {
            // Off the main thread, the post is queued on the main looper and delivered after this
            // method returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    bus().post(event);
                }
            });
        }
    }
}
