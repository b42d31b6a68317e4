package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Part of the server stand-in: notifications (paged), coupon-tag subscriptions per user, news and
 * the static pages (app/subsite/list). Data: the seed's "notifications", "tags", "news" and
 * "subpages"; the users' subscriptions are kept under "tagSubscriptions" (uuid -> tag ids).
 */
class NotificationRoutes {

    /** Notifications per page of notification/list. */
    static final int PAGE_SIZE = 10;

    static void register(ApiServer server) {
        server.on("notification/list", (body, request) -> {
            JsonArray all = server.data().getAsJsonArray("notifications");
            if (all == null) {
                return ApiServer.error(503, "notifications unavailable");
            }
            int page = body.has("page") ? body.get("page").getAsInt() : 1;
            int pageCount = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            if (page < 1 || page > pageCount) {
                return ApiServer.error(404, "no such page " + page);
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                items.add(all.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.add("items", AppRoutes.localized(items, AppRoutes.lang(server, body)));
            reply.addProperty("pageCount", pageCount);
            return ApiServer.ok(reply);
        });
        server.on("tags/list", (body, request) ->
                ApiServer.ok(AppRoutes.localized(server.data().getAsJsonArray("tags"), AppRoutes.lang(server, body))));
        server.on("notification/tag/subscription/user/list", (body, request) -> {
            if (!body.has("uuid")) {
                return ApiServer.error(418, "no uuid");
            }
            return ApiServer.ok(subscriptions(server, body.get("uuid").getAsString()));
        });
        server.on("notification/tag/subscription", (body, request) -> {
            if (!body.has("uuid") || !body.has("tag_id")) {
                return ApiServer.error(418, "uuid and tag_id wanted");
            }
            int tagId;
            try {
                tagId = Integer.parseInt(body.get("tag_id").getAsString());
            } catch (NumberFormatException e) {
                return ApiServer.error(418, "no such tag");
            }
            if (find(server.data().getAsJsonArray("tags"), tagId) == null) {
                return ApiServer.error(418, "no such tag");
            }
            // a subscribed tag is unsubscribed, any other subscribed
            JsonArray subscribed = subscriptions(server, body.get("uuid").getAsString());
            boolean removed = subscribed.remove(new JsonPrimitive(tagId));
            if (!removed) {
                subscribed.add(tagId);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("error", "false");
            reply.addProperty("message", removed ? "unsubscribed" : "subscribed");
            return ApiServer.ok(reply);
        });
        server.on("news/list", (body, request) -> {
            JsonArray list = AppRoutes.localized(server.data().getAsJsonArray("news"), AppRoutes.lang(server, body));
            for (JsonElement news : list) {
                news.getAsJsonObject().remove("direction");
                news.getAsJsonObject().remove("media");
            }
            return ApiServer.ok(list);
        });
        server.on("news/details", (body, request) -> {
            JsonObject news = body.has("id") ? find(server.data().getAsJsonArray("news"), body.get("id").getAsInt()) : null;
            if (news == null) {
                return ApiServer.error(404, "no such news");
            }
            JsonArray one = new JsonArray();
            one.add(news);
            return ApiServer.ok(AppRoutes.localized(one, AppRoutes.lang(server, body)).get(0));
        });
        server.on("app/subsite/list", (body, request) ->
                ApiServer.ok(AppRoutes.localized(server.data().getAsJsonArray("subpages"), AppRoutes.lang(server, body))));
    }

    /** The ids of the tags the user is subscribed to, kept in the data. */
    private static JsonArray subscriptions(ApiServer server, String uuid) {
        if (!server.data().has("tagSubscriptions")) {
            server.data().add("tagSubscriptions", new JsonObject());
        }
        JsonObject all = server.data().getAsJsonObject("tagSubscriptions");
        if (!all.has(uuid)) {
            all.add(uuid, new JsonArray());
        }
        return all.getAsJsonArray(uuid);
    }

    /** The item with this id, or null. */
    private static JsonObject find(JsonArray items, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
