package com.jingdong.common.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host's jump: the destination page's name and its params.
 */
public class JumpEntity {
    public String des;
    public Map<String, Object> params = new LinkedHashMap<>();

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public String getParamValue(String key) {
        Object value = params.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
