/*
 * Describes one quest point as Gson reads it, covering what is shown for the place, where it lies
 * and within what radius, and an optional question with answer choices. The key id_item maps to
 * itemId, absent lists and strings stay null, and absent numbers become 0.
 */
package mobi.telvonia.demo.controllers.quests.details.model

import com.google.gson.annotations.SerializedName
import mobi.telvonia.demo.controllers.planner.model.Coordinates
import mobi.telvonia.demo.controllers.news.details.model.MediaItem

data class QuestPoint(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String?,
        @SerializedName("media") val media: List<MediaItem>?,
        @SerializedName("desc") val desc: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("location") val location: Coordinates?,
        @SerializedName("radius") val radius: Int,
        @SerializedName("type") val type: Int,
        @SerializedName("question") val question: String?,
        @SerializedName("letter") val letter: String?,
        @SerializedName("id_item") val itemId: Int,
        @SerializedName("answers") val answers: List<Answer>?
)
