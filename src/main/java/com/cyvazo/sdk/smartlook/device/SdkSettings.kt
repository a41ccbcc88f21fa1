/*
 * Persists SDK configuration and session state in one private SharedPreferences file, each setting
 * under its own constant key. Public setters and getters go through small private helpers:
 * booleans, strings and ints are stored natively, while structured types such as check and init
 * responses are turned into JSON by ApiProvider's serializer in putObject and read back with
 * getObject. Every write is its own edit finished with apply(), so saves that touch several keys,
 * such as saveCheckResponse, are written as several separate edits. Missing values read as false,
 * null, -1 or a per-call default, except for getSdkKey.
 */
package com.cyvazo.sdk.smartlook.device

import android.content.Context
import android.content.SharedPreferences
import com.cyvazo.sdk.smartlook.analytics.video.model.VideoSize
import com.cyvazo.sdk.smartlook.api.client.ApiProvider
import com.cyvazo.sdk.smartlook.callback.model.CheckResponse
import com.cyvazo.sdk.smartlook.callback.model.InitResponse

object SdkSettings {
    /**
     * Names the preferences file that holds every setting below. If it or any key string changes,
     * values already stored under the old name can no longer be read here.
     */
    private const val SMART_LOOK_PREFS = "SMART_LOOK_SDK"
    private const val SDK_SETTINGS_FOLDER_SIZE = "FOLDER_SIZE"
    private const val SDK_SETTING_KEY = "SDK_SETTING_KEY"
    private const val SDK_SETTING_ENABLED = "SDK_SETTING_ENABLED"
    private const val SDK_SETTING_VID = "SDK_SETTING_VID"
    private const val SDK_ANALYTICS_SETTINGS = "SDK_ANALYTICS_SETTINGS"
    private const val SDK_RECORDING_SETTINGS = "SDK_RECORDING_SETTINGS"
    private const val SDK_OPTIONS = "SDK_OPTIONS"
    private const val SDK_CONSENT = "SDK_CONSENT"
    private const val SDK_INIT_RESPONSE = "SDK_INIT_RESPONSE"
    private const val REFERRER_UPDATE_FORCE = "REFERRER_UPDATE_FORCE"
    private const val REFERRER_VALUE = "REFERRER_VALUE"
    private const val REFERRER_SOURCE = "REFERRER_SOURCE"
    private const val ENDPOINT_SCREENS_ENABLED = "ENDPOINT_SCREENS_ENABLED"
    private const val SESSION_CUSTOM_USER_ID = "SESSION_CUSTOM_USER_ID"
    private const val SESSION_CUSTOM_USER_PROPS = "SESSION_CUSTOM_USER_PROPS"
    private const val IDENTIFY_ALREADY_DONE = "IDENTIFY_ALREADY_DONE"
    private const val IDENTIFY_SENT = "IDENTIFY_SENT"
    private const val ANALYTICS_GLOBAL_PROPS = "ANALYTICS_GLOBAL_PROPS"
    private const val ANALYTICS_GLOBAL_IMMUTABLE_PROPS = "ANALYTICS_GLOBAL_IMMUTABLE_PROPS"
    private const val SDK_EXPERIMENTAL = "SDK_EXPERIMENTAL"
    private const val GL_SURFACE_CAPTURE = "GL_SURFACE_CAPTURE"
    private const val SDK_VIDEO_SIZE = "SDK_VIDEO_SIZE"
    private const val CRASHLYTICS_ENABLED = "CRASHLYTICS_ENABLED"
    private const val SDK_OPTION_FPS = "SDK_OPTION_FPS"

    /**
     * Stored as JSON through putObject and read back by getFolderSize through getObject, so
     * FolderSize must stay convertible by the shared serializer.
     */
    @JvmStatic
    fun setFolderSize(folderSize: FileStorage.FolderSize) {
        putObject(
            folderSize,
            SDK_SETTINGS_FOLDER_SIZE
        )
    }

    @JvmStatic
    fun getFolderSize(): FileStorage.FolderSize {
        return getObject(
            SDK_SETTINGS_FOLDER_SIZE,
            FileStorage.FolderSize::class.java
        )
    }

