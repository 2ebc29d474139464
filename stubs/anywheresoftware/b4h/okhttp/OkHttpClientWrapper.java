// Stand-in for the B4A OkHttp client wrapper, on okhttp 4.12.0.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper {
    private OkHttpClient client;
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        client = new OkHttpClient();
    }

    public boolean Execute(BA ba, OkHttpRequest req, int taskId) {
        enqueue(ba, req.build(), taskId);
        return true;
    }

    public boolean ExecuteCredentials(BA ba, OkHttpRequest req, int taskId, String user, String password) {
        Request r = req.build().newBuilder().header("Authorization", Credentials.basic(user, password)).build();
        enqueue(ba, r, taskId);
        return true;
    }

    private void enqueue(final BA ba, Request request, final int taskId) {
        client.newCall(request).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                final OkHttpResponse res = new OkHttpResponse();
                res.response = response;
                if (response.isSuccessful()) {
                    raise(ba, OkHttpClientWrapper.this, eventName + "_responsesuccess", res, taskId);
                    return;
                }
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    text = "";
                }
                if (text.isEmpty())
                    text = response.message();
                raise(ba, OkHttpClientWrapper.this, eventName + "_responseerror", res, text, response.code(), taskId);
            }

            public void onFailure(Call call, IOException e) {
                ba.setLastException(e);
                raise(ba, OkHttpClientWrapper.this, eventName + "_responseerror", null, e.toString(), -1, taskId);
            }
        });
    }

    static void raise(final BA ba, final Object sender, final String event, final Object... params) {
        BA.post(new Runnable() {
            public void run() {
                ba.raiseEvent(sender, event, params);
            }
        }, 0);
    }

    public static class OkHttpRequest {
        private String url;
        private byte[] postData;
        private String contentType;
        private final Request.Builder builder = new Request.Builder();

        public void InitializeGet(String url) {
            this.url = url;
            postData = null;
        }

        public void InitializePost2(String url, byte[] data) {
            this.url = url;
            postData = data;
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }

        Request build() {
            builder.url(url);
            if (postData == null)
                builder.get();
            else
                builder.post(RequestBody.create(postData, contentType == null ? null : MediaType.parse(contentType)));
            return builder.build();
        }
    }

    public static class OkHttpResponse {
        Response response;

        public long getContentLength() {
            return response.body().contentLength();
        }

        public void Release() {
            response.close();
        }

        /** Copies the body to out on a background thread, then posts eventName_streamfinish(success, taskId). */
        public void GetAsynchronously(final BA ba, final String eventName, final OutputStream out, final boolean closeWhenDone,
                final int taskId) {
            new Thread(new Runnable() {
                public void run() {
                    boolean success = true;
                    try {
                        InputStream in = response.body().byteStream();
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1)
                            out.write(buf, 0, n);
                    } catch (IOException e) {
                        ba.setLastException(e);
                        success = false;
                    } finally {
                        response.close();
                    }
                    if (closeWhenDone) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            if (success)
                                ba.setLastException(e);
                            success = false;
                        }
                    }
                    raise(ba, OkHttpResponse.this, eventName + "_streamfinish", success, taskId);
                }
            }).start();
        }
    }
}
