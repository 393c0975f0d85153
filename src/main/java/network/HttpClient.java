/*
 * Runs the page's HTTP requests on one shared OkHttpClient and reports each outcome to a single
 * callback as a map. A request that cannot be built reports its error at once on the calling
 * thread. Network results arrive later on an OkHttp worker thread.
 */
package network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the page's network requests on OkHttp, asynchronously. The callback gets a map with the
 * response's "status", "headers" and "body", or, when the request fails before any response, a map
 * with the failure's message under "error".
 */
public class HttpClient {
    private final OkHttpClient client = new OkHttpClient();

    public interface ResponseCallback {
        void onResponse(Map<String, Object> response);
    }

    public void execute(String url, Map<String, String> headers, String method, String body,
                        ResponseCallback callback) {
        Request request;
        // A malformed URL, a GET with a body, a POST without one or a null header value makes
        // OkHttp throw here, and the exception becomes an error map.
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
            // No media type here: a Content-Type from the headers is sent as given.
            builder.method(method, body == null ? null : RequestBody.create(null, body));
            request = builder.build();
        } catch (RuntimeException e) {
            callback.onResponse(failure(e));
            return;
        }

        // enqueue returns at once; one of the two callbacks below runs later on OkHttp's
        // dispatcher thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResponse(failure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Map<String, Object> result;
                try {
                    // Any HTTP status, including 4xx and 5xx, yields a normal map; only read
                    // failures become errors.
                    result = toMap(response);
                } catch (IOException e) {
                    result = failure(e);
                } finally {
                    // Closed in every case to free the connection, before the callback runs.
                    response.close();
                }
                callback.onResponse(result);
            }
        });
    }

    private static Map<String, Object> toMap(Response response) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String name : response.headers().names()) {
            // Repeated headers are joined into one value: two Set-Cookie headers a and b give "a,
            // b".
            headers.put(name, TextUtils.join(", ", response.headers(name)));
        }

        Map<String, Object> result = new HashMap<>();
        result.put("status", response.code());
        result.put("headers", headers);
        // Reads the whole body into memory as a string.
        result.put("body", response.body().string());
        return result;
    }

    private static Map<String, Object> failure(Exception e) {
        Map<String, Object> result = new HashMap<>();
        result.put("error", e.getMessage());
        return result;
    }
}
