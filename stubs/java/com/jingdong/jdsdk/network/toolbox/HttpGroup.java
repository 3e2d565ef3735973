/*
 * Requests added are sent concurrently on daemon threads of a cached pool, so their listener
 * callbacks run on those threads, not the main one. A non-200 status or I/O failure reaches only
 * an OnErrorListener, with no onEnd; a body that is not a JSON object still gives onEnd, with a
 * null object.
 */
package com.jingdong.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.framework.json.JDJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the host's request pool: each setting is POSTed for real, off the main thread, to
 * http://HOST/client.action?functionId=ID with its JSON params as the body, and its listener gets
 * onStart, then onEnd with the parsed body, or onError when the request fails.
 */
public class HttpGroup {
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "HttpGroup");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void add(final HttpSetting setting) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(setting);
            }
        });
    }

    static void send(HttpSetting setting) {
        OnEndListener listener = setting.listener;
        if (listener instanceof OnStartListener) {
            ((OnStartListener) listener).onStart();
        }
        String body;
        try {
            body = post(setting);
        } catch (IOException e) {
            if (listener instanceof OnErrorListener) {
                ((OnErrorListener) listener).onError(new HttpError());
            }
            return;
        }
        JDJSONObject json = null;
        try {
            Object parsed = JSON.parse(body);
            if (parsed instanceof JSONObject) {
                json = new JDJSONObject((JSONObject) parsed);
            }
        } catch (RuntimeException e) {
            // Not JSON: the response carries no object.
        }
        if (listener != null) {
            listener.onEnd(new HttpResponse(json));
        }
    }

    private static String post(HttpSetting setting) throws IOException {
        URL url = new URL("http://" + setting.host + "/client.action?functionId="
                + URLEncoder.encode(setting.functionId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(setting.jsonParams.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public interface OnEndListener {
        void onEnd(HttpResponse httpResponse);
    }

    public interface OnErrorListener {
        void onError(HttpError httpError);
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnProgressListener {
        void onProgress(int max, int progress);
    }

    public interface OnAllListener extends OnEndListener, OnErrorListener, OnStartListener, OnProgressListener {
    }
}
