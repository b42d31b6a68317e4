package mobi.telvonia.demo.controllers.quests.list.model

import e.d.c.v.c_2

/**
 * Each property is bound to the key named in its c_2 annotation.
 */
data class QuestShort(@c_2("id") val id: Int, @c_2("title") val title: String?, @c_2("image") val image: String?, @c_2("desc") private val desc: String?,
                      @c_2("length_hours") val hours: Int, @c_2("length_meters") private val meters: Int)
