package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the host's JSON facade: hands on to fastjson.
 */
public class JDJSON {
    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static JDJSONObject parseObject(String text) {
        return new JDJSONObject(JSON.parseObject(text));
    }
}
