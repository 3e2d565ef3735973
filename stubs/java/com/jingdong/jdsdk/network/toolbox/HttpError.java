package com.jingdong.jdsdk.network.toolbox;

/**
 * Stand-in for the host's request failure: the exception that ended the request.
 */
public class HttpError {
    private final Exception exception;

    public HttpError(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
