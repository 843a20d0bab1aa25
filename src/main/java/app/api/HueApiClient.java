package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.torronex.bean.AllInfo;
import com.torronex.bean.Device;
import com.torronex.bean.Effect;
import com.torronex.bean.Group;
import com.torronex.bean.Location;
import com.torronex.bean.Schedule;
import com.torronex.bean.User;
import com.torronex.bean.UserQR;
import com.torronex.bean.UserSetting;
import com.torronex.bean.serviceonly.ChangePasswordBody;

import com.torronex.bean.serviceonly.ServiceOnlyRequest;
import com.torronex.bean.serviceonly.DeviceOwnershipInfo;
import com.torronex.bean.serviceonly.EffectBody;
import com.torronex.bean.serviceonly.LocationInfoBody;
import com.torronex.bean.serviceonly.AuthToken;
import com.torronex.bean.serviceonly.ConfirmEmailBody;
import com.torronex.bean.serviceonly.ConfirmPhoneBody;
import com.torronex.bean.serviceonly.CreatePasswordBody;
import com.torronex.bean.serviceonly.AddDeviceBody;
import com.torronex.hueservice.bean.ErrorResponse;
import com.torronex.hueservice.bean.RefreshTokenAuthenticator;
import com.torronex.hueservice.bean.ServiceErrorType;
import com.torronex.hueservice.bean.ServiceResponse;
import com.torronex.hueservice.bean.ServiceVoidResponse;

import app.valmetra.HsvColorUpdate;
import app.valmetra.KelvinTempUpdate;
import app.valmetra.PowerStatusUpdate;
import app.valmetra.SharingUserRequest;
import app.valmetra.ShareGroupFullInfo;
import app.valmetra.ShareGroupDetail;
import app.valmetra.SharingUser;

