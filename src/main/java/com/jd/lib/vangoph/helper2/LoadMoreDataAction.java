package com.jd.lib.vangoph.helper2;

import com.jd.lib.vangoph.item.ListItem;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;

import java.util.List;

/**
 * 下一页的数据追加到列表末尾
 */
final class LoadMoreDataAction implements Observable.Action<List<ListItem>> {
    final BasePinterestHelper presenter;

    LoadMoreDataAction(BasePinterestHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<ListItem> items) {
        presenter.loading = false;
        presenter.footer.setStatus(ReqStatus.SUCCESS);
        if (presenter.view != null) {
            presenter.view.appendData(items);
        }
    }
}
