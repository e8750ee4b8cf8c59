// Stand-in for the device/host: the handheld's Android, played by Robolectric. It provisions the app
// (yms_thd.xml pointing at the stand-in server), starts it from the launcher, feeds it a script of user
// actions, and plays Android's part: input to the foreground window, starting the activities the app
// starts, returning results when they finish. It holds no logic of the app and asserts nothing.
// Run (see README "Run the app"):
//   mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dscript=stubs/host/example.txt
package stubs.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.InputDevice
import android.view.InputEvent
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inspector.WindowInspector
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import stubs.server.Started

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    /** an activity of the task, with the request code it was started with (-1: no result asked) */
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val task = ArrayList<Entry>()
    private var toasts = 0
    private lateinit var server: Started

    @Test
    fun run() {
        server = StandInServer.start()
        System.setProperty("slack.url", server.url)    // the Slack webhook of a run is the stand-in server
        try {
            provision(server.url)
            val app = RuntimeEnvironment.getApplication()
            println("(start)")
            start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
            settle()
            show()
            val script = System.getProperty("script")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()
            for (line in script.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                if (task.isEmpty()) break
                println("> $line")
                act(line)
                settle()
                show()
            }
        } finally {
            server.stop()
        }
    }

    /** As a device's provisioning does: yms_thd.xml in the app's external files folder. The device: a TC52 whose id is 0001. */
    private fun provision(url: String) {
        ShadowBuild.setModel("TC52")
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0001")
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!
        File(dir, "yms_thd.xml").writeText(
            "<YMSConfig>\n  <WNServer>$url</WNServer>\n  <TokenNames>~Trailer~;~Carrier~</TokenNames>\n" +
                "  <SystemSettingName>yms_HH_encrypt_license</SystemSettingName>\n  <DebugMode>true</DebugMode>\n</YMSConfig>\n"
        )
    }

    // ---- the user's actions -------------------------------------------------------------------------

    private fun act(line: String) {
        val word = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "")
        when (word.lowercase()) {
            "type" -> KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(arg.toCharArray())
                ?.forEach { key(KeyEvent.changeTimeRepeat(it, SystemClock.uptimeMillis(), 0)) }
                ?: println("cannot type: $arg")
            "tap" -> tap(arg)
            "shot", "screenshot" -> screenshot(arg.ifEmpty { "screen" })
            "server" -> serverState()
            else -> press(line)
        }
    }

    /** One key press: a key name (Enter, Esc, Up, Down, Left, Right, Tab, Del, A, 5, F1, ...) or Ctrl+/Alt+ one. */
    private fun press(name: String) {
        val parts = name.split('+')
        val code = keyCode(parts.last()) ?: return println("unknown key: $name")
        val modifiers = parts.dropLast(1).map { it.lowercase() }
        var meta = 0
        val held = modifiers.mapNotNull {
            when (it) {
                "ctrl" -> { meta = meta or KeyEvent.META_CTRL_ON or KeyEvent.META_CTRL_LEFT_ON; KeyEvent.KEYCODE_CTRL_LEFT }
                "alt" -> { meta = meta or KeyEvent.META_ALT_ON or KeyEvent.META_ALT_LEFT_ON; KeyEvent.KEYCODE_ALT_LEFT }
                "shift" -> { meta = meta or KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON; KeyEvent.KEYCODE_SHIFT_LEFT }
                else -> { println("unknown modifier: $it"); null }
            }
        }
        val t = SystemClock.uptimeMillis()
        fun ev(action: Int, c: Int, m: Int) = KeyEvent(t, t, action, c, 0, m, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_KEYBOARD)
        held.forEach { key(ev(KeyEvent.ACTION_DOWN, it, meta)) }
        key(ev(KeyEvent.ACTION_DOWN, code, meta))
        key(ev(KeyEvent.ACTION_UP, code, meta))
        held.reversed().forEach { key(ev(KeyEvent.ACTION_UP, it, 0)) }
    }

    private fun keyCode(name: String): Int? {
        val alias = mapOf("esc" to "ESCAPE", "up" to "DPAD_UP", "down" to "DPAD_DOWN", "left" to "DPAD_LEFT",
            "right" to "DPAD_RIGHT", "center" to "DPAD_CENTER", "backspace" to "DEL", "delete" to "FORWARD_DEL")
        val code = KeyEvent.keyCodeFromString("KEYCODE_" + (alias[name.lowercase()] ?: name.uppercase()))
        return code.takeIf { it != KeyEvent.KEYCODE_UNKNOWN }
    }

    /** A key event goes to the window in front, as the input dispatcher sends it: through its ViewRootImpl. */
    private fun key(event: KeyEvent) = windows().lastOrNull()?.let { input(it, event) }

    /** As Android's input channel does (touch mode, pre-IME, the view tree, fallback focus moves). */
    private fun input(root: View, event: InputEvent) {
        root.viewRootImpl.dispatchInputEvent(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap on the centre of the shown text (exact match first, then a part of it), in the front-most window. */
    private fun tap(arg: String) {
        val nth = Regex("(.+) #(\\d+)").matchEntire(arg)    // "Edit #2": the second text that reads so
        val text = nth?.groupValues?.get(1) ?: arg
        val shown = windows().reversed().flatMap { root -> composeViews(root).flatMap { nodes(it) }.map { root to it } }
        val (root, node) = shown.filter { (_, n) -> texts(n).any { it == text } }.getOrNull((nth?.groupValues?.get(2)?.toInt() ?: 1) - 1)
            ?: shown.firstOrNull { (_, n) -> texts(n).any { it.contains(text, ignoreCase = true) } }
            ?: shown.firstOrNull { (_, n) -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text) }
            ?: return println("no text shown: $text")
        val x = node.boundsInWindow.center.x
        val y = node.boundsInWindow.center.y
        val t = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 80)) {
            val e = MotionEvent.obtain(t, time, action, x, y, 0)
            e.source = InputDevice.SOURCE_TOUCHSCREEN
            input(root, e)
        }
    }

    /** What the stand-in server holds now: tickets, the yard, print jobs, handhelds' printers, Slack messages. */
    private fun serverState() = synchronized(server.model) {
        val m = server.model
        m.tickets.forEach { t ->
            println("  ticket ${t.number} ${t.kind} ${if (t.open) "open" else "closed"} driver ${t.license} ${t.state} tractor ${t.tractor}" +
                " carrier ${t.carrier} trailer in ${t.trailerIn} out ${t.trailerOut} ${t.purpose} ${t.plate} ${t.details}")
        }
        m.yard().forEach { println("  yard ${it.number} at ${it.group} ${it.location} seal ${it.seal} concerns ${it.concerns}") }
        m.printJobs.forEach { println("  printed ${it.ticket} on ${it.printer}") }
        m.handhelds.forEach { println("  handheld ${it.name} printer ${it.printer}") }
        m.slackMessages.forEach { println("  slack ${it.texts}") }
    }

    // ---- Android's part -------------------------------------------------------------------------------

    /** Starts the activity an intent names, over the current one (which pauses, then stops). */
    private fun start(intent: Intent, requestCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null) return println("(no activity here answers $intent)")
        @Suppress("UNCHECKED_CAST")
        val cls = runCatching { Class.forName(name, true, app.classLoader) as Class<out Activity> }.getOrNull()
            ?: return println("(activity not in the build: $name)")
        val below = task.lastOrNull()
        below?.controller?.pause()
        // Touch mode is the display's, not a window's: a new window opens in the mode the one in front is in.
        below?.let { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(it.activity.window.decorView.isInTouchMode) }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        below?.controller?.stop()
        task += Entry(controller, requestCode)
    }

    /** Starts what the app asked for, and closes finished activities, returning results as Android does. */
    private fun android(): Boolean {
        val top = task.lastOrNull() ?: return false
        shadowOf(top.activity).nextStartedActivityForResult?.let { start(it.intent, it.requestCode); return true }
        val i = task.indexOfFirst { it.activity.isFinishing }
        if (i < 0) return false
        val done = task.removeAt(i)
        val below = task.getOrNull(i - 1)
        val onTop = i == task.size
        if (onTop) done.controller.pause()
        if (onTop) below?.controller?.restart()
        if (below != null && done.requestCode >= 0) {
            val s = shadowOf(done.activity)
            shadowOf(below.activity).callOnActivityResult(done.requestCode, s.resultCode, s.resultIntent)
        }
        if (onTop) below?.controller?.resume()
        if (onTop) done.controller.stop()
        done.controller.destroy()
        if (task.isEmpty()) println("(the app has closed)")
        return true
    }

    /**
     * Lets the app run until it is idle: the main looper's clock follows the real one, background work
     * (coroutines, OkHttp, Room, the server) has ended, and the screen has not changed for 1.2 s (more than
     * the app's one-second digit buffer). Bounded by 30 s.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        var last = ""
        var quietSince = SystemClock.uptimeMillis()
        var real = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10)
            val now = System.currentTimeMillis()
            looper.idleFor(Duration.ofMillis(maxOf(10, now - real)))
            real = now
            val screen = if (android()) "" else screen()
            focusFront()
            if (screen != last || busy()) {
                last = screen
                quietSince = SystemClock.uptimeMillis()
            } else if (SystemClock.uptimeMillis() - quietSince >= 1200) return
        }
        println("(still busy after 30 s)")
    }

    /** As the window manager does: the window in front has the input focus, no other. */
    private fun focusFront() {
        val front = windows().lastOrNull()
        WindowInspector.getGlobalWindowViews().forEach {
            if (it.hasWindowFocus() != (it === front)) it.viewRootImpl?.windowFocusChanged(it === front)
        }
    }

    private val workers = listOf("DefaultDispatcher-worker", "OkHttp", "arch_disk_io", "stand-in-server")

    private fun busy(): Boolean {
        var group = Thread.currentThread().threadGroup
        while (group.parent != null) group = group.parent
        val threads = arrayOfNulls<Thread>(group.activeCount() + 16)
        val n = group.enumerate(threads, true)
        return (0 until n).any { i ->
            val t = threads[i]!!
            t.state == Thread.State.RUNNABLE && workers.any { t.name.startsWith(it) }
        }
    }

    // ---- what the screen shows ----------------------------------------------------------------------

    /** The foreground activity's windows, back to front: its own, then its dialogs and popups. */
    private fun windows(): List<View> {
        val top = task.lastOrNull()?.activity ?: return emptyList()
        val decor = top.window.decorView
        val tokens = setOf(top.window.attributes.token, decor.windowToken)
        return WindowInspector.getGlobalWindowViews().filter {
            it === decor || it.isAttachedToWindow && it.visibility == View.VISIBLE &&
                (it.layoutParams as? WindowManager.LayoutParams)?.token?.let { t -> t in tokens } == true
        }
    }

    private fun composeViews(v: View): List<View> = when {
        v is ViewRootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk((view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun texts(n: SemanticsNode): List<String> {
        val edit = n.config.getOrNull(SemanticsProperties.EditableText)
        return if (edit != null) listOf(edit.text) else n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** The texts on the screen, one a line; a text field's content in [ ], with * when it has the focus. */
    private fun screen(): String {
        val top = task.lastOrNull() ?: return "(no activity)\n"
        val sb = StringBuilder("== ${top.activity.javaClass.simpleName}\n")
        windows().forEachIndexed { i, root ->
            val type = (root.layoutParams as? WindowManager.LayoutParams)?.type ?: 0
            if (i > 0) sb.append(if (type == WindowManager.LayoutParams.TYPE_APPLICATION) "  -- dialog --\n" else "  -- popup --\n")
            composeViews(root).flatMap { nodes(it) }.forEach { n ->
                val field = n.config.getOrNull(SemanticsProperties.EditableText) != null
                val focused = n.config.getOrNull(SemanticsProperties.Focused) == true
                texts(n).filter { field || it.isNotBlank() }.map { it.replace("\n", "\\n") }.forEach { sb.append(if (field) "  [$it]${if (focused) "*" else ""}\n" else "  $it\n") }
            }
        }
        return sb.toString()
    }

    private fun show() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("  (toast) ${ShadowToast.getTextOfLatestToast()}")
        }
        print(screen())
        System.out.flush()
    }

    /** A PNG of the screen: the activity's window, and over it, dimmed, its dialogs (centred) and popups. */
    private fun screenshot(name: String) {
        val roots = windows()
        if (roots.isEmpty()) return
        roots.flatMap(::composeViews).forEach { it.setLayerType(View.LAYER_TYPE_SOFTWARE, null) }
        shadowOf(Looper.getMainLooper()).idle()
        val base = roots.first()
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        base.draw(canvas)
        for (root in roots.drop(1)) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.save()
            if (lp != null && lp.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW) canvas.translate(lp.x.toFloat(), lp.y.toFloat())
            else canvas.translate((base.width - root.width) / 2f, (base.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("screenshot.dir") ?: "target/screenshots", "$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(screenshot ${file.path})")
    }
}
