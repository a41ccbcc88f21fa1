package com.example.logan.diving.easylogin;

import android.content.Intent;

import com.example.logan.diving.easylogin.networks.SocialNetwork;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps the registered social networks, one per kind, and hands activity results on to them.
 */
public class EasyLogin {

    private static EasyLogin instance;

    /**
     * EnumMap keeps at most one entry per Network kind and iterates in enum order, so FACEBOOK
     * sees each result before GOOGLE_PLUS.
     */
    private final Map<SocialNetwork.Network, SocialNetwork> socialNetworks = new EnumMap<>(SocialNetwork.Network.class);

    private EasyLogin() {
    }

    /** Starts with no networks; a second call replaces the instance and its networks. */
    public static void initialize() {
        instance = new EasyLogin();
    }

    /** Null until initialize() has run. */
    public static EasyLogin getInstance() {
        return instance;
    }

    /** A network of a kind already registered replaces the old one. */
    public void addSocialNetwork(SocialNetwork socialNetwork) {
        socialNetworks.put(socialNetwork.getNetwork(), socialNetwork);
    }

    public SocialNetwork getSocialNetwork(SocialNetwork.Network network) {
        // Null when no network of that kind has been added.
        return socialNetworks.get(network);
    }

    /** Every network sees every result and picks out its own request codes. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no networks added the result is simply dropped.
        for (SocialNetwork socialNetwork : socialNetworks.values()) {
            socialNetwork.onActivityResult(requestCode, resultCode, data);
        }
    }
}
