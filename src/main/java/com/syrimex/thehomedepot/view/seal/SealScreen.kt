/*
 * Draws the seal flow's root inside a themed surface: a navigation host built from SealNavGraph,
 * plus a message dialog. The screen keeps its shared state on SealActivity, which holds the nav
 * controller and the dialog's visibility, text and type.
 */
package com.syrimex.thehomedepot.view.seal

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView

@Composable
fun SealScreen(activity: SealActivity) {

    Surface(
        color = MaterialTheme.colors.background
    ) {
        // The remembered controller is stored on the activity so navigation can happen from there.
        // It must be assigned before NavHost reads it just below.
        activity.navController = rememberNavController()
        NavHost(
            navController = activity.navController,
            startDestination = SealActivity.GraphNav.CHECK.toString(),
            builder = SealNavGraph(activity = activity)
        )

        // alert dialog
        if (activity.showDialog.value) {
            DialogMessageView(
                text = activity.txtDialog,
                textButton =  stringResource(id = R.string.ok),
                textCommand = stringResource(id = R.string.enter),
                type = activity.typeDialog,
                clickButton = HideDialogAction(activity = activity)
            )
        }
    }
}
