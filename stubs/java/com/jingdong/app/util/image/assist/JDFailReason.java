package com.jingdong.app.util.image.assist;

/**
 * Stand-in for the host's image failure reason: an image that could not be loaded.
 */
public class JDFailReason {
}
