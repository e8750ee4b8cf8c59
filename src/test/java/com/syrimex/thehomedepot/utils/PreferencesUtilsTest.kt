/*
 * Checks that settings written through the Context extension functions read back from their flows,
 * and that setDefaultPrefValues, run afterwards, leaves each of them as written.
 */
package com.syrimex.thehomedepot.utils

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesUtilsTest {
    @Test
    fun writtenSettingsReadBackAndOutliveTheDefaults() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        // Written first, so the later setDefaultPrefValues call is the one that would have to
        // overwrite them.
        context.setServerUrl("http://127.0.0.1:8089/")
        context.setDebug(false)
        context.setIsAlreadySetConfiguration(true)
        // the Application writes the defaults on every start: they must not overwrite a setting
        context.setDefaultPrefValues()
        assertEquals("http://127.0.0.1:8089/", context.getServerUrl().first())
        assertEquals(false, context.getDebug().first())
        assertEquals(true, getIsAlreadySetConfiguration(context).first())
    }
}
