package com.cyvazo.sdk.smartlook.a.b

// The obfuscated name of the base response that a_2 checks.
typealias a = com.cyvazo.sdk.smartlook.callback.model.ApiResponse
