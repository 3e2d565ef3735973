/*
 * Actions are kept per key in subscription order; postMainThread runs, later on the main looper,
 * those subscribed by then.
 */
package com.jingdong.common.listui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's list event bus: the actions subscribed to a key, called in order on the
 * main thread.
 */
public class Observable {
    private final Map<String, List<Action>> actions = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <T> Observable subscribe(String key, Action<T> action) {
        List<Action> keyActions = actions.get(key);
        if (keyActions == null) {
            keyActions = new ArrayList<>();
            actions.put(key, keyActions);
        }
        keyActions.add(action);
        return this;
    }

    public void postMainThread(final String key, final Object value) {
        handler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                List<Action> keyActions = actions.get(key);
                if (keyActions != null) {
                    for (Action action : keyActions) {
                        action.call(value);
                    }
                }
            }
        });
    }

    public interface Action<T> {
        void call(T t);
    }
}
