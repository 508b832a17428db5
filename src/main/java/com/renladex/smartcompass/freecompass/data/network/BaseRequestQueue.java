package com.renladex.smartcompass.freecompass.data.network;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.renladex.smartcompass.freecompass.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's single Volley queue, built on the application context.
 */
public class BaseRequestQueue {
    private static BaseRequestQueue mInstance;
    private RequestQueue mRequestQueue;

    private BaseRequestQueue() {
        // Volley.newRequestQueue and its HTTP stacks (HurlStack too, through BaseHttpStack) link
        // Apache's HttpClient, which a JVM without org.apache.http cannot load; so the queue gets
        // a network of its own on HttpURLConnection.
        File cacheDir = new File(BaseApplication.getAppContext().getCacheDir(), "volley");
        mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new UrlConnectionNetwork());
        mRequestQueue.start();
    }

    /** GETs the request's URL (the app sends GETs only); a status outside 2xx is a ServerError. */
    private static class UrlConnectionNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                int status = connection.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                    in.close();
                }
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) headers.put(header.getKey(), header.getValue().get(0));
                }
                NetworkResponse response = new NetworkResponse(status, body.toByteArray(), headers, false);
                if (status < 200 || status > 299) throw new ServerError(response);
                return response;
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }

    public static synchronized BaseRequestQueue getInstance() {
        if (mInstance == null) mInstance = new BaseRequestQueue();
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }

    public void clearCache() {
        mRequestQueue.getCache().clear();
    }
}