    @JvmStatic
    fun setSdkKey(key: String) {
        putString(
            key,
            SDK_SETTING_KEY
        )
    }

    /**
     * Returns the text NOT_DEFINED instead of null when no key has been saved, so callers cannot
     * detect absence by checking for null.
     */
    @JvmStatic
    fun getSdkKey(): String {
        return getRequiredString(SDK_SETTING_KEY)
    }

    /**
     * Each part goes to its own key in a separate apply(). ok is always written, while a null vid,
     * analytics, recording or options leaves the value from an earlier response in place. consent
     * is passed straight to setConsent, whose parameter is non-null.
     */
    @JvmStatic
    fun saveCheckResponse(checkResponse: CheckResponse) {
        putBoolean(
            checkResponse.ok,
            SDK_SETTING_ENABLED
        )
        checkResponse.vid?.let { putString(it, SDK_SETTING_VID) }
        setAnalyticsSettings(checkResponse.analytics)
        setRecordingSettings(checkResponse.recording)
        setSdkOptions(checkResponse.options)
        setConsent(checkResponse.consent)
    }

    /**
     * Stays false until a check response with ok set to true has been saved.
     */
    @JvmStatic
    fun isSdkEnabled(): Boolean {
        return getBoolean(SDK_SETTING_ENABLED)
    }

    @JvmStatic
    fun getSdkVid(): String? {
        return getString(SDK_SETTING_VID)
    }

    /**
     * A null argument is ignored rather than clearing the stored copy; setRecordingSettings and
     * setSdkOptions behave the same way.
     */
    @JvmStatic
    fun setAnalyticsSettings(analyticsSettings: CheckResponse.AnalyticsDetails?) {
        if (analyticsSettings == null) {
            return
        }

        putObject(
            analyticsSettings,
            SDK_ANALYTICS_SETTINGS
        )
    }

    /**
     * When nothing has been stored under this key, getObject hands the serializer its empty
     * default.
     */
    @JvmStatic
    fun getAnalyticsSettings(): CheckResponse.AnalyticsDetails {
        return getObject(
            SDK_ANALYTICS_SETTINGS,
            CheckResponse.AnalyticsDetails::class.java
        )
    }

    @JvmStatic
    private fun setRecordingSettings(recordingSettings: CheckResponse.Recording?) {
        if (recordingSettings == null) {
            return
        }

        putObject(
            recordingSettings,
            SDK_RECORDING_SETTINGS
        )
    }

    @JvmStatic
    fun getRecordingSettings(): CheckResponse.Recording {
        return getObject(
            SDK_RECORDING_SETTINGS,
            CheckResponse.Recording::class.java
        )
    }

    @JvmStatic
    fun setSdkOptions(sdkOptions: CheckResponse.SdkOptions?) {
        if (sdkOptions == null) {
            return
        }

        putObject(
            sdkOptions,
            SDK_OPTIONS
        )
    }

    @JvmStatic
    fun getSdkOptions(): CheckResponse.SdkOptions {
        return getObject(
            SDK_OPTIONS,
            CheckResponse.SdkOptions::class.java
        )
    }

    /**
     * Unlike the other check-response setters, this one has no null guard and always overwrites.
     */
    @JvmStatic
    fun setConsent(consent: CheckResponse.ApiConfig) {
        putObject(
            consent,
            SDK_CONSENT
        )
    }

    @JvmStatic
    fun getConsent(): CheckResponse.ApiConfig {
        return getObject(
            SDK_CONSENT,
            CheckResponse.ApiConfig::class.java
        )
    }

    @JvmStatic
    fun setInitResponse(initResponse: InitResponse) {
        putObject(
            initResponse,
            SDK_INIT_RESPONSE
        )
    }

    @JvmStatic
    fun getInitResponse(): InitResponse {
        return getObject(
            SDK_INIT_RESPONSE,
            InitResponse::class.java
        )
    }

