/*
 * Static helpers for pin actions: a bottom-sheet more menu whose entries follow the interest's
 * reqSrc, four asynchronous requests, a sliding collect-success tips dialog, and shared slide and
 * dismiss utilities. Menu listeners close the menu, then call the request helpers. Each request
 * queues an HttpSetting with a function id and JSON params on the async pool and returns at once;
 * results reach only the listener set on it.
 */
package com.jd.lib.vangoph.helper;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.entity.JumpEntity;
import com.jingdong.common.network.HttpGroupUtils;
import com.jingdong.common.ui.JDDialog;
import com.jingdong.common.utils.ImageUtil;
import com.jingdong.jdsdk.config.Configuration;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;
import com.jingdong.jdsdk.utils.DPIUtil;

public final class PinActions {
	public static boolean enabled = true;

	/**
	 * A null activity shows nothing; interest must be non-null because its fields are read
	 * throughout.
	 */
	public static void showMoreMenu(final BaseActivity activity, final View view, final Interest interest) {
		if (activity != null) {
			WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
			// The activity window is dimmed rather than the dialog's background, whose dim flag is
			// cleared below; DismissRestoreListener sets alpha back to 1.0.
			layoutParams.alpha = 0.4f;
			activity.getWindow().setAttributes(layoutParams);
			final View moreMenu = ImageUtil.inflate(R.layout.action_more, null);
			View addCollect = moreMenu.findViewById(R.id.add_to_collect);
			View refuse = moreMenu.findViewById(R.id.refuse_push);
			View delCollect = moreMenu.findViewById(R.id.del_collect);

			// Entries are only ever set VISIBLE here: 1 shows add and refuse, 2 shows add, 3 shows
			// delete. Any other reqSrc changes none of them.
			switch (interest.reqSrc) {
				//瀑布流主页更多菜单
				case 1 : {
					addCollect.setVisibility(View.VISIBLE);
					refuse.setVisibility(View.VISIBLE);
				}
				break;
				//瀑布流详情页更多菜单
				case 2 : {
					addCollect.setVisibility(View.VISIBLE);
				}
				break;
				//我的专辑更多菜单
				case 3 : {
					delCollect.setVisibility(View.VISIBLE);
				}
				break;
			}

			final JDDialog dialog = new JDDialog(activity);
			dialog.setContentView(moreMenu);
			WindowManager.LayoutParams sheetParams = dialog.getWindow().getAttributes();
			sheetParams.width = DPIUtil.getWidth();
			sheetParams.gravity = Gravity.BOTTOM;
			dialog.onWindowAttributesChanged(sheetParams);
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.getWindow().setWindowAnimations(com.jingdong.common.R.style.dialog_annim_bottom_style);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnDismissListener(new DismissRestoreListener(activity));
			dialog.show();

			// These views belong to moreMenu, which is already the dialog's content, so filling
			// them after show() still updates the displayed menu.
			SimpleDraweeView imageView = moreMenu.findViewById(R.id.img);
			PinImageLoader.showImage(interest.color, interest.image, imageView);
			TextView txtView = moreMenu.findViewById(R.id.txt);
			txtView.setText(interest.title);

			// All three listeners are attached whatever is visible; each dismisses this dialog
			// before acting.
			addCollect.setOnClickListener(new AddCollectClickListener(dialog, interest, activity, view));
			refuse.setOnClickListener(new DeleteRecomClickListener(dialog, interest, activity, view));
			delCollect.setOnClickListener(new RemoveCollectClickListener(dialog, activity, interest, view));
			moreMenu.findViewById(R.id.close).setOnClickListener(new CloseDialogListener(dialog));
		}
	}

