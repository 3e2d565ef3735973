package com.jingdong.common.listui;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's list event bus: one action per key, called on the main thread.
 */
public class Observable {
    private final Map<String, Action> actions = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <T> Observable subscribe(String key, Action<T> action) {
        actions.put(key, action);
        return this;
    }

    public void postMainThread(final String key, final Object value) {
        handler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                Action action = actions.get(key);
                if (action != null) {
                    action.call(value);
                }
            }
        });
    }

    public interface Action<T> {
        void call(T t);
    }
}
