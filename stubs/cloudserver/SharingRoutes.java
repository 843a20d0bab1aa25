// Part of the cloud server stand-in (see CloudServer): the sharing of groups with other users.
// An owner adds a guest (read from the guest's QR code) as a sharing user, shares groups with them
// (with an optional expiry), switches the user or each shared group off and on, and deletes them;
// the guest lists the hosts who share with them and their groups with the lights, and switches,
// colours and sets the temperature of those lights, which the server applies to the owner's
// lights (account.table("devices") of the owner, the state the owner's app reads back).
// Sharing users live in store.table("sharingusers") (SharingUser: id, owner, guest, guest_name,
// email, avatar, shared_appkey, enable_share), shared groups in store.table("sharinggroups")
// (id, owner, sharinguser_id, group_id, enable_share, expired_time).
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SharingRoutes {

    private SharingRoutes() {
    }

    static void register(CloudServer server) {
        Store store = server.store;

        server.route("GET", "/api/v1/sharinguser/", r -> {
            String owner = r.account().id;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : users(store).values()) if (owner.equals(str(u, "owner"))) list.add(u);
            return list;
        });

        server.route("POST", "/api/v1/sharinguser/", r -> {
            Store.Account owner = r.account();
            String guestId = str(r.json(), "guest");
            Store.Account guest = guestId == null ? null : store.accounts.get(guestId);
            if (guest == null) throw new CloudServer.ApiError(404, "UserNotFoundException", "No user has this QR code.");
            if (guest == owner) throw new CloudServer.ApiError(400, "InvalidParameterException", "You can't share with yourself.");
            for (JsonObject u : users(store).values()) {
                if (owner.id.equals(str(u, "owner")) && guest.id.equals(str(u, "guest"))) return u;
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", UUID.randomUUID().toString());
            user.addProperty("owner", owner.id);
            user.addProperty("guest", guest.id);
            String name = str(guest.profile, "name");
            user.addProperty("guest_name", name != null ? name : str(r.json(), "guest_name"));
            user.addProperty("email", guest.email);
            user.add("avatar", guest.profile.get("avatar_url"));
            user.add("shared_appkey", r.json().get("shared_appkey"));
            user.addProperty("enable_share", !r.json().has("enable_share") || r.json().get("enable_share").getAsBoolean());
            users(store).put(str(user, "id"), user);
            return user;
        });

        server.route("PATCH", "/api/v1/sharinguser/{id}/", r -> {
            JsonObject user = ownUser(store, r.account(), r.param("id"));
            if (r.json().has("enable_share")) user.addProperty("enable_share", r.json().get("enable_share").getAsBoolean());
            return user;
        });

        server.route("DELETE", "/api/v1/sharinguser/{id}/", r -> {
            JsonObject user = ownUser(store, r.account(), r.param("id"));
            users(store).remove(str(user, "id"));
            groups(store).values().removeIf(g -> str(user, "id").equals(str(g, "sharinguser_id")));
            return null;
        });

        server.route("GET", "/api/v1/sharinguser/guest/", r -> {
            String guest = r.account().id;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : users(store).values()) {
                if (!guest.equals(str(u, "guest"))) continue;
                // The guest's list names each host: the host's name in the field the app reads (guest_name).
                JsonObject host = u.deepCopy();
                Store.Account owner = store.accounts.get(str(u, "owner"));
                if (owner != null) host.addProperty("guest_name", str(owner.profile, "name"));
                list.add(host);
            }
            return list;
        });

        server.route("GET", "/api/v1/sharinggroup/", r -> {
            Store.Account owner = r.account();
            JsonObject user = ownUser(store, owner, r.header("sharingUserID"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groups(store).values()) {
                if (!str(user, "id").equals(str(g, "sharinguser_id"))) continue;
                JsonObject info = g.deepCopy();
                info.add("group", groupInfo(owner, str(g, "group_id")));
                list.add(info);
            }
            return list;
        });

        server.route("POST", "/api/v1/sharinggroup/", r -> {
            Store.Account owner = r.account();
            JsonObject user = ownUser(store, owner, str(r.json(), "sharinguser_id"));
            String groupId = str(r.json(), "group_id");
            if (groupId == null || !owner.table("groups").containsKey(groupId)) {
                throw new CloudServer.ApiError(404, "NotFoundException", "No such group.");
            }
            JsonObject shared = null;
            for (JsonObject g : groups(store).values()) {
                if (str(user, "id").equals(str(g, "sharinguser_id")) && groupId.equals(str(g, "group_id"))) shared = g;
            }
            if (shared == null) {
                shared = new JsonObject();
                shared.addProperty("id", UUID.randomUUID().toString());
                shared.addProperty("owner", owner.id);
                shared.addProperty("sharinguser_id", str(user, "id"));
                shared.addProperty("group_id", groupId);
                groups(store).put(str(shared, "id"), shared);
            }
            shared.addProperty("enable_share", !r.json().has("enable_share") || r.json().get("enable_share").getAsBoolean());
            shared.add("expired_time", r.json().get("expired_time"));
            return null;
        });

        server.route("PATCH", "/api/v1/sharinggroup/{id}/", r -> {
            JsonObject shared = ownGroup(store, r.account(), r.param("id"));
            if (r.json().has("enable_share")) shared.addProperty("enable_share", r.json().get("enable_share").getAsBoolean());
            if (r.json().has("expired_time")) shared.add("expired_time", r.json().get("expired_time"));
            return null;
        });

        server.route("DELETE", "/api/v1/sharinggroup/{id}/", r -> {
            JsonObject shared = ownGroup(store, r.account(), r.param("id"));
            groups(store).remove(str(shared, "id"));
            return null;
        });

        server.route("GET", "/api/v1/sharinggroup/guest/{id}", r -> {
            JsonObject user = guestUser(store, r.account(), r.param("id"));
            Store.Account owner = store.accounts.get(str(user, "owner"));
            List<JsonObject> list = new ArrayList<>();
            if (owner == null) return list;
            for (JsonObject g : groups(store).values()) {
                if (!str(user, "id").equals(str(g, "sharinguser_id")) || !usable(g)) continue;
                JsonObject detail = new JsonObject();
                detail.add("sharinggroup_object", g);
                detail.add("group", groupInfo(owner, str(g, "group_id")));
                detail.add("devices", devices(owner, str(g, "group_id")));
                list.add(detail);
            }
            return list;
        });

        server.route("PATCH", "/api/v1/sharinggroup/{id}/groups/", r -> {
            Store.Account guest = r.account();
            JsonObject shared = groups(store).get(r.param("id"));
            if (shared == null) throw new CloudServer.ApiError(404, "NotFoundException", "No such shared group.");
            JsonObject user = guestUser(store, guest, str(shared, "sharinguser_id"));
            if (!usable(shared)) throw new CloudServer.ApiError(403, "NotAuthorizedException", "This group is not shared with you now.");
            Store.Account owner = store.accounts.get(str(user, "owner"));
            JsonObject body = r.json();
            for (JsonElement e : devices(owner, str(shared, "group_id"))) {
                JsonObject device = e.getAsJsonObject();
                if (body.has("on_status")) device.addProperty("on_status", body.get("on_status").getAsBoolean());
                if (body.has("hsv_color")) {
                    JsonArray hsv = body.getAsJsonArray("hsv_color");
                    device.addProperty("h", Math.round((hsv.get(0).getAsInt() & 0xFF) * 360f / 255f));
                    device.addProperty("s", hsv.get(1).getAsInt() & 0xFF);
                    device.addProperty("brightness", hsv.get(2).getAsInt() & 0xFF);
                    device.addProperty("on_status", true);
                }
                if (body.has("ktemp")) {
                    JsonArray k = body.getAsJsonArray("ktemp");
                    device.addProperty("k_temp", ((k.get(0).getAsInt() & 0xFF) << 8) | (k.get(1).getAsInt() & 0xFF));
                    device.addProperty("brightness", k.get(2).getAsInt() & 0xFF);
                    device.addProperty("on_status", true);
                }
            }
            return null;
        });
    }

    private static Map<String, JsonObject> users(Store store) {
        return store.table("sharingusers");
    }

    private static Map<String, JsonObject> groups(Store store) {
        return store.table("sharinggroups");
    }

    /** The sharing user with this id, if the account is its owner; 404 otherwise. */
    private static JsonObject ownUser(Store store, Store.Account owner, String id) throws CloudServer.ApiError {
        JsonObject user = id == null ? null : users(store).get(id);
        if (user == null || !owner.id.equals(str(user, "owner"))) {
            throw new CloudServer.ApiError(404, "NotFoundException", "No such sharing user.");
        }
        return user;
    }

    /** The sharing user with this id, if the account is its guest and it is switched on. */
    private static JsonObject guestUser(Store store, Store.Account guest, String id) throws CloudServer.ApiError {
        JsonObject user = id == null ? null : users(store).get(id);
        if (user == null || !guest.id.equals(str(user, "guest"))) {
            throw new CloudServer.ApiError(404, "NotFoundException", "No such host.");
        }
        if (!user.get("enable_share").getAsBoolean()) {
            throw new CloudServer.ApiError(403, "NotAuthorizedException", "The host has stopped sharing with you.");
        }
        return user;
    }

    private static JsonObject ownGroup(Store store, Store.Account owner, String id) throws CloudServer.ApiError {
        JsonObject shared = groups(store).get(id);
        if (shared == null || !owner.id.equals(str(shared, "owner"))) {
            throw new CloudServer.ApiError(404, "NotFoundException", "No such shared group.");
        }
        return shared;
    }

    /** Switched on and not past its expiry (expired_time, if set: epoch milliseconds or ISO date-time). */
    private static boolean usable(JsonObject shared) {
        if (!shared.has("enable_share") || !shared.get("enable_share").getAsBoolean()) return false;
        String expiry = str(shared, "expired_time");
        if (expiry == null || expiry.isEmpty()) return true;
        try {
            long at = expiry.matches("\\d+") ? Long.parseLong(expiry)
                    : LocalDateTime.parse(expiry.replace(' ', 'T').replaceAll("Z$", "")).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            return at > Instant.now().toEpochMilli();
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static JsonObject groupInfo(Store.Account owner, String groupId) {
        JsonObject group = owner.table("groups").get(groupId);
        JsonObject info = new JsonObject();
        info.addProperty("id", groupId);
        if (group != null) {
            info.add("name", group.get("name"));
            info.add("location_id", group.get("location_id"));
        }
        return info;
    }

    /** The owner's devices of the group, as stored (changes to them change the owner's lights). */
    private static JsonArray devices(Store.Account owner, String groupId) {
        JsonArray list = new JsonArray();
        for (JsonObject d : owner.table("devices").values()) if (groupId.equals(str(d, "group_id"))) list.add(d);
        return list;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
