// Part of the cloud server stand-in (see CloudServer): the devices of an account. The ownership check
// (POST /api/v1/devices/status/) answers, for a physical id, whether the light is free (0), already the
// caller's (1) or added to another account (2), as DeviceOwnership reads it. Ownership across accounts
// is kept in the shared table "devices" (physic id -> {"owner": account id, "id": device id}); each
// account's devices in its own table "devices" (device id -> device JSON).
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

class DeviceRoutes {

    static final int FREE = 0;
    static final int OWNER = 1;
    static final int ADDED = 2;

    static void register(CloudServer server) {
        Store store = server.store;
        server.route("POST", "/api/v1/devices/status/", r -> {
            Store.Account account = r.account();
            JsonObject answer = new JsonObject();
            answer.addProperty("status", ownership(store, account, physicId(r.json())));
            return answer;
        });
        server.route("POST", "/api/v1/devices/", r -> create(store, r.account(), r.json()));
        server.route("PUT", "/api/v1/devices/", r -> update(r.account(), r.body));
        server.route("PATCH", "/api/v1/devices/", r -> update(r.account(), r.body));
        server.route("DELETE", "/api/v1/devices/{id}/", r -> delete(store, r.account(), r.param("id")));
        server.route("GET", "/api/v1/devices/", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject d : r.account().table("devices").values()) all.add(d);
            return all;
        });
    }

    private static long physicId(JsonObject device) throws CloudServer.ApiError {
        JsonElement id = device.get("physic_id");
        if (id == null || id.isJsonNull()) throw new CloudServer.ApiError(400, "BadRequest", "physic_id is required");
        return id.getAsLong();
    }

    private static int ownership(Store store, Store.Account account, long physicId) {
        JsonObject owner = store.table("devices").get(String.valueOf(physicId));
        if (owner == null) return FREE;
        return account.id.equals(owner.get("owner").getAsString()) ? OWNER : ADDED;
    }

    /** A new device of the account, unless another account owns its physical id. */
    private static JsonObject create(Store store, Store.Account account, JsonObject device) throws CloudServer.ApiError {
        long physicId = physicId(device);
        if (ownership(store, account, physicId) == ADDED) {
            throw new CloudServer.ApiError(409, "DeviceExistException", "The device belongs to another account.");
        }
        Map<String, JsonObject> devices = account.table("devices");
        // A device of the account with this physical id is replaced, as adding it again does.
        devices.values().removeIf(d -> d.has("physic_id") && d.get("physic_id").getAsLong() == physicId);
        device.addProperty("id", UUID.randomUUID().toString());
        devices.put(device.get("id").getAsString(), device);
        JsonObject owner = new JsonObject();
        owner.addProperty("owner", account.id);
        owner.addProperty("id", device.get("id").getAsString());
        store.table("devices").put(String.valueOf(physicId), owner);
        return device;
    }

    /** Removes the account's device; its physical id is free again. Unknown ids are refused. */
    private static JsonObject delete(Store store, Store.Account account, String id) throws CloudServer.ApiError {
        JsonObject device = account.table("devices").remove(id);
        if (device == null) throw new CloudServer.ApiError(404, "DeviceNotFoundException", "No device " + id);
        if (device.has("physic_id")) store.table("devices").remove(String.valueOf(device.get("physic_id").getAsLong()));
        return null;
    }

    /** Replaces the fields each sent device carries; unknown ids are refused. */
    private static JsonArray update(Store.Account account, JsonElement body) throws CloudServer.ApiError {
        if (body == null || !body.isJsonArray()) throw new CloudServer.ApiError(400, "BadRequest", "a list of devices is required");
        Map<String, JsonObject> devices = account.table("devices");
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            String id = sent.has("id") && !sent.get("id").isJsonNull() ? sent.get("id").getAsString() : null;
            JsonObject stored = id == null ? null : devices.get(id);
            if (stored == null) throw new CloudServer.ApiError(404, "DeviceNotFoundException", "No device " + id);
            for (Map.Entry<String, JsonElement> f : sent.entrySet()) stored.add(f.getKey(), f.getValue());
            out.add(stored);
        }
        return out;
    }
}
