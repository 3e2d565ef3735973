/*
 * Adds a fragment, with no tag and no back-stack entry, into android.R.id.content.
 * commitAllowingStateLoss lets this run after the state is saved, at the cost of losing the change
 * on restore.
 */
package com.jd.lib.vangoph.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment帮助类
 */
public final class FragmentHelper {

    public static void addFragment(FragmentManager manager, Fragment fragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(android.R.id.content, fragment, null);
        transaction.commitAllowingStateLoss();
    }
}
