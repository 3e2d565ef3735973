/*
 * Binds one board row: the cover shown over the board's colour, its title, the picture count
 * formatted into the count string and the lock icon, with a tap that follows the board's jump.
 */
package com.jd.lib.vangoph.item;

import android.view.View;
import android.widget.TextView;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinImageLoader;
import com.jd.lib.vangoph.model.Collect;

/**
 * 专辑：封面、标题、数量和私密标识，点击打开专辑
 */
public final class BoardItem extends ListItem<Collect> {

    @Override
    public int getLayoutId() {
        return R.layout.item_collection;
    }

    @Override
    public void bind(View view) {
        PinImageLoader.showImage(data.color, data.image, view.findViewById(R.id.cover));
        ((TextView) view.findViewById(R.id.title)).setText(data.title);
        ((TextView) view.findViewById(R.id.count)).setText(view.getContext().getString(R.string.image_qty_x, data.num));
        // status 1 marks a private board.
        view.findViewById(R.id.lock).setVisibility(data.status == 1 ? View.VISIBLE : View.GONE);
        // A new listener on each bind keeps the tap tied to the item bound last.
        view.setOnClickListener(new BoardClickListener(this));
    }
}
