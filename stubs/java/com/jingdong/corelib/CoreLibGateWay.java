package com.jingdong.corelib;

/**
 * Stand-in for the host's core library gateway: it only records the debug switch it is given.
 */
public class CoreLibGateWay {
    private static boolean debug;

    public static void init(boolean debug) {
        CoreLibGateWay.debug = debug;
    }
}
