package com.jingdong.app.util.image.assist;

/**
 * Stand-in for the host's image failure reason: the failure's cause.
 */
public class JDFailReason {
    public final Throwable cause;

    public JDFailReason(Throwable cause) {
        this.cause = cause;
    }
}
