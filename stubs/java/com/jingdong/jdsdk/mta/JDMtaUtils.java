package com.jingdong.jdsdk.mta;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the host's click analytics: each event is written to the log.
 */
public class JDMtaUtils {
    public static void onClickWithPageId(Context context, String eventId, String page, String param, String pageId) {
        Log.i("JDMta", eventId + " " + page + " " + param + " " + pageId);
    }

    public static void onClickWithPageId(Context context, String eventId, String page, String pageId) {
        onClickWithPageId(context, eventId, page, "", pageId);
    }
}
