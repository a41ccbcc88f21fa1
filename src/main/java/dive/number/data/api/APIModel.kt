/*
 * Wraps each server endpoint in a callback-style method. Each method enqueues a Retrofit call on
 * the proxy that init builds and turns a good reply into a plain success lambda. Failures mostly
 * go to a shared list of RetrofitFailureCallback listeners instead of to the caller. init must run
 * before any other method, because api is lateinit. Callbacks arrive on the main thread through
 * the executor that APIBuilder sets. Dive creation and update flatten an RDive into form fields,
 * with the balloons packed as a JSON string.
 */
package dive.number.data.api

import android.util.Base64
import android.util.Log

import com.google.gson.Gson

import dive.number.data.api.model.AuthKeyResponse
import dive.number.data.api.model.Base
import dive.number.data.api.model.DiveApi
import dive.number.data.api.model.DiveInvitationRemote
import dive.number.data.api.model.DiveInvitations
import dive.number.data.api.model.DiveWrapper
import dive.number.data.api.model.Dives
import dive.number.data.api.model.GooglePlusAuth
import dive.number.data.api.model.Spot
import dive.number.data.api.model.Spots
import dive.number.data.api.model.UserRemote
import dive.number.data.api.model.UsersResponse
import dive.number.data.api.model.UsersSettingsResponse
import dive.number.data.database.dive.RDive
import dive.number.data.model.MeasureSystem

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import model.DiveGas
import model.apiCode
import model.getConditionAsString
import model.getGasAsString
import model.getMaterialAsString
import model.suitAsString

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * These are invitation status codes as the server sends them; getInvitations sorts invitations by
 * them and leaves any other status out of both lists.
 */
const val STATUS_NOT_SEEN = 0
const val STATUS_SEEN = 2

const val DIVE_STATUS_ACCEPTED = 5

object APIModel {
    /**
     * This is the default base URL; init uses it unless the JVM system property logbook.url is
     * set.
     */
    private const val URL = "https://api.logbook.example"
    private val TAG: String = APIModel::class.java.simpleName

    /**
     * This is set by init; a call made before init throws UninitializedPropertyAccessException.
     */
    lateinit private var api: API

    fun init(tokenProvider: TokenProvider) {
        // Passing the provider to APIBuilder also makes it the token source for every request on
        // the shared client, including requests made by proxies built earlier.
        this.api = APIBuilder.getApi(API::class.java, System.getProperty("logbook.url", URL), tokenProvider)
    }

    /**
     * These listeners receive error text for failed calls; duplicates are allowed, and each copy
     * is notified.
     */
    private val retrofitFailureCallbacks: ArrayList<RetrofitFailureCallback> = ArrayList()

