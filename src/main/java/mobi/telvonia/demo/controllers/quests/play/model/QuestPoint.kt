/*
 * Realm-persisted progress record for one quest point: a position, active, completed, visited and
 * locked flags, and a score, all starting at false or 0. Plain getters and setters read and write
 * the private fields; Realm can store the class because it is open and extends RealmObject.
 */
package mobi.telvonia.demo.controllers.quests.play.model

import io.realm.RealmObject

open class QuestPoint: RealmObject() {

    private var position: Int = 0

    private var active: Boolean = false
    private var completed: Boolean = false
    private var visited: Boolean = false
    private var locked: Boolean = false
    private var score: Int = 0

    fun isVisited(): Boolean {
        return visited
    }

    fun isCompleted(): Boolean {
        return completed
    }

    fun isActive(): Boolean {
        return active
    }

    fun isLocked(): Boolean {
        return locked
    }

    fun getScore(): Int {
        return score
    }

    /**
     * No public getter pairs with this setter.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    fun setScore(score: Int) {
        this.score = score
    }

    fun setVisited(visited: Boolean) {
        this.visited = visited
    }

    fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }
}
