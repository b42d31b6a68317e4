/*
 * Row operations a presenter calls to fill one quest item: texts, image, stopover badge and click
 * handling.
 */
package mobi.telvonia.demo.controllers.quests.list.item

import android.content.Context

interface QuestItemView {

    fun setTitle(text: String)

    fun loadImage(url: String)

    fun setTime(value: String)

    fun setLength(value: String)

    fun hideReached(maxStopover: Int)

    fun showReached(reached: Int, maxStopover: Int)

    fun bindClick(questId: Int, context: Context)


}
