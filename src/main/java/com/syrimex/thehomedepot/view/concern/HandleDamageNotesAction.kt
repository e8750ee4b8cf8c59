package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to handle damage notes.
 *
 */
internal class HandleDamageNotesAction(private val activity: ConcernActivity) : (String) -> Unit {

    /**
     * The entered text is passed to the activity as is.
     */
    override fun invoke(damageNotes: String) = activity.handleDamageNotes(damageNotes)
}
