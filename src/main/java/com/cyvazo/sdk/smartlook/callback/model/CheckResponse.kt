package com.cyvazo.sdk.smartlook.callback.model

/**
 * The server's answer to check. Every parameter has a default, so Gson builds it through the
 * no-argument constructor and a section missing from the JSON keeps its default instead of null.
 */
class CheckResponse(
    val vid: String? = null,
    val isRecordingAllowed: Boolean = false,
    val recording: Recording? = null,
    val analytics: AnalyticsDetails? = null,
    val options: SdkOptions = SdkOptions(),
    val consent: ApiConfig = ApiConfig()
) : ApiResponse() {

    /**
     * Both writer hosts are empty when the answer leaves them out.
     */
    class Recording(val writerHost: String = "")

    class AnalyticsDetails(val writerHost: String = "")

    /**
     * mobileData null means the answer did not say.
     */
    class SdkOptions(val storeGroup: String = "", val mobileData: Boolean? = null)

    class ApiConfig(val api: Boolean? = null)
}
