package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

/**
 * Key handler for the lookup input. It will log the event, invoke [onKeyPress]
 * when "enter" is pressed, and return false to allow another handler to respond.
 */
class EnterKeyDispatcher(private val onKeyPress: OnKeyPress) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        Log.d("ShipmentLookupView", "Event Compose = $event")
        // There is no action filter, so both key down and key up reach onKey.
        if (event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
            onKeyPress.onKey(event.nativeKeyEvent)
        }
        // Returning false leaves the event unconsumed, so the text field still handles Enter
        // itself.
        return false
    }
}
