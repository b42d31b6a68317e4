package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in: the quizzes (seed key "quizzes"), each with its place
 * ("lat,lng", or null for a quiz played anywhere), radius, time limit and questions with their
 * correct answers (per answer 1 = right, 0 = wrong). quizzes/list answers in the asked language
 * and remembers it for the caller's token; quizzes/questions, which names no language, answers in
 * the one its token last listed quizzes in.
 */
class QuizRoutes {

    static void register(ApiServer server) {
        server.on("quizzes/list", (body, request) -> {
            String lang = AppRoutes.lang(server, body);
            if (body.has("token") && !body.get("token").isJsonNull()) {
                languages(server).addProperty(body.get("token").getAsString(), lang);
            }
            JsonArray quizzes = AppRoutes.localized(server.data().getAsJsonArray("quizzes"), lang);
            for (JsonElement quiz : quizzes) {
                quiz.getAsJsonObject().remove("questions");
            }
            return ApiServer.ok(quizzes);
        });

        server.on("quizzes/questions", (body, request) -> {
            if (!body.has("id_quiz") || body.get("id_quiz").isJsonNull()) {
                return ApiServer.error(418, "id_quiz is missing");
            }
            String lang = AppRoutes.lang(server, body);
            if (body.has("token") && !body.get("token").isJsonNull() && languages(server).has(body.get("token").getAsString())) {
                lang = languages(server).get(body.get("token").getAsString()).getAsString();
            }
            String id = body.get("id_quiz").getAsString();
            for (JsonElement quiz : server.data().getAsJsonArray("quizzes")) {
                if (quiz.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonArray questions = AppRoutes.localized(quiz.getAsJsonObject().getAsJsonArray("questions"), lang);
                    for (JsonElement question : questions) {
                        JsonObject q = question.getAsJsonObject();
                        q.add("mediaItems", AppRoutes.localized(q.getAsJsonArray("mediaItems"), lang));
                    }
                    return ApiServer.ok(questions);
                }
            }
            // an unknown quiz has no questions
            return ApiServer.ok(new JsonArray());
        });
    }

    /** The language each token last listed quizzes in. */
    private static JsonObject languages(ApiServer server) {
        if (!server.data().has("quizLanguages")) {
            server.data().add("quizLanguages", new JsonObject());
        }
        return server.data().getAsJsonObject("quizLanguages");
    }
}
