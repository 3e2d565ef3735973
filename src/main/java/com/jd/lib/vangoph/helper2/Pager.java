package com.jd.lib.vangoph.helper2;

/**
 * The last page shown of a list; pages start at 1.
 */
final class Pager {
    private int page = 1;

    boolean isFirstPage(int page) {
        return page == 1;
    }

    void setPage(int page) {
        this.page = page;
    }

    int getNextPage() {
        return page + 1;
    }
}
