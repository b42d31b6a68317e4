package mobi.telvonia.demo.controllers.quests.play.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.k1

open class QuestPoints: RealmObject(), k1 {

    /**
     * Null until setPoints is called, so getPoints can return null.
     */
    private var points: RealmList<QuestPoint>? = null
    /**
     * Starts at 0 and is stored without any check against the size of points.
     */
    private var selectedIndex: Int = 0

    fun getPoints(): RealmList<QuestPoint>? {
        return D()
    }

    fun setSelectedIndex(index: Int) {
        b(index)
    }

    fun setPoints(point: RealmList<QuestPoint>?) {
        e(point)
    }


    override fun b(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    override fun a(): Int {
        return selectedIndex
    }

    override fun e(points: RealmList<QuestPoint>?) {
        this.points = points
    }

    override fun D(): RealmList<QuestPoint>? {
        return points
    }
}
