// Stand-in for Firebase Analytics: keeps the logged events in memory.
package com.google.firebase.analytics

import android.os.Bundle

object FirebaseAnalytics {
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }
}