import app.mesh.GsonHolder;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HueApiClient {

    private static HueApiClient instance;
    Retrofit retrofit;
    /**
     * Lenient parsing lets success bodies with loosely formed JSON, such as unquoted names, still
     * convert instead of failing the call.
     */
    Gson gson = new GsonBuilder().setLenient().create();
    HueApiService service;

    private HueApiClient() {
        // OkHttp consults the authenticator when a response comes back 401, which lets
        // RefreshTokenAuthenticator retry with new credentials. This happens before the response
        // reaches handleResponse, so callers only see a 401 that it gave up on.
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new RefreshTokenAuthenticator())
                .build();
        // Retrofit requires the base URL to end with '/'. Relative endpoint paths in HueApiService
        // resolve against it. The system property hue.api.url points the client at another server.
        retrofit = new Retrofit.Builder().baseUrl(System.getProperty("hue.api.url", "https://api.lighting.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        service = retrofit.create(HueApiService.class);
    }

    /**
     * Lazily created on first use, then reused, so every caller shares one OkHttp client and one
     * Retrofit instance.
     */
    public static synchronized HueApiClient getInstance() {
        if (instance == null) instance = new HueApiClient();

        return instance;
    }

    /**
     * Get all data
     *
     * @param callback callback return data and error message
     */
    public void getAllInfo(User user, Callback<AllInfo> callback) {
        // Authorization header value is "<tokenType> <accessToken>", e.g. "Bearer abc123". Java
        // string concatenation turns a null field into the text "null", so both fields must be set
        // before calling. The same rule holds for every method that builds a token this way.
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceResponse<AllInfo>> call = service.getAllData(token);
        handleResponse(call, "get all information", callback);
    }

    /**
     * Get all sharing group of owner_id
     * The sharing user account B get all the group which should be controlled by this user.
     *
     * @param callback callback return data and error message
     */
    public void getSharingGroupsByOwner(User user, String ownerId, Callback<List<ShareGroupFullInfo>> callback) {
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceResponse<List<ShareGroupFullInfo>>> call = service.getSharingGroups(token, ownerId);
        handleResponse(call, "getSharingGroupBySharingUserIDOwner", callback);
    }

    /**
     * Get all share group
     *
     * @param callback callback return data and error message
     */
    public void getSharingGroupsBySharingUser(User user, String ownerId, Callback<List<ShareGroupDetail>> callback) {
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceResponse<List<ShareGroupDetail>>> call = service.getGuestSharingGroup(token, ownerId);
        handleResponse(call, "getSharingGroupBySharingUserID", callback);
    }

    /**
     * Get all user has been sharing group with owner_id
     *
     * @param callback callback return data and error message
     */
    public void getSharingUsers(User owner, Callback<List<SharingUser>> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceResponse<List<SharingUser>>> call = service.getSharingUsers(token);
        handleResponse(call, "getSharingUsers", callback);
    }

    /**
     * Login using Hue v1
     *
     * @param authToken Hue token
     * @param callback  callback return data and error message
     */
    public void loginHueV1(AuthToken authToken, Callback<User> callback) {
        // The token comes from an AuthToken rather than a User, because no User exists before this
        // login completes.
        String token = authToken.getTokenType() + " " + authToken.getAccessToken();
        String url = service.getCurrentUser(token).request().url().toString();
        // This URL contains "login/hue" only if HueApiService maps it there. Only then do a
        // missing body or success == false become onError instead of onSuccess.
        Call<ServiceResponse<User>> call = service.getCurrentUser(token);
        handleResponse(call, "loginHuev1", callback);
    }

    /**
     * Login using Hue v2
     *
     * @param callback callback return data and error message
     */
    public void loginHueV2(User user, Callback<AuthToken> callback) {

        // No token is needed here. The User itself is the sign-in body, and the AuthToken it
        // returns is what later token strings are built from.
        Call<ServiceResponse<AuthToken>> call = service.signIn(user);
        String url = call.request().url().toString();
        handleResponse(call, "loginHuev2", callback);
    }

    /**
     * Login using phone number + password
     *
     * @param callback callback return data and error message
     */
    public void loginPhoneNumber(User user, Callback<AuthToken> callback) {
        // No token is needed here. The User is the SMS sign-in body.
        Call<ServiceResponse<AuthToken>> call = service.signInWithSms(user);
        String url = call.request().url().toString();
        handleResponse(call, "loginPhoneNumber", callback);
    }

    /**
     * update the token
     */
    public void refreshToken(User user, Callback<User> callback) {
        // The User is sent as the body, so it must hold whatever the refresh endpoint reads.
        Call<ServiceResponse<User>> call = service.refreshToken(user);
        String url = call.request().url().toString();
        handleResponse(call, "refreshToken", callback);
    }

    /**
     * @param callback callback return data and error message
     */
    public void registerEmailHue(User user, Callback<User> callback) {
        Call<ServiceResponse<User>> request = service.signUp(user);
        String url = request.request().url().toString();
        handleResponse(request, "registerEmailHue", callback);
    }

    /**
     * @param callback callback return data and error message
     */
    public void registerPhoneNumberHue(User user, Callback<User> callback) {
        Call<ServiceResponse<User>> request = service.signUpWithSms(user);
        String url = request.request().url().toString();
        handleResponse(request, "registerPhoneNumberHue", callback);
    }

    /**
     * Resend the confirmation code for the user
     *
     * @param phoneNumber phoneNumber
     */
    public void resendPhoneNumberConfirmationCode(String phoneNumber, Callback<Void> callback) {
        // A null confirmation code asks the server to resend one. The argument order is (code,
        // phone number), the same as in confirmPhoneNumberSignup.
        ConfirmPhoneBody body = new ConfirmPhoneBody(null, phoneNumber);
        Call<ServiceVoidResponse> call = service.resendSmsConfirmationCode(body);
        handleVoidResponse(call, "resendConfirmationCodePhoneNumber", callback);
    }

    /**
     * resendEmailConfirmationCode
     *
     * @param email email
     */
    public void resendEmailConfirmationCode(String email, Callback<Void> callback) {
        // A null confirmation code asks for a resend. The argument order is (code, email), the
        // same as in confirmEmailSignup.
        ConfirmEmailBody body = new ConfirmEmailBody(null, email);
        Call<ServiceVoidResponse> call = service.resendConfirmationCode(body);
        handleVoidResponse(call, "resendConfirmationCodeEmail", callback);
    }

    /**
     * reset password for the user
     *
     * @param callback callback return data and error message
     */
    public void resetPasswordByEmail(ServiceOnlyRequest resetPasswordBody, Callback<Void> callback) {
        Call<ServiceVoidResponse> call = service.confirmPasswordReset(resetPasswordBody);
        handleVoidResponse(call, "reset password by email", callback);
    }

    /**
     * reset password for the user
     *
     * @param callback callback return data and error message
     */
    public void resetPasswordByPhoneNumber(ServiceOnlyRequest resetPasswordBody, Callback<Void> callback) {
        Call<ServiceVoidResponse> call = service.confirmSmsPasswordReset(resetPasswordBody);
        handleVoidResponse(call, "reset password by phone number", callback);
    }

    /**
     * Using for owner. Sharing group for any user.
     *
     * @param callback callback return data and error message
     */
    public void replaceSharingGroup(User owner, SharingUserRequest sharingGroup, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceVoidResponse> call = service.createSharingGroup(token, sharingGroup);
        handleVoidResponse(call, "sharingGroup", callback);
    }

    /**
     * Update device list
     *
     * @param callback callback return data and error message
     */
    public void updateDevices(User owner, List<Device> devices, Callback<List<Device>> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        // Sends the whole list in one request. The server's returned list is what reaches
        // onSuccess.
        Call<ServiceResponse<List<Device>>> call = service.updateDevices(token, devices);
        handleResponse(call, "update device", callback);
    }

    /**
     * Replace device with a new one.
     *
     * @param callback callback return data and error message
     */
    public void replaceDevices(User owner, List<Device> devices, Callback<List<Device>> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        // Same payload as updateDevices but sent through patchDevices. The returned list reaches
        // onSuccess.
        Call<ServiceResponse<List<Device>>> call = service.patchDevices(token, devices);
        handleResponse(call, "update device", callback);
    }

    public void updateEffect(User user, EffectBody effectBody, Callback<EffectBody> callback) {
        String token = user.tokenType + " " + user.accessToken;
        // The target id is taken from the body itself, so effectBody must already carry the server
        // id of an existing effect.
        Call<ServiceResponse<EffectBody>> call = service.updateEffect(token, effectBody.id, effectBody);
        handleResponse(call, "Update effect", callback);
    }

    /**
     * @param callback callback return data and error message
     */
    public void updateGroup(User owner, String locationId, Group group, Callback<Group> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        // The group must already carry its server id, and it is addressed under the given
        // location.
        Call<ServiceResponse<Group>> call = service.updateLocationGroup(token, locationId, group.id, group);
        handleResponse(call, "update group", callback);
    }

    public void updateLocation(User owner, Location location, Callback<Location> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        // The location must already carry its server id.
        Call<ServiceResponse<Location>> call = service.updateLocation(token, location.id, location);
        handleResponse(call, "update location", callback);
    }

    public void updateSchedule(User user, Schedule schedule, Callback<Schedule> callback) {
        String token = user.tokenType + " " + user.accessToken;
        // The schedule must already carry its server id.
        Call<ServiceResponse<Schedule>> call = service.updateSchedule(token, schedule.getId(), schedule);
        handleResponse(call, "Update schedule", callback);
    }

    /**
     * @param callback callback return data and error message
     */
    public void updateUser(User owner, Callback<User> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        // The owner object is both the token source and the request body, so its token fields are
        // sent along with the profile data.
        Call<ServiceResponse<User>> call = service.updateUserInformation(token, owner);
        handleResponse(call, "Update user", callback);
    }

    /**
     * Update current user's settings
     *
     * @param callback callback return data and error message
     */
    public void updateUserSettings(User owner, UserSetting userSetting, Callback<UserSetting> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceResponse<UserSetting>> call = service.updateSettings(token, userSetting);
        handleResponse(call, "update user", callback);
    }

    /**
     * Change password by email
     *
     * @param changePasswordBody change password data
     * @param callback           callback result
     */
    public void changePasswordByEmail(User user, ChangePasswordBody changePasswordBody, Callback<Void> callback) {
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceVoidResponse> call = service.changePassword(token, changePasswordBody);
        handleVoidResponse(call, "change password by email", callback);
    }

    /**
     * Confirm email Sign up
     *
     * @param email            email
     * @param confirmationCode confirmationCode
     * @param callback         callback return success or failure message
     */
    public void confirmEmailSignup(String email, String confirmationCode, Callback<Void> callback) {
        // The argument order is (code, email), which is the reverse of this method's own
        // parameters.
        ConfirmEmailBody body = new ConfirmEmailBody(confirmationCode, email);
        Call<ServiceVoidResponse> call = service.confirmSignUp(body);
        handleVoidResponse(call, "confirmSignupEmail", callback);
    }

    public void checkDeviceStatus(User user, long physicId, Callback<DeviceOwnershipInfo> callback) {
        String token = user.tokenType + " " + user.accessToken;
        // Ownership is queried by sending a Device that carries only the physical id. Every other
        // field stays at its default.
        Device device = new Device();
        device.setPhysicID(physicId);

        Call<ServiceResponse<DeviceOwnershipInfo>> call = service.getDeviceStatus(token, device);
        handleResponse(call, "check device status", callback);
    }

    /**
     * Confirm phone number Sign up
     *
     * @param phoneNumber      phoneNumber
     * @param confirmationCode confirmationCode
     * @param callback         callback return success or failure message
     */
    public void confirmPhoneNumberSignup(String phoneNumber, String confirmationCode, Callback<Void> callback) {
        // The argument order is (code, phone number), which is the reverse of this method's own
        // parameters.
        ConfirmPhoneBody body = new ConfirmPhoneBody(confirmationCode, phoneNumber);
        Call<ServiceVoidResponse> call = service.confirmSmsSignUp(body);
        handleVoidResponse(call, "confirmSignupPhoneNumber", callback);
    }

    /**
     * Create and send Personal Identification Number (PIN)
     *
     * @param body     body contains email
     * @param callback callback return success or failure message
     */
    public void createPinByEmail(ServiceOnlyRequest body, Callback<Void> callback) {
        // No token is needed here. The body identifies the account by email.
        Call<ServiceVoidResponse> call = service.requestPasswordReset(body);
        handleVoidResponse(call, "Create PIN By Email", callback);
    }

    /**
     * Get all sharing group of sharingUserID
     * The sharing user account B get all the group which should be controlled by this user.
     *
     * @param callback callback return data and error message
     */
    public void viewGroupsSharedForUser(User guest, Callback<List<SharingUser>> callback) {
        String token = guest.tokenType + " " + guest.accessToken;
        // The guest's own id selects the groups that were shared with it.
        Call<ServiceResponse<List<SharingUser>>> call = service.getGuestSharingUsers(token, guest.id);
        handleResponse(call, "viewGroupBySharedForUser", callback);
    }

    /**
     * Create and send Personal Identification Number (PIN)
     *
     * @param body     body contains phone number
     * @param callback callback return success or failure message
     */
    public void createPinByPhoneNumber(ServiceOnlyRequest body, Callback<Void> callback) {
        // No token is needed here. The body identifies the account by phone number.
        Call<ServiceVoidResponse> call = service.requestSmsPasswordReset(body);
        handleVoidResponse(call, "Create PIN By Phone Number", callback);
    }

    /**
     * To controlSharingGroupOptions for any user by the owner
     *
     * @param callback callback return success or failure message
     */
    public void controlSharingGroupOptions(User owner, String groupId, HsvColorUpdate con, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceVoidResponse> call = service.patchSharingGroupGroups(token, groupId, con);
        handleVoidResponse(call, "controlSharingGroup", callback);
    }

    /**
     * To controlSharingGroupPolicy for any user by the owner
     *
     * @param callback callback return success or failure message
     */
    public void controlSharingGroupPolicy(User owner, String groupId, KelvinTempUpdate con, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceVoidResponse> call = service.patchSharingGroupGroupsList(token, groupId, con);
        handleVoidResponse(call, "controlSharingGroup", callback);
    }

    /**
     * To controlSharingGroupSettings for any user by the owner
     *
     * @param callback callback return success or failure message
     */
    public void controlSharingGroupSettings(User owner, String groupId, PowerStatusUpdate con, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceVoidResponse> call = service.patchSharingGroupGroupsShare(token, groupId, con);
        handleVoidResponse(call, "controlSharingGroup", callback);
    }

    /**
     * Create a new device
     *
     * @param callback callback return data and error message
     */
    public void createDevice(User owner, AddDeviceBody device, Callback<Device> callback) {
        String token = owner.tokenType + " " + owner.accessToken;

        Call<ServiceResponse<Device>> call = service.createDevice(token, device);
        handleResponse(call, "create device", callback);
    }

    public void createEffect(User user, EffectBody effectBody, Callback<EffectBody> callback) {
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceResponse<EffectBody>> call = service.createEffect(token, effectBody);
        handleResponse(call, "Create effect", callback);
    }

    /**
     * @param callback callback return data and error message
     */
    public void createGroup(User owner, String locationId, Group group, Callback<Group> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceResponse<Group>> call = service.createLocationGroup(token, locationId, group);
        handleResponse(call, "create group", callback);
    }

    public void createLocation(User owner, Location location, Callback<Location> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceResponse<Location>> call = service.createLocation(token, location);
        handleResponse(call, "create location", callback);
    }

    public void createLocationWithInfo(User owner, LocationInfoBody location, Callback<LocationInfoBody> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceResponse<LocationInfoBody>> call = service.createLocationFromInfo(token, location);
        handleResponse(call, "create location", callback);
    }

    /**
     * @param body     body contains phone number, email, and pin
     * @param callback callback return success or failure message
     */
    public void createNewPassword(CreatePasswordBody body, Callback<AuthToken> callback) {
        // No token is needed here. On success the server returns a new AuthToken.
        Call<ServiceResponse<AuthToken>> call = service.createPassword(body);
        String url = call.request().url().toString();
        handleResponse(call, "createNewPassword", callback);
    }

    public void createSchedule(User user, Schedule schedule, Callback<Schedule> callback) {
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceResponse<Schedule>> call = service.createSchedule(token, schedule);
        handleResponse(call, "Create schedule", callback);
    }

    /**
     * Use to create a guest account and add to sharingUser
     *
     * @param callback callback return data and error message
     */
    public void createSharingUsers(User user, UserQR userQR, Callback<SharingUser> callback) {
        String token = user.tokenType + " " + user.accessToken;
        // The guest account is built from the scanned QR data, and the token belongs to the owner
        // creating it.
        Call<ServiceResponse<SharingUser>> call = service.createSharingUser(token, userQR);
        handleResponse(call, "createSharingUsers", callback);
    }

    public void createUser(User user, UserSetting userSetting, Callback<UserSetting> callback) {
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceResponse<UserSetting>> call = service.createSettings(token, userSetting);
        handleResponse(call, "create user", callback);
    }

    /**
     * Unlike the other methods, the token arrives already formatted. The caller must pass the full
     * "<tokenType> <accessToken>" string.
     */
    public void deleteAccount(String token, Callback<Void> callback) {
        Call<ServiceVoidResponse> call = service.deleteUser(token);
        handleVoidResponse(call, "deleteAccount", callback);
    }

    /**
     * @param callback callback return data and error message
     */
    public void deleteDevice(User owner, Device device, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceVoidResponse> call = service.deleteDevice(token, device.id);
        handleVoidResponse(call, "delete device", callback);
    }

    public void deleteEffect(User user, Effect effect, Callback<Void> callback) {
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceVoidResponse> call = service.deleteEffect(token, effect.id);
        handleVoidResponse(call, "Delete effect", callback);
    }

    /**
     * @param callback callback return data and error message
     */
    public void deleteGroup(User owner, String locationId, Group group, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceVoidResponse> call = service.deleteLocationGroup(token, locationId, group.id);
        handleVoidResponse(call, "delete group", callback);
    }

    /**
     * Use to delete the sharing for the sharingUser of this group id
     *
     * @param callback callback return data and error message
     */
    public void deleteGroupShareForUser(User owner, String shareingUser, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        // The second argument identifies the sharing user whose group share is removed.
        Call<ServiceVoidResponse> call = service.deleteSharingGroup(token, shareingUser);
        handleVoidResponse(call, "deleteGroupShareForUser", callback);
    }

    /**
     * @param callback callback return data and error message
     */
    public void deleteLocation(User owner, Location location, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceVoidResponse> call = service.deleteLocation(token, location.id);
        handleVoidResponse(call, "delete location", callback);
    }

    public void deleteSchedule(User user, String id, Callback<Void> callback) {
        String token = user.tokenType + " " + user.accessToken;
        Call<ServiceVoidResponse> call = service.deleteSchedule(token, id);
        handleVoidResponse(call, "Delete schedule", callback);
    }

    /**
     * Delete a with id from viewGroupsSharing
     *
     * @param callback callback return data and error message
     */
    public void deleteSharingUser(User owner, String userId, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        Call<ServiceVoidResponse> call = service.deleteSharingUser(token, userId);
        handleVoidResponse(call, "deleteSharingUser", callback);
    }

    public void enableOrDisableGroupShareForUser(User owner, SharingUserRequest sharingGroup, Callback<Void> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        // The group id is read from the request itself, so it must be filled in before calling.
        Call<ServiceVoidResponse> call = service.updateSharingGroup(token, sharingGroup.getGroupId(), sharingGroup);
        handleVoidResponse(call, "enableOrDisableGroupShareForUser", callback);
    }

    /**
     * Turn on and off a with id from viewGroupsSharing
     *
     * @param callback callback return data and error message
     */
    public void enableOrDisableSharingUser(User owner, String sharingUserId, Boolean isActive, Callback<SharingUser> callback) {
        String token = owner.tokenType + " " + owner.accessToken;
        // Only isActive is set. Gson, as configured here, omits null fields when serializing, so
        // the request body carries just that flag.
        SharingUserRequest sharingUserRequest = new SharingUserRequest(null,
                null,
                isActive,
                null);
        // The sharing user is identified by the path argument, not by the request body.
        Call<ServiceResponse<SharingUser>> call = service.updateSharingUser(token, sharingUserId, sharingUserRequest);
        handleResponse(call, "enableOrDisableSharingUser", callback);
    }

    /**
     * Runs the call synchronously with execute(), so this blocks the calling thread until the
     * server answers or the connection fails. The callback also runs on that thread before this
     * method returns. Every public method here inherits this, so none of them may be called where
     * blocking is not allowed. The callback may be null, in which case the result is dropped.
     */
    private static <M> void handleResponse(Call<ServiceResponse<M>> call, String action, Callback<M> callback) {
        Response<ServiceResponse<M>> response;
        try {
            response = call.execute();
            if (response.isSuccessful()) {
                ServiceResponse<M> body = response.body();
                // A 2xx response with no body. For non-login endpoints this reaches
                // onSuccess(null), so callers of handleResponse must accept a null result on
                // success.
                if (body == null) {
                    if (callback != null) {
                        // Login responses without a body are treated as failures
                        if (call.request().url().toString().contains("login/hue")) {
                            callback.onError(ServiceErrorType.UnKnown, "");
                        } else callback.onSuccess(null);
                    }

                    return;
                }

                // Only login endpoints (URL containing "login/hue") check the body's success flag.
                // For every other endpoint, data is passed to onSuccess even when success is
                // false, so those callers get whatever data holds, possibly null.
                if (callback != null) {
                    if (call.request().url().toString().contains("login/hue")) {
                        if (body.success)
                            callback.onSuccess(body.data);
                        else
                            callback.onError(ServiceErrorType.UnKnown, "");
                    } else
                        callback.onSuccess(body.data);
                }

            } else {
                // On a non-2xx response, the error body is parsed with GsonHolder's Gson, not the
                // lenient instance used by the converter. Its code is mapped through
                // ServiceErrorType.getType. The body can be read only once, so it is kept as a
                // string first.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorBodyString = errorBody.string();
                    ErrorResponse errorResponse;
                    try {
                        errorResponse = GsonHolder.INSTANCE.getGson().fromJson(errorBodyString, ErrorResponse.class);
                    } catch (JsonParseException e) {
                        errorResponse = null;
                    }
                    // Gson returns null for an empty document, e.g. an error body of "". That case
                    // falls back to UnKnown, as does a missing error body.
                    if (errorResponse == null) {
                        if (callback != null) {
                            callback.onError(ServiceErrorType.UnKnown, "");
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(ServiceErrorType.getType(errorResponse.getCode()), "");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(ServiceErrorType.UnKnown, "");
                    }
                }

            }
        } catch (IOException e) {
            // Only IOException is caught here. Connection and read failures all collapse into
            // UnKnown with an empty message, and no detail reaches the caller.
            if (callback != null) callback.onError(ServiceErrorType.UnKnown, "");
        }
    }

    /**
     * Same flow as handleResponse, except the success body is never read. Any 2xx, including
     * login-style endpoints, yields onSuccess(null).
     */
    private static void handleVoidResponse(Call<ServiceVoidResponse> call, String action, Callback<Void> callback) {
        Response<ServiceVoidResponse> response;
        try {
            response = call.execute();
            if (response.isSuccessful()) {
                if (callback != null) callback.onSuccess(null);
            } else {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorBodyString = errorBody.string();
                    ErrorResponse errorResponse;
                    try {
                        errorResponse = GsonHolder.INSTANCE.getGson().fromJson(errorBodyString, ErrorResponse.class);
                    } catch (JsonParseException e) {
                        errorResponse = null;
                    }
                    if (errorResponse == null) {
                        if (callback != null) {
                            callback.onError(ServiceErrorType.UnKnown, "");
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(ServiceErrorType.getType(errorResponse.getCode()), "");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(ServiceErrorType.UnKnown, "");
                    }
                }
            }
        } catch (IOException e) {
            if (callback != null) callback.onError(ServiceErrorType.UnKnown, "");
        }
    }

    /**
     * For each request, at most one of these methods is invoked, and it runs on the thread that
     * made the request. Every onError from this class passes an empty message, so callers must
     * branch on the type alone.
     */
    public interface Callback<M> {
        void onError(ServiceErrorType type, String message);

        void onSuccess(M response);
    }
}
