/*
 * Drives Google sign-in through GoogleSignInClient and reports the result to the listener set by
 * requestLogin. requestLogin launches the sign-in intent from the weakly held activity with
 * REQUEST_AUTH. The host activity must pass its results to onActivityResult, which reads the
 * signed-in account and hands it to handle. handle turns the account into the cached
 * EasyLoginAccessToken returned by getEasyLoginAccessToken before notifying the listener.
 */
package com.example.logan.diving.easylogin.networks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.logan.diving.easylogin.EasyLoginAccessToken
import com.example.logan.diving.easylogin.listener.OnLoginCompleteListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import java.lang.ref.WeakReference

private const val REQUEST_AUTH = 1337

class GooglePlusNetwork(activity: Activity) : SocialNetwork(),
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    private var accessToken: EasyLoginAccessToken? = null
    private val activity = WeakReference(activity)

    /**
     * Requests an ID token for the given web client ID plus the email address; handle uses that ID
     * token as the access token value.
     */
    private val googleSignIn: GoogleSignInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build())

    override fun getEasyLoginAccessToken(): EasyLoginAccessToken? = accessToken

    override fun isConnected(): Boolean = false

    override fun logout() {
        googleSignIn.signOut()
    }



    override fun getNetwork(): Network = Network.GOOGLE_PLUS

    override fun requestLogin(onLoginCompleteListener: OnLoginCompleteListener) {
        setListener(onLoginCompleteListener)
        val signInIntent = googleSignIn.signInIntent
        // Nothing is launched if the activity has been collected, so the listener is then never
        // called.
        activity.get()?.startActivityForResult(signInIntent, REQUEST_AUTH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying any other request code are skipped, leaving other flows of the same
        // activity alone.
        if (requestCode == REQUEST_AUTH) {
            val result = GoogleSignIn.getSignedInAccountFromIntent(data)
            if (result.isSuccessful) {
                handle(result.result)
            } else {
                // A failed task reports the exception's localized message, which is null when the
                // task has no exception.
                listener.onError(getNetwork(), result.exception?.localizedMessage)
            }
        }
    }

    override fun onConnected(bundle: Bundle?) {
        listener.onLoginSuccess(getNetwork())
    }

    override fun onConnectionSuspended(cause: Int) {
        listener.onError(getNetwork(), getStatusCodeString(cause))
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        listener.onError(getNetwork(), getStatusCodeString(connectionResult.errorCode))
    }


    private fun handle(account: GoogleSignInAccount?) {
        // A null account triggers neither a success nor an error callback.
        if (account != null) {

            accessToken = EasyLoginAccessToken.Builder(account.idToken)
                    .email(account.email)
                    .userName(account.displayName)
                    .userId(account.id)
                    .build()
            listener.onLoginSuccess(getNetwork())
        }
    }

    /**
     * Turns a Google status code into its readable name for the listener's error message.
     */
    private fun getStatusCodeString(statusCode: Int): String{
        return CommonStatusCodes.getStatusCodeString(statusCode)
    }
}
