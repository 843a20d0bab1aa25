/*
 * Declares the app's REST endpoints as a Retrofit interface, from which Retrofit generates the
 * implementation: each method maps to one HTTP verb and path, fills {placeholders} from its @Path
 * arguments, serializes its @Body object with the converter the Retrofit instance was built with,
 * and returns a Call typed as ServiceResponse of some bean or as ServiceVoidResponse. The paths
 * split into /authn account calls (sign-up, sign-in, confirmation codes, password reset, user
 * information) and /api/v1 resources (devices, locations and their groups, schedules, effects,
 * settings, sharing users and sharing groups). Every /api/v1 method takes the Authorization header
 * value as its first argument, so the caller supplies credentials on each call; the interface
 * itself holds no state.
 */
package app.api;

import com.torronex.bean.AllInfo;
import com.torronex.bean.Device;
import com.torronex.bean.Group;
import com.torronex.bean.Location;
import com.torronex.bean.Schedule;
import com.torronex.bean.User;
import com.torronex.bean.UserQR;
import com.torronex.bean.UserSetting;
import com.torronex.bean.serviceonly.AddDeviceBody;
import com.torronex.bean.serviceonly.ChangePasswordBody;
import com.torronex.bean.serviceonly.ConfirmEmailBody;
import com.torronex.bean.serviceonly.ConfirmPhoneBody;
import com.torronex.bean.serviceonly.CreatePasswordBody;
import com.torronex.bean.serviceonly.DeviceOwnershipInfo;
import com.torronex.bean.serviceonly.EffectBody;
import com.torronex.bean.serviceonly.LocationInfoBody;
import com.torronex.bean.serviceonly.ServiceOnlyRequest;
import com.torronex.bean.serviceonly.AuthToken;
import com.torronex.hueservice.bean.ServiceResponse;
import com.torronex.hueservice.bean.ServiceVoidResponse;

import app.valmetra.HsvColorUpdate;
import app.valmetra.KelvinTempUpdate;
import app.valmetra.PowerStatusUpdate;
import app.valmetra.ShareGroupDetail;
import app.valmetra.ShareGroupFullInfo;
import app.valmetra.SharingUser;
import app.valmetra.SharingUserRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Each method returns a new Call that can run only once, either with execute() on the current
 * thread or with enqueue() on a callback; a retry needs clone() or a fresh call to the method.
 */
public interface HueApiService {
    /**
     * PUT here and PATCH on the same path in patchDevices both send the whole device list and
     * expect a device list back, so the two differ only in the HTTP verb.
     */
    @PUT("/api/v1/devices/")
    Call<ServiceResponse<List<Device>>> updateDevices(
            @Header("Authorization") String authorization,
            @Body List<Device> devices);

    @GET("/api/v1/sharinggroup/")
    Call<ServiceResponse<List<ShareGroupFullInfo>>> getSharingGroups(
            @Header("Authorization") String authHeader,
            @Header("sharingUserID") String value
    );

    /**
     * The first String fills location_id and the second fills group_id; both are percent-encoded,
     * so an id containing a slash becomes %2F inside one segment instead of adding a path segment.
     */
    @DELETE("/api/v1/locations/{location_id}/groups/{group_id}/")
    Call<ServiceVoidResponse> deleteLocationGroup(
            @Header("Authorization") String authorization,
            @Path("location_id") String id,
            @Path("group_id") String id2
    );

    @POST("/api/v1/devices/")
    Call<ServiceResponse<Device>> createDevice(@Header("Authorization") String authorization,
                                               @Body AddDeviceBody addDeviceBody);

    @PUT("/api/v1/setting/")
    Call<ServiceResponse<UserSetting>> updateSettings(
            @Header("Authorization") String accessToken,
            @Body UserSetting userSetting);

    @PUT("/api/v1/locations/{location_id}/")
    Call<ServiceResponse<Location>> updateLocation(@Header("Authorization") String authorization,
                                                   @Path("location_id") String locationId,
                                                   @Body Location location);

    /**
     * This method, patchSharingGroupGroupsList and patchSharingGroupGroupsShare all PATCH the same
     * path with the same id, differing only in the body type (HSV colour, Kelvin temperature or
     * power status); the converter serializes whichever object is passed, so the body's shape
     * determines the update the server receives.
     */
    @PATCH("/api/v1/sharinggroup/{id}/groups/")
    Call<ServiceVoidResponse> patchSharingGroupGroups(@Header("Authorization") String authorization, @Path("id") String id, @Body HsvColorUpdate hsvColorUpdate);

    @POST("/authn/forgot-password/")
    Call<ServiceVoidResponse> requestPasswordReset(@Body ServiceOnlyRequest serviceOnlyRequest);

    @DELETE("/api/v1/sharinggroup/{id}/")
    Call<ServiceVoidResponse> deleteSharingGroup(
            @Header("Authorization") String authorization,
            @Path("id") String id
    );

