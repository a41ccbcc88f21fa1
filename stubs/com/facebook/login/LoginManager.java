// Stand-in for the Facebook SDK's LoginManager: a login answers, on the main looper, onSuccess with a local token "fb-local-<id>", stable per device and app.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.UUID;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The answer goes to the callback registered when it is delivered, so it may be registered after this call. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String seed = "facebook:device";
        if (activity != null) {
            seed = "facebook:" + activity.getPackageName() + ":"
                    + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        UUID uuid = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8")));
        String userId = Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE);
        final AccessToken token = new AccessToken("fb-local-" + userId, userId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken.setCurrentAccessToken(token);
                if (callback != null) {
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    /**
     * Ignores the CallbackManager and keeps only the last callback; in the Facebook SDK the result
     * comes through CallbackManager.onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
