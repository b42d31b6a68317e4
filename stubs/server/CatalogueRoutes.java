package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Part of the server stand-in: the exhibit catalogue (categories/list, exhibits/details, search)
 * over the seed's "catalogue" key: categories and exhibits, each under its parent category
 * (id_parent, 0 = the root), with texts per language. Public so that a test can put these paths
 * back after answering one of them itself.
 */
public class CatalogueRoutes {

    public static void register(ApiServer server) {
        server.on("categories/list", (body, request) -> {
            Integer parent = id(body);
            if (parent == null) {
                return ApiServer.error(400, "id required");
            }
            String lang = AppRoutes.lang(server, body);
            JsonArray categories = new JsonArray();
            for (JsonElement c : AppRoutes.localized(catalogue(server).getAsJsonArray("categories"), lang)) {
                JsonObject category = c.getAsJsonObject();
                if (category.get("id_parent").getAsInt() == parent) {
                    JsonObject row = new JsonObject();
                    row.add("id", category.get("id"));
                    row.add("image", category.get("image"));
                    row.add("title", category.get("title"));
                    categories.add(row);
                }
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : AppRoutes.localized(catalogue(server).getAsJsonArray("exhibits"), lang)) {
                JsonObject exhibit = e.getAsJsonObject();
                if (exhibit.get("id_parent").getAsInt() == parent) {
                    JsonObject row = new JsonObject();
                    row.add("id", exhibit.get("id"));
                    row.add("title", exhibit.get("title"));
                    JsonArray media = exhibit.getAsJsonArray("media");
                    if (media != null && media.size() > 0) {
                        row.add("media", media.get(0));
                    }
                    items.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("categories", categories);
            reply.add("items", items);
            return ApiServer.ok(reply);
        });

        // type "1" (opened from a scanned code) or "0"; either way the exhibit is looked up by id.
        server.on("exhibits/details", (body, request) -> {
            Integer id = id(body);
            String type = body.has("type") && !body.get("type").isJsonNull() ? body.get("type").getAsString() : null;
            if (id == null || !("0".equals(type) || "1".equals(type))) {
                return error(400, "2", "id and type 0 or 1 required");
            }
            String lang = AppRoutes.lang(server, body);
            for (JsonElement e : AppRoutes.localized(catalogue(server).getAsJsonArray("exhibits"), lang)) {
                JsonObject exhibit = e.getAsJsonObject();
                if (exhibit.get("id").getAsInt() == id) {
                    JsonObject reply = new JsonObject();
                    for (String key : new String[]{"id", "title", "direction", "media", "audioguide", "latitude", "youtube_url"}) {
                        reply.add(key, exhibit.get(key));
                    }
                    return ApiServer.ok(reply);
                }
            }
            return error(404, "2", "no exhibit " + id);
        });

        // The exhibits whose title or description (without its HTML) holds the query, any case.
        server.on("search", (body, request) -> {
            String query = body.has("search_string") && !body.get("search_string").isJsonNull()
                    ? body.get("search_string").getAsString().trim().toLowerCase(Locale.ROOT) : "";
            if (query.isEmpty()) {
                return ApiServer.error(400, "search_string required");
            }
            String lang = AppRoutes.lang(server, body);
            JsonArray results = new JsonArray();
            for (JsonElement e : AppRoutes.localized(catalogue(server).getAsJsonArray("exhibits"), lang)) {
                JsonObject exhibit = e.getAsJsonObject();
                String title = exhibit.get("title").getAsString();
                String description = exhibit.get("direction").getAsString();
                if (plain(title).contains(query) || plain(description).contains(query)) {
                    JsonObject row = new JsonObject();
                    row.add("id", exhibit.get("id"));
                    row.addProperty("title", title);
                    row.addProperty("description", description);
                    results.add(row);
                }
            }
            return ApiServer.ok(results);
        });
    }

    private static JsonObject catalogue(ApiServer server) {
        return server.data().getAsJsonObject("catalogue");
    }

    /** The request's id (sent as a number or as its text), or null. */
    private static Integer id(JsonObject body) {
        try {
            return body.has("id") && !body.get("id").isJsonNull() ? Integer.valueOf(body.get("id").getAsString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").toLowerCase(Locale.ROOT);
    }

    /** An error as the catalogue's callers read it: {code, error, message}. */
    private static ApiServer.Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("error", "true");
        body.addProperty("message", message);
        return new ApiServer.Reply(status, body);
    }
}
