package com.jingdong.common.listui;

/**
 * Stand-in for the host's list request states.
 */
public enum ReqStatus {
    SUCCESS, LOADING, NOMORE, NET_ERROR, DATA_ERROR, DATA_EMPTY
}
