package com.syrimex.thehomedepot.view.audit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.entities.Audit
import com.syrimex.thehomedepot.model.entities.AuditTrailer
import com.syrimex.thehomedepot.model.entities.LocationByGroup
import com.syrimex.thehomedepot.model.entities.LocationGroup
import com.syrimex.thehomedepot.model.entities.Options
import com.syrimex.thehomedepot.model.entities.Trailer
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuditActivity : BaseActivity() {

    val auditVm: IAuditVM by viewModel()
    private val authSettingsVM: IAuthSettingsVM by viewModel()

    lateinit var authSettings: AuthSettings
    var isAssignTrailer: Boolean = false
    var isStartAt: Boolean = false
    var isRemove: Boolean = false
    var isDoor: Boolean = false

    val options = listOf(Audit("Dock"), Audit("Yard"))

    private var locationText: String = ""
    private var locationGroupText: String = ""
    private var trailerText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getTypeOptionMain()

        // authSettings stays uninitialised until the first emission. assignTrailer and
        // removeTrailer read it and would throw before then.
        lifecycleScope.launchWhenStarted {
            authSettingsVM.current.collect { authSettings = it }
        }

        lifecycleScope.launchWhenStarted {
            auditVm.status.collect { status ->

                when (status) {
                    IAuditVM.Status.Loading -> {
                        showDialog(getString(R.string.your_request_is_processing))
                    }
                    IAuditVM.Status.OnError -> {
                        showErrorDialog()
                    }
                    IAuditVM.Status.LocationGroup -> {
                        navController.navigate(GraphNav.OPTIONS.toString())
                        isAssignTrailer = false
                        isRemove = false
                        navController.popBackStack()
                        dismissDialog()
                    }
                    IAuditVM.Status.SelectDock -> {
                        navController.navigate(GraphNav.SELECT_DOCK.toString())
                        dismissDialog()
                    }
                    IAuditVM.Status.SelectYard -> {
                        navController.navigate(GraphNav.SELECT_YARD.toString())
                        dismissDialog()
                    }
                    IAuditVM.Status.LocationByGroup -> {
                        // isStartAt tells this branch whether the load came from
                        // startAtLocationByGroup or from a group selection.
                        if (isStartAt)
                            navController.navigate(GraphNav.UPDATE_DOOR.toString())
                        else
                            navController.popBackStack()

                        isAssignTrailer = false
                        isRemove = false
                        isStartAt = false
                        dismissDialog()
                    }
                    IAuditVM.Status.LocationByMatch -> {
                        navController.navigate(GraphNav.UPDATE_SPOT.toString())
                        dismissDialog()
                    }
                    IAuditVM.Status.AuditTrailer -> {
                        navController.navigate(GraphNav.ASSIGN_TRAILER.toString())
                        dismissDialog()
                    }
                    IAuditVM.Status.AssignTrailer -> {
                        showDialog(getString(R.string.trailer_assigned_successfully))
                        // This suspends the collector for two seconds, so the success message
                        // stays up and no other status is handled until it ends.
                        delay(2000)
                        dismissDialog()
                        returnToDoorOrSpot()
                    }
                    IAuditVM.Status.SelectDockWithWarning -> {
                        // Expects at least one trailer; the first trailer number becomes the
                        // dialog subtitle.
                        trailerText = (auditVm.trailers.value as List<Trailer>)[0].trailerNumber

                        val title = getString(if (isDoor) R.string.assign_trailer_to_door else R.string.assign_trailer_to_spot)
                        showListDialog(
                            title = title,
                            warning = getString(R.string.trailer_already_assigned),
                            subtitle = trailerText,
                            optionMillis = getString(R.string.time_in_minutes),
                            options = auditVm.trailers.value as List<Trailer>,
                            onClick = ::optionAssign
                        )
                        // Set after the list is shown so a later trailer choice is treated as an
                        // assignment.
                        isAssignTrailer = true
                        dismissDialog()
                    }
                    IAuditVM.Status.RemoveTrailer -> {
                        showDialog(getString(R.string.trailer_removed_successfully))
                        delay(2000)
                        dismissDialog()
                        returnToDoorOrSpot()
                    }
                }
            }
        }

        setContent {
            TheHomeDepotTheme {
                AuditContent(activity = this)
            }
        }
    }

    fun searchTrailerMatch(txt: String) {
        Log.d(TAG, "searchTrailerMatch($txt)")
        auditVm.loadTrailerMatch(serverUrl = getServerUrl(), criteria = txt)
    }

    fun optionLocByGroup(index: Int) {
        Log.d(TAG, "optionLocByGroup()")

        isAssignTrailer = false
        // locationText is kept for assignTrailer and removeTrailer, which send it as proDr.
        locationText = (auditVm.locationByGroup.value as List<LocationByGroup>)[index].location
        val trailerList =
            mutableListOf(
                AuditTrailer(getString(R.string.trailer_num)),
                AuditTrailer(getString(R.string.carrier)),
                AuditTrailer(getString(R.string.process_status)),
                AuditTrailer(getString(R.string.load_type))
            )
        // Order must match selectOptionDoorSpot: index 0 assigns, index 1 removes.
        val options = listOf(
            Options(getString(R.string.assign_trailer), "", getString(R.string.a), 29),
            Options(
                getString(if (isDoor) R.string.remove_from_door else R.string.remove_from_spot),
                "", getString(R.string.b), 30
            )
        )
        auditVm.getAuditTrailer(
            serverUrl = getServerUrl(),
            auditTrailer = trailerList,
            option = options,
            trailer = (auditVm.locationByGroup.value as List<LocationByGroup>)[index].trailer
        )
    }

    fun startAtLocationByGroup(txt: String) {
        // Set before the load so the resulting LocationByGroup status navigates to UPDATE_DOOR
        // instead of popping back.
        isStartAt = true
        auditVm.loadLocationByGroup(
            serverUrl = getServerUrl(),
            type = locationGroupText,
            startAt = txt
        )
    }

    fun selectOption(index: Int) {
        Log.d(TAG, "selectOption() index=$index")
        when (index) {
            // Indices follow the order of the options list, Dock then Yard; any other index does
            // nothing.
            0 -> auditVm.loadLocationGroup(serverUrl = getServerUrl(), type = "Dock")
            1 -> auditVm.loadLocationGroup(serverUrl = getServerUrl(), type = "Yard")
        }
    }

    fun selectOptionDock(index: Int) {
        Log.d(TAG, "selectOptionDock() index=$index")
        // Cleared so the resulting LocationByGroup status pops back instead of opening
        // UPDATE_DOOR.
        isStartAt = false
        // locationGroupText is kept for startAtLocationByGroup and for the reload in
        // returnToDoorOrSpot.
        locationGroupText = (auditVm.locationGroup.value as List<LocationGroup>)[index].text1
        auditVm.loadLocationByGroup(
            serverUrl = getServerUrl(),
            type = locationGroupText
        )
    }

    fun selectOptionYard(index: Int) {
        Log.d(TAG, "selectOptionYard() index=$index")
        isStartAt = false
        locationGroupText = (auditVm.locationGroup.value as List<LocationGroup>)[index].text1
        auditVm.loadLocationByGroup(
            serverUrl = getServerUrl(),
            type = locationGroupText
        )
    }

    fun optionAssign(index: Int) {
        Log.d(TAG, "optionAssign() index=$index")
        isAssignTrailer = true
        trailerText = (auditVm.trailers.value as List<Trailer>)[index].trailerNumber
        val trailerList =
            mutableListOf(
                AuditTrailer(getString(R.string.trailer_num)),
                AuditTrailer(getString(R.string.carrier)),
                AuditTrailer(getString(R.string.process_status)),
                AuditTrailer(getString(R.string.load_type))
            )
        val options = listOf(
            Options(getString(R.string.assign_trailer), "", getString(R.string.a), 29),
            Options(
                getString(if (isDoor) R.string.remove_from_door else R.string.remove_from_spot),
                "", getString(R.string.b), 30
            )
        )
        auditVm.getAuditTrailer(
            serverUrl = getServerUrl(),
            auditTrailer = trailerList,
            option = options,
            trailer = trailerText
        )
    }

    fun selectOptionDoorSpot(index: Int) {
        // Whatever option was chosen, the trailer is always taken from the first auditTrailer
        // entry.
        trailerText = (auditVm.auditTrailer.value as List<AuditTrailer>)[0].text
        when (index) {
            0 -> {
                isRemove = false
                navController.navigate(GraphNav.ASSIGN_TRAILER.toString())
            }
            1 -> {
                isRemove = true
                // A remove starts from the warning dialog, not a navigation, which is why
                // returnToDoorOrSpot pops fewer entries when isRemove is set.
                isAssignTrailer = false
                showDialog(
                    getString(if (isDoor) R.string.remove_trailer_from_door else R.string.remove_trailer_from_spot),
                    type = DialogType.WARNING
                )
            }
        }
    }

    fun assignTrailer() {
        Log.e(TAG, "$trailerText $locationGroupText $locationText ${authSettings.userName}")
        // Relies on trailerText, locationGroupText and locationText having been set by the earlier
        // selections in this activity.
        auditVm.assignTrailer(
            serverUrl = getServerUrl(),
            location = trailerText,
            dock = locationGroupText,
            proDr = locationText,
            username = authSettings.userName
        )
    }

    fun removeTrailer() {
        Log.e(TAG, "$trailerText $locationGroupText $locationText ${authSettings.userName}")
        auditVm.removeTrailer(
            serverUrl = getServerUrl(),
            location = trailerText,
            dockORyard = locationGroupText,
            proDr = locationText,
            username = authSettings.userName
        )
    }

    /**
     * Pops back to the door/spot list and reloads the locations of the current group.
     */
    fun returnToDoorOrSpot() {
        // An assign pops four back-stack entries and a remove only two. The remove confirmation is
        // a dialog on the trailer screen, while an assign first navigated to ASSIGN_TRAILER.
        navController.popBackStack()
        if (!isRemove) {
            navController.popBackStack()
            navController.popBackStack()
        }
        navController.popBackStack()
        // Flags are cleared before the reload so the LocationByGroup status that follows takes the
        // pop-back branch rather than opening UPDATE_DOOR.
        isAssignTrailer = false
        isRemove = false
        isStartAt = false
        auditVm.loadLocationByGroup(
            serverUrl = getServerUrl(),
            type = locationGroupText
        )
    }

    /**
     * Routes are the enum names, since the navigation calls pass toString() of each constant.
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
