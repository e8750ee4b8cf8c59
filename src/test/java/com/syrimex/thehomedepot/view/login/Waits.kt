package com.syrimex.thehomedepot.view.login

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (background work posts its results there). */
internal fun waitFor(step: Long = 50, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        Thread.sleep(10)
    }
}

/** the activities a test opened; [closeActivities] closes them when it ends, so that none keeps Compose busy */
private val opened = mutableListOf<ActivityScenario<*>>()

internal fun closeActivities() { opened.forEach { runCatching { it.close() } }; opened.clear() }

internal fun <A : Activity> launched(scenario: ActivityScenario<A>): A {
    opened += scenario
    lateinit var activity: A
    scenario.onActivity { activity = it }
    return activity
}
