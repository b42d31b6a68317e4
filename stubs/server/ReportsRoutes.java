package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the server stand-in: citizen reports. submission/list gives the categories (seed key
 * "submissionCategories"); submission/create stores a report in "submissions" and answers its id,
 * refusing (418, with a message) a report that lacks a field or names an unknown category;
 * submission/add_image reads the multipart upload (token, id_sub, upload) and keeps the image's
 * bytes (base64) in the report's "images".
 */
class ReportsRoutes {

    static final String[] FIELDS = {"token", "id_type", "name", "surname", "phone", "description", "lat", "lng", "email"};

    static void register(ApiServer server) {
        server.on("submission/list", (body, request) ->
                ApiServer.ok(AppRoutes.localized(server.data().getAsJsonArray("submissionCategories"), AppRoutes.lang(server, body))));

        server.on("submission/create", (body, request) -> {
            for (String field : FIELDS) {
                if (!body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().trim().isEmpty()) {
                    return ApiServer.error(418, "Brak pola: " + field);
                }
            }
            if (category(server, body.get("id_type").getAsString()) == null) {
                return ApiServer.error(418, "Nieznana kategoria zgłoszenia");
            }
            JsonArray submissions = server.data().getAsJsonArray("submissions");
            JsonObject submission = new JsonObject();
            submission.addProperty("id", submissions.size() + 1);
            for (String field : FIELDS) {
                submission.add(field, body.get(field));
            }
            submission.add("images", new JsonArray());
            submissions.add(submission);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", submissions.size());
            return ApiServer.ok(reply);
        });

        server.on("submission/add_image", (body, request) -> {
            Map<String, Part> parts = parts(request);
            if (parts == null || !parts.containsKey("id_sub") || !parts.containsKey("upload") || parts.get("upload").data.length == 0) {
                return ApiServer.error(418, "Brak zdjęcia lub zgłoszenia");
            }
            JsonObject submission = submission(server, parts.get("id_sub").text());
            if (submission == null) {
                return ApiServer.error(418, "Nieznane zgłoszenie");
            }
            JsonObject image = new JsonObject();
            image.addProperty("filename", parts.get("upload").filename);
            image.addProperty("contentType", parts.get("upload").contentType);
            image.addProperty("data", Base64.getEncoder().encodeToString(parts.get("upload").data));
            submission.getAsJsonArray("images").add(image);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", submission.getAsJsonArray("images").size());
            return ApiServer.ok(reply);
        });
    }

    private static JsonObject category(ApiServer server, String id) {
        for (JsonElement category : server.data().getAsJsonArray("submissionCategories")) {
            if (category.getAsJsonObject().get("id").getAsString().equals(id)) return category.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject submission(ApiServer server, String id) {
        for (JsonElement submission : server.data().getAsJsonArray("submissions")) {
            if (submission.getAsJsonObject().get("id").getAsString().equals(id)) return submission.getAsJsonObject();
        }
        return null;
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String filename;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    /** The parts of a multipart/form-data request by name, or null when it is not one. */
    static Map<String, Part> parts(ApiServer.Request request) {
        if (request.contentType == null || !request.contentType.startsWith("multipart/form-data")) return null;
        int at = request.contentType.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = request.contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = request.raw;
        Map<String, Part> parts = new HashMap<>();
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            if (from + 1 < raw.length && raw[from] == '-' && raw[from + 1] == '-') break;
            from += 2; // CRLF after the delimiter
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            int next = indexOf(raw, delimiter, from);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(raw, from, headersEnd - from, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = parameter(line, "name");
                    part.filename = parameter(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            part.data = Arrays.copyOfRange(raw, headersEnd + 4, next - 2); // CRLF before the next delimiter
            if (name != null) parts.put(name, part);
            start = next;
        }
        return parts;
    }

    private static String parameter(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
