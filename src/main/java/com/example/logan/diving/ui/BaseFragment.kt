/*
 * Base for the app's fragments. When attached, it stores the host, which must be a BaseActivity,
 * and exposes it under several names. It forwards BaseView's auth key request to that host and
 * holds an optional target fragment weakly. View creation is routed to the subclass's
 * baseOnCreateView.
 */
package com.example.logan.diving.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.example.logan.diving.BaseActivity
import com.example.logan.diving.MainActivity
import com.example.logan.diving.mvvm.BaseView

import java.lang.ref.WeakReference

abstract class BaseFragment : Fragment(), BaseView {

    /**
     * Weak, so a removed target can still be collected; reads then return null.
     */
    private var targetFragment : WeakReference<Fragment>? = null

    /**
     * Set in onAttach, so reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseActivity: BaseActivity

    /**
     * The host as a BaseActivity; its JVM name keeps clear of Fragment.getActivity().
     */
    val activity: BaseActivity
        @JvmName("getHostBaseActivity") get() = baseActivity

    /**
     * Throws ClassCastException when the host is a BaseActivity but not a MainActivity.
     */
    val mainActivity: MainActivity
        get() = baseActivity as MainActivity

    fun hostActivity(): BaseActivity = baseActivity

    fun activity(): BaseActivity = baseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a BaseActivity throws ClassCastException here, during attach.
        baseActivity = context as BaseActivity
    }

    override fun onAttach(activity: Activity) {
        // Assigns the same field as onAttach(Context), so either callback leaves the same host in
        // baseActivity.
        super.onAttach(activity)
        baseActivity = activity as BaseActivity
    }

    override fun getAuthKey(): String? {
        return activity.getAuthKey()
    }

    /**
     * Property form of get/setSupportTargetFragment, held weakly as well.
     */
    var supportTargetFragment: Fragment?
        @JvmName("supportTargetFragment") get() = targetFragment?.get()
        @JvmName("supportTargetFragment") set(value) {
            // Assigning null clears the target rather than wrapping null.
            targetFragment = value?.let { WeakReference(it) }
        }

    fun setSupportTargetFragment(target: Fragment) {
        this.targetFragment = WeakReference(target)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return baseOnCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Must return a non-null view, because onCreateView hands its result straight back to the
     * framework.
     */
    protected abstract fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    fun getSupportTargetFragment(): Fragment? {
        return targetFragment?.get()
    }
}
