/*
 * Base activity that the app's screens extend. It exposes Compose state for an error/info dialog,
 * a loading overlay and stored settings, and keeps that state current by collecting preference and
 * view-model flows started in onCreate. Hardware keys pass through dispatchKeyEvent, onKeyDown and
 * onKeyUp into onKey, which sends them to the one replaceable handler in clickState. Digit keys
 * are buffered into multi-digit numbers delivered about a second later. The result codes in the
 * companion make a whole chain of activities finish together when one of them aborts or completes
 * a process.
 */
package com.syrimex.thehomedepot.view

import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITokenNameVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITokenReplacementVM
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.TokenNamesDefault
import com.syrimex.thehomedepot.utils.getDebug
import com.syrimex.thehomedepot.utils.getEncrypt
import com.syrimex.thehomedepot.utils.getLiveLoad
import com.syrimex.thehomedepot.utils.getServerUrl
import com.syrimex.thehomedepot.utils.getTrailerType
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.utils.setDebug
import com.syrimex.thehomedepot.utils.setEncrypt
import com.syrimex.thehomedepot.utils.setLiveLoad
import com.syrimex.thehomedepot.utils.setTrailerType
import com.syrimex.thehomedepot.view.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every key path ends in onKey, the OnKeyPress override, so a subclass only needs to install a
 * handler in clickState to receive keys.
 */
abstract class BaseActivity : AppCompatActivity(), OnKeyPress {

    /**
     * back() checks this with isInitialized, so a screen that never assigns it is closed with
     * RESULT_BACK instead of popping a destination.
     */
    lateinit var navController: NavHostController

    companion object {
        /**
         * Intent extra holding a TypeOptionMain name as a string; getTypeOptionMain reads it.
         */
        const val TYPE_OPTION = "TYPE_OPTION"
        /**
         * resultOperation repeats RESULT_ABORT and RESULT_FINISH_PROCESS when a child returns
         * them; RESULT_BACK is not repeated, so the parent stays open.
         */
        const val RESULT_ABORT = 4300002
        const val RESULT_BACK = 4300003
        const val RESULT_FINISH_PROCESS = 4300004
    }

    // Dialog
    private val _showDialog = mutableStateOf(false)
    /**
     * Read-only views for Compose; only showDialog, showUnknownError, showNetworkError and
     * hideDialog write the backing state.
     */
    val showDialog: State<Boolean> get() = _showDialog
    private val _txtDialog = mutableStateOf("")
    val txtDialog: State<String> get() = _txtDialog
    private val _typeDialog = mutableStateOf(DialogType.ERROR)
    val typeDialog: State<DialogType> get() = _typeDialog

    // Load
    private val _showLoad = mutableStateOf(false)
    val showLoad: State<Boolean> get() = _showLoad
    private val _txtLoad = mutableStateOf("")
    val txtLoad: State<String> get() = _txtLoad

    /**
     * Written only by getType; it stays empty when the intent carries no TYPE_OPTION.
     */
    var titleCurrent = ""

    //Main Data
    internal val _serverUrl = mutableStateOf("http://127.0.0.1/")
    /**
     * onCreate replaces the initial value with the stored server URL before any screen code runs.
     */
    val serverUrl: String get() = _serverUrl.value
    internal val _tokenReplacement = mutableStateOf(emptyMap<String, String>())
    val tokenReplacement: Map<String, String> get() = _tokenReplacement.value
    internal val _tokenNames = mutableStateOf(emptyList<TokenName>())
    val tokenNames: List<TokenName> get() = _tokenNames.value
    internal var tokenNamesMap: Map<String, String> = mapOf()
    internal val _isDebugState = mutableStateOf(false)
    val isDebugState: Boolean get() = _isDebugState.value
    internal val _isEncryptState = mutableStateOf(false)
    val isEncryptState: Boolean get() = _isEncryptState.value
    internal val _allowLiveLoadState = mutableStateOf(false)
    val allowLiveLoadState: Boolean get() = _allowLiveLoadState.value
    internal val _showTrailerTypeState = mutableStateOf(false)
    val showTrailerTypeState: Boolean get() = _showTrailerTypeState.value
    /**
     * Koin's viewModel() delegate is lazy, so each view model is resolved on first use, here or in
     * onCreate.
     */
    private val tokenReplacementVM: ITokenReplacementVM by viewModel()
    private val tokenNameVM: ITokenNameVM by viewModel()

