package com.jd.lib.vangoph.helper;

import android.content.Intent;
import android.view.View;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Interest;
import com.jd.lib.vangoph.page.PicSelectionActivity;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;

/**
 * The press menu's actions on a pin: similar, collect, share.
 */
public final class PinMenuActions {

    /**
     * Searches by the pin's picture: the crop search page opens on it.
     */
    public static void showSimilar(BaseActivity activity, PinterestRecycleView pinterestView, Interest interest) {
        Intent intent = new Intent(activity, PicSelectionActivity.class);
        intent.putExtra("pinId", interest.id);
        intent.putExtra("ratio", interest.getRatio() > 0 ? interest.getRatio() : 1.0f);
        intent.putExtra("image", interest.image);
        intent.putExtra("width", interest.width);
        activity.startActivity(intent);
    }

    /**
     * A pin of a board (boardId set) leaves it; any other is added to the default board, with
     * the tips card on a page.
     */
    public static void toggleCollect(View view, Interest interest) {
        if (interest.boardId != 0) {
            PinActions.quitCollection(view, interest);
        } else {
            PinActions.joinCollection((BaseActivity) view.getContext(), view, interest);
        }
    }

    /**
     * The platform's share sheet with the pin's title and picture address.
     */
    public static void share(BaseActivity activity, View view, Interest interest) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, interest.title);
        intent.putExtra(Intent.EXTRA_TEXT, interest.title + " " + (interest.image == null ? "" : interest.image));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
