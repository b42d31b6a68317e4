package mobi.telvonia.demo.controllers.quests.play

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.controllers.quests.details.model.Answer
import mobi.telvonia.demo.controllers.quests.details.model.QuestPoint

/**
 * What QuestPlayPresenter drives on the quest play screen: the map, the strip of points, the
 * directions, the password letters and the question card.
 */
interface QuestPlayView : MvpView {
    fun getContext(): Context
    fun hideHelpFab()
    fun showHelpFab()
    fun setupShareButton()
    fun showQuestEnd()
    fun setTitle(text: String)
    /**
     * Puts the point on the map and moves the camera to it.
     */
    fun addQuestPoint(point: QuestPoint)
    fun moveCameraToPoint(questPoint: QuestPoint)
    /**
     * Answers are added in order before showQuestion; the screen checks them by index.
     */
    fun addAnswerCheckBox(value: Answer)
    fun setupQuestList()
    fun showDialog(text: String)
    fun showQuestion(text: String)
    fun hideQuestion()
    fun setWord(text: String)
    /**
     * HTML text.
     */
    fun setDirection(text: String)
    fun showCenterContainer()
}