    @DELETE("/api/v1/schedules/{schedule_id}/")
    Call<ServiceVoidResponse> deleteSchedule(
            @Header("Authorization") String authorization,
            @Path("schedule_id") String scheduleId
    );

    @POST("/authn/resend-confirmation-code/")
    Call<ServiceVoidResponse> resendConfirmationCode(@Body ConfirmEmailBody confirmEmailBody);

    /**
     * With no leading slash this path resolves relative to the full base URL, so a base ending in
     * /v2/ yields /v2/authn/signup/, whereas the leading-slash paths elsewhere resolve against the
     * host root and yield /authn/... with the base path dropped.
     */
    @POST("authn/signup/")
    Call<ServiceResponse<User>> signUp(@Body User user);

    @POST("/authn/create-password/")
    Call<ServiceResponse<AuthToken>> createPassword(@Body CreatePasswordBody createPasswordBody);

    @POST("/authn/sms/resend-confirmation-code/")
    Call<ServiceVoidResponse> resendSmsConfirmationCode(@Body ConfirmPhoneBody confirmPhoneBody);

    @PUT("/api/v1/schedules/{schedule_id}/")
    Call<ServiceResponse<Schedule>> updateSchedule(@Header("Authorization") String authorization,
                                                   @Path("schedule_id") String scheduleId,
                                                   @Body Schedule schedule);

    @PATCH("/api/v1/devices/")
    Call<ServiceResponse<List<Device>>> patchDevices(@Header("Authorization") String authorization,
                                                     @Body List<Device> params);

    @PATCH("/api/v1/sharinggroup/{id}/groups/")
    Call<ServiceVoidResponse> patchSharingGroupGroupsList(@Header("Authorization") String authorization,
                                                          @Path("id") String id,
                                                          @Body KelvinTempUpdate params);

    @DELETE("/api/v1/sharinguser/{id}/")
    Call<ServiceVoidResponse> deleteSharingUser(@Header("Authorization") String authorization,
                                                @Path("id") String userId);

    @DELETE("/api/v1/effects/{effect_id}/")
    Call<ServiceVoidResponse> deleteEffect(@Header("Authorization") String authorization,
                                           @Path("effect_id") String effectId);

    @POST("/api/v1/locations/{location_id}/groups/")
    Call<ServiceResponse<Group>> createLocationGroup(@Header("Authorization") String authorization,
                                                     @Path("location_id") String locationId,
                                                     @Body Group group);

    @POST("/api/v1/setting/")
    Call<ServiceResponse<UserSetting>> createSettings(@Header("Authorization") String authorization,
                                                      @Body UserSetting userSetting);

    /**
     * A POST that carries the Device in its body and returns DeviceOwnershipInfo, rather than a
     * GET with the id in the path.
     */
    @POST("/api/v1/devices/status/")
    Call<ServiceResponse<DeviceOwnershipInfo>> getDeviceStatus(@Header("Authorization") String authorization,
                                                               @Body Device device);

    @POST("/authn/sms/confirm-forgot-password/")
    Call<ServiceVoidResponse> confirmSmsPasswordReset(@Body ServiceOnlyRequest confirmPasswordResetBody);

    @POST("/api/v1/sharinggroup/")
    Call<ServiceVoidResponse> createSharingGroup(@Header("Authorization") String authorization,
                                                 @Body SharingUserRequest sharingUserRequest);

    @PUT("/authn/update-user-information/")
    Call<ServiceResponse<User>> updateUserInformation(
            @Header("Authorization") String authorization,
            @Body User user);

    @POST("/authn/change-password/")
    Call<ServiceVoidResponse> changePassword(@Header("Authorization") String authorization,
                                             @Body ChangePasswordBody serviceOnlyRequest);

    @POST("/authn/sms/signin/")
    Call<ServiceResponse<AuthToken>> signInWithSms(@Body User serviceOnlyRequest);

    /**
     * createLocation and createLocationFromInfo POST to the same path; only the body and response
     * types differ (Location versus LocationInfoBody), so the caller picks which shape is sent and
     * parsed.
     */
    @POST("/api/v1/locations/")
    Call<ServiceResponse<Location>> createLocation(@Header("Authorization") String authorization,
                                                   @Body Location user);

    @POST("/api/v1/locations/")
    Call<ServiceResponse<LocationInfoBody>> createLocationFromInfo(@Header("Authorization") String authorization,
                                                               @Body LocationInfoBody user);

    @POST("/authn/confirm-signup/")
    Call<ServiceVoidResponse> confirmSignUp(@Body ConfirmEmailBody confirmEmailBody);

    @PUT("/api/v1/effects/{effect_id}/")
    Call<ServiceResponse<EffectBody>> updateEffect(@Header("Authorization") String authorization,
                                                   @Path("effect_id") String effectId,
                                                   @Body EffectBody location);

    @DELETE("/api/v1/locations/{location_id}/")
    Call<ServiceVoidResponse> deleteLocation(@Header("Authorization") String authorization,
                                             @Path("location_id") String locationId);

