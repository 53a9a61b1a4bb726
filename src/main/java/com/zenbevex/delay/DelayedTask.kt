package com.zenbevex.delay

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Runs [task] once [delayMillis] milliseconds have passed.
 */
class DelayedTask(private val delayMillis: Long, private val task: Runnable) {

    suspend fun run() {
        // The wait is skipped when the flag is off; the task runs either way.
        if (Messages.isActive()) {
            delay(delayMillis.milliseconds)
        }

        task.run()
    }
}
