// Stand-in for the cloud server's device endpoints that adding a light calls (WIFI area): the ownership
// check (POST /api/v1/devices/status/) and the creation of a device (POST /api/v1/devices/). Ownership is
// kept in the shared table "device_owners" (physic id -> account id); each account's devices in its own
// table "devices" (id -> device JSON).
package cloudserver;

import com.google.gson.JsonObject;
import java.util.UUID;

final class WifiRoutes {
    /** DeviceOwnership values the app compares with. */
    static final int FREE = 0, OWNER = 1, ADDED = 2;

    private WifiRoutes() {
    }

    static void register(CloudServer server) {
        server.route("POST", "/api/v1/devices/status/", request -> {
            Store.Account account = request.account();
            String physicId = request.json().get("physic_id").getAsString();
            JsonObject owner = server.store.table("device_owners").get(physicId);
            JsonObject info = new JsonObject();
            if (owner == null) info.addProperty("status", FREE);
            else if (owner.get("account").getAsString().equals(account.id)) info.addProperty("status", OWNER);
            else info.addProperty("status", ADDED);
            return info;
        });
        server.route("POST", "/api/v1/devices/", request -> {
            Store.Account account = request.account();
            JsonObject device = request.json().deepCopy();
            String physicId = device.get("physic_id").getAsString();
            JsonObject owner = server.store.table("device_owners").get(physicId);
            if (owner != null && !owner.get("account").getAsString().equals(account.id)) {
                throw new CloudServer.ApiError(400, "DeviceExistException", "The device belongs to another account.");
            }
            device.addProperty("id", UUID.randomUUID().toString());
            JsonObject o = new JsonObject();
            o.addProperty("account", account.id);
            o.addProperty("device", device.get("id").getAsString());
            server.store.table("device_owners").put(physicId, o);
            account.table("devices").put(device.get("id").getAsString(), device);
            return device;
        });
    }
}