    /**
     * onCreate does not call this, so tokenReplacement stays an empty map until a subclass does.
     * The collection pauses while the activity is below STARTED.
     */
    internal fun loadTokenReplacement() {
        lifecycleScope.launchWhenStarted {
            tokenReplacementVM.all.collect(BaseActivityLoadTokenReplacementCollector(this@BaseActivity))
        }
    }

    fun insertTokenName(item: TokenName) {
        tokenNameVM.insert(item)
    }

    fun updateTokenName(item: TokenName) {
        tokenNameVM.update(item)
    }

    /**
     * The file-logging flag changes at once, but the stored flag is written only once the activity
     * is started; the debug flow collected in onCreate then sees the new value.
     */
    fun changeIsDebug(isDebug: Boolean) {
        lifecycleScope.launchWhenStarted {
            setDebug(isDebug)
        }
        com.syrimex.thehomedepot.utils.logs.Log.enableFileDebug = isDebug
    }

    fun changeIsEncrypt(isEncrypt: Boolean) {
        lifecycleScope.launchWhenStarted {
            setEncrypt(isEncrypt)
        }
    }

    fun changeAllowLiveLoad(allowLiveLoad: Boolean) {
        lifecycleScope.launchWhenStarted {
            setLiveLoad(allowLiveLoad)
        }
    }

    fun changeShowTrailerType(showTrailerType: Boolean) {
        lifecycleScope.launchWhenStarted {
            setTrailerType(showTrailerType)
        }
    }

    private fun insertAllTokenName(items: List<TokenName>) {
        tokenNameVM.insertAll(items)
    }

