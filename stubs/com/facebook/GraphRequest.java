// Stand-in for the Facebook SDK's GraphRequest: every Graph path answers {"data":[]} (no friends) on the main looper; nothing goes to the network.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public final class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final Callback callback;

    private GraphRequest(Callback callback) {
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(new GraphResponse("{\"data\":[]}"));
                }
            }
        });
    }
}
