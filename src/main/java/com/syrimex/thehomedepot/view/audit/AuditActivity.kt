/*
 * Runs a trailer audit flow. The user picks Dock or Yard, then a location group, then a door or
 * spot, and finally assigns a trailer to it or removes one. Each pick calls an auditVm load method
 * with serverUrl, and the results come back through auditVm's list state and its status flow,
 * which AuditStatusCollector handles. The chosen group, location and trailer are held in private
 * fields between steps, so assignTrailer and removeTrailer send whatever the earlier selection
 * calls stored. returnToDoorOrSpot unwinds the navigation stack and reloads the current group.
 */
package com.syrimex.thehomedepot.view.audit

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.entities.Audit
import com.syrimex.thehomedepot.model.entities.AuditTrailer
import com.syrimex.thehomedepot.model.entities.LocationByGroup
import com.syrimex.thehomedepot.model.entities.Options
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuditActivity : BaseActivity() {

    val auditVm: IAuditVM by viewModel()
    private val authSettingsVM: IAuthSettingsVM by viewModel()

    /**
     * This is filled only by the collector in onCreate once a non-null value arrives. Reading
     * userName before that throws UninitializedPropertyAccessException.
     */
    lateinit var authSettings: AuthSettings
    var isAssignTrailer: Boolean = false
    var isStartAt: Boolean = false
    var isRemove: Boolean = false
    /**
     * isDoor picks door wording over spot wording in the option labels and in the removal dialog.
     */
    var isDoor: Boolean = false

    /**
     * The order matches selectOption, where index 0 loads Dock groups and index 1 loads Yard
     * groups.
     */
    val options = listOf(Audit("Dock"), Audit("Yard"))

    private var locationText: String = ""
    private var locationGroupText: String = ""
    private var trailerText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getTypeOptionMain(intent)

        // launchWhenStarted suspends collection while the activity is below STARTED and resumes it
        // afterwards.
        lifecycleScope.launchWhenStarted {
            authSettingsVM.current.filterNotNull().collect { authSettings = it }
        }

        lifecycleScope.launchWhenStarted {
            auditVm.status.collect(AuditStatusCollector(this@AuditActivity))
        }

        setContent {
            TheHomeDepotTheme {
                AuditActivityContent(activity = this)()
            }
        }
    }

    fun searchTrailerMatch(txt: String) {
        Log.d(TAG, "searchTrailerMatch($txt)")
        auditVm.loadTrailerMatch(serverUrl = serverUrl, trailerNumber = txt)
    }

    /**
     * index points into the current locationByGroup list, and an index out of range throws.
     */
    fun optionLocByGroup(index: Int) {
        Log.d(TAG, "optionLocByGroup()")

        isAssignTrailer = false
        // locationText is kept for assignTrailer and removeTrailer, which send it as the location.
        locationText = auditVm.locationByGroup.value[index].location
        // These four entries are header rows for the trailer detail screen, which the view model
        // fills for the given trailer.
        val trailerList =
            mutableListOf(
                AuditTrailer(getString(R.string.trailer_num)),
                AuditTrailer(getString(R.string.carrier)),
                AuditTrailer(getString(R.string.process_status)),
                AuditTrailer(getString(R.string.load_type))
            )
        // Option A assigns and option B removes, matching indices 0 and 1 in selectOptionDoorSpot.
        val options = listOf(
            Options(getString(R.string.assign_trailer), "", getString(R.string.a), KeyEvent.KEYCODE_A),
            Options(
                getString(if (isDoor) R.string.remove_from_door else R.string.remove_from_spot),
                "", getString(R.string.b), KeyEvent.KEYCODE_B
            )
        )
        auditVm.getAuditTrailer(
            serverUrl = serverUrl,
            result = trailerList,
            options = options,
            trailer = auditVm.locationByGroup.value[index].trailer
        )
    }

    /**
     * This reloads the group picked last, starting the list at txt. Before a group is picked,
     * locationGroupText is still an empty string.
     */
    fun startAtLocationByGroup(txt: String) {
        isStartAt = true
        auditVm.loadLocationByGroup(
            serverUrl = serverUrl,
            locGroup = locationGroupText,
            startLoc = txt
        )
    }

    fun selectOption(index: Int) {
        Log.d(TAG, "selectOption() index=$index")
        // Any index other than 0 or 1 does nothing.
        when (index) {
            0 -> auditVm.loadLocationGroup(serverUrl = serverUrl, keyword = "Dock")
            1 -> auditVm.loadLocationGroup(serverUrl = serverUrl, keyword = "Yard")
        }
    }

    /**
     * This shares its body with selectOptionYard. Both clear isStartAt and store the group's text1
     * for later loads and for assign or remove.
     */
    fun selectOptionDock(index: Int) {
        Log.d(TAG, "selectOptionDock() index=$index")
        isStartAt = false
        locationGroupText = auditVm.locationGroup.value[index].text1
        auditVm.loadLocationByGroup(
            serverUrl = serverUrl,
            locGroup = locationGroupText
        )
    }

    fun selectOptionYard(index: Int) {
        Log.d(TAG, "selectOptionYard() index=$index")
        isStartAt = false
        locationGroupText = auditVm.locationGroup.value[index].text1
        auditVm.loadLocationByGroup(
            serverUrl = serverUrl,
            locGroup = locationGroupText
        )
    }

    fun optionAssign(index: Int) {
        Log.d(TAG, "optionAssign() index=$index")
        // The true value marks that the detail request came from the trailer match list rather
        // than from a location row.
        isAssignTrailer = true
        trailerText = auditVm.trailers.value[index].trailerNumber
        val trailerList =
            mutableListOf(
                AuditTrailer(getString(R.string.trailer_num)),
                AuditTrailer(getString(R.string.carrier)),
                AuditTrailer(getString(R.string.process_status)),
                AuditTrailer(getString(R.string.load_type))
            )
        val options = listOf(
            Options(getString(R.string.assign_trailer), "", getString(R.string.a), KeyEvent.KEYCODE_A),
            Options(
                getString(if (isDoor) R.string.remove_from_door else R.string.remove_from_spot),
                "", getString(R.string.b), KeyEvent.KEYCODE_B
            )
        )
        auditVm.getAuditTrailer(
            serverUrl = serverUrl,
            result = trailerList,
            options = options,
            trailer = trailerText
        )
    }

    fun selectOptionDoorSpot(index: Int) {
        // The first detail row supplies the trailer number, and an empty auditTrailer list throws
        // here.
        trailerText = auditVm.auditTrailer.value[0].text
        when (index) {
            0 -> {
                isRemove = false
                navController.navigate(GraphNav.ASSIGN_TRAILER.toString())
            }
            // Removal navigates nowhere and asks for confirmation through a warning dialog, with
            // the wording chosen by isDoor.
            1 -> {
                isRemove = true
                isAssignTrailer = false
                showDialog(
                    getString(if (isDoor) R.string.remove_trailer_from_door else R.string.remove_trailer_from_spot),
                    type = DialogType.WARNING
                )
            }
        }
    }

    fun assignTrailer() {
        // authSettings must already be set, or this line throws before the request is sent.
        Log.e(TAG, "$trailerText $locationGroupText $locationText ${authSettings.userName}")
        auditVm.assignTrailer(
            serverUrl = serverUrl,
            trailer = trailerText,
            locationGroup = locationGroupText,
            location = locationText,
            userName = authSettings.userName
        )
    }

    fun removeTrailer() {
        Log.e(TAG, "$trailerText $locationGroupText $locationText ${authSettings.userName}")
        auditVm.removeTrailer(
            serverUrl = serverUrl,
            trailer = trailerText,
            locationGroup = locationGroupText,
            location = locationText,
            userName = authSettings.userName
        )
    }

    /**
     * Pops back to the door/spot list and reloads the locations of the current group.
     */
    fun returnToDoorOrSpot() {
        // The remove path pops twice in total. The assign path pops four times, because it came
        // through the ASSIGN_TRAILER route and deeper screens.
        navController.popBackStack()
        if (!isRemove) {
            navController.popBackStack()
            navController.popBackStack()
        }
        navController.popBackStack()
        // Clearing the flags keeps the next selection from reusing the state of the finished
        // action.
        isAssignTrailer = false
        isRemove = false
        isStartAt = false
        auditVm.loadLocationByGroup(
            serverUrl = serverUrl,
            locGroup = locationGroupText
        )
    }

    /**
     * Routes are navigated by name through toString, so renaming a constant changes its route
     * string, for example ASSIGN_TRAILER.
     */
    internal enum class GraphNav {
        OPTIONS,
        SELECT_DOCK,
        SELECT_YARD,
        SELECT_DOOR,
        SELECT_SPOT,
        UPDATE_DOOR,
        UPDATE_SPOT,
        ASSIGN_TRAILER
    }

    companion object {
        const val TAG = "AuditActivity"
    }
}
