package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to remove concern.
 *
 */
internal class RemoveConcernAction(private val activity: ConcernActivity) : (String) -> Unit {

    /**
     * Only the first inspection point matching case-insensitively is removed. For example,
     * ["A","b"] with "B" removes index 1.
     */
    override fun invoke(concern: String) {

        var matchIndex = 0
        var found = false

        for (c in activity.concernVM.openConcerns.value) {
            if (c.inspectionPoint.equals(concern, true)) {
                found = true
                break
            }
            matchIndex ++
        }

        // no matching concern
        if (!found) {
            // Without this, an unmatched scan leaves matchIndex equal to the list size and
            // removeAt would throw.
            matchIndex = -1
        }

        if (matchIndex >= 0) {

            val open = activity.concernVM.openConcerns.value.toMutableList()

            open.removeAt(matchIndex)

            // A new list is assigned rather than mutating the current value.
            activity.concernVM.openConcerns.value = open
        }

        // Navigation happens even when nothing matched or the list was empty.
        activity.navController.navigate(ConcernActivity.GraphNav.OPEN.toString())
    }
}
