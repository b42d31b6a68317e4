package mobi.telvonia.demo.controllers.quests.play.model

import io.realm.RealmObject
import io.realm.i1

/**
 * Realm model for one point. Every flag starts false, and score and position start at 0 until set.
 */
open class QuestPoint: RealmObject(), i1 {

    private var position: Int = 0

    private var active: Boolean = false
    private var completed: Boolean = false
    private var visited: Boolean = false
    private var locked: Boolean = false
    private var score: Int = 0

    fun isVisited(): Boolean {
        return H()
    }

    fun isCompleted(): Boolean {
        return t()
    }

    fun isActive(): Boolean {
        return f()
    }

    fun isLocked(): Boolean {
        return A()
    }

    fun getScore(): Int {
        return k()
    }

    /**
     * No public getter pairs with this setter; position is read back only through s0().
     */
    fun setPosition(position: Int) {
        a(position)
    }

    fun setScore(score: Int) {
        c(score)
    }

    /**
     * This calls the Boolean overload of c, while setScore calls the Int overload.
     */
    fun setVisited(visited: Boolean) {
        c(visited)
    }

    fun setCompleted(completed: Boolean) {
        b(completed)
    }

    fun setActive(active: Boolean) {
        d(active)
    }

    fun setLocked(locked: Boolean) {
        e(locked)
    }

    /**
     * The public accessors above read and write the fields only through these overrides.
     */
    override fun A(): Boolean {
        return locked
    }

    override fun H(): Boolean {
        return visited
    }

    override fun a(position: Int) {
        this.position = position
    }

    override fun b(completed: Boolean) {
        this.completed = completed
    }

    override fun c(score: Int) {
        this.score = score
    }

    override fun c(visited: Boolean) {
        this.visited = visited
    }

    override fun d(active: Boolean) {
        this.active = active
    }

    override fun e(locked: Boolean) {
        this.locked = locked
    }

    override fun f(): Boolean {
        return active
    }

    override fun k(): Int {
        return score
    }

    override fun s0(): Int {
        return position
    }

    override fun t(): Boolean {
        return completed
    }


}
