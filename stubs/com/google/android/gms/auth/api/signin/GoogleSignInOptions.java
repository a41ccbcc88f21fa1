// Stand-in for Google Sign-In options: records whether an ID token and the email are requested.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false);

    final boolean idTokenRequested;
    final boolean emailRequested;

    private GoogleSignInOptions(boolean idTokenRequested, boolean emailRequested) {
        this.idTokenRequested = idTokenRequested;
        this.emailRequested = emailRequested;
    }

    public static final class Builder {
        private boolean idTokenRequested;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            this.idTokenRequested = options.idTokenRequested;
            this.emailRequested = options.emailRequested;
        }

        /** The web client ID is not checked; any ID gets a local token. */
        public Builder requestIdToken(String serverClientId) {
            idTokenRequested = true;
            return this;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenRequested, emailRequested);
        }
    }
}
