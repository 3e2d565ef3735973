package com.jingdong.common.jump;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.jingdong.common.entity.JumpEntity;

import java.util.Map;

/**
 * Stand-in for the host's router: opens the page of this package's manifest whose class is named
 * by the jump's des, or else the host's page of that name, with the params as extras (a whole
 * number as an int, anything else as a string).
 */
public class JumpUtil {
    public static void execJump(Context context, JumpEntity jump, int flag) {
        if (jump == null || jump.des == null) {
            return;
        }
        String page = jump.des;
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                if (info.name.endsWith("." + jump.des)) {
                    page = info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), page));
        for (Map.Entry<String, Object> param : jump.params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof Integer) {
                intent.putExtra(param.getKey(), (int) (Integer) value);
            } else if (value != null) {
                intent.putExtra(param.getKey(), String.valueOf(value));
            }
        }
        context.startActivity(intent);
    }
}
