package com.example.logan.diving.easylogin.listener;

import com.example.logan.diving.easylogin.networks.SocialNetwork;

/**
 * Told how a social network login ended.
 */
public interface OnLoginCompleteListener {

    /**
     * The network passed says which login ended, so one listener can serve both kinds.
     */
    void onLoginSuccess(SocialNetwork.Network network);

    /** A cancelled login comes here too, with a null message. */
    void onError(SocialNetwork.Network network, String errorMessage);
}
