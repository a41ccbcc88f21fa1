/*
 * Drives Facebook login through the Facebook SDK and reports the outcome to the listener set by
 * requestLogin. requestLogin starts the SDK login and registers loginCallback on callbackManager.
 * The host activity must forward its results to onActivityResult so the SDK can invoke that
 * callback. On success the SDK token is saved as JSON in App.prefs and wrapped in an
 * EasyLoginAccessToken. The companion reads the saved token back to run a Graph API friends query
 * without needing an instance.
 */
package com.example.logan.diving.easylogin.networks

import android.app.Activity
import android.content.Intent
import com.example.logan.diving.App
import com.example.logan.diving.easylogin.EasyLoginAccessToken
import com.example.logan.diving.easylogin.listener.OnLoginCompleteListener
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import dive.number.data.api.model.FBFriend
import dive.number.data.api.model.FBFriendsWrapper
import java.lang.ref.WeakReference

/**
 * Preference key for the serialized AccessToken: setAccessToken writes it and getAccessToken reads
 * it.
 */
private const val FB_TOKEN_PREF = "fb-access-token-pref"
val gsonDefault = Gson()

class FacebookNetwork(activity: Activity,
        private val permissions: List<String>) :
        SocialNetwork() {

    // Held weakly so this object does not keep the activity alive, which means activity.get()
    // yields null once the activity has been collected.
    private val activity = WeakReference(activity)
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private var myToken: EasyLoginAccessToken? = null

    private val loginCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            val accessToken = loginResult.accessToken
            setAccessToken(accessToken)
            myToken = EasyLoginAccessToken.Builder(accessToken.token)
                    .userId(accessToken.userId).build()

            listener.onLoginSuccess(network)
        }

        // A cancelled login is reported through onError with a null message.
        override fun onCancel() = listener.onError(network, null)
        override fun onError(error: FacebookException) = listener.onError(network, error.message)
    }

    override fun requestLogin(onLoginCompleteListener: OnLoginCompleteListener) {
        setListener(onLoginCompleteListener)
        LoginManager.getInstance().logInWithReadPermissions(
                activity.get(),
                permissions)
        LoginManager.getInstance()
                .registerCallback(callbackManager, loginCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }


    override fun isConnected() = AccessToken.getCurrentAccessToken() != null

    override fun logout() = LoginManager.getInstance().logOut()

    override fun getEasyLoginAccessToken(): EasyLoginAccessToken? {
        // Builds the wrapper lazily from the SDK's current token when nothing is cached yet; once
        // built, the cached value is returned unchanged.
        if (AccessToken.getCurrentAccessToken() != null && myToken == null) {
            val accessToken = AccessToken.getCurrentAccessToken()
            myToken = EasyLoginAccessToken.Builder(accessToken.token)
                    .userId(accessToken.userId).build()
        }
        return myToken
    }

    override fun getNetwork() = Network.FACEBOOK

    companion object {
        fun getFBFriends(callback: (List<FBFriend>) -> Unit, failure: () -> Unit) {
            val token = getAccessToken()
            // Queries the stored user's friends asynchronously. failure runs when the response has
            // an error or its JSON lacks a data field; otherwise the raw response is parsed into
            // FBFriendsWrapper and its data list goes to callback.
            GraphRequest.newGraphPathRequest(token, "/" + token?.userId + "/friends?fields=id,name,picture.type(large)") {
                if (it.error != null || !it.jsonObject.has("data")) {
                    failure()
                } else {
                    val friends = gsonDefault.fromJson(it.rawResponse, FBFriendsWrapper::class.java)
                    callback(friends.data)
                }
            }.executeAsync()
        }

        // The token is kept in shared preferences as JSON
        private fun getAccessToken(): AccessToken? {
            val tokenStr = App.prefs.getString(FB_TOKEN_PREF, null)
            return if (tokenStr != null)
                gsonDefault.fromJson(tokenStr, AccessToken::class.java)
            else null
        }
        private fun setAccessToken(value: AccessToken?) {
            // Writing null under the key makes getAccessToken return null afterwards.
            if (value == null) {
                App.prefs.edit().putString(FB_TOKEN_PREF, null).apply()
            } else {
                val str = gsonDefault.toJson(value)
                App.prefs.edit().putString(FB_TOKEN_PREF, str).apply()
            }
        }

        /**
         * Only clears the stored token; the instance logout logs out of the SDK instead and leaves
         * this preference untouched.
         */
        fun logout() = setAccessToken(null)

    }
}