    /**
     * Writes three keys in three edits, setting the force flag first. The new value and source
     * replace earlier ones, and the flag stays true until setReferrerUpdateForce(false) is called.
     */
    @JvmStatic
    fun saveReferrer(referrer: String, source: String) {
        setReferrerUpdateForce(true)
        setReferrerValue(referrer)
        setReferrerSource(source)
    }

    @JvmStatic
    fun setReferrerUpdateForce(value: Boolean) {
        putBoolean(
            value,
            REFERRER_UPDATE_FORCE
        )
    }

    @JvmStatic
    fun isReferrerUpdateForce(): Boolean {
        return getBoolean(REFERRER_UPDATE_FORCE)
    }

    @JvmStatic
    fun setReferrerValue(referrer: String) {
        putString(
            referrer,
            REFERRER_VALUE
        )
    }

    @JvmStatic
    fun getReferrerValue(): String? {
        return getString(REFERRER_VALUE)
    }

    @JvmStatic
    fun setReferrerSource(source: String) {
        putString(
            source,
            REFERRER_SOURCE
        )
    }

    @JvmStatic
    fun getReferrerSource(): String? {
        return getString(REFERRER_SOURCE)
    }

    @JvmStatic
    fun setEndpointScreensEnabled(value: Boolean) {
        putBoolean(
            value,
            ENDPOINT_SCREENS_ENABLED
        )
    }

    @JvmStatic
    fun isEndpointScreensEnabled(): Boolean {
        return getBoolean(
            ENDPOINT_SCREENS_ENABLED
        )
    }

    @JvmStatic
    fun setCustomUserId(identifier: String) {
        putString(
            identifier,
            SESSION_CUSTOM_USER_ID
        )
    }

    @JvmStatic
    fun getCustomUserId(): String? {
        return getString(
            SESSION_CUSTOM_USER_ID
        )
    }

    @JvmStatic
    fun setCustomUserProps(sessionProps: String) {
        putString(
            sessionProps,
            SESSION_CUSTOM_USER_PROPS
        )
    }

    @JvmStatic
    fun getCustomUserProps(): String? {
        return getString(
            SESSION_CUSTOM_USER_PROPS
        )
    }

    /**
     * IDENTIFY_ALREADY_DONE and IDENTIFY_SENT are separate keys, and each reads false until it is
     * set.
     */
    @JvmStatic
    fun setIdentifyAlreadyDone(value: Boolean) {
        putBoolean(
            value,
            IDENTIFY_ALREADY_DONE
        )
    }

    @JvmStatic
    fun isIdentifyAlreadyDone(): Boolean {
        return getBoolean(
            IDENTIFY_ALREADY_DONE
        )
    }

    @JvmStatic
    fun setIdentifySent(value: Boolean) {
        putBoolean(
            value,
            IDENTIFY_SENT
        )
    }

    @JvmStatic
    fun isIdentifySent(): Boolean {
        return getBoolean(
            IDENTIFY_SENT
        )
    }

    /**
     * Stores the properties as one already-serialized string; callers do the encoding and
     * decoding.
     */
    @JvmStatic
    fun setGlobalProperties(globalProperties: String) {
        putString(
            globalProperties,
            ANALYTICS_GLOBAL_PROPS
        )
    }

    @JvmStatic
    fun getGlobalProperties(): String? {
        return getString(
            ANALYTICS_GLOBAL_PROPS
        )
    }

    @JvmStatic
    fun setGlobalImmutableProperties(globalImmutableProperties: String) {
        putString(
            globalImmutableProperties,
            ANALYTICS_GLOBAL_IMMUTABLE_PROPS
        )
    }

    @JvmStatic
    fun getGlobalImmutableProperties(): String? {
        return getString(
            ANALYTICS_GLOBAL_IMMUTABLE_PROPS
        )
    }

    /**
     * Removes both global property keys in a single edit, so they are cleared together and both
     * getters then return null.
     */
    @JvmStatic
    fun clearGlobalProperties() {
        getPrefs().edit()
            .remove(ANALYTICS_GLOBAL_PROPS)
            .remove(ANALYTICS_GLOBAL_IMMUTABLE_PROPS)
            .apply()
    }

