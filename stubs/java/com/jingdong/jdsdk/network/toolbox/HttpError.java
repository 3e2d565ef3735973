package com.jingdong.jdsdk.network.toolbox;

/**
 * Stand-in for the host's request failure: a request that ended without an answer.
 */
public class HttpError {
}
