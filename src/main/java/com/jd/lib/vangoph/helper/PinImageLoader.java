/*
 * Loads pin images into Fresco SimpleDraweeViews with a solid-color placeholder parsed from a
 * color string. It also shows the mask overlay on a pin view, with text and button chosen by the
 * interest's maskType.
 */
package com.jd.lib.vangoph.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.app.util.image.JDDisplayImageOptions;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.jdsdk.JdSdk;

public final class PinImageLoader {
	private static Drawable parseBackground(String color) {
		// Only length and the leading "#" are checked, accepting "#RRGGBB" or "#AARRGGBB";
		// "E1E1E1" or "#FFF" fall back to the default. The hex digits are left to
		// Color.parseColor, which throws IllegalArgumentException on "#ZZZZZZ".
		if (TextUtils.isEmpty(color) || (color.length() != 7 && color.length() != 9)
				|| !color.startsWith("#")) {
			color = "#E1E1E1";
		}

		return new ColorDrawable(Color.parseColor(color));
	}

	public static void showImage(final String backgroundColor, final String url, final SimpleDraweeView pinImageView) {
		Drawable bg = parseBackground(backgroundColor);
		// The same drawable serves as the failure, empty-url and loading image.
		JDDisplayImageOptions options = new JDDisplayImageOptions().showImageOnFail(bg).showImageForEmptyUri(bg).showImageOnLoading(bg);
		JDImageUtils.displayImage(url, pinImageView, options);
	}

	public static void showCachedImage(final String backgroundColor, final String url, final SimpleDraweeView pinImageView) {
		Drawable bg = parseBackground(backgroundColor);
		JDDisplayImageOptions options = (new JDDisplayImageOptions()).showImageOnFail(bg)
				.showImageForEmptyUri(bg).showImageOnLoading(bg);
		// If this load fails, the fallback listener retries with displayImage and the same
		// placeholder.
		JDImageUtils.displayImageOnlyCache(url, pinImageView, options, new ImageLoadFallbackListener(url, pinImageView, bg));
	}

	public static void updateMask(View view, Interest interest) {
		View mask = view.findViewById(R.id.mask);
		// A pin view without a mask child is left untouched.
		if (mask != null) {
			TextView maskButton = mask.findViewById(R.id.mask_btn);
			String txt = "";
			// maskType 1 wires the button to cancel the hide, and 2 wires it to rejoin the
			// collection. Any other value leaves the text empty and does not touch the button,
			// which keeps its previous text, listener and visibility.
			if (interest.maskType == 1) {
				txt = JdSdk.getInstance().getApplicationContext().getString(R.string.refuse_push_tips);
				maskButton.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.look_more));
				maskButton.setOnClickListener(new MaskHideClickListener(interest, mask));
				maskButton.setVisibility(View.VISIBLE);
			} else if (interest.maskType == 2) {
				txt = JdSdk.getInstance().getApplicationContext().getString(R.string.del_collect_tips);
				maskButton.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.add_collect_again));
				maskButton.setOnClickListener(new MaskAddCollectClickListener(interest, mask));
				maskButton.setVisibility(View.VISIBLE);
			}

			TextView tipsTxt = mask.findViewById(R.id.mask_txt);
			tipsTxt.setText(txt);
			// Layout params take pixels, so maskWidth and maskHeight are applied as pixel sizes.
			mask.getLayoutParams().width = interest.maskWidth;
			mask.getLayoutParams().height = interest.maskHeight;
			mask.setVisibility(View.VISIBLE);
		}

	}
}
