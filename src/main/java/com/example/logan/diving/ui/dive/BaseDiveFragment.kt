/*
 * Base for dive screens whose view model is scoped to the host activity, so fragments asking for
 * the same class share one instance. Subclasses build their UI in initUI, which runs after view
 * creation with onResume false and on every resume with true, so a first display calls it twice.
 */
package com.example.logan.diving.ui.dive

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.logan.diving.di.ViewModelFactory
import com.example.logan.diving.ui.BaseFragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

abstract class BaseDiveFragment<T : ViewModel>(private val vClass: Class<T>): BaseFragment() {

    protected lateinit var viewModel: T

    @Inject lateinit var factory: ViewModelFactory

    abstract fun initUI(viewModel: T, onResume: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the provider call below, which reads factory.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(activity, factory).get(vClass)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI(viewModel, false)

        // Suppress clicks on this fragment
        view.setOnClickListener { }
    }

    override fun onResume() {
        super.onResume()
        initUI(viewModel, true)
    }
}
