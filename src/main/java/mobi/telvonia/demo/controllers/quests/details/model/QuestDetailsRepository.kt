/*
 * Specialises the generic details repository for Quest, passing the class through and adding
 * nothing of its own.
 */
package mobi.telvonia.demo.controllers.quests.details.model

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsRepository
import mobi.telvonia.demo.controllers.quests.details.QuestDetailsView

class QuestDetailsRepository(type: Class<Quest>) : BaseDetailsRepository<QuestDetailsView, Quest>(type) {
}