	public static void hidePin(final View view, final Interest interest) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUseFastJsonParser(true);
		httpSetting.setFunctionId("pHidePin");
		// interest must be non-null; its id is the only parameter sent.
		httpSetting.putJsonParam("pinId", interest.id);
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setEffect(0);
		httpSetting.setListener(new CollectListener(view, interest));
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
	}

	public static void quitCollection(final View view, final Interest interest) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUseFastJsonParser(true);
		httpSetting.setFunctionId("pQuitCollection");
		httpSetting.putJsonParam("boardId", interest.boardId);
		httpSetting.putJsonParam("pinId", interest.id);
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setEffect(0);
		httpSetting.setListener(new InterestMaskListener(view, interest));
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Needs only the id, so mask buttons can call it without a view or activity.
	 */
	public static void cancelHide(final int pinId) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUseFastJsonParser(true);
		httpSetting.setFunctionId("pCancelHide");
		httpSetting.putJsonParam("pinId", pinId);
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setEffect(0);
		httpSetting.setListener(new EmptyEndListener());
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Only interest is dereferenced here; MaskAddCollectClickListener passes a null activity and
	 * view straight through to AddInterestListener.
	 */
	public static void joinCollection(final BaseActivity activity, final View view, final Interest interest) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUseFastJsonParser(true);
		httpSetting.setFunctionId("pJoinCollection");
		httpSetting.putJsonParam("pinId", interest.id);
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setEffect(0);
		httpSetting.setListener(new AddInterestListener(activity, view, interest));
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * The tips slide in from the left and leave on a tap, on a horizontal fling or by the delayed
	 * slide; every exit slide dismisses the dialog.
	 */
	public static void showCollectTips(final BaseActivity activity, final Interest interest, String message, String title, final JumpEntity jumpEntity) {
		if (activity != null) {
			View collectTips = ImageUtil.inflate(R.layout.tips, null);
			JDDialog dialog = new JDDialog(activity);
			dialog.setContentView(collectTips);
			// If dip2px(10) returns 30 on a 1080 px screen, width is 1050, used both as the dialog
			// width and as the slide distance.
			int width = DPIUtil.getWidth() - DPIUtil.dip2px(10);
			SimpleDraweeView imageView = dialog.findViewById(R.id.img);
			PinImageLoader.showImage(interest.color, interest.image, imageView);
			TextView messageView = dialog.findViewById(R.id.tips_txt1);
			messageView.setText(message);
			TextView titleView = dialog.findViewById(R.id.tips_txt2);
			titleView.setText(title);
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			layoutParams.width = width;
			layoutParams.gravity = Gravity.BOTTOM;
			dialog.onWindowAttributesChanged(layoutParams);
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

			final GestureDetector detector = new GestureDetector(activity, new GestureListener(collectTips, dialog, width, activity, jumpEntity));
			// The slide-in runs from -width to 0. Passing false keeps the dialog open when it
			// ends.
			collectTips.startAnimation(createSlideAnimation(dialog, false, -width, 0));
			// SimpleOnGestureListener.onDown returns false, so the touch listener does not claim
			// ACTION_DOWN. The long-clickable view claims it instead, which keeps move and up
			// events flowing to the detector.
			collectTips.setLongClickable(true);
			collectTips.setOnTouchListener(new TouchForwarder(detector));
			// This still fires after a tap or fling has closed the dialog; dismissSafely's
			// isShowing check turns that second dismissal into a no-op.
			activity.post(new DelayedSlideRunnable(collectTips, dialog, width), 3 * 1000);

			switch (interest.reqSrc) {
				case 1 : {
					JDMtaUtils.onClickWithPageId(activity, "Waterfall_CollectSuccess", "PinterestFragment", "", "Waterfall_Main");
				}
				break;
				case 2 : {
					JDMtaUtils.onClickWithPageId(activity, "WaterfallDetail_CollectSuccess", "DetailFragment", "", "Waterfall_Detail");
				}
				break;
			}
		}
	}

	/**
	 * Moves the view by absolute pixel offsets along x, with y fixed, over 500 ms. The listener
	 * dismisses the dialog at the end only when dismiss is true.
	 */
	public static Animation createSlideAnimation(final Dialog dialog, final boolean dismiss, int from, int to) {
		TranslateAnimation slideAnimation = new TranslateAnimation(from, to, 0, 0);
		slideAnimation.setDuration(500);
		slideAnimation.setAnimationListener(new SlideAnimationListener(dismiss, dialog));
		return slideAnimation;
	}

	/**
	 * Null or hidden dialogs are skipped, and any exception from dismiss is caught and printed, so
	 * click handlers and animation ends call this without checks.
	 */
	public static void dismissSafely(Dialog dialog) {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
