package mobi.telvonia.demo.controllers.quests.play.model

/**
 * Posted on the main thread when the point at this strip position is completed: its cell shows
 * the point's title again.
 */
class QuestPointsAdapterEvent(val position: Int)
