package com.example.logan.diving.adapters.users

/**
 * Distinct values keep the placeholder and user rows from sharing recycled holders.
 */
const val TYPE_EMPTY_VIEW = 1200

const val TYPE_DEFAULT = 1201
