package com.jingdong.common.listui;

/**
 * Stand-in for the host's hook to scroll a page to its top and refresh it.
 */
public interface IDragPullRefresh {
    void dragPullRefresh();
}
