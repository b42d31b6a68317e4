package mobi.telvonia.demo.controllers.quests.play

import android.content.Context
import android.location.Location
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.realm.Realm
import io.realm.RealmList
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.play.adapter.PointView
import mobi.telvonia.demo.controllers.quests.play.model.QuestPoint
import mobi.telvonia.demo.controllers.quests.play.model.QuestPoints
import mobi.telvonia.demo.controllers.quests.play.model.QuestPointsAdapterEvent
import org.greenrobot.eventbus.EventBus

/**
 * The game of one quest. Its points are done in order: the current one is on the map, and coming
 * within its radius opens its question; a right answer completes it (its letter joins the
 * password) and reveals the next one. The progress is kept in Realm (QuestPoints under the quest's
 * id), so it survives the screen and is counted by the quest list. Also feeds the strip of points.
 */
class QuestPlayPresenter(val quest: Quest) : MvpBasePresenter<QuestPlayView>() {

    private var realm: Realm? = null

    /**
     * Open while the screen is attached; releaseResources closes it.
     */
    private fun realm(): Realm {
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        return realm!!
    }

    /**
     * The stored progress of this quest, made on first use: one stored point per quest point, the
     * first one active.
     */
    private fun progress(): QuestPoints {
        val stored = realm().where(QuestPoints::class.java).equalTo("id", quest.id).findFirst()
        if (stored != null) {
            return stored
        }
        val progress = QuestPoints()
        progress.setId(quest.id)
        val points = RealmList<QuestPoint>()
        for (i in 0 until getNumberOfItems()) {
            val point = QuestPoint()
            point.setPosition(i)
            point.setActive(i == 0)
            points.add(point)
        }
        progress.setPoints(points)
        realm().beginTransaction()
        val managed = realm().copyToRealm(progress)
        realm().commitTransaction()
        return managed
    }

    fun currentPointIndex(): Int {
        return progress().getSelectedIndex()
    }

    /**
     * Fills the screen from the stored progress: title, strip, password, the points revealed so
     * far (the first one the screen adds itself), and the directions to the current point, with
     * its question when it was reached already; or the end of the quest.
     */
    fun loadQuestPoints() {
        ifViewAttached { view ->
            val index = currentPointIndex()
            view.setTitle(quest.title)
            view.setupQuestList()
            view.setupShareButton()
            view.setWord(word())
            for (i in 1..minOf(index, getNumberOfItems() - 1)) {
                view.addQuestPoint(quest.points!![i])
            }
            if (index < getNumberOfItems()) {
                view.setDirection(quest.points!![index].desc.orEmpty())
                view.showHelpFab()
                if (progress().getPoints()!![index].isVisited()) {
                    showQuestion(view, index)
                }
            } else {
                view.showQuestEnd()
                view.hideHelpFab()
            }
        }
    }

    /**
     * Opens the current point's question when the location is within its radius, once.
     */
    fun updateLocation(location: Location) {
        val index = currentPointIndex()
        if (index >= getNumberOfItems() || progress().getPoints()!![index].isVisited()) {
            return
        }
        val point = quest.points!![index]
        val target = Location("gps")
        target.latitude = point.location!!.latitude!!
        target.longitude = point.location.longitude!!
        if (location.distanceTo(target) <= point.radius) {
            realm().beginTransaction()
            progress().getPoints()!![index].setVisited(true)
            realm().commitTransaction()
            ifViewAttached { view -> showQuestion(view, index) }
        }
    }

    private fun showQuestion(view: QuestPlayView, index: Int) {
        val point = quest.points!![index]
        point.answers?.forEach { view.addAnswerCheckBox(it) }
        view.showQuestion(point.question.orEmpty())
    }

    /**
     * The current point was answered right: it is stored as completed (reached, as the list counts
     * it) and the next one becomes current.
     */
    fun onQuestPointCompleted() {
        val index = currentPointIndex()
        val progress = progress()
        realm().beginTransaction()
        val points = progress.getPoints()!!
        points[index].setCompleted(true)
        points[index].setLocked(true)
        points[index].setActive(false)
        if (index + 1 < points.size) {
            points[index + 1].setActive(true)
        }
        progress.setSelectedIndex(index + 1)
        realm().commitTransaction()

        EventBus.getDefault().post(QuestPointsAdapterEvent(index))
        ifViewAttached { view ->
            view.setWord(word())
            if (index + 1 < getNumberOfItems()) {
                val next = quest.points!![index + 1]
                view.addQuestPoint(next)
                view.setDirection(next.desc.orEmpty())
            } else {
                view.showQuestEnd()
                view.hideHelpFab()
            }
        }
    }

    /**
     * The password so far: the letters of the completed points, "_" for the others.
     */
    private fun word(): String {
        val points = progress().getPoints()!!
        return quest.points.orEmpty().withIndex().joinToString(" ") { (i, point) ->
            if (i < points.size && points[i].isCompleted()) point.letter.orEmpty() else "_"
        }
    }

    /**
     * Names the current point, whose title the strip hides until it is completed.
     */
    fun onHelpRequested() {
        val index = currentPointIndex()
        if (index < getNumberOfItems()) {
            ifViewAttached { view -> view.showDialog(quest.points!![index].title.orEmpty()) }
        }
    }

    /**
     * A point revealed on the map (done or current) is shown there; the camera stops following.
     */
    fun onPointTapped(position: Int) {
        if (position <= currentPointIndex()) {
            ifViewAttached { view ->
                view.moveCameraToPoint(quest.points!![position])
                view.showCenterContainer()
            }
        }
    }

    fun getNumberOfItems(): Int {
        return quest.points?.size ?: 0
    }

    /**
     * A completed point shows its title (mark 0), the current one the walking mark (1), the ones
     * ahead a question mark (2).
     */
    fun configurePointCell(holder: PointView, position: Int, context: Context) {
        val index = currentPointIndex()
        holder.setTitle(quest.points!![position].title.orEmpty())
        holder.setMarkType(if (position < index) 0 else if (position == index) 1 else 2)
        holder.bindClickListener(position, context)
    }

    fun releaseResources() {
        realm?.close()
        realm = null
    }
}
