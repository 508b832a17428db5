package com.renladex.smartcompass.freecompass.data.network;

import com.android.volley.Header;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's single Volley queue, built on the application context.
 */
public class BaseRequestQueue {
    private static BaseRequestQueue mInstance;
    private RequestQueue mRequestQueue;

    private BaseRequestQueue() {
        // Built as Volley.newRequestQueue does, but on UrlConnectionNetwork: Volley's own HTTP stacks
        // also name Apache's HttpClient classes, which a host without them cannot load.
        mRequestQueue = new RequestQueue(new DiskBasedCache(new File(BaseApplication.getAppContext().getCacheDir(), "volley")),
                new UrlConnectionNetwork());
        mRequestQueue.start();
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

    /** GET through HttpURLConnection (the app sends only GETs); no answer is a NoConnectionError. */
    private static class UrlConnectionNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                int status = connection.getResponseCode();
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    if (field.getKey() != null) for (String value : field.getValue()) headers.add(new Header(field.getKey(), value));
                }
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                connection.disconnect();
                NetworkResponse response = new NetworkResponse(status, body.toByteArray(), false, 0, headers);
                if (status < 200 || status > 299) throw new ServerError(response);
                return response;
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
        }
    }
}
