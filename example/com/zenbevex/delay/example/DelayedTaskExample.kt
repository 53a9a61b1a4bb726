package com.zenbevex.delay.example

import com.zenbevex.delay.DelayedTask
import kotlinx.coroutines.runBlocking

/** Runs a task a second after the start and prints when it ran. */
fun main() = runBlocking {
    val start = System.currentTimeMillis()
    DelayedTask(1000) {
        println("The task ran after ${System.currentTimeMillis() - start} ms (delay: 1000 ms)")
    }.run()
}
