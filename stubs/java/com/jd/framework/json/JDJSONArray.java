package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the host's JSON array over fastjson's.
 */
public class JDJSONArray {
    final JSONArray array;

    public JDJSONArray(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.size();
    }

    public JDJSONObject getJSONObject(int index) {
        JSONObject object = array.getJSONObject(index);
        return object == null ? null : new JDJSONObject(object);
    }
}
