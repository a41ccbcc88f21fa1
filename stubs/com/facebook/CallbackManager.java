// Stand-in for the Facebook SDK's CallbackManager: the stand-in login answers without an activity result, so there is never one to handle.
package com.facebook;

import android.content.Intent;

public final class CallbackManager {
    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
