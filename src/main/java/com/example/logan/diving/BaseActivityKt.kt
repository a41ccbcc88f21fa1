package com.example.logan.diving

/**
 * Key name under which an auth key is stored or passed.
 */
const val KEY_AUTH_KEY = "key_auth_key"
