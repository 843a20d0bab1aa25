// Part of the cloud server stand-in (see CloudServer): the locations and groups of the signed-in
// user (the routes the app's Home calls) and GET /api/v1/data/, the whole account in one reply, with
// what every account reads (the store's device group types and default effects).
// Locations live in account.table("locations"), groups in account.table("groups"), as JsonObjects
// with the app's bean field names (Location: id, name, is_default; Group: id, name, image_uri,
// is_default, mesh_address, location_id). POST /api/v1/locations/ is AccountRoutes'.
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(CloudServer server) {
        server.route("PUT", "/api/v1/locations/{location_id}/", r -> {
            JsonObject location = location(r.account(), r.param("location_id"));
            copy(r.json(), location, "name", "is_default");
            return location;
        });

        server.route("DELETE", "/api/v1/locations/{location_id}/", r -> {
            Store.Account account = r.account();
            JsonObject location = location(account, r.param("location_id"));
            if (isTrue(location, "is_default")) {
                throw new CloudServer.ApiError(400, "InvalidParameterException", "The default location can't be deleted.");
            }
            // Its groups go with it; the app has moved their lights to the default group first.
            account.table("groups").values().removeIf(g -> r.param("location_id").equals(str(g, "location_id")));
            account.table("locations").remove(r.param("location_id"));
            return null;
        });

        server.route("POST", "/api/v1/locations/{location_id}/groups/", r -> {
            Store.Account account = r.account();
            location(account, r.param("location_id"));
            String name = str(r.json(), "name");
            if (name == null || name.trim().isEmpty()) {
                throw new CloudServer.ApiError(400, "InvalidParameterException", "A group needs a name.");
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", UUID.randomUUID().toString());
            group.addProperty("name", name);
            group.add("image_uri", r.json().get("image_uri"));
            group.addProperty("is_default", isTrue(r.json(), "is_default"));
            group.addProperty("mesh_address", r.json().has("mesh_address") ? r.json().get("mesh_address").getAsInt() : 0);
            group.addProperty("location_id", r.param("location_id"));
            account.table("groups").put(str(group, "id"), group);
            return group;
        });

        server.route("PUT", "/api/v1/locations/{location_id}/groups/{group_id}/", r -> {
            Store.Account account = r.account();
            JsonObject group = group(account, r.param("group_id"));
            copy(r.json(), group, "name", "image_uri", "mesh_address");
            // A group moves to the location its body names (or the one in the path).
            String target = str(r.json(), "location_id");
            if (target == null) target = r.param("location_id");
            location(account, target);
            group.addProperty("location_id", target);
            return group;
        });

        server.route("DELETE", "/api/v1/locations/{location_id}/groups/{group_id}/", r -> {
            Store.Account account = r.account();
            JsonObject group = group(account, r.param("group_id"));
            if (isTrue(group, "is_default")) {
                throw new CloudServer.ApiError(400, "InvalidParameterException", "The default group can't be deleted.");
            }
            account.table("groups").remove(r.param("group_id"));
            return null;
        });

        server.route("GET", "/api/v1/data/", r -> {
            Store.Account account = r.account();
            JsonObject all = new JsonObject();
            JsonArray locations = new JsonArray();
            for (JsonObject location : account.table("locations").values()) {
                JsonObject copy = location.deepCopy();
                JsonArray groups = new JsonArray();
                for (JsonObject g : account.table("groups").values()) {
                    if (str(location, "id").equals(str(g, "location_id"))) groups.add(g);
                }
                copy.add("groups", groups);
                locations.add(copy);
            }
            all.add("locations", locations);
            all.add("devices", array(account.table("devices")));
            JsonArray effects = array(server.store.table("effects"));
            effects.addAll(array(account.table("effects")));
            all.add("effects", effects);
            all.add("schedules", array(account.table("schedules")));
            List<JsonObject> settings = new ArrayList<>(account.table("settings").values());
            if (!settings.isEmpty()) all.add("setting", settings.get(0));
            all.add("device_group_types", array(server.store.table("device_group_types")));
            return all;
        });
    }

    /**
     * A location created with its groups in one request (the app's LocationInfoBody, as for the
     * default location and its default group): the groups go to the groups table, in that location.
     * Answers the location with its groups, as the app reads it back.
     */
    static JsonObject withGroups(Store.Account account, JsonObject location) {
        JsonObject reply = location.deepCopy();
        JsonElement groups = location.remove("groups");
        if (groups != null && groups.isJsonArray()) {
            JsonArray stored = new JsonArray();
            for (JsonElement e : groups.getAsJsonArray()) {
                JsonObject group = e.getAsJsonObject();
                if (str(group, "id") == null) group.addProperty("id", UUID.randomUUID().toString());
                group.addProperty("location_id", str(location, "id"));
                account.table("groups").put(str(group, "id"), group);
                stored.add(group);
            }
            reply.add("groups", stored);
        }
        return reply;
    }

    private static JsonObject location(Store.Account account, String id) throws CloudServer.ApiError {
        JsonObject location = id == null ? null : account.table("locations").get(id);
        if (location == null) throw new CloudServer.ApiError(404, "NotFound", "No location " + id + ".");
        return location;
    }

    private static JsonObject group(Store.Account account, String id) throws CloudServer.ApiError {
        JsonObject group = id == null ? null : account.table("groups").get(id);
        if (group == null) throw new CloudServer.ApiError(404, "NotFound", "No group " + id + ".");
        return group;
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String name : names) {
            JsonElement value = from.get(name);
            if (value != null && !value.isJsonNull()) to.add(name, value);
        }
    }

    private static JsonArray array(Map<String, JsonObject> table) {
        JsonArray array = new JsonArray();
        table.values().forEach(array::add);
        return array;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isTrue(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
