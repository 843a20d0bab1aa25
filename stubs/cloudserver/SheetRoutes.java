// Stand-in for the cloud server's effect and schedule endpoints (part of the CloudServer stand-in):
// a user's effects with their steps, and a group's schedules with their actions and conditions,
// kept in the account's tables "effects" and "schedules".
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class SheetRoutes {
    private SheetRoutes() {}

    static void register(CloudServer server) {
        server.route("POST", "/api/v1/effects/", r -> saveEffect(r.account().table("effects"), UUID.randomUUID().toString(), r.json()));
        server.route("PUT", "/api/v1/effects/{id}/", r -> {
            Map<String, JsonObject> effects = r.account().table("effects");
            existing(effects, r.param("id"), "Effect");
            return saveEffect(effects, r.param("id"), r.json());
        });
        server.route("DELETE", "/api/v1/effects/{id}/", r -> {
            Map<String, JsonObject> effects = r.account().table("effects");
            JsonObject effect = existing(effects, r.param("id"), "Effect");
            if (effect.has("is_default") && effect.get("is_default").getAsBoolean())
                throw new CloudServer.ApiError(403, "PermissionDenied", "A default effect cannot be deleted.");
            effects.remove(r.param("id"));
            return null;
        });
        server.route("POST", "/api/v1/schedules/", r -> saveSchedule(r.account().table("schedules"), UUID.randomUUID().toString(), r.json()));
        server.route("PUT", "/api/v1/schedules/{id}/", r -> {
            Map<String, JsonObject> schedules = r.account().table("schedules");
            existing(schedules, r.param("id"), "Schedule");
            return saveSchedule(schedules, r.param("id"), r.json());
        });
        server.route("DELETE", "/api/v1/schedules/{id}/", r -> {
            Map<String, JsonObject> schedules = r.account().table("schedules");
            existing(schedules, r.param("id"), "Schedule");
            schedules.remove(r.param("id"));
            return null;
        });
    }

    private static JsonObject existing(Map<String, JsonObject> table, String id, String what) throws CloudServer.ApiError {
        JsonObject row = table.get(id);
        if (row == null) throw new CloudServer.ApiError(404, "NotFound", what + " " + id + " does not exist.");
        return row;
    }

    /** Stores the effect under id; each step is tied to it by effect_id. */
    private static JsonObject saveEffect(Map<String, JsonObject> effects, String id, JsonObject body) throws CloudServer.ApiError {
        if (!body.has("name") || body.get("name").isJsonNull() || body.get("name").getAsString().trim().isEmpty())
            throw new CloudServer.ApiError(400, "ValidationError", "An effect needs a name.");
        JsonObject effect = body.deepCopy();
        effect.addProperty("id", id);
        if (!effect.has("is_default")) effect.addProperty("is_default", false);
        JsonArray steps = effect.has("steps") && effect.get("steps").isJsonArray() ? effect.getAsJsonArray("steps") : new JsonArray();
        for (JsonElement step : steps) step.getAsJsonObject().addProperty("effect_id", id);
        effect.add("steps", steps);
        effects.put(id, effect);
        return effect;
    }

    /** Stores the schedule under id; its actions and conditions are tied to it by schedule_id. */
    private static JsonObject saveSchedule(Map<String, JsonObject> schedules, String id, JsonObject body) throws CloudServer.ApiError {
        if (!body.has("group_id") || body.get("group_id").isJsonNull())
            throw new CloudServer.ApiError(400, "ValidationError", "A schedule needs a group.");
        JsonObject schedule = body.deepCopy();
        schedule.addProperty("id", id);
        for (String part : new String[]{"actions", "conditions"}) {
            JsonArray items = schedule.has(part) && schedule.get(part).isJsonArray() ? schedule.getAsJsonArray(part) : new JsonArray();
            for (JsonElement item : items) {
                JsonObject o = item.getAsJsonObject();
                o.addProperty("schedule_id", id);
                if (part.equals("actions") && (!o.has("id") || o.get("id").isJsonNull())) o.addProperty("id", UUID.randomUUID().toString());
            }
            schedule.add(part, items);
        }
        schedules.put(id, schedule);
        return schedule;
    }
}
