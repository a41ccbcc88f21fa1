// Stand-in for Google Sign-In's client: the sign-in intent reaches no service; the result read back through GoogleSignIn is a local account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** No activity handles this intent; the caller's onActivityResult gets the local account from GoogleSignIn. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }

    /**
     * Clears nothing, unlike Google Sign-In, which forgets the account.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
