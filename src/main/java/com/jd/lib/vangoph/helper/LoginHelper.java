/*
 * Starts pages for this module. loginThen runs MyLikeOpener at once when a user is logged in and
 * otherwise hands it to LoginUserHelper.executeLoginRunnable. startPinterest opens
 * PinterestActivity for a topic.
 */
package com.jd.lib.vangoph.helper;

import android.content.Context;
import android.content.Intent;

import com.jd.lib.vangoph.page.PinterestActivity;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;

public final class LoginHelper {

    public static void loginThen(BaseActivity context) {

        Runnable myLikeOpener = new MyLikeOpener(context);

        if (LoginUserBase.hasLogin()) {
            myLikeOpener.run();
        } else {
            LoginUserHelper.getInstance().executeLoginRunnable(context, myLikeOpener);
        }
    }

    public static void startPinterest(Context context, int topicId) {

        Intent intent = new Intent(context, PinterestActivity.class);
        // The topic id travels as an int extra under the key topicId.
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

}
