package mobi.telvonia.demo.controllers.quests.play.model

import io.realm.RealmList
import io.realm.RealmObject

open class QuestPoints: RealmObject() {

    /**
     * The id of the quest these points belong to; the stored progress is looked up by it.
     */
    private var id: Int = 0

    /**
     * Null until setPoints is called, so getPoints can return null.
     */
    private var points: RealmList<QuestPoint>? = null
    /**
     * Starts at 0 and is stored without any check against the size of points.
     */
    private var selectedIndex: Int = 0

    fun getPoints(): RealmList<QuestPoint>? {
        return points
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun setPoints(points: RealmList<QuestPoint>?) {
        this.points = points
    }


    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setId(id: Int) {
        this.id = id
    }
}
