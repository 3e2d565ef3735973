package com.jingdong.jdsdk;

import java.lang.ref.SoftReference;

/**
 * Stand-in for the host SDK's soft reference.
 */
public class JDSoftReference<T> extends SoftReference<T> {
    public JDSoftReference(T referent) {
        super(referent);
    }
}
