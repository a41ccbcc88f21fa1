/*
 * Declares the HTTP calls the app makes to its dive server as a Retrofit service interface.
 * Retrofit builds the implementation, turns each annotated parameter into a form field, query,
 * path segment or multipart part, and parses the reply into the Call's model type. The calls cover
 * account sign-up and sign-in, creating, updating and deleting dives, profile and avatar changes,
 * spot and user search, sync by timestamp, and dive invitations. A method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it.
 */
package dive.number.data.api;

import dive.number.data.api.model.AuthKeyResponse;
import dive.number.data.api.model.Base;
import dive.number.data.api.model.DiveInvitations;
import dive.number.data.api.model.DiveWrapper;
import dive.number.data.api.model.Dives;
import dive.number.data.api.model.GooglePlusAuth;
import dive.number.data.api.model.Spots;
import dive.number.data.api.model.UsersResponse;
import dive.number.data.api.model.UsersSettingsResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths that begin with a slash resolve from the base URL's host root, while those without one
 * resolve against the base URL's path, so the two groups share a prefix only when the base URL has
 * no path.
 */
public interface API {

    @FormUrlEncoded @POST("/register") Call<AuthKeyResponse> register(
            @Field("email") String email,
            @Field("password") String password,
            @Field("name") String name,
            @Field("surname") String surname
    );

    @FormUrlEncoded @POST("/sign-in") Call<AuthKeyResponse> signIn(
            @Field("email") String email,
            @Field("password") String password,
            @Field("device") String device
    );

    @FormUrlEncoded @POST("/sign-in-facebook") Call<AuthKeyResponse> signInFacebook(
            @Field("access_token") String accessToken
    );

    /**
     * Null arguments are left out of the form body, so optional fields such as spot_id or
     * partner_id can simply be passed as null; other values are sent through toString, so a depth
     * of 12.5 becomes depth=12.5.
     */
    @FormUrlEncoded @POST("/dive") Call<DiveWrapper> createOrUpdateDive(
            @Field("date") String date,
            @Field("conditions") String conditions,
            @Field("balloons") String balloons,
            @Field("depth") Number depth,
            @Field("dive_time") Integer diveTime,
            @Field("ballast") Integer ballast,
            @Field("temperature_start") Integer temperatureStart,
            @Field("temperature_end") Integer temperatureEnd,
            @Field("measurement_system") String measurementSystem,
            @Field("suit") String suit,
            @Field("visibility") Integer visibility,
            @Field("rating") Integer rating,
            @Field("note") String note,
            @Field("spot_id") Long spotId,
            @Field("country") String spotCountry,
            @Field("region") String spotRegion,
            @Field("location") String spotLocation,
            @Field("spot_name") String spotName,
            @Field("lat") Double latitude,
            @Field("lng") Double longitude,
            @Field("partner_id") Integer inviteToDiveId
    );

    /**
     * Sends the same fields as createOrUpdateDive but puts the dive id in the path; a null diveId
     * makes Retrofit throw while building the request.
     */
    @FormUrlEncoded @POST("/dive/{ID}") Call<DiveWrapper> updateDive(
            @Path("ID") Number diveId,
            @Field("date") String date,
            @Field("conditions") String conditions,
            @Field("balloons") String balloons,
            @Field("depth") Number depth,
            @Field("dive_time") Integer diveTime,
            @Field("ballast") Integer ballast,
            @Field("temperature_start") Integer temperatureStart,
            @Field("temperature_end") Integer temperatureEnd,
            @Field("measurement_system") String measurementSystem,
            @Field("suit") String suit,
            @Field("visibility") Integer visibility,
            @Field("rating") Integer rating,
            @Field("note") String note,
            @Field("spot_id") Long spotId,
            @Field("country") String spotCountry,
            @Field("region") String spotRegion,
            @Field("location") String spotLocation,
            @Field("spot_name") String spotName,
            @Field("lat") Double latitude,
            @Field("lng") Double longitude,
            @Field("partner_id") Integer inviteToDiveId
    );

    @DELETE("/dive/{id}") Call<Base> deleteDive(
            @Path("id") Number diveId
    );

    @GET("/user/settings") Call<UsersSettingsResponse> getUserSettings();

    /**
     * The file part carries no name in its annotation because a MultipartBody.Part holds its own
     * form-data header, while the json part takes its name from the annotation.
     */
    @Multipart @POST("/users/upload-avatar") Call<Void> updatePhoto(
            @Part MultipartBody.Part file,
            @Part("json") RequestBody json
    );

    @FormUrlEncoded @POST("/user/default-avatar") Call<Void> updatePhotoWithIllustration(
            @Field("fileId") String fileId
    );

    /**
     * Each key and value in params becomes a form field; Retrofit throws if the map, a key or a
     * value is null.
     */
    @FormUrlEncoded @POST("/user/settings") Call<Base> updateProfile(
            @FieldMap Map<String, String> params
    );

    @GET("/dive-spots") Call<Spots> searchDiveSpots(@Query("filter") String search);

    @GET("/users") Call<UsersResponse> apiSearchUsers(@Query("username") String search);

    @FormUrlEncoded @POST("login/login-google") Call<GooglePlusAuth> googlePlusAuth(
            @Field("token") String IdToken
    );

    @FormUrlEncoded @POST("request-password-reset") Call<Base> requestResetPassword(
            @Field("email") String email
    );

    @FormUrlEncoded @POST("reset-password") Call<Base> applyNewPassword(
            @Field("reset_token") String resetToken,
            @Field("password") String password
    );

    @FormUrlEncoded @POST ("users/set-push-token") Call<Base> sendFCMToken(
            @Field("token") String token
    );

    @FormUrlEncoded @POST ("users/set-device") Call<Base> setDevice(
            @Field("os") String os
    );

    /**
     * The timestamp goes into the path through toString, so 1500 requests dives/synchronize/1500;
     * as a primitive it cannot be null, unlike the boxed value in getDiveInvitations.
     */
    @GET("dives/synchronize/{TIME}") Call<Dives> synchronizeDives(
            @Path("TIME") long lastSynchronizationAt
    );

    @GET("dive-spots/synchronize/{TIME}") Call<Spots> synchronizeSpots(
            @Path("TIME") long lastSynchronizationAt
    );

    @GET("dive/offer/{TIME}") Call<DiveInvitations> getDiveInvitations(
            @Path("TIME") Long last_checked_on_delay
    );

    @POST("dive/new-offers-seen") Call<Base> viewInvitation();

    @FormUrlEncoded @POST("dive/offer") Call<Base> acceptInvitation(
            @Field("id") int dive_id
    );

    /**
     * Uses the generic HTTP annotation because form fields need a request body, and Retrofit
     * allows a body on DELETE only when hasBody is set.
     */
    @FormUrlEncoded @HTTP (method = "DELETE", path = "dive/offer", hasBody = true) Call<Base> rejectInvitation(
            @Field("id") long dive_id
    );

}
