package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the host's JSON object over fastjson's: the opt* readers answer a default for a
 * missing or mistyped value.
 */
public class JDJSONObject {
    final JSONObject json;

    public JDJSONObject(JSONObject json) {
        this.json = json;
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String fallback) {
        Object value = json.get(key);
        return value == null ? fallback : value instanceof String ? (String) value : JSONObject.toJSONString(value);
    }

    public int optInt(String key) {
        Object value = json.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public JDJSONArray optJSONArray(String key) {
        Object value = json.get(key);
        return value instanceof JSONArray ? new JDJSONArray((JSONArray) value) : null;
    }

    public JDJSONObject optJSONObject(String key) {
        Object value = json.get(key);
        return value instanceof JSONObject ? new JDJSONObject((JSONObject) value) : null;
    }

    public int size() {
        return json.size();
    }

    public Object put(String key, Object value) {
        return json.put(key, value);
    }

    @Override
    public String toString() {
        return json.toJSONString();
    }
}
