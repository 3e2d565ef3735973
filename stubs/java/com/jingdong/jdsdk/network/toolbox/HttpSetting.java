package com.jingdong.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the host's request description: function id, JSON params, host and listener.
 */
public class HttpSetting {
    String functionId;
    String host;
    final JSONObject jsonParams = new JSONObject();
    HttpGroup.OnEndListener listener;
    private boolean useFastJsonParser;
    private int effect;

    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void putJsonParam(String key, Object value) {
        jsonParams.put(key, value);
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * The host's loading effect; this stand-in shows none.
     */
    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setListener(HttpGroup.OnEndListener listener) {
        this.listener = listener;
    }
}
