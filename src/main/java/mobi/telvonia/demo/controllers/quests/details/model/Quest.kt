/*
 * Holds a quest's details as Gson reads them; length_hours and length_meters map to hours and
 * meters, and absent numeric keys become 0.
 */
package mobi.telvonia.demo.controllers.quests.details.model

import com.google.gson.annotations.SerializedName
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsItem

data class Quest(
        @SerializedName("image") val image: String?,
        @SerializedName("desc") val desc: String?,
        @SerializedName("length_hours") val hours: Int,
        @SerializedName("password") val password: Int,
        @SerializedName("length_meters") val meters: Int,
        @SerializedName("points") val points: List<QuestPoint>?
) : BaseDetailsItem()
