/*
 * Methods the quest details screen implements to show route time, distance and length and wire its
 * buttons.
 */
package mobi.telvonia.demo.controllers.quests.details

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView

interface QuestDetailsView : BaseDetailsView {
    fun setupClickListeners()
    fun showRouteTime(time: Double?)
    fun showRouteDistance(distance: Double?)
    fun showLength(length: Double?)
}
