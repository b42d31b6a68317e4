package g

import java.io.Serializable

/**
 * Equality compares both fields. Pair(1, "a") prints as (1, a).
 */
data class Pair<out A, out B>(
    val first: A,
    val second: B
) : Serializable {

    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"
}
