package com.example.logan.diving.easylogin.networks;

import android.content.Intent;

import com.example.logan.diving.easylogin.EasyLoginAccessToken;
import com.example.logan.diving.easylogin.listener.OnLoginCompleteListener;

/**
 * A social network that can log the user in; EasyLogin keeps one of each kind.
 */
public abstract class SocialNetwork {

    /**
     * These are EasyLogin's map keys, so each new kind allows one more registered network.
     */
    public enum Network {
        FACEBOOK, GOOGLE_PLUS
    }

    /** The listener of the login in progress, set by requestLogin. */
    protected OnLoginCompleteListener listener;

    public void setListener(OnLoginCompleteListener listener) {
        this.listener = listener;
    }

    public abstract Network getNetwork();

    public abstract void requestLogin(OnLoginCompleteListener onLoginCompleteListener);

    /**
     * EasyLogin passes every activity result to every network, so an implementation must ignore
     * request codes that are not its own.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean isConnected();

    public abstract void logout();

    public abstract EasyLoginAccessToken getEasyLoginAccessToken();
}
