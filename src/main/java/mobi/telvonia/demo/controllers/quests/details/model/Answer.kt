/*
 * Gson maps the JSON keys answer and correct to one quest answer.
 */
package mobi.telvonia.demo.controllers.quests.details.model

import com.google.gson.annotations.SerializedName

data class Answer(
        @SerializedName("answer") val answer: String?,
        @SerializedName("correct") val correct: Int
)
