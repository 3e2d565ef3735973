package com.jingdong.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSONObject;

/**
 * Stand-in for the host's response: the body parsed as a JSON object.
 */
public class HttpResponse {
    private final JDJSONObject fastJsonObject;

    public HttpResponse(JDJSONObject fastJsonObject) {
        this.fastJsonObject = fastJsonObject;
    }

    public JDJSONObject getFastJsonObject() {
        return fastJsonObject;
    }
}
