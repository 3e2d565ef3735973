package com.jingdong.common.network;

import com.jingdong.jdsdk.network.toolbox.HttpGroup;

/**
 * Stand-in for the host's access to its shared asynchronous request pool.
 */
public class HttpGroupUtils {
    private static final HttpGroup asyncPool = new HttpGroup();

    public static HttpGroup getHttpGroupaAsynPool() {
        return asyncPool;
    }
}
