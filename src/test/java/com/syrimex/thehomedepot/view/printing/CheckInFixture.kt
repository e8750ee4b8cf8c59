/*
 * Shared fixtures for the screen tests. signIn stores a session with the server's licence keys,
 * and process reads and saves a flow's current row through its named repository. start launches a
 * screen with its TYPE_OPTION, and until and shows wait on the main looper. Every repository is
 * fetched from Koin's global context, so Koin has to be running before any of these are called.
 */
package com.syrimex.thehomedepot.view.printing

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.setServerUrl
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import stubs.server.Started

/** Runs the main looper until [done] holds. */
internal fun until(done: () -> Boolean) = waitFor(done = done)

/** Points the app at [server] and stores gate1's session on [handheld] with the server's licence keys. */
internal fun signIn(server: Started, handheld: String = "HH-0001", encrypt: Boolean = false) = runBlocking {
    // The URL is stored first; the key request below is sent to server.url directly.
    ApplicationProvider.getApplicationContext<Application>().setServerUrl(server.url)
    // Takes the first emission and its first entry, and the !! fails the sign-in when that entry
    // is null.
    val keys = GlobalContext.get().get<IStoreProcedureRepository>()
        .prAY_GetKeyPassPhrase(server.url, "YMSLicenseKey").first().first()!!
    // encrypt is the only flag a caller chooses; the other two are fixed at true and false.
    GlobalContext.get().get<IAuthSettingsRepository>()
        .insert(AuthSettings("gate1", handheld, "", keys.key1Value, keys.initVector1, encrypt, true, false))
}

/** The flow's work-in-progress row ([name] = its repository), after [edit]. */
internal inline fun <reified T : Any> process(name: String, crossinline edit: T.() -> Unit = {}): T = runBlocking {
    // The repository is picked by Koin qualifier, so name must match the name it is bound under.
    val repository = GlobalContext.get().get<ICheckInOrOutRepository<T>>(named(name))
    // The row is always written back after edit, even with the default empty one.
    repository.getCurrentOrCreate().first().apply(edit).also { repository.update(it) }
}

internal fun <A : BaseActivity> start(screen: Class<A>, type: BaseActivity.TypeOptionMain): A {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // launched() registers the scenario, so closeActivities closes it when the test ends.
    return launched(ActivityScenario.launch<A>(Intent(app, screen).putExtra("TYPE_OPTION", type.toString())))
}

/**
 * Waits until the dialog is visible and shows exactly this text.
 */
internal fun BaseActivity.shows(text: String) = until { showDialog.value && txtDialog.value == text }
