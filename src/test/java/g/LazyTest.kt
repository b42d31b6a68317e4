/*
 * Checks Kotlin's lazy: nothing runs before the first read, and both reads give 1 because the
 * initializer runs once.
 */
package g

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LazyTest {

    @Test
    fun computesOnceAndOnlyWhenRead() {
        var calls = 0
        val value = lazy { ++calls }
        assertFalse(value.isInitialized())
        assertEquals(1, value.value)
        assertEquals(1, value.value)
        assertTrue(value.isInitialized())
        assertEquals(1, calls)
    }
}
