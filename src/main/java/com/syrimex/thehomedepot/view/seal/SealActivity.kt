/*
 * Runs the seal step of a trailer check-in or check-out. It reads the operation type from the
 * intent, starts loading seal options and draws SealScreen with Compose. Coroutines started in
 * lifecycleScope feed the current trailer record and the seal status into collectors that update
 * screen state. After an option is picked, selectOption runs the view model's exception check.
 * handleException then either goes to the approval-required route or calls goToInspection, which
 * saves the seal fields on the current trailer record and opens ConcernActivity once that save
 * finishes.
 */
package com.syrimex.thehomedepot.view.seal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SealActivity : BaseActivity() {
    companion object {
        internal const val TAG = "SealActivity"

        @JvmStatic
        fun launch(context: Context, operationLauncher: ActivityResultLauncher<Intent>, typeOptionMain: TypeOptionMain) {
            operationLauncher.launch(
                Intent(context, SealActivity::class.java)
                    .putExtra("TYPE_OPTION", typeOptionMain.toString())
            )
        }
    }

    /**
     * Each constant's toString() is used as a navigation route string, so renaming a constant
     * changes the route it points to.
     */
    enum class GraphNav {
        CHECK, FILL_SEAL, FILL_SEAL_VERIFY, APPROVAL_REQUIRED
    }

    internal val sealVM by viewModel<ISealVM>()
    internal val trailerCheckInVM by viewModel<ITrailerCheckInVM>()
    internal val trailerCheckOutVM by viewModel<ITrailerCheckOutVM>()

    /**
     * Compose state for the trailer number on screen; it starts empty and only the collectors set
     * it, and only with a non-empty trailer.
     */
    internal val trailerNumberState = mutableStateOf("")

    /**
     * Set on every check-out emission by SealTrailerOutCollector; it stays null during a check-in.
     */
    internal var trailerCheckOut:TrailerCheckOut? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // typeOptionMain must be read from the intent before it is copied into sealVM, since every
        // branch below depends on it.
        getTypeOptionMain(intent)
        sealVM.typeOptionMain = typeOptionMain

        // Observers

        lifecycleScope.launchWhenStarted {
            // Only one trailer flow is collected, chosen by the operation type; any other type
            // observes nothing here.
            lifecycleScope.launchWhenStarted {
                // Keep the trailer number shown on screen in sync with the current trailer
                when (typeOptionMain) {
                    BaseActivity.TypeOptionMain.TRAILER_IN -> {
                        trailerCheckInVM.current.collect(SealTrailerInCollector(this@SealActivity))
                    }

                    BaseActivity.TypeOptionMain.TRAILER_OUT -> {
                        trailerCheckOutVM.current.collect(SealTrailerOutCollector(this@SealActivity))
                    }

                    else -> {}
                }
            }
        }

        // collect suspends while the flow is active, so status gets its own coroutine instead of
        // following the trailer collection.
        lifecycleScope.launchWhenStarted {
            sealVM.status.collect(SealStatusCollector(this@SealActivity))
        }

        lifecycleScope.launchWhenStarted {
            // selectOption indexes into sealOptionList, so picking an option depends on these
            // options having been loaded.
            sealVM.loadSealOptions(serverUrl)
        }

        setContent {
            TheHomeDepotTheme {
                SealScreen(this@SealActivity)
            }
        }
    }

    /**
     * index must be a valid position in sealOptionList. The option's custom51 token is written to
     * both the selected and verify values, so verify starts equal to the selection before the
     * exception check runs.
     */
    fun selectOption(index: Int) {
        Log.d(TAG, "selectOption() index=$index")
        sealVM.sealOptionSelected.value = sealVM.sealOptionList.value[index].custom51
        sealVM.sealOptionVerify.value = sealVM.sealOptionList.value[index].custom51
        sealVM.checkSealExceptionFlow(
            serverUrl = serverUrl,
            sealOption = sealVM.sealOptionList.value[index].custom51,
            listTokenNames = tokenNames
        )
    }

    fun handleException(
        expected: String = "",
        actual: String = "",
        newSeal: String = "",
        handleException: Boolean = false
    ) {
        Log.d(TAG, "handleException() expected=$expected, actual=$actual, new=$newSeal, handleException=$handleException")
        // For a check-in all three seal values are stored as given; a null sealInfo falls into
        // else and goes straight to inspection.
        if (typeOptionMain == BaseActivity.TypeOptionMain.TRAILER_IN) {
            sealVM.expectedSeal.value = expected
            sealVM.actualSeal.value = actual
            sealVM.newSeal.value = newSeal

            when (sealVM.sealInfo?.requiresApproval) {
                true -> {
                    navController.navigate(SealActivity.GraphNav.APPROVAL_REQUIRED.toString())
                }

                else -> {
                    goToInspection()
                }
            }
        } else if (typeOptionMain == BaseActivity.TypeOptionMain.TRAILER_OUT) {
            sealVM.actualSeal.value = actual
            sealVM.newSeal.value = newSeal

            // Example: with the selection equal to the SEAL_OK token, ignoring case, and
            // handleException true, actual "A1" against expected "A1" goes to inspection, while
            // "A2" flips verify to WRONG and reruns the check.
            when (sealVM.sealOptionSelected.value.equals(ISealVM.SealOption.SEAL_OK.tokenName, ignoreCase = true)) {
                true -> {
                    when (handleException) {
                        true -> {
                            if (actual == sealVM.expectedSeal.value) {
                                // Seal matches. Good to go
                                goToInspection()
                            } else {
                                // Seal mismatch, report it as wrong
                                sealVM.sealOptionVerify.value = ISealVM.SealOption.WRONG.tokenName
                                // On a mismatch the flow does not navigate. It runs the exception
                                // check again as WRONG, with handleException true.
                                sealVM.checkSealExceptionFlow(
                                    serverUrl = serverUrl,
                                    sealOption = ISealVM.SealOption.WRONG.tokenName,
                                    handleException = handleException,
                                    listTokenNames = tokenNames
                                )
                            }
                        }

                        else -> {
                            // A null requiresApproval, including a missing sealInfo, counts as no
                            // approval needed.
                            when (sealVM.sealInfo?.requiresApproval) {
                                true -> {
                                    navController.navigate(SealActivity.GraphNav.APPROVAL_REQUIRED.toString())
                                }

                                else -> {
                                    goToInspection()
                                }
                            }
                        }
                    }
                }

                else -> {
                    when (sealVM.sealInfo?.requiresApproval) {
                        true -> {
                            navController.navigate(SealActivity.GraphNav.APPROVAL_REQUIRED.toString())
                        }

                        else -> {
                            goToInspection()
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the current record from the view model that matches the operation type and copies in
     * the seal values. It launches ConcernActivity only inside the update callback, so the next
     * screen opens after the save call reports back; other types do nothing.
     */
    fun goToInspection() {
        Log.d(TAG, "goToInspection()")
        when (typeOptionMain) {
            TypeOptionMain.TRAILER_IN -> {
                trailerCheckInVM.getCurrentSingle { trailerIn ->
                    trailerIn.expectedSeal = sealVM.expectedSeal.value
                    trailerIn.actualSeal = sealVM.actualSeal.value
                    trailerIn.newSeal = sealVM.newSeal.value
                    trailerIn.sealApproverName = sealVM.approverId.value
                    // The selected option's token is stored as the seal exception.
                    trailerIn.sealException = sealVM.sealOptionSelected.value
                    trailerCheckInVM.update(trailerIn) {
                        ConcernActivity.launch(this, resultOperation, typeOptionMain)
                    }
                }
            }
            TypeOptionMain.TRAILER_OUT -> {
                trailerCheckOutVM.getCurrentSingle { trailerOut ->
                    trailerOut.sealException = sealVM.sealOptionSelected.value
                    trailerOut.expectedSeal = sealVM.expectedSeal.value
                    trailerOut.newSeal = sealVM.newSeal.value
                    trailerOut.actualSeal = sealVM.actualSeal.value // Save actual seal for TO as well
                    trailerOut.sealApproverName = sealVM.approverId.value
                    trailerCheckOutVM.update(trailerOut) {
                        ConcernActivity.launch(this, resultOperation, typeOptionMain)
                    }
                }
            }
            else -> {}
        }
    }
}