    /**
     * Like signUp, this path has no leading slash and therefore keeps any path segment of the base
     * URL.
     */
    @POST("authn/sms/signup/")
    Call<ServiceResponse<User>> signUpWithSms(@Body User user);

    /**
     * The guest value is sent as a request header, not a query parameter; a null value drops the
     * header entirely.
     */
    @GET("/api/v1/sharinguser/guest/")
    Call<ServiceResponse<List<SharingUser>>> getGuestSharingUsers(@Header("Authorization") String authorization,
                                                                  @Header("guest") String guest);

    @POST("/api/v1/effects/")
    Call<ServiceResponse<EffectBody>> createEffect(@Header("Authorization") String authorization,
                                                   @Body EffectBody effectBody);

    @POST("/api/v1/schedules/")
    Call<ServiceResponse<Schedule>> createSchedule(@Header("Authorization") String authorization,
                                                   @Body Schedule schedule);

    /**
     * Unlike the other /api/v1 paths this template has no trailing slash, so it resolves to
     * /api/v1/sharinggroup/guest/ followed by the encoded sharingUserId and nothing after it.
     */
    @GET("/api/v1/sharinggroup/guest/{id}")
    Call<ServiceResponse<List<ShareGroupDetail>>> getGuestSharingGroup(@Header("Authorization") String authorization,
                                                                       @Path("id") String sharingUserId);

    /**
     * Lies outside both /api/v1 and /authn and carries no path id or body; the Authorization value
     * is the only input.
     */
    @DELETE("/delete_user/")
    Call<ServiceVoidResponse> deleteUser(@Header("Authorization") String authorization);

    @DELETE("/api/v1/devices/{device_id}/")
    Call<ServiceVoidResponse> deleteDevice(@Header("Authorization") String authorization,
                                           @Path("device_id") String deviceId);

    @POST("/authn/confirm-forgot-password/")
    Call<ServiceVoidResponse> confirmPasswordReset(@Body ServiceOnlyRequest confirmPasswordResetBody);

    @PATCH("/api/v1/sharinggroup/{id}/groups/")
    Call<ServiceVoidResponse> patchSharingGroupGroupsShare(@Header("Authorization") String authorization,
                                                           @Path("id") String id,
                                                           @Body PowerStatusUpdate powerStatusUpdate);

    @POST("/api/v1/sharinguser/")
    Call<ServiceResponse<SharingUser>> createSharingUser(@Header("Authorization") String authorization,
                                                         @Body UserQR sharingUserRequest);

    /**
     * Despite its parameter name the first argument fills the Authorization header, and the second
     * argument named sharingUserID fills the {id} sharing-group path segment.
     */
    @PATCH("/api/v1/sharinggroup/{id}/")
    Call<ServiceVoidResponse> updateSharingGroup(@Header("Authorization") String name,
                                                 @Path("id") String sharingUserID,
                                                 @Body SharingUserRequest sharingUser);

    /**
     * signIn and signInWithSms send a User body with no Authorization argument and return an
     * AuthToken, as do createPassword; the sign-up, confirm and reset calls take no Authorization
     * argument either.
     */
    @POST("/authn/signin/")
    Call<ServiceResponse<AuthToken>> signIn(@Body User serviceOnlyRequest);

    @PUT("/api/v1/locations/{location_id}/groups/{group_id}/")
    Call<ServiceResponse<Group>> updateLocationGroup(@Header("Authorization") String authorization,
                                                     @Path("location_id") String locationId,
                                                     @Path("group_id") String groupId,
                                                     @Body Group group);

    @GET("/api/v1/sharinguser/")
    Call<ServiceResponse<List<SharingUser>>> getSharingUsers(@Header("Authorization") String authorization);

    @POST("/authn/sms/confirm-signup/")
    Call<ServiceVoidResponse> confirmSmsSignUp(@Body ConfirmPhoneBody confirmPhoneBody);

    /**
     * No leading slash and no Authorization argument: the User body is posted relative to the base
     * URL's path and a User comes back rather than an AuthToken.
     */
    @POST("authn/refresh-token/")
    Call<ServiceResponse<User>> refreshToken(@Body User serviceOnlyRequest);

    /**
     * One of only three /authn methods that take an Authorization argument, alongside
     * updateUserInformation and changePassword.
     */
    @GET("/authn/current-user/")
    Call<ServiceResponse<User>> getCurrentUser(
            @Header("Authorization") String authorization
    );

    @POST("/authn/sms/forgot-password/")
    Call<ServiceVoidResponse> requestSmsPasswordReset(@Body ServiceOnlyRequest serviceOnlyRequest);

    @PATCH("/api/v1/sharinguser/{id}/")
    Call<ServiceResponse<SharingUser>> updateSharingUser(@Header("Authorization") String authorization,
                                                         @Path("id") String id,
                                                         @Body SharingUserRequest params);

    /**
     * A single GET whose response is one AllInfo bean, as opposed to the per-resource endpoints
     * above.
     */
    @GET("/api/v1/data/")
    Call<ServiceResponse<AllInfo>> getAllData(@Header("Authorization") String authorization);
}
