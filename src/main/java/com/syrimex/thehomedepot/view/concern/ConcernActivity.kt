/*
 * Runs the concern-reporting screen for a trailer check-in or check-out, picking the mode from the
 * type option in the launching intent. The activity watches the current trailer record and the
 * concern status, loads the inspection areas, and passes itself to a Compose content builder that
 * calls its public methods. User choices move along a navigation graph through inspection areas,
 * concerns, open concerns, deletion and comments. Every exit writes the open concerns' inspection
 * points and the damage notes into the current trailer record, then runs the next action inside
 * the update callback.
 */
package com.syrimex.thehomedepot.view.concern

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConcernActivity : BaseActivity() {

    internal val concernVM: IConcernVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()
    private val trailerCheckOutVM: ITrailerCheckOutVM by viewModel()

    /**
     * Both records are set only when a non-null current value arrives, and the selection handlers
     * read them, so calling those handlers before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var trailerCheckIn: TrailerCheckIn
    internal lateinit var trailerCheckOut: TrailerCheckOut

    // Open concern to delete
    internal var concernToDelete: MutableState<String> = mutableStateOf("")

    /**
     * Holds the trailer number of the latest non-null record and stays empty until the first one
     * arrives.
     */
    internal val trailerNumberState: MutableState<String> = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the coroutines below, because they branch on typeOptionMain.
        getTypeOptionMain(intent)

        // Only the two trailer modes start a record collector, so in any other mode the lateinit
        // records stay unset.
        lifecycleScope.launchWhenStarted {
            when (typeOptionMain) {
                TypeOptionMain.TRAILER_IN -> {
                    trailerCheckInVM.current.collect { current ->
                        trailerCheckIn = current ?: return@collect
                        trailerNumberState.value = current.trailer
                    }
                }
                TypeOptionMain.TRAILER_OUT -> {
                    trailerCheckOutVM.current.collect { current ->
                        trailerCheckOut = current ?: return@collect
                        trailerNumberState.value = current.trailer
                    }
                }
                else -> {}
            }
        }

        lifecycleScope.launchWhenStarted {
            concernVM.status.collect(ConcernStatusCollector(this@ConcernActivity))
        }

        // Load inspection areas from server
        lifecycleScope.launchWhenStarted {
            concernVM.loadInspectionAreas(serverUrl = serverUrl)
        }

        setContent {
            TheHomeDepotTheme {
                ConcernActivityContent(activity = this@ConcernActivity)()
            }
        }
    }

    /**
     * The index points into openConcerns and throws if it is out of range. The inspection point
     * text, not the index, is stored for the DELETE route.
     */
    fun selectOpenConcern(index: Int) {
        Log.d(TAG, "selectOpenConcern() index=$index")

        // Set the concern inspection point and navigate to delete
        concernToDelete.value = concernVM.openConcerns.value[index].inspectionPoint
        navController.navigate(GraphNav.DELETE.toString())
    }

    fun toComment() {
        navController.navigate(GraphNav.COMMENTS.toString())
    }

    fun selectConcern(index: Int) {
        Log.d(TAG, "selectConcern() index=$index")

        // The held list is copied, and the filled copy is assigned back as a new value rather than
        // changing the held list in place.
        val openConcernsTemp = concernVM.openConcerns.value.toMutableList()

        val concernText = concernVM.concerns.value[index].inspectionPoint

        // Add the concern only if it is not already open (case-insensitive)
        if (openConcernsTemp.none { item -> item.inspectionPoint.equals(concernText, ignoreCase = true) }) {
            openConcernsTemp.add(concernVM.concerns.value[index])
            concernVM.openConcerns.value = openConcernsTemp
        }

        navController.navigate(GraphNav.OPEN.toString())
    }

    fun selectInspection(index: Int) {
        Log.d(TAG, "selectInspection() index=$index")

        val inspectionArea = concernVM.inspectionAreas.value[index]

        when (typeOptionMain) {
            TypeOptionMain.TRAILER_IN -> {

                // Order matters. "Not Damaged" is tested first, so it never loads concerns, even
                // for a live load. A live-load trailer then loads concerns for any other area,
                // even one without inspection points. Any remaining area goes straight to pickup
                // options with no concerns.
                when {
                    inspectionArea.inspectionArea.equals("Not Damaged", ignoreCase = true) -> {
                        if (trailerCheckIn.liveLoad) goToPrint() else goToPickupOptions()
                    }
                    inspectionArea.hasInspectionPoints || trailerCheckIn.liveLoad -> {
                        concernVM.loadConcerns(
                            serverUrl = serverUrl,
                            inspectionArea = inspectionArea.inspectionArea,
                            carrier = trailerCheckIn.carrier,
                            trailer = trailerCheckIn.trailer
                        )
                    }
                    else -> {
                        // Go to pickup options
                        goToPickupOptions()
                    }
                }
            }

            TypeOptionMain.TRAILER_OUT -> {
                when {
                    // Check-out skips the hasInspectionPoints test, so every area except "Not
                    // Damaged" loads concerns.
                    concernVM.inspectionAreas.value[index].inspectionArea.equals("Not Damaged", ignoreCase = true) ->
                        goToGatePassSummary()
                    else -> {
                        concernVM.loadConcerns(
                            serverUrl = serverUrl,
                            inspectionArea = inspectionArea.inspectionArea,
                            carrier = trailerCheckOut.carrier,
                            trailer = trailerCheckOut.trailer
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The notes are stored first, because each exit route reads damageNotes when it writes the
     * record.
     */
    fun handleDamageNotes(damageNotes: String) {
        Log.d(TAG, "handleDamageNotes() damageNotes=$damageNotes")

        concernVM.damageNotes.value = damageNotes

        when (typeOptionMain) {
            TypeOptionMain.TRAILER_IN -> {
                if (trailerCheckIn.liveLoad) {
                    goToPrint()
                } else {
                    goToPickupOptions()
                }
            }
            TypeOptionMain.TRAILER_OUT -> {
                goToGatePassSummary()
            }
            else -> {}
        }
    }

    /**
     * The record is fetched again instead of reusing the cached field. Open concerns are joined
     * with commas, so "Door" and "Roof" give "Door,Roof".
     */
    private fun goToGatePassSummary() {
        Log.d(TAG, "goToGatePassSummary()")

        trailerCheckOutVM.getCurrentSingle { trailerCheckOut ->
            trailerCheckOut.apply {
                inspectionPoint = concernVM.openConcerns.value.joinToString(",") { it.inspectionPoint }
                damagedComments = concernVM.damageNotes.value
            }
            trailerCheckOutVM.update(trailerCheckOut) {
                // The summary opens only in the update callback, after the record has been
                // updated.
                GoToGatePassSummaryAction(this)()
            }
        }
    }

    /**
     * Works like the gate-pass path, but on the check-in record; only live-load trailers reach it.
     */
    private fun goToPrint() {
        Log.d(TAG, "goToPrint()")

        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.apply {
                inspectionPoint = concernVM.openConcerns.value.joinToString(",") { it.inspectionPoint }
                damagedComments = concernVM.damageNotes.value
            }

            trailerCheckInVM.update(trailerCheckIn) {
                GoToPrintAction(this)()
            }
        }
    }

    /**
     * Used for check-ins that are not live loads, and also for an area without inspection points.
     */
    private fun goToPickupOptions() {
        Log.d(TAG, "goToPickupOptions()")

        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.apply {
                inspectionPoint = concernVM.openConcerns.value.joinToString(",") { it.inspectionPoint }
                damagedComments = concernVM.damageNotes.value
            }

            trailerCheckInVM.update(trailerCheckIn) {
                GoToPickupOptionsAction(this)()
            }
        }
    }

    /**
     * Routes are matched by each constant's name through toString().
     */
    enum class GraphNav {
        INSPECTION, SELECT, OPEN, DELETE, COMMENTS
    }

    companion object {
        internal const val TAG = "ConcernActivity"

        /**
         * The type goes in as its string form under "TYPE_OPTION". Starting through the given
         * launcher sends this activity's result back to the caller's callback.
         */
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOptionMain: TypeOptionMain
        ) {

            val intent = Intent(
                context,
                ConcernActivity::class.java
            ).putExtra("TYPE_OPTION", typeOptionMain.toString())

            operationLauncher.launch(intent)
        }
    }
}
