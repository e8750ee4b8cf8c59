package com.syrimex.thehomedepot.view.login

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (background work posts its results there). */
internal fun waitFor(step: Long = 50, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        Thread.sleep(10)
    }
}

internal fun <A : Activity> launched(scenario: ActivityScenario<A>): A {
    lateinit var activity: A
    scenario.onActivity { activity = it }
    return activity
}
