/*
 * Checks with virtual time that DelayedTask runs its task once, exactly when its 500 ms delay has
 * passed.
 */
package com.zenbevex.delay

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

@OptIn(ExperimentalCoroutinesApi::class)
class DelayedTaskTest {

    @Test
    fun runsTheTaskOnceAfterTheDelay() = runTest {
        val ranAt = mutableListOf<Long>()
        launch { DelayedTask(500) { ranAt += currentTime }.run() }

        advanceTimeBy(499)
        assertEquals(emptyList<Long>(), ranAt)

        advanceTimeBy(1)
        // advanceTimeBy runs only tasks due before the new time, so runCurrent is needed to run
        // the one due at 500.
        runCurrent()
        assertEquals(listOf(500L), ranAt)
    }
}
