package com.example.logan.diving.di.scope

import javax.inject.Scope

/**
 * Runtime retention keeps the scope annotation visible to reflection-based injectors.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity // Purpose: used to scope the lifetime of a single injected object to the current activity