    /**
     * Callers implement only onResponse. Network errors and body conversion exceptions land in
     * this onFailure and reach the listeners as the throwable's message, which may be null.
     */
    interface Callback<T> : retrofit2.Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            for (callback in retrofitFailureCallbacks) {
                callback.failure(t.message)
            }
        }
    }

    /**
     * The list keeps a strong reference to the listener until removeRetrofitFailureCallback is
     * called with it.
     */
    fun addRetrofitFailureCallback(retrofitFailureCallback: RetrofitFailureCallback) {
        retrofitFailureCallbacks.add(retrofitFailureCallback)
    }

    /**
     * This removes only the first entry that equals the listener.
     */
    fun removeRetrofitFailureCallback(retrofitFailureCallback: RetrofitFailureCallback) {
        retrofitFailureCallbacks.remove(retrofitFailureCallback)
    }

    /**
     * Sends the raw error body text, or an empty string when the response has none, for example on
     * a 2xx reply.
     */
    private fun failure(response: Response<*>) {
        failure(Utils.toString(response))
    }

    private fun failure(error: String?) {
        for (callback in retrofitFailureCallbacks) {
            callback.failure(error)
        }
    }

    fun register(email: String, password: String, name: String, surname: String, callback: (auth_key: String) -> Unit) {
        api.register(email, password, name, surname).enqueue(object : Callback<AuthKeyResponse> {
            override fun onResponse(call: Call<AuthKeyResponse>, response: Response<AuthKeyResponse>) {
                // Success needs both a 2xx status and a true success flag in the body, so a 2xx
                // reply with success false counts as a failure.
                if (response.isSuccessful && response.body()?.success == true) {
                    callback(response.body()!!.auth_key)
                    return
                }
                // toString is called on the nullable list, so a null body sends the text "null",
                // and errors [3, 7] send "[3, 7]".
                failure(response.body()?.errors.toString())
            }
        })
    }

    fun signIn(email: String, password: String, callback: (auth_key: String) -> Unit) {
        // Each char is cut to its low byte rather than encoded as UTF-8. For example, 'é' (U+00E9)
        // becomes the single byte 0xE9, and characters above U+00FF lose their high bits.
        val password_bytes = ByteArray(password.length)
        for (i in 0 until password.length) {
            password_bytes[i] = password[i].toByte()
        }
        // Base64.DEFAULT wraps lines and appends a trailing newline, e.g. "abc" -> "YWJj\n".
        val base64password = Base64.encodeToString(password_bytes, Base64.DEFAULT)
        api.signIn(email, base64password, "2").enqueue(object : Callback<AuthKeyResponse> {
            override fun onResponse(call: Call<AuthKeyResponse>, response: Response<AuthKeyResponse>) {
                if (response.isSuccessful && response.body()?.success == true) {
                    callback(response.body()!!.auth_key)
                    return
                }
                failure(response.body()?.errors.toString())
            }
        })
    }

    fun signInFacebook(accessToken: String?, callback: (auth_key: String) -> Unit) {
        Log.d(TAG, "signInFacebook")
        api.signInFacebook(accessToken).enqueue(object : Callback<AuthKeyResponse?> {
            override fun onResponse(call: Call<AuthKeyResponse?>, response: Response<AuthKeyResponse?>) {
                // This endpoint is judged by a non-null auth_key, not by the success flag.
                if (response.isSuccessful && response.body()?.auth_key != null) {
                    Log.d(TAG, "signInFacebook succesfull")
                    callback(response.body()!!.auth_key)
                    return
                }
                failure(response.body()?.errors.toString())
            }
        })
    }

    fun googlePlusAuth(accessToken: String?, callback: (auth_token: String) -> Unit) {
        api.googlePlusAuth(accessToken).enqueue(object : Callback<GooglePlusAuth> {
            override fun onResponse(call: Call<GooglePlusAuth>, response: Response<GooglePlusAuth>) {
                // A non-null token alone marks success, and a failure reports the error body text
                // rather than an errors list.
                if (response.isSuccessful && response.body()?.token != null) {
                    callback(response.body()!!.token)
                    return
                }
                failure(response)
            }
        })
    }

    /**
     * Sends a new dive and passes the server's DiveApi to success. When updateSpot is true, only
     * the spot id is sent and the six location fields go as null; otherwise the full location is
     * sent as well.
     */
    fun createDive(dive: RDive, measureSystem: MeasureSystem, updateSpot: Boolean, success: (diveApi: DiveApi) -> Unit) {
        val callback = object : Callback<DiveWrapper> {
            override fun onResponse(call: Call<DiveWrapper>, response: Response<DiveWrapper>) {
                val body = response.body()
                // On failure the listeners get the errors list as text, or null when the body is
                // missing, unlike the "null" text that register sends.
                if (response.isSuccessful &&
                        body != null &&
                        body.success) {
                    success(body.dive)
                    return
                }
                failure(body?.errors?.toString())
            }
        }
        // A new instance is made per call, so no SimpleDateFormat, which is not thread-safe, is
        // shared; Locale.US keeps the output digits ASCII whatever the device locale.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // This throws NullPointerException when the dive has no location.
        val diveLocation = dive.diveLocation!!
        // These writes change the caller's RDive itself, so a depth of 0.0 is still 0.1 after the
        // call returns; neither branch sends a zero depth or zero length.
        if (dive.deep == 0.0) dive.deep = 0.1
        if (dive.diveLength == 0.0) dive.diveLength = 1.0
        // A partner value of 0 means no partner and is sent as null.
        val partner = if (dive.partner == 0) null else dive.partner
        // toInt truncates toward zero, so a length of 42.9 is sent as 42 and a temperature of -0.5
        // as 0.
        val diveApi = if (updateSpot) {
            api.createOrUpdateDive(
                    format.format(dive.date),
                    dive.condition.getConditionAsString(),
                    getBalloonsAsJson(dive),
                    dive.deep,
                    dive.diveLength.toInt(),
                    dive.ballast.toInt(),
                    dive.temperatureOfAir.toInt(),
                    dive.temperatureOfWater.toInt(),
                    measureSystem.toString(),
                    dive.suit.suitAsString(),
                    dive.visibility.toInt(),
                    dive.rate.toInt(),
                    dive.notes,
                    diveLocation.locationId?.toLong(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    partner)
        } else {
            api.createOrUpdateDive(
                    format.format(dive.date),
                    dive.condition.getConditionAsString(),
                    getBalloonsAsJson(dive),
                    dive.deep,
                    dive.diveLength.toInt(),
                    dive.ballast.toInt(),
                    dive.temperatureOfAir.toInt(),
                    dive.temperatureOfWater.toInt(),
                    measureSystem.toString(),
                    dive.suit.suitAsString(),
                    dive.visibility.toInt(),
                    dive.rate.toInt(),
                    dive.notes,
                    diveLocation.locationId?.toLong(),
                    diveLocation.country,
                    diveLocation.region,
                    diveLocation.location,
                    diveLocation.title,
                    diveLocation.latitude,
                    diveLocation.longitude,
                    partner)
        }
        // enqueue returns at once, and success runs later on the main thread.
        diveApi.enqueue(callback)
    }

    /**
     * Uses the same field mapping and zero fixes as createDive, keyed by dive.id. locationExist
     * true sends only locationId, false sends the full location, and success receives no data.
     */
    fun updateDive(dive: RDive, measureSystem: MeasureSystem, locationExist: Boolean, success: () -> Unit) {
        val callback = object : Callback<DiveWrapper> {
            override fun onResponse(call: Call<DiveWrapper>, response: Response<DiveWrapper>) {
                val body = response.body()
                if (response.isSuccessful &&
                        body != null &&
                        body.success) {
                    success()
                    return
                }
                failure(body?.errors?.toString())
            }
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val diveLocation = dive.diveLocation!!
        if (dive.deep == 0.0) dive.deep = 0.1
        if (dive.diveLength == 0.0) dive.diveLength = 1.0
        val partner = if (dive.partner == 0) null else dive.partner
        if (locationExist) {
            api.updateDive(
                    dive.id,
                    format.format(dive.date),
                    dive.condition.getConditionAsString(),
                    getBalloonsAsJson(dive),
                    dive.deep,
                    dive.diveLength.toInt(),
                    dive.ballast.toInt(),
                    dive.temperatureOfAir.toInt(),
                    dive.temperatureOfWater.toInt(),
                    measureSystem.toString(),
                    dive.suit.suitAsString(),
                    dive.visibility.toInt(),
                    dive.rate.toInt(),
                    dive.notes,
                    diveLocation.locationId?.toLong(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    partner).enqueue(callback)
        } else {
            api.updateDive(
                    dive.id,
                    format.format(dive.date),
                    dive.condition.getConditionAsString(),
                    getBalloonsAsJson(dive),
                    dive.deep,
                    dive.diveLength.toInt(),
                    dive.ballast.toInt(),
                    dive.temperatureOfAir.toInt(),
                    dive.temperatureOfWater.toInt(),
                    measureSystem.toString(),
                    dive.suit.suitAsString(),
                    dive.visibility.toInt(),
                    dive.rate.toInt(),
                    dive.notes,
                    diveLocation.locationId?.toLong(),
                    diveLocation.country,
                    diveLocation.region,
                    diveLocation.location,
                    diveLocation.title,
                    diveLocation.latitude,
                    diveLocation.longitude,
                    partner).enqueue(callback)
        }
    }

    /**
     * Each balloon becomes an object with material, gas, volume, pressure_start and pressure_end
     * keys. A dive with no balloons yields an empty string, not "[]".
     */
    private fun getBalloonsAsJson(dive: RDive): String {
        val jsonBalloons = JSONArray()
        for (balloon in dive.ballons) {
            val jsonBalloon = JSONObject()
            try {
                jsonBalloon.put("material", balloon.materialType.getMaterialAsString())
                jsonBalloon.put("gas", balloon.gas!!.type.getGasAsString())
                // Only nitrox balloons carry a gas_percent; other gases send none.
                if (balloon.gas != null && balloon.gas!!.type == DiveGas.NITROX.apiCode()) {
                    jsonBalloon.put("gas_percent", balloon.gas!!.concentration)
                }
                jsonBalloon.put("volume", balloon.volumeType)
                jsonBalloon.put("pressure_start", balloon.startPressure)
                jsonBalloon.put("pressure_end", balloon.finishPressure)
                // The array add comes after all of a balloon's puts, so a balloon whose put throws
                // JSONException is left out of the array entirely.
                jsonBalloons.put(jsonBalloon)
            } catch (e: JSONException) {
            }
        }
        return if (jsonBalloons.length() == 0) "" else jsonBalloons.toString()
    }

    /**
     * Any 2xx reply with a parsed body counts as done; the body's success flag is not checked.
     */
    fun deleteDive(diveId: Number, callback: () -> Unit) {
        api.deleteDive(diveId).enqueue(object : Callback<Base> {
            override fun onResponse(call: Call<Base>, response: Response<Base>) {
                if (!response.isSuccessful || response.body() == null) {
                    failure(response)
                    return
                }
                callback()
            }
        })
    }

    fun searchDiveSpot(usersInput: String, callback: (spots: List<Spot>) -> Unit) {
        api.searchDiveSpots(usersInput).enqueue(object : Callback<Spots> {
            override fun onResponse(call: Call<Spots>, response: Response<Spots?>) {
                if (!response.isSuccessful || response.body() == null) {
                    failure(response)
                    return
                } else {
                    // A null spots list becomes an empty list, so callers never receive null here.
                    callback(response.body()!!.spots.orEmpty())
                }
            }
        })
    }

    /**
     * Only the starting dive count is taken from the settings. Retrofit leaves body null on a
     * non-2xx reply, so that case sends the text "null" to the listeners.
     */
    fun restoreSession(callback: (startingDivesNumber: Int) -> Unit) {
        api.getUserSettings().enqueue(object : Callback<UsersSettingsResponse> {
            override fun onResponse(call: Call<UsersSettingsResponse>,
                                    response: Response<UsersSettingsResponse>) {
                if (response.body() != null && response.body()!!.user != null) {
                    val user = response.body()!!.user
                    callback(user!!.starting_dives_number)
                    return
                }
                failure(response.body()?.errors.toString())
            }
        })
    }

    /**
     * This follows the same rules as restoreSession but hands over the whole User.
     */
    fun getUserSettings(callback: (User: UsersSettingsResponse.User) -> Unit) {
        api.getUserSettings().enqueue(object : Callback<UsersSettingsResponse> {
            override fun onResponse(call: Call<UsersSettingsResponse>,
                                    response: Response<UsersSettingsResponse>) {
                if (response.body() != null && response.body()!!.user != null) {
                    callback(response.body()!!.user!!)
                    return
                }
                failure(response.body()?.errors.toString())
            }
        })
    }

    /**
     * Sends the code under the profile key language without a callback; failures still reach the
     * listeners.
     */
    fun updateLocale(code: String) {
        updateProfile("language", code, null)
    }

    /**
     * Each request updates one profile field. Only the HTTP status decides success, and callback
     * may be null.
     */
    fun updateProfile(key: String, value: String, callback: (() -> Unit)? = null) {
        val map = HashMap<String, String>()
        map[key] = value
        api.updateProfile(map).enqueue(object : Callback<Base?> {
            override fun onResponse(call: Call<Base?>, response: Response<Base?>) {
                if (!response.isSuccessful) failure(response)
                else callback?.invoke()
            }
        })
    }

    fun apiSearchUsers(query: String, callback: (List<UserRemote>) -> Unit) {
        api.apiSearchUsers(query).enqueue(object : Callback<UsersResponse> {
            override fun onResponse(call: Call<UsersResponse>, response: Response<UsersResponse?>) {
                // A 2xx reply without a users list counts as a failure, and the listeners then get
                // an empty string, because such a reply has no error body.
                if (response.isSuccessful && response.body() != null && response.body()!!.users != null) {
                    callback(response.body()!!.users!!)
                } else {
                    failure(response)
                }
            }
        })
    }

    /**
     * getInvitations is the public way in and sorts the result.
     */
    private fun getDiveInvitations(timestamp: Long, callback: (DiveInvitations) -> Unit) {
        api.getDiveInvitations(timestamp).enqueue(object : Callback<DiveInvitations> {
            override fun onResponse(call: Call<DiveInvitations>, response: Response<DiveInvitations?>) {
                if (response.isSuccessful && response.body() != null) {
                    response.body()?.let {
                        callback(it)
                    } ?: failure(response)
                } else {
                    failure(response)
                }
            }
        })
    }

    /**
     * Here, and in rejectInvitation and markInvitationViewed, only the HTTP status decides success
     * and the body is ignored.
     */
    fun acceptInvitation(diveId: Int, success: () -> Unit) {
        api.acceptInvitation(diveId).enqueue(object : Callback<Base> {
            override fun onResponse(call: Call<Base>, response: retrofit2.Response<Base>) {
                if (response.isSuccessful) {
                    success()
                } else {
                    failure(response)
                }
            }
        })
    }

    fun rejectInvitation(diveId: Long, success: () -> Unit) {
        api.rejectInvitation(diveId).enqueue(object : Callback<Base> {
            override fun onResponse(call: Call<Base>, response: retrofit2.Response<Base>) {
                if (response.isSuccessful) {
                    success()
                } else {
                    failure(response)
                }
            }
        })
    }

    fun markInvitationViewed(callback: () -> Unit) {
        api.viewInvitation().enqueue(object : Callback<Base> {
            override fun onResponse(call: Call<Base>, response: retrofit2.Response<Base>) {
                if (response.isSuccessful) {
                    callback()
                } else {
                    failure(response)
                }
            }
        })
    }

    /**
     * The whole parsed body goes to callback, and only after both a 2xx status and a true success
     * flag.
     */
    fun synchronizeDives(time: Long, callback: (dives: Dives) -> Unit) {
        api.synchronizeDives(time).enqueue(object : Callback<Dives?> {
            override fun onResponse(call: Call<Dives?>, response: Response<Dives?>) {
                if (response.isSuccessful && response.body()?.success == true) {
                    callback(response.body()!!)
                    return
                }
                failure(response.body()?.errors.toString())
            }
        })
    }


    /**
     * This has the same success and failure rules as synchronizeDives, applied to spots.
     */
    fun synchronizeSpots(time: Long, callback: (Spots: Spots) -> Unit) {
        api.synchronizeSpots(time).enqueue(object : Callback<Spots?> {
            override fun onResponse(call: Call<Spots?>, response: Response<Spots?>) {
                if (response.isSuccessful && response.body()?.success == true) {
                    callback(response.body()!!)
                    return
                }
                failure(response.body()?.errors.toString())
            }
        })
    }

    /**
     * Splits invitations into unresolved ones (first) and accepted ones (second). For example,
     * statuses [0, 5, 2, 3] give first = the 0 and 2 items and second = the 5 item, while the 3
     * item is dropped. If the request fails, callback is not called and only the listeners hear of
     * it.
     */
    fun getInvitations(timestamp: Long, callback: (invitations: Pair<ArrayList<DiveInvitationRemote>, ArrayList<DiveInvitationRemote>>) -> Unit) {
        val unresolvedInvitations = ArrayList<DiveInvitationRemote>()
        val acceptedInvitations = ArrayList<DiveInvitationRemote>()
        // The Pair holds the same list objects that the loop fills, so they are complete by the
        // time callback runs.
        val result = Pair(unresolvedInvitations, acceptedInvitations)

        getDiveInvitations(timestamp = timestamp) { invitations ->
            invitations?.let {
                it.dives?.forEach { invitation ->
                    // statuses 0 and 2 are still unresolved, 5 means accepted
                    when (invitation.status) {
                        STATUS_NOT_SEEN,
                        STATUS_SEEN -> unresolvedInvitations.add(invitation)
                        DIVE_STATUS_ACCEPTED -> acceptedInvitations.add(invitation)
                    }
                }
            }
            // This runs even when dives is null, passing two empty lists.
            callback(result)
        }
    }

    /**
     * Only the HTTP status is checked, and callback may be null.
     */
    fun sendFCMToken(token: String, callback: (() -> Unit)? = null) {
        api.sendFCMToken(token).enqueue(object : Callback<Base?> {
            override fun onResponse(call: Call<Base?>, response: Response<Base?>) {
                if (!response.isSuccessful) failure(response)
                else callback?.invoke()
            }
        })
    }

    fun resetPassword(email: String, callback: () -> Unit) {
        api.requestResetPassword(email).enqueue(object : Callback<Base?> {
            override fun onResponse(call: Call<Base?>, response: Response<Base?>) {
                if (response.isSuccessful && response.body()?.success == true) {
                    callback()
                    return
                }
                failure(response.body()?.errors.toString())
            }
        })
    }

    /**
     * On a rejected reply the listeners get the errors text first, and then the caller's failure
     * lambda runs; a network error reaches only the listeners.
     */
    fun applyNewPassword(resetToken: String?, newPassword: String, callback: () -> Unit, failure: () -> Unit) {
        // asBase64 uses the same low-byte truncation and Base64.DEFAULT encoding as signIn.
        api.applyNewPassword(resetToken, newPassword.asBase64())
                .enqueue(object : Callback<Base?> {
                    override fun onResponse(call: Call<Base?>, response: Response<Base?>) {
                        if (response.isSuccessful && response.body()?.success == true) {
                            callback()
                            return
                        }
                        failure(response.body()?.errors.toString())
                        failure()
                    }
                })
    }

    /**
     * A 2xx reply invokes callback; a non-2xx reply notifies neither callback nor the listeners,
     * while network errors still reach the listeners.
     */
    fun setDevice(callback: () -> Unit) {
        api.setDevice("2").enqueue(object : Callback<Base?> {
            override fun onResponse(call: Call<Base?>, response: Response<Base?>) {
                if (response.isSuccessful) callback()
            }
        })
    }


    /**
     * Sends a multipart request with two parts. The file goes as part avatar with file name
     * avatar.png, and a second part carries the JSON {"data":"tmp"} that Gson builds from the
     * local Request class.
     */
    fun uploadAvatar(file: File, callback: (() -> Unit)? = null) {
        data class Request(
                val data: String)

        val r = Request("tmp")

        val stringRequest = Gson().toJson(r)

        val fileBody = MultipartBody.Part.createFormData(
                "avatar",
                "avatar.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), file))

        val requestBodyString: RequestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), stringRequest)
        // The response body is typed Void, so only the HTTP status decides success.
        api.updatePhoto(fileBody, requestBodyString).enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                if (response.isSuccessful) callback?.invoke()
                else failure(response)
            }
        })
    }

    /**
     * Sends the avatar string as is; success depends only on the HTTP status, and failures go to
     * the listeners.
     */
    fun updatePhotoWithIllustration(avatar: String, callback: () -> Unit) {
        api.updatePhotoWithIllustration(avatar).enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                if (response.isSuccessful) callback()
                else failure(response)
            }
        })
    }
}
