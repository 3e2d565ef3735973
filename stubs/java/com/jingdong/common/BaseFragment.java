package com.jingdong.common;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the host app's fragment base: thisActivity is the page that holds the fragment.
 */
public class BaseFragment extends Fragment {
    public BaseActivity thisActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        thisActivity = (BaseActivity) context;
    }
}
