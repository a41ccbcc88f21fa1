/*
 * Shows the sign-in-required layout and passes each tap on its sign-in view to onSignIn, which the
 * host sets.
 */
package com.example.logan.diving.ui.dive.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.logan.diving.R

class FragmentFriendsSignInRequired : Fragment() {
    /**
     * Receives the tapped view; if it is null, a tap does nothing.
     */
    var onSignIn: ((View) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_friends_auth_required, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.signIn).setOnClickListener {
            onSignIn?.invoke(it)
        }
    }
}
