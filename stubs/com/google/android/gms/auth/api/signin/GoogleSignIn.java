// Stand-in for Google Sign-In: a result without data (a cancelled picker) answers CANCELED; any other answers a local account, stable per device and app, with id token "google-local-<id>".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.Charset;
import java.util.UUID;

public final class GoogleSignIn {
    private static Context appContext;
    private static GoogleSignInOptions options;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions signInOptions) {
        appContext = activity.getApplicationContext();
        options = signInOptions;
        return new GoogleSignInClient(appContext);
    }

    /** No data, as a cancelled picker hands back, answers CANCELED; otherwise the local account, or SIGN_IN_REQUIRED before any getClient. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        if (appContext == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        // Any non-null intent gives the local account, whereas Google Sign-In reads the result the
        // picker put in the intent.
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = "google:" + appContext.getPackageName() + ":" + androidId;
        UUID uuid = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8")));
        String id = Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE);
        return Tasks.forResult(new GoogleSignInAccount(
                id,
                options.idTokenRequested ? "google-local-" + id : null,
                options.emailRequested ? "google-local-" + id + "@example.com" : null,
                "Local Google User"));
    }
}
