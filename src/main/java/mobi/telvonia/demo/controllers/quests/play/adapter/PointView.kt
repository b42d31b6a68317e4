/*
 * Operations a quest point cell exposes for binding: image, title, mark icon, tap handling,
 * selection and highlight.
 */
package mobi.telvonia.demo.controllers.quests.play.adapter

import android.content.Context

interface PointView {
    fun loadImage(url: String)

    fun setTitle(text: String)

    fun setMarkType(markType: Int)

    fun clearSelection(position: Int)

    fun bindClickListener(position: Int, context: Context)

    fun setHighlight(number: Int)
}
