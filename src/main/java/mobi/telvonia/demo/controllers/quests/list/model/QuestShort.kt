package mobi.telvonia.demo.controllers.quests.list.model

import com.google.gson.annotations.SerializedName

/**
 * Each property is bound to the key named in its SerializedName annotation.
 */
data class QuestShort(@SerializedName("id") val id: Int, @SerializedName("title") val title: String?, @SerializedName("image") val image: String?, @SerializedName("desc") private val desc: String?,
                      @SerializedName("length_hours") val hours: Int, @SerializedName("length_meters") val meters: Int)
