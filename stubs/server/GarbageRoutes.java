package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the server stand-in: garbage collection. Regions (notification tags) are searched by
 * text in the request's language; each device (uuid) subscribes to at most five of them; a region's
 * planned collections are listed by date. Seed: "garbage" {"regions": [{id, group, name, planned:
 * [{date, type}]}], "subscriptions": {uuid: [ids]}}.
 */
class GarbageRoutes {

    static final int MAX_SUBSCRIPTIONS = 5;

    static void register(ApiServer server) {
        server.on("notification/garbage/tag/search", (body, request) -> {
            String lang = AppRoutes.lang(server, body);
            String query = text(body, "search_string").toLowerCase(Locale.ROOT).trim();
            JsonArray found = new JsonArray();
            for (JsonElement element : AppRoutes.localized(regions(server), lang)) {
                JsonObject region = element.getAsJsonObject();
                String name = region.get("name").getAsString();
                String group = region.get("group").getAsString();
                if (name.toLowerCase(Locale.ROOT).contains(query) || group.toLowerCase(Locale.ROOT).contains(query)) {
                    JsonObject tag = new JsonObject();
                    tag.add("id", region.get("id"));
                    tag.addProperty("name", name);
                    tag.addProperty("group", group);
                    found.add(tag);
                }
            }
            return ApiServer.ok(found);
        });

        server.on("notification/garbage/tag/subscription/user/list", (body, request) -> {
            String uuid = text(body, "uuid");
            if (uuid.isEmpty()) return ApiServer.error(418, "Missing device id.");
            return ApiServer.ok(subscriptions(server, uuid).deepCopy());
        });

        server.on("notification/garbage/tag/subscription", (body, request) -> {
            String uuid = text(body, "uuid");
            if (uuid.isEmpty()) return ApiServer.error(418, "Missing device id.");
            String id = text(body, "tag_id");
            if (region(server, id) == null) return ApiServer.error(418, "No such region.");
            boolean subscribe = !body.has("subscribe") || body.get("subscribe").getAsBoolean();
            JsonArray ids = subscriptions(server, uuid);
            JsonElement tagId = new JsonPrimitive(Integer.parseInt(id));
            if (subscribe && !ids.contains(tagId)) {
                if (ids.size() >= MAX_SUBSCRIPTIONS) {
                    return ApiServer.error(418, "You can choose at most " + MAX_SUBSCRIPTIONS + " regions.");
                }
                ids.add(tagId);
            } else if (!subscribe) {
                ids.remove(tagId);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "200");
            reply.addProperty("error", "false");
            reply.addProperty("message", subscribe ? "Subscribed." : "Unsubscribed.");
            return ApiServer.ok(reply);
        });

        server.on("notification/garbage/planned/list", (body, request) -> {
            JsonObject region = region(server, text(body, "tag_id"));
            if (region == null) return ApiServer.error(418, "No such region.");
            JsonArray planned = region.has("planned") ? region.getAsJsonArray("planned") : new JsonArray();
            List<JsonElement> list = new ArrayList<>();
            AppRoutes.localized(planned, AppRoutes.lang(server, body)).forEach(list::add);
            list.sort(Comparator.comparing(e -> e.getAsJsonObject().get("date").getAsString()));
            JsonArray reply = new JsonArray();
            list.forEach(reply::add);
            return ApiServer.ok(reply);
        });
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static JsonArray regions(ApiServer server) {
        return server.data().getAsJsonObject("garbage").getAsJsonArray("regions");
    }

    private static JsonObject region(ApiServer server, String id) {
        for (JsonElement region : regions(server)) {
            if (region.getAsJsonObject().get("id").getAsString().equals(id)) return region.getAsJsonObject();
        }
        return null;
    }

    /** The device's subscribed region ids (numbers), stored in the data. */
    private static JsonArray subscriptions(ApiServer server, String uuid) {
        JsonObject all = server.data().getAsJsonObject("garbage").getAsJsonObject("subscriptions");
        if (!all.has(uuid)) all.add(uuid, new JsonArray());
        return all.getAsJsonArray(uuid);
    }
}
