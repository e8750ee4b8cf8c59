// Stand-in for Google Play services tasks, as far as the Firebase stand-in needs them: the work
// runs on a background thread and the listeners are called on the main thread, once it ends.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> private constructor() {
    private var result: Result<T>? = null
    private val successListeners = mutableListOf<OnSuccessListener<T>>()
    private val failureListeners = mutableListOf<OnFailureListener>()

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> = apply {
        synchronized(this) { successListeners.add(listener) }
        dispatch()
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        synchronized(this) { failureListeners.add(listener) }
        dispatch()
    }

    private fun dispatch() {
        val (done, ok, failed) = synchronized(this) {
            val r = result ?: return
            Triple(r, successListeners.toList(), failureListeners.toList()).also {
                successListeners.clear(); failureListeners.clear()
            }
        }
        Handler(Looper.getMainLooper()).post {
            done.fold({ v -> ok.forEach { it.onSuccess(v) } },
                { e -> failed.forEach { it.onFailure(e as? Exception ?: RuntimeException(e)) } })
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "firebase-stand-in").apply { isDaemon = true } }

        /**
         * Task.run exists only in this stub. The Play services Task class has no such factory; its
         * tasks come from Tasks.call or a TaskCompletionSource.
         */
        fun <T> run(work: () -> T): Task<T> = Task<T>().also { task ->
            executor.execute {
                val r = runCatching(work)
                synchronized(task) { task.result = r }
                task.dispatch()
            }
        }
    }
}
