/*
 * Runs social sign-in through EasyLogin: init registers Facebook and Google Plus networks for an
 * activity and must run before either sign-in method, since easyLogin is lateinit. Each sign-in
 * shows progress, requests a network login, calls logout on the network, then hands its access
 * token to the activity's apiViewModel. The LiveData from activity.observe carries the server's
 * code on to success. A login error hides progress and shows an auth-failed snackbar.
 */
package com.example.logan.diving.mvvm.socialnetworks

import android.util.Log
import androidx.lifecycle.ViewModel
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.R
import com.example.logan.diving.easylogin.EasyLogin
import com.example.logan.diving.easylogin.listener.OnLoginCompleteListener
import com.example.logan.diving.easylogin.networks.FacebookNetwork
import com.example.logan.diving.easylogin.networks.GooglePlusNetwork
import com.example.logan.diving.easylogin.networks.SocialNetwork
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.extensions.observe
import com.example.logan.diving.extensions.showProgress
import com.example.logan.diving.extensions.snackbar

private const val TAG = "SocialNetworkSignIn"

class SocialNetworksViewModel : ViewModel() {

    lateinit var easyLogin: EasyLogin

    fun init(activity: BaseActivity) {
        EasyLogin.initialize()
        easyLogin = EasyLogin.getInstance()

        // Facebook permissions requested at login: basic profile and email address.
        val scope =
                listOf("public_profile", "email")

        easyLogin.addSocialNetwork(FacebookNetwork(activity, scope))
        easyLogin.addSocialNetwork(GooglePlusNetwork(activity))
    }

    fun authWithFacebook(callback: (FacebookNetwork) -> Unit,
                         failure: () -> Unit) {
        // The non-null cast throws if no FacebookNetwork is registered, so init must have run with
        // this activity set-up.
        val facebookNetwork = easyLogin.getSocialNetwork(SocialNetwork.Network.FACEBOOK)
                as FacebookNetwork
        facebookNetwork.requestLogin(
                object : OnLoginCompleteListener {
                    override fun onLoginSuccess(network: SocialNetwork.Network?) {
                        callback(facebookNetwork)
                    }

                    override fun onError(socialNetwork: SocialNetwork.Network, errorMessage: String?) {
                        failure()
                    }
                })
    }

    fun facebookSignIn(activity: BaseActivity,
                       success: (String) -> Unit) {
        activity.showProgress()
        authWithFacebook({ facebookNetwork ->
            facebookNetwork.logout()
            // A missing access token becomes null, which fbSignIn passes on unchanged.
            val authToken = facebookNetwork.easyLoginAccessToken?.token
            activity.apiViewModel.fbSignIn(authToken, activity.observe { code ->
                success(code)
            })
        }, {
            activity.hideProgress()
            activity.snackbar(R.string.auth_failed)
        })
    }

    fun gPlusSignIn(
            activity: BaseActivity,
            success: (String) -> Unit
    ) {
        (easyLogin.getSocialNetwork(SocialNetwork.Network.GOOGLE_PLUS) as GooglePlusNetwork?)?.let {
            activity.showProgress()
            it.requestLogin(object : OnLoginCompleteListener {
                override fun onLoginSuccess(network: SocialNetwork.Network?) {
                    it.logout()
                    val authToken = it.easyLoginAccessToken
                    Log.d(TAG, "access token granted")
                    activity.apiViewModel.googlePlusAuth(
                            authToken?.token,
                            activity.observe(success)
                    )
                }
                override fun onError(socialNetwork:
                                     SocialNetwork.Network?,
                                     errorMessage: String?) {
                    activity.hideProgress()
                    activity.snackbar(R.string.auth_failed)
                }
            })
        }
    }
}