    internal fun insertDefaultValues() {
        // Each default token gets its own name as its local name, so the stored list starts with
        // one entry per TokenNamesDefault constant.
        val list = TokenNamesDefault.values().map { TokenName(tokenName = it.tokenName, tokenNameLocal = it.tokenName) }
        insertAllTokenName(list)
        Log.e(javaClass.simpleName, list.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here, so that the queries a screen starts on its own go to the stored server.
        _serverUrl.value = runBlocking { getServerUrl().first() }
        // Keeps _serverUrl following later changes to the stored URL after the blocking first read
        // above.
        lifecycleScope.launchWhenStarted {
            getServerUrl().collect { url -> _serverUrl.value = url }
        }
        // Delivers the multi-digit number typed on the keypad
        lifecycleScope.launchWhenStarted {
            // Each buffered number arrives here with the click type of its last digit. The -1 of the
            // initial value, of the reset and of unparsable input is skipped.
            numberMultiDigit.collect(BaseActivityNumberClickCollector(this@BaseActivity))
        }
        lifecycleScope.launchWhenStarted {
            getDebug().collect(BaseActivityDebugCollector(this@BaseActivity))
        }
        // Each stored setting is copied into the state behind its read-only getter; while the
        // activity is stopped, launchWhenStarted holds the update until it starts again.
        lifecycleScope.launchWhenStarted {
            getEncrypt().collect { encrypt -> _isEncryptState.value = encrypt }
        }
        lifecycleScope.launchWhenStarted {
            getLiveLoad().collect { liveLoad -> _allowLiveLoadState.value = liveLoad }
        }
        lifecycleScope.launchWhenStarted {
            getTrailerType().collect { trailerType -> _showTrailerTypeState.value = trailerType }
        }
        lifecycleScope.launchWhenStarted {
            tokenNameVM.all.collect(BaseActivityTokenNamesCollector(this@BaseActivity))
        }
    }

    /**
     * These names travel as strings in TYPE_OPTION and getType matches them with toString, so
     * renaming a constant stops intents that carry the old name from matching.
     */
    enum class TypeOptionMain {
        TRAILER_IN,
        BOBTAIL_IN,
        OTHER_IN,
        TRAILER_OUT,
        BOBTAIL_OUT,
        OTHER_OUT,
        REPRINT,
        ASSIGN_PRINTER,
        AUDIT
    }

    // Opcion del menu principal
    var typeOptionMain = TypeOptionMain.TRAILER_IN

    // Resultado
    var resultOperation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_ABORT) {
                // When a child ends with RESULT_ABORT or RESULT_FINISH_PROCESS, this activity ends
                // with the same code, so one abort unwinds every activity opened through
                // resultOperation. It is registered as a property initializer because
                // registerForActivityResult must run before the activity is started.
                Log.d(javaClass.simpleName, "Finish with RESULT_ABORT")
                setResult(RESULT_ABORT)
                finish()
            } else if (result.resultCode == RESULT_FINISH_PROCESS) {
                Log.d(javaClass.simpleName, "Finish with RESULT_FINISH_PROCESS")
                setResult(RESULT_FINISH_PROCESS)
                finish()
            }
        }

    /**
     * Screens replace this no-op handler. It receives the click type, the key code (0 for
     * buffered numbers) and the number (-1 for single keys).
     */
    val clickState = mutableStateOf<(ClickType, Int, Int) -> Unit>({ _, _, _ -> })

    /**
     * Besides returning the option, it writes titleCurrent. For example, "BOBTAIL_OUT" gives
     * BOBTAIL_OUT with the bobtail_out title, while "bobtail_out" matches no case (the match is
     * case-sensitive) and gives TRAILER_IN.
     */
    private fun getType(type: String): TypeOptionMain {
        var typeOptionMain = TypeOptionMain.TRAILER_IN

        // Matches the enum name carried in TYPE_OPTION and sets the matching title. Any unknown
        // string falls to TRAILER_IN with the trailer-in title.
        when (type) {
            TypeOptionMain.TRAILER_IN.toString() -> {
                typeOptionMain = TypeOptionMain.TRAILER_IN
                titleCurrent = getString(R.string.trailer_in)
            }
            TypeOptionMain.BOBTAIL_IN.toString() -> {
                typeOptionMain = TypeOptionMain.BOBTAIL_IN
                titleCurrent = getString(R.string.bobtail_in)
            }
            TypeOptionMain.OTHER_IN.toString() -> {
                typeOptionMain = TypeOptionMain.OTHER_IN
                titleCurrent = getString(R.string.other_in)
            }
            TypeOptionMain.TRAILER_OUT.toString() -> {
                typeOptionMain = TypeOptionMain.TRAILER_OUT
                titleCurrent = getString(R.string.trailer_out)
            }
            TypeOptionMain.BOBTAIL_OUT.toString() -> {
                typeOptionMain = TypeOptionMain.BOBTAIL_OUT
                titleCurrent = getString(R.string.bobtail_out)
            }
            TypeOptionMain.OTHER_OUT.toString() -> {
                typeOptionMain = TypeOptionMain.OTHER_OUT
                titleCurrent = getString(R.string.other_out)
            }
            TypeOptionMain.AUDIT.toString() -> {
                typeOptionMain = TypeOptionMain.AUDIT
                titleCurrent = getString(R.string.audit)
            }
            TypeOptionMain.REPRINT.toString() -> {
                typeOptionMain = TypeOptionMain.REPRINT
                titleCurrent = getString(R.string.reprint)
            }
            TypeOptionMain.ASSIGN_PRINTER.toString() -> {
                typeOptionMain = TypeOptionMain.ASSIGN_PRINTER
                titleCurrent = getString(R.string.assign_printer)
            }
            else -> {
                titleCurrent = getString(R.string.trailer_in)
            }
        }

        return typeOptionMain
    }

    /**
     * A null intent or a missing extra leaves both typeOptionMain and titleCurrent as they were.
     */
    fun getTypeOptionMain(i: Intent?) {
        i?.getStringExtra(TYPE_OPTION)?.let { type -> typeOptionMain = getType(type) }
    }

    // Dialog
    fun showDialog(txt: String, type: DialogType = DialogType.ERROR) {
        // A second call while the dialog is open replaces its text and type; messages are not
        // queued.
        _showDialog.value = true
        _txtDialog.value = txt
        _typeDialog.value = type
    }

    fun hideDialog() {
        _showDialog.value = false
    }

    // Load
    fun showLoad(txt: String = "") {
        _showLoad.value = true
        _txtLoad.value = txt
    }

    fun hideLoad() {
        _showLoad.value = false
    }

    /**
     * Same as showDialog with DialogType.ERROR, but with a string resource as the default text.
     */
    fun showUnknownError(txt: String = getString(R.string.unknown_error)) {
        _showDialog.value = true
        _txtDialog.value = txt
        _typeDialog.value = DialogType.ERROR
    }

    fun showNetworkError(txt: String = getString(R.string.network_error_message)) {
        _showDialog.value = true
        _txtDialog.value = txt
        _typeDialog.value = DialogType.ERROR
    }

    /**
     * True from a Ctrl key's down event to its up event; while set, dispatchKeyEvent sends every
     * key to onKey in Ctrl mode.
     */
    private var isCtrlPressed = false
    private var isSymbolCtrl = false

    /**
     * Set when a letter or digit arrives with Ctrl held; releasing KEYCODE_SYMBOL_CTRL while it is
     * set injects FAKE_KEY.
     */
    private var callFakeKeyIsNeeded = false

    override fun onStart() {
        super.onStart()
        // Clears a Ctrl press whose up event went to another window, so this screen does not
        // resume stuck in Ctrl mode.
        isCtrlPressed = false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        Log.d("Keyboard", "event = $event")

        Log.d("Keyboard", "isCtrlPressed1 = $isCtrlPressed, callFakeKeyIsNeeded=$callFakeKeyIsNeeded")
        // Three codes count as Ctrl: the left and right Ctrl keys and KEYCODE_SYMBOL_CTRL.
        val isCtrlKey = (event?.keyCode == KeyEvent.KEYCODE_CTRL_LEFT || event?.keyCode == KeyEvent.KEYCODE_CTRL_RIGHT || event?.keyCode == KEYCODE_SYMBOL_CTRL)
        if (isCtrlKey) {
            when (event?.action) {
                KeyEvent.ACTION_DOWN -> {
                    isCtrlPressed = true

                    // A new press of the symbol Ctrl key cancels any injection still pending from
                    // the last combination.
                    if (event.keyCode == KEYCODE_SYMBOL_CTRL) {
                        callFakeKeyIsNeeded = false
                    }
                }
                KeyEvent.ACTION_UP -> {
                    isCtrlPressed = false

                    if (event.keyCode == KEYCODE_SYMBOL_CTRL && callFakeKeyIsNeeded) {
                        // sendKeyDownUpSync throws when called on the main thread, so it runs on a
                        // Default-dispatcher coroutine; the flag is cleared at once so a second
                        // release does not inject again.
                        CoroutineScope(Dispatchers.Default).launch {
                            Instrumentation().sendKeyDownUpSync(FAKE_KEY)
                        }
                        callFakeKeyIsNeeded = false
                    }
                }
            }
        }
        Log.d("Keyboard", "isCtrlPressed2 = $isCtrlPressed, callFakeKeyIsNeeded=$callFakeKeyIsNeeded")

        // The injected key is not passed to super or onKey, and it resets both flags.
        return if (event?.keyCode == FAKE_KEY) {
            Log.d("Keyboard", "Avoid fake key")
            isCtrlPressed = false
            callFakeKeyIsNeeded = false
            false
        } else if (isCtrlPressed && (event != null)) {
            onKey(event, true)

            // Checked for down and up events alike, so the first event of the letter or digit
            // already marks the injection as needed.
            if (event.keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z  ||  event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                callFakeKeyIsNeeded = true
            }

            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    /**
     * Reached only for key-ups the focused view did not consume. Letters and digits are consumed
     * here, and onKey acts on them only because these events are ACTION_UP.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {

        Log.d(javaClass.simpleName, "onKeyUp - KeyCode = $keyCode")
        Log.d(javaClass.simpleName, "onKeyUp - Event = $event")

        return when (keyCode) {
            in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> {
                event?.let { onKey(event) }
                true
            }
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                event?.let { onKey(event) }
                true
            }
            else -> {
                super.onKeyUp(keyCode, event)
            }
        }
    }

    /**
     * Arrows, Enter and Escape act on key-down. Enter and Escape can also arrive through other
     * paths, which onKey's 200 ms guard absorbs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d(javaClass.simpleName, "onKeyDown - KeyCode = $keyCode")
        Log.d(javaClass.simpleName, "onKeyDown - Event = $event")

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                event?.let { onKey(event) }
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                event?.let { onKey(event) }
                return true
            }

            KeyEvent.KEYCODE_ENTER -> {
                event?.let { onKey(event) }
                return true
            }

            KeyEvent.KEYCODE_ESCAPE -> {
                event?.let { onKey(event) }
                return true
            }

            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * False for about 200 ms after an Enter or Escape action has run.
     */
    internal var isClickeable = true

    /**
     * A one-shot flow that emits true once after 200 ms, which re-enables clicks.
     */
    private suspend fun onDelayClickeable(): Flow<Boolean> = flow {
        delay(200)
        emit(true)
    }

    private fun delayClick() {
        // Because this waits for STARTED, a screen stopped within the window stays blocked until
        // it starts again.
        lifecycleScope.launchWhenStarted { onDelayClickeable().collect { isClickeable = it } }
    }

    /** runs [action] unless an Enter or Esc ran one in the last 200 ms */
    private fun onceIn200Ms(action: () -> Unit) {
        if (isClickeable) {
            action()
            // Cleared only after the action returns, so if the action throws, the guard stays
            // open.
            isClickeable = false
            delayClick()
        }
    }

    /**
     * Waits one second after the first digit, then parses the buffer and clears it. For example,
     * "0042" becomes 42, while "99999999999" exceeds Int.MAX_VALUE, throws, and gives -1, so those
     * digits are dropped.
     */
    private suspend fun onKeyNumberMultiDigit(): Flow<Int> = flow {
        delay(1000)

        val currentKey: Int = try {
            keyCodeKeyNumer.toInt()
        } catch (e: Exception) {
            -1
        }
        keyCodeKeyNumer = ""

        emit(currentKey)
    }

    /**
     * Started only when the buffer is empty, so each number has one timer and digits typed within
     * a second of its first digit join it.
     */
    private fun numberMultiDigit() {
        lifecycleScope.launchWhenStarted { onKeyNumberMultiDigit().collect(BaseActivityNumberMultiDigitCollector(this@BaseActivity)) }
    }

    /**
     * Each number is followed by -1 at once, so the same number typed twice in a row is delivered
     * twice; the -1 values are skipped by the collector in onCreate.
     */
    internal val numberMultiDigit = MutableStateFlow(-1)

    /**
     * Routes each key to clickState, back() or abort(). Modifier types come before the key's own
     * type: Ctrl first, then Alt.
     */
    override fun onKey(event: KeyEvent, isCtrl: Boolean) {

        val keyCode = event.keyCode

        when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                // Enter passes its key code and -1 as the number, so the handler can tell it from
                // a buffered number.
                onceIn200Ms { clickState.value.invoke(ClickType.ENTER, event.keyCode, -1) }
            }

            KeyEvent.KEYCODE_ESCAPE -> {
                // Like Enter, once in 200 ms: one press comes here from the focused field (down and
                // up) and from onKeyDown, and each back() steps back one screen.
                onceIn200Ms { back() }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // In Ctrl mode both the down and the up of an arrow arrive here, so only the down
                // is kept. Outside Ctrl mode, arrows come only from onKeyDown.
                if (isCtrl && event.action != KeyEvent.ACTION_DOWN) return
                val isAlt = event.isAltPressed
                if (isCtrl)
                    clickState.value.invoke(ClickType.CTRL, keyCode, -1)
                else if (isAlt)
                    clickState.value.invoke(ClickType.ALT, keyCode, -1)
                else
                    clickState.value.invoke(ClickType.UP, keyCode, -1)
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (isCtrl && event.action != KeyEvent.ACTION_DOWN) return
                val isAlt = event.isAltPressed
                if (isCtrl)
                    clickState.value.invoke(ClickType.CTRL, keyCode, -1)
                else if (isAlt)
                    clickState.value.invoke(ClickType.ALT, keyCode, -1)
                else
                    clickState.value.invoke(ClickType.DOWN, keyCode, -1)
            }

            in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> {
                // Letters act only on key-up; key-downs reaching here in Ctrl mode are ignored.
                if (event.action == KeyEvent.ACTION_UP) {
                    val isAlt = event.isAltPressed
                    if (isCtrl) {
                        // Ctrl + abort shortcut = Abort
                        if (keyCode == CommandOptionsCtrl.ABORT.keyCode)
                            // Ctrl plus the ABORT command key closes the screen with RESULT_ABORT
                            // instead of reaching the handler.
                            abort()
                        else
                            clickState.value.invoke(ClickType.CTRL, keyCode, -1)
                    } else if (isAlt)
                        clickState.value.invoke(ClickType.ALT, keyCode, -1)
                    else
                        clickState.value.invoke(ClickType.LETTER, keyCode, -1)
                }
            }

            else -> {
                // Digits are not delivered one by one; each is added to the buffer and arrives
                // later as part of a number. Alt additionally fires an immediate ALT click with
                // the digit's key code.
                if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        val isAlt = event.isAltPressed

                        if (keyCodeKeyNumer.isEmpty()) {
                            numberMultiDigit()
                        }

                        // Pressing 4 then 2 within the window buffers "42".
                        keyCodeKeyNumer += "${keyCode - KeyEvent.KEYCODE_0}"

                        if (isCtrl)
                            clickTypeKeyNumer = ClickType.CTRL
                        else if (isAlt) {
                            clickTypeKeyNumer = ClickType.ALT
                            clickState.value.invoke(ClickType.ALT, keyCode, -1)
                        } else
                            clickTypeKeyNumer = ClickType.NUMBER
                    }

                }
            }
        }
    }

    /**
     * The digits typed so far, as text; emptied by onKeyNumberMultiDigit once the second has
     * passed.
     */
    private var keyCodeKeyNumer = ""
    /**
     * Set by the last digit typed and read when the buffered number is delivered.
     */
    internal var clickTypeKeyNumer = ClickType.NUMBER

    /**
     * Treated as a third Ctrl key; its release can trigger the FAKE_KEY injection.
     */
    private val KEYCODE_SYMBOL_CTRL = 10031
    private val KEYCODE_ALT_LEFT = 10030
    /**
     * Sent by dispatchKeyEvent and discarded when it comes back through it.
     */
    private val FAKE_KEY = 243617894

    fun abort() {
        Log.d(javaClass.simpleName, "abort()")
        // The parent's resultOperation sees RESULT_ABORT and finishes too, so the abort goes up
        // the chain.
        setResult(RESULT_ABORT)
        finish()
    }

    override fun onBackPressed() {
        // The result is set before super, which finishes the activity, so the parent receives
        // RESULT_BACK.
        setResult(RESULT_BACK)
        super.onBackPressed()
    }

    open fun back() {
        Log.d(javaClass.simpleName, "back()")
        if (::navController.isInitialized) {
            // popBackStack returns false when there is nothing left to pop; the activity then
            // finishes without setting a result here.
            if (!navController.popBackStack()) {
                finish()
            }
        } else {
            setResult(RESULT_BACK)
            finish()
        }
    }

    fun finishProcess() {
        Log.d(javaClass.simpleName, "finishProcess()")
        // Handled like RESULT_ABORT: every parent opened through resultOperation also finishes
        // with this code.
        setResult(RESULT_FINISH_PROCESS)
        finish()
    }

    fun launchSettings() {
        SettingsActivity.launch(this)
    }

    /*Test*/
    fun testTypeOption(type: TypeOptionMain) {
        // Unlike getType, this leaves titleCurrent unchanged.
        typeOptionMain = type
    }

    /**
     * Passed to the clickState handler to say which key path produced the call; Ctrl and Alt
     * replace the key's own type.
     */
    enum class ClickType {
        ENTER,
        ESC,
        CTRL,
        ALT,
        LETTER,
        NUMBER,
        UP,
        DOWN,
    }
}
