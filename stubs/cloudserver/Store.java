// Part of the cloud server stand-in (see CloudServer): its in-memory data.
package cloudserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** Seconds an access token lives; a test may shorten it to see the app refresh it. */
    public static long accessTokenSeconds = 3600;

    public static class Account {
        public final String id = UUID.randomUUID().toString();
        public String email;
        public String phone;
        public String password;
        public boolean confirmed;
        /** The code last sent to confirm the sign-up or reset the password. */
        public String code;
        /** Whether the next sign-in must be followed by a new password (forced change). */
        public boolean mustChangePassword;
        /** The user's own fields, as the app sends them (name, avatar, ...). */
        public JsonObject profile = new JsonObject();
        /** Per-user tables of the other areas (locations, groups, devices, settings, ...), by id. */
        private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();

        public Map<String, JsonObject> table(String name) {
            return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
        }
    }

    private static class Token {
        final Account account;
        final long expires;

        Token(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    /** Tables shared by all users (device ownership, sharing, the device types and default effects), by id. */
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * What every account reads with its own data (GET /api/v1/data/): the catalogue of device group types with
     * their device types (table "device_group_types"), and the default effects with their steps ("effects").
     */
    public Store() {
        for (String json : new String[]{
                "{id:'gt-light',name:'Lights',device_types:[{id:'t1',name:'Bulb',type_number:1,device_group_type_id:'gt-light'},"
                        + "{id:'t2',name:'Ceiling',type_number:4,device_group_type_id:'gt-light'}]}",
                "{id:'gt-switch',name:'Switches',device_types:[{id:'t3',name:'Wall switch',type_number:10000,device_group_type_id:'gt-switch'}]}"}) {
            JsonObject type = JsonParser.parseString(json).getAsJsonObject();
            table("device_group_types").put(type.get("id").getAsString(), type);
        }
        for (String json : new String[]{
                "{id:'e-rainbow',name:'Rainbow',is_default:true,steps:[{step_order:0,period:0,light_mode:0,h:0,s:255,brightness:255},"
                        + "{step_order:1,period:5,light_mode:0,h:120,s:255,brightness:255}]}",
                "{id:'e-fade',name:'Fade',is_default:true,steps:[{step_order:0,period:0,light_mode:0,h:240,s:255,brightness:255},"
                        + "{step_order:1,period:5,light_mode:1,k_temp:3000,brightness:128},{step_order:2,period:10,light_mode:0,h:0,s:255,brightness:255}]}"}) {
            JsonObject effect = JsonParser.parseString(json).getAsJsonObject();
            effect.getAsJsonArray("steps").forEach(step -> step.getAsJsonObject().add("effect_id", effect.get("id")));
            table("effects").put(effect.get("id").getAsString(), effect);
        }
    }

    public Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public Account byEmailOrPhone(String key) {
        if (key == null) return null;
        for (Account a : accounts.values()) {
            if (key.equalsIgnoreCase(a.email) || key.equals(a.phone)) return a;
        }
        return null;
    }

    /** A six-digit code; a real server would mail or text it, this one prints it. */
    public String newCode(Account account) {
        account.code = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("[cloud] code for " + (account.email != null ? account.email : account.phone) + ": " + account.code);
        return account.code;
    }

    /** A new access and refresh token pair: {access, refresh, expiresIn}. */
    public String[] issueTokens(Account account) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(account, System.currentTimeMillis() + accessTokenSeconds * 1000));
        refreshTokens.put(refresh, account);
        return new String[]{access, refresh, String.valueOf(accessTokenSeconds)};
    }

    public Account accountForRefreshToken(String refresh) {
        return refresh == null ? null : refreshTokens.get(refresh);
    }

    public Account accountForToken(String authorization) throws CloudServer.ApiError {
        String token = authorization == null ? null : authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        Token t = token == null ? null : accessTokens.get(token);
        if (t == null || t.expires < System.currentTimeMillis() || !accounts.containsKey(t.account.id)) {
            throw new CloudServer.ApiError(401, "NotAuthorizedException", "The access token is missing, unknown or expired.");
        }
        return t.account;
    }
}
