/*
 * Turns each login status emitted by the view model into a UI action on the login activity: a
 * loading indicator, a dialog with a localized message, navigation to the login destination, or
 * launching the main menu. Every status first clears the loading indicator, so only the two
 * loading statuses leave it showing. The collector keeps no state of its own and only drives the
 * activity it was given.
 */
package com.syrimex.thehomedepot.view.login

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.main_menu.MainMenuActivity
import kotlinx.coroutines.flow.FlowCollector

internal class OnLoginStateCollector(
    private val activity: LoginActivity
) : FlowCollector<ILoginViewModel.Status> {

    override suspend fun emit(value: ILoginViewModel.Status) {
        val status = value
        Log.d(LoginActivity.TAG, "viewModel.loginState=$status")
        // Hiding first means any status that follows a loading status replaces the spinner instead
        // of leaving it under a dialog.
        activity.hideLoad()
        when (status) {
            ILoginViewModel.Status.NETWORK_ERROR -> activity.showNetworkError()
            ILoginViewModel.Status.LOADING_INITIAL_CONFIG -> {
                activity.showLoad()
            }

            ILoginViewModel.Status.INITIAL_CONFIG_LOADED -> {
                // Once the initial configuration has loaded, the nav host moves to the login
                // screen, using the enum's string name as the route.
                activity.navController.navigate(LoginActivity.GraphNav.LOGIN.toString())
            }

            ILoginViewModel.Status.FAILED_INIT_CONFIG -> {
                activity.showDialog(activity.getString(R.string.cannot_load_initial_configuration))
            }

            ILoginViewModel.Status.LOADING -> {
                activity.showLoad()
            }

            ILoginViewModel.Status.EMPTY_USER -> {
                activity.showDialog(activity.getString(R.string.username_is_required))
            }

            ILoginViewModel.Status.EMPTY_PASS -> {
                activity.showDialog(activity.getString(R.string.password_is_required))
            }

            ILoginViewModel.Status.EMPTY_USER_AND_PASS -> {
                activity.showDialog(activity.getString(R.string.username_and_password_are_required))
            }

            ILoginViewModel.Status.SUCCESS -> {
                // On success the main menu is started, but this collector does not finish the
                // login activity.
                MainMenuActivity.launch(activity)
            }

            ILoginViewModel.Status.USER_NOT_FOUND -> {
                activity.showDialog(activity.getString(R.string.user_not_found))
            }

            ILoginViewModel.Status.PASSWORD_INVALID -> {
                activity.showDialog(activity.getString(R.string.password_invalid))
            }

            ILoginViewModel.Status.USER_IS_NOT_A_PART_HANDHELD_GROUP -> {
                activity.showDialog(activity.getString(R.string.user_is_not_part_of_handheld_group))
            }

            ILoginViewModel.Status.UNKNOWN_ERROR -> {
                activity.showUnknownError()
            }

            else -> Unit
        }
    }
}
