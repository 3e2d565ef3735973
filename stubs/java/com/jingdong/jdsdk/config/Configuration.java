package com.jingdong.jdsdk.config;

/**
 * Stand-in for the host's configuration: the portal host is the system property
 * "vangoph.portal.host", on this machine by default.
 */
public class Configuration {
    public static String getPortalHost() {
        return System.getProperty("vangoph.portal.host", "localhost:8765");
    }
}
