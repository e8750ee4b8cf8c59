/*
 * Draws the ConcernActivity screen: a navigation host over five routes, with message and loading
 * dialogs on top. The activity is the shared state: every route gets it, the host's controller is
 * stored on it, and the dialogs follow its flags and texts.
 */
package com.syrimex.thehomedepot.view.concern

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView

class ConcernActivityContent(private val activity: ConcernActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Surface(color = MaterialTheme.colors.background) {
            // Stored on the activity so other code can navigate; rememberNavController keeps one
            // controller across recompositions.
            activity.navController = rememberNavController()
            NavHost(
                navController = activity.navController,
                startDestination = ConcernActivity.GraphNav.INSPECTION.toString()
            ) {
                // Each route wraps the activity in a new screen object and calls it with the back
                // stack entry.
                composable( ConcernActivity.GraphNav.INSPECTION.toString()  ) { InspectionListRoute(activity)(it) }
                composable( ConcernActivity.GraphNav.SELECT.toString()      ) { ConcernListRoute(activity)(it) }
                composable( ConcernActivity.GraphNav.OPEN.toString()        ) { OpenConcernsScreen(activity)(it) }
                composable( ConcernActivity.GraphNav.DELETE.toString()      ) { DeleteConcernScreen(activity)(it) }
                composable( ConcernActivity.GraphNav.COMMENTS.toString()    ) { CommentsScreen(activity)(it) }
            }
            // Placed after NavHost so the dialogs draw over the current screen.
            if (activity.showDialog.value)
                DialogMessageView(activity.txtDialog, stringResource(R.string.ok),
                    stringResource(R.string.enter), activity.typeDialog, { activity.hideDialog() })
            if (activity.showLoad.value)
                DialogLoadView( activity.txtLoad )
        }
    }
}
