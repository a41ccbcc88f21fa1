/*
 * Loads the user's dives from Realm on the IO dispatcher and returns detached copies, newest
 * first.
 */
package com.example.logan.diving.presentation

import dive.number.data.database.RealmService
import dive.number.data.database.dive.RDive

import io.realm.Sort

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import repositories.DatabaseRepository

class DivesRepository @Inject constructor(private val realmService: RealmService): DatabaseRepository {

    suspend fun getUserDives(): List<RDive> {
        return withContext(Dispatchers.IO) {
            val realm = realmService.get()
            // copyFromRealm detaches the results so they stay usable after the realm is closed on
            // the next line.
            val dives = realm.copyFromRealm(realm.where(RDive::class.java).sort("date", Sort.DESCENDING).findAll())
            realm.close()
            dives
        }
    }
}