    @JvmStatic
    fun setSdkExperimental(value: Boolean) {
        putBoolean(
            value,
            SDK_EXPERIMENTAL
        )
    }

    @JvmStatic
    fun isSdkExperimental(): Boolean {
        return getBoolean(
            SDK_EXPERIMENTAL
        )
    }

    @JvmStatic
    fun setGlSurfaceCapture(value: Boolean) {
        putBoolean(
            value,
            GL_SURFACE_CAPTURE
        )
    }

    @JvmStatic
    fun isGlSurfaceCapture(): Boolean {
        return getBoolean(
            GL_SURFACE_CAPTURE
        )
    }

    @JvmStatic
    fun setVideoSize(videoSize: VideoSize) {
        putObject(
            videoSize,
            SDK_VIDEO_SIZE
        )
    }

    @JvmStatic
    fun getVideoSize(): VideoSize {
        return getObject(
            SDK_VIDEO_SIZE,
            VideoSize::class.java
        )
    }

    @JvmStatic
    fun setCrashlyticsEnabled(value: Boolean) {
        putBoolean(
            value,
            CRASHLYTICS_ENABLED
        )
    }

    @JvmStatic
    fun isCrashlyticsEnabled(): Boolean {
        return getBoolean(
            CRASHLYTICS_ENABLED
        )
    }

    @JvmStatic
    fun setSdkOptionFps(value: Int) {
        putInt(
            value,
            SDK_OPTION_FPS
        )
    }

    /**
     * Falls back to 2 when no fps has been saved.
     */
    @JvmStatic
    fun getSdkOptionFps(): Int {
        return getInt(
            SDK_OPTION_FPS,
            2
        )
    }

    /**
     * Looked up on every call, so ContextProvider.context must be set before any getter or setter
     * runs.
     */
    private fun getPrefs(): SharedPreferences =
        ContextProvider.context.getSharedPreferences(SMART_LOOK_PREFS, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * right after a put sees the new value.
     */
    private fun putString(value: String, key: String) {
        getPrefs().edit().putString(key, value).apply()
    }

    private fun getRequiredString(key: String): String {
        // A non-null default is passed, so a missing key yields the default text rather than null.
        return getPrefs().getString(key, "NOT_DEFINED")!!
    }

    private fun getString(key: String): String? {
        return getPrefs().getString(key, null)
    }

    private fun putBoolean(value: Boolean, key: String) {
        getPrefs().edit().putBoolean(key, value).apply()
    }

    private fun getBoolean(key: String): Boolean {
        return getPrefs().getBoolean(key, false)
    }

    private fun putInt(value: Int, key: String) {
        getPrefs().edit().putInt(key, value).apply()
    }

    /**
     * A null default becomes -1, so getInt(key) returns -1 for a missing key, while
     * getInt(SDK_OPTION_FPS, 2) returns 2.
     */
    private fun getInt(key: String, default: Int? = null): Int {
        return getPrefs().getInt(key, default ?: -1)
    }

    private fun putFloat(value: Float, key: String) {
        getPrefs().edit().putFloat(key, value).apply()
    }

    private fun getFloat(key: String): Float {
        return getPrefs().getFloat(key, 0f)
    }

    private fun putLong(value: Long, key: String) {
        getPrefs().edit().putLong(key, value).apply()
    }

    private fun getLong(key: String): Long {
        return getPrefs().getLong(key, -1)
    }

    /**
     * Public and generic. Any value is serialized to JSON by the shared serializer and stored as a
     * string under key, replacing whatever was there, even a value of another type.
     */
    fun <T> putObject(value: T, key: String) {
        getPrefs().edit().putString(key, ApiProvider.getJsonSerializer().toJson(value)).apply()
    }

    /**
     * clazz supplies the runtime type that erasure hides. When key is absent, the empty default is
     * passed to fromJson, so the result then depends on the serializer.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T {
        return ApiProvider.getJsonSerializer().fromJson(getPrefs().getString(key, ""), clazz)
    }
}
