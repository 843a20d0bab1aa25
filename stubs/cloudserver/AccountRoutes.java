// Part of the cloud server stand-in (see CloudServer): accounts, sign-in tokens, passwords, the
// user's settings and the default location. Errors carry the codes the app maps in ServiceErrorType;
// only a missing or expired access token answers 401 (which the app's RefreshTokenAuthenticator
// handles), every other refusal answers 400.
package cloudserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(CloudServer server) {
        Store store = server.store;

        server.route("POST", "/authn/signup/", r -> signUp(store, r.json(), "email"));
        server.route("POST", "/authn/sms/signup/", r -> signUp(store, r.json(), "phone_number"));
        server.route("POST", "/authn/confirm-signup/", r -> confirmSignUp(store, r.json(), "email"));
        server.route("POST", "/authn/sms/confirm-signup/", r -> confirmSignUp(store, r.json(), "phone_number"));
        server.route("POST", "/authn/resend-confirmation-code/", r -> sendCode(store, r.json(), "email"));
        server.route("POST", "/authn/sms/resend-confirmation-code/", r -> sendCode(store, r.json(), "phone_number"));
        server.route("POST", "/authn/signin/", r -> signIn(store, r.json(), "email"));
        server.route("POST", "/authn/sms/signin/", r -> signIn(store, r.json(), "phone_number"));
        server.route("POST", "/authn/refresh-token/", r -> refresh(store, r.json()));
        server.route("GET", "/authn/current-user/", r -> user(r.account()));
        server.route("POST", "/authn/forgot-password/", r -> sendCode(store, r.json(), "email"));
        server.route("POST", "/authn/sms/forgot-password/", r -> sendCode(store, r.json(), "phone_number"));
        server.route("POST", "/authn/confirm-forgot-password/", r -> confirmForgot(store, r.json(), "email"));
        server.route("POST", "/authn/sms/confirm-forgot-password/", r -> confirmForgot(store, r.json(), "phone_number"));
        server.route("POST", "/authn/create-password/", r -> createPassword(store, r.json()));
        server.route("POST", "/authn/change-password/", r -> changePassword(r.account(), r.json()));
        server.route("PUT", "/authn/update-user-information/", r -> updateUser(store, r.account(), r.json()));
        server.route("DELETE", "/delete_user/", r -> {
            store.accounts.remove(r.account().id);
            return null;
        });
        server.route("GET", "/api/v1/setting/", r -> first(r.account().table("settings")));
        server.route("POST", "/api/v1/setting/", r -> saveSetting(r.account(), r.json()));
        server.route("PUT", "/api/v1/setting/", r -> saveSetting(r.account(), r.json()));
        server.route("POST", "/api/v1/locations/", r -> HomeRoutes.withGroups(r.account(), saveWithId(r.account().table("locations"), r.json())));
    }

    /** An account made by the operator with a temporary password, to be changed at the first sign-in. */
    public static Store.Account adminCreate(Store store, String email, String temporaryPassword) {
        Store.Account account = new Store.Account();
        account.email = email;
        account.password = temporaryPassword;
        account.confirmed = true;
        account.mustChangePassword = true;
        JsonObject temporary = new JsonObject();
        temporary.addProperty("password", temporaryPassword);
        store.table("temporary_passwords").put(account.id, temporary);
        store.accounts.put(account.id, account);
        return account;
    }

    private static String text(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static CloudServer.ApiError error(String code, String message) {
        return new CloudServer.ApiError(400, code, message);
    }

    /** The password policy: at least 8 characters, with a letter and a digit. */
    private static void checkPassword(String password) throws CloudServer.ApiError {
        if (password == null || password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            throw error("InvalidPasswordException", "Password must have at least 8 characters, a letter and a digit.");
        }
    }

    private static Store.Account find(Store store, JsonObject json, String key) throws CloudServer.ApiError {
        Store.Account account = store.byEmailOrPhone(text(json, key));
        if (account == null) throw error("UserNotFoundException", "No account for " + text(json, key));
        return account;
    }

    private static JsonObject user(Store.Account account) {
        JsonObject user = account.profile.deepCopy();
        user.addProperty("sub", account.id);
        user.addProperty("email", account.email);
        user.addProperty("phone_number", account.phone);
        return user;
    }

    private static Object signUp(Store store, JsonObject json, String key) throws CloudServer.ApiError {
        String login = text(json, key);
        if (login == null || login.isEmpty()) throw error("InvalidParameterException", key + " is required");
        if (store.byEmailOrPhone(login) != null) throw error("UsernameExistsException", "An account with this " + key + " exists.");
        checkPassword(text(json, "password"));
        Store.Account account = new Store.Account();
        if (key.equals("email")) account.email = login; else account.phone = login;
        // The email form also takes a phone number, for recovering the account.
        String phone = text(json, "phone_number");
        if (account.phone == null && phone != null && !phone.isEmpty() && store.byEmailOrPhone(phone) == null) account.phone = phone;
        account.password = text(json, "password");
        for (String field : new String[]{"first_name", "last_name", "name", "avatar"}) {
            if (text(json, field) != null) account.profile.addProperty(field, text(json, field));
        }
        account.profile.addProperty("app_key", Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1_000_000_000L));
        store.accounts.put(account.id, account);
        store.newCode(account);
        return user(account);
    }

    private static Object confirmSignUp(Store store, JsonObject json, String key) throws CloudServer.ApiError {
        Store.Account account = find(store, json, key);
        if (account.code == null || !account.code.equals(text(json, "confirmation_code"))) {
            throw error("CodeMismatchException", "Invalid verification code provided.");
        }
        account.confirmed = true;
        account.code = null;
        return null;
    }

    private static Object sendCode(Store store, JsonObject json, String key) throws CloudServer.ApiError {
        store.newCode(find(store, json, key));
        return null;
    }

    private static JsonObject tokens(Store store, Store.Account account) {
        String[] t = store.issueTokens(account);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", t[0]);
        token.addProperty("token_type", "Bearer");
        token.addProperty("refresh_token", t[1]);
        token.addProperty("expires_in", t[2]);
        return token;
    }

    private static Object signIn(Store store, JsonObject json, String key) throws CloudServer.ApiError {
        Store.Account account = store.byEmailOrPhone(text(json, key));
        if (account == null || !account.password.equals(text(json, "password"))) {
            throw error("NotAuthorizedException", "Incorrect username or password.");
        }
        if (!account.confirmed) throw error("UserNotConfirmedException", "User is not confirmed.");
        JsonObject token = tokens(store, account);
        // The new-password challenge: "token" tells the app to have the user choose a password.
        if (account.mustChangePassword) token.addProperty("token", token.get("access_token").getAsString());
        return token;
    }

    private static Object refresh(Store store, JsonObject json) throws CloudServer.ApiError {
        Store.Account account = store.accountForRefreshToken(text(json, "refresh_token"));
        if (account == null || !store.accounts.containsKey(account.id)) {
            throw error("NotAuthorizedException", "Invalid refresh token.");
        }
        JsonObject user = user(account);
        JsonObject token = tokens(store, account);
        user.add("access_token", token.get("access_token"));
        user.add("token_type", token.get("token_type"));
        user.add("expires_in", token.get("expires_in"));
        user.addProperty("refresh_token", text(json, "refresh_token"));
        return user;
    }

    private static Object confirmForgot(Store store, JsonObject json, String key) throws CloudServer.ApiError {
        Store.Account account = find(store, json, key);
        if (account.code == null || !account.code.equals(text(json, "confirmation_code"))) {
            throw error("CodeMismatchException", "Invalid verification code provided.");
        }
        checkPassword(text(json, "password"));
        account.password = text(json, "password");
        account.code = null;
        account.confirmed = true;
        return null;
    }

    /**
     * Answers the new-password challenge with the token of a sign-in made with a password other
     * than the temporary one, and the user's names.
     */
    private static Object createPassword(Store store, JsonObject json) throws CloudServer.ApiError {
        Store.Account account = store.accountForToken(text(json, "token"));
        JsonObject temporary = store.table("temporary_passwords").get(account.id);
        if (!account.email.equalsIgnoreCase(text(json, "email")) || !account.mustChangePassword
                || (temporary != null && account.password.equals(text(temporary, "password")))) {
            throw error("NotAuthorizedException", "No new password was chosen for this account.");
        }
        account.mustChangePassword = false;
        store.table("temporary_passwords").remove(account.id);
        if (text(json, "first_name") != null) account.profile.addProperty("first_name", text(json, "first_name"));
        if (text(json, "last_name") != null) account.profile.addProperty("last_name", text(json, "last_name"));
        return tokens(store, account);
    }

    private static Object changePassword(Store.Account account, JsonObject json) throws CloudServer.ApiError {
        if (!account.password.equals(text(json, "old_password"))) {
            throw error("NotAuthorizedException", "Incorrect password.");
        }
        checkPassword(text(json, "new_password"));
        account.password = text(json, "new_password");
        return null;
    }

    private static Object updateUser(Store store, Store.Account account, JsonObject json) throws CloudServer.ApiError {
        String phone = text(json, "phone_number");
        if (phone != null && !phone.isEmpty() && !phone.equals(account.phone)) {
            if (store.byEmailOrPhone(phone) != null) throw error("UsernameExistsException", "This phone number is taken.");
            account.phone = phone;
        }
        for (String field : new String[]{"first_name", "last_name", "name", "avatar", "avatar_url"}) {
            if (json.has(field)) account.profile.add(field, json.get(field));
        }
        return user(account);
    }

    private static Object first(Map<String, JsonObject> table) {
        return table.isEmpty() ? null : table.values().iterator().next();
    }

    /** The user has one setting; a POST or PUT replaces the fields it sends. */
    private static Object saveSetting(Store.Account account, JsonObject json) {
        Map<String, JsonObject> settings = account.table("settings");
        JsonObject setting = settings.isEmpty() ? new JsonObject() : settings.values().iterator().next();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) setting.add(e.getKey(), e.getValue());
        if (!setting.has("id") || setting.get("id").isJsonNull()) setting.addProperty("id", UUID.randomUUID().toString());
        setting.addProperty("user_id", account.id);
        settings.clear();
        settings.put(setting.get("id").getAsString(), setting);
        return setting;
    }

    static JsonObject saveWithId(Map<String, JsonObject> table, JsonObject json) {
        if (!json.has("id") || json.get("id").isJsonNull()) json.addProperty("id", UUID.randomUUID().toString());
        table.put(json.get("id").getAsString(), json);
        return json;
    }
}
