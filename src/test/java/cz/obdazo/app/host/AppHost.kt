package cz.obdazo.app.host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.SearchManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.android.internal.policy.PhoneWindow
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Not a test: the README's start command. Robolectric is the app's host here. It starts the
 * application and the manifest's launcher activity as the system would, lets the main looper and
 * the background work settle, prints what the screen shows (the visible texts of its windows' view
 * trees and Compose's semantics, a WebView's URL with its headers, toasts and the posted
 * notifications) and writes a PNG of the screen (system property `start.screen`, default
 * `target/screen.png`). It starts the backend stand-in and points the app at it, and then takes the
 * steps of `start.steps`, showing the screen after each; the activities and services that the app
 * starts run as the system would run them (HostActivities, BoundServices).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "cs-rCZ-w360dp-h640dp-xhdpi")
class AppHost {

    @Test
    fun start() {
        // The backend stand-in (stubs/backend), unless a backend is named already.
        val backend = if (System.getProperty("backend.url") == null) {
            BackendStandIn(File(System.getProperty("backend.data") ?: "../stubs/backend/data")).start().also {
                System.setProperty("backend.url", it.url)
            }
        } else {
            null
        }
        println("=== backend: ${System.getProperty("backend.url")}")
        // A network that stops midway: the stand-in's files stop after this many bytes (downloads keep running).
        System.getProperty("start.stallFilesAfter")?.let { backend?.stallFilesAfter(it.toInt()) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The device's language when the app starts, for example "sk-rSK" (Czech unless told).
        System.getProperty("start.locale")?.let { RuntimeEnvironment.setQualifiers("+$it") }
        HostProviders.install()
        HostNetwork.online()
        HostWorkManager.start()
        HostSpeech.install()
        BoundServices.start()
        HostActivities.launch(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest has no launcher activity"))
        settle()
        show("start")
        // Steps as a user would take them, for example "tap:library_group;type:phone_input=601123456".
        for (step in System.getProperty("start.steps").orEmpty().split(';').filter { it.isNotBlank() }) {
            val (verb, argument) = step.trim().split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> press(argument, long = false)
                "hold" -> press(argument, long = true)
                "scroll" -> scroll(argument)
                "type" -> {
                    val (name, text) = argument.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    // "@sms:<msisdn>" stands for the code the backend stand-in sent to that number.
                    val value = if (text.startsWith("@sms:")) backend?.smsCodeFor(text.removePrefix("@sms:")).orEmpty() else text
                    val field = find(name) as TextView
                    field.requestFocus()
                    field.text = value.removeSuffix("\\n")
                    // A closing "\n" presses the keyboard's action key (search, done).
                    if (value.endsWith("\\n")) field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
                }
                "menu" -> menu(app.resources.getIdentifier(argument, "id", app.packageName))
                "key" -> mediaKey(KeyEvent.keyCodeFromString(if (argument.startsWith("KEYCODE_")) argument else "KEYCODE_$argument"))
                "notify" -> notificationTap(argument)
                "wait" -> repeat((argument.toDouble() * 20).toInt()) { tick() }
                // What the system hands the app: a search (as from the device's search) and a link (as from a browser).
                "search" -> HostActivities.top.startActivity(Intent(Intent.ACTION_SEARCH).setPackage(app.packageName).putExtra(SearchManager.QUERY, argument))
                "open" -> HostActivities.top.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(argument)).addCategory(Intent.CATEGORY_BROWSABLE))
                // The user changes the device's language: the system hands over the new configuration, then
                // tells the manifest's receivers; the screen then shows after two seconds of the device's time.
                "locale" -> {
                    RuntimeEnvironment.setQualifiers("+$argument")
                    HostActivities.configurationChanged()
                    app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
                }
                "back" -> dialogOf(windows().last())?.onBackPressed() ?: HostActivities.top.onBackPressed()
                else -> error("unknown step: $step")
            }
            settle()
            if (HostActivities.closed) {
                println("=== ${++screens}. $step: the app shows no activity any more")
                break
            }
            show(step)
        }
        backend?.stop()
    }

    /** The shown windows of the top activity, its own first and what lies over it (dialogs, menus) after. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().getRootViews(HostActivities.top.activityToken)
        .mapNotNull { it.view }.filter { it.visibility == View.VISIBLE }

    private fun dialogOf(window: View): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.decorView == window }

    private fun walk(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    private fun label(view: View): String? = (view as? TextView)?.text?.toString().orEmpty().ifBlank { null }
        ?: (view as? TextView)?.hint?.let { "($it)" }
        ?: view.contentDescription?.toString()?.ifBlank { null }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun label(node: SemanticsNode): String? = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).filter { it.isNotBlank() }.joinToString(" | ").ifBlank { null }

    private fun composeRoots(root: View) = walk(root).filter { it is ViewRootForTest && it.isShown && it.getGlobalVisibleRect(Rect()) }.map { it as ViewRootForTest }

    /** The shown view named by id, or by its visible text ("text=..."), topmost window first. */
    private fun find(name: String): View = named(name, onScreen = true) ?: error("no view ${describe(name)} on the screen")

    /** As [find], but also one that lies outside the screen unless [onScreen]; null if there is none. */
    private fun named(name: String, onScreen: Boolean): View? {
        val text = name.removePrefix("text=").takeIf { name.startsWith("text=") }
        val id = HostActivities.top.resources.getIdentifier(name, "id", HostActivities.top.packageName)
        return windows().reversed().firstNotNullOfOrNull { root ->
            walk(root).lastOrNull { it.isShown && (!onScreen || it.getGlobalVisibleRect(Rect())) && if (text != null) label(it) == text else it.id == id && id != 0 }
        }
    }

    private fun describe(name: String) = if (name.startsWith("text=")) "\"${name.removePrefix("text=")}\"" else "#$name"

    /**
     * Brings the view named as in [find] into sight as a user's swipe would: its scrolling parents
     * scroll to it, and while it isn't there yet (a list's row further down) the screen's scrolling
     * views scroll on by their height.
     */
    private fun scroll(name: String) {
        val missing = "no view ${describe(name)} further down the screen"
        repeat(100) {
            val target = named(name, onScreen = false)
            if (target != null) {
                target.requestRectangleOnScreen(Rect(0, 0, target.width, target.height), true)
                return
            }
            val scrolling = windows().flatMap { walk(it) }.filter { it.isShown && it.canScrollVertically(1) }
            if (scrolling.isEmpty()) error(missing)
            scrolling.forEach { if (it is AbsListView) it.scrollListBy(it.height) else it.scrollBy(0, it.height) }
            tick()
        }
        error(missing)
    }

    /** A tap or a long press on a view, or on a Compose node by its text, where its clickable parent takes it as a finger would. */
    private fun press(name: String, long: Boolean) {
        val text = name.removePrefix("text=")
        val node = if (name.startsWith("text=") && runCatching { find(name) }.isFailure) {
            windows().reversed().flatMap { composeRoots(it) }.firstNotNullOfOrNull { root ->
                nodes(root.semanticsOwner.rootSemanticsNode).lastOrNull {
                    label(it) == text || it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { part -> part.text == text }
                }
            } ?: error("no \"$text\" on the screen")
        } else {
            null
        }
        if (node != null) {
            val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
            generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(action)?.action }?.invoke()
                ?: error("\"$text\" takes no ${if (long) "long press" else "tap"}")
            return
        }
        // "<view>@left", "@right" or "@middle": a finger's tap at that part of the view.
        if ('@' in name && !long) {
            val (target, side) = name.split('@', limit = 2)
            val view = find(target)
            val x = view.width * when (side) { "left" -> 1 / 6f; "right" -> 5 / 6f; else -> 1 / 2f }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.height / 2f, 0))
            }
            return
        }
        var view: View = find(name)
        while (!(if (long) view.isLongClickable else view.isClickable)) {
            val parent = view.parent
            if (parent is AdapterView<*> && !long) {
                val position = parent.getPositionForView(view)
                parent.performItemClick(view, position, parent.getItemIdAtPosition(position))
                return
            }
            view = parent as? View ?: error("$name takes no ${if (long) "long press" else "tap"}")
        }
        if (long) view.performLongClick() else view.performClick()
    }

    /** Chooses a menu item: of the shown context menu, of a toolbar's menu or of the options menu. */
    private fun menu(id: Int) {
        val activity = HostActivities.top
        if ((activity.window as PhoneWindow).performContextMenuIdentifierAction(id, 0)) return
        walk(activity.window.decorView).filterIsInstance<Toolbar>().firstOrNull { it.isShown && it.menu.findItem(id)?.isVisible == true }?.let {
            it.menu.performIdentifierAction(id, 0)
            return
        }
        if (activity.window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0)) return
        // With no bar to hold it, the options menu is made when asked, as on a device's menu key.
        val options = PopupMenu(activity, activity.window.decorView).menu
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, options)
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, options)
        val item = options.findItem(id)?.takeIf { it.isVisible && it.isEnabled } ?: error("no menu item #$id on the screen")
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
    }

    /**
     * A media key as the system hands it to the manifest's media button receiver: pressed, then let go a moment later
     * (Robolectric hands both to one receiver object, where the system makes one for each broadcast).
     */
    private fun mediaKey(code: Int) {
        val app = RuntimeEnvironment.getApplication()
        val receiver = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.packageName), 0)
            .firstOrNull()?.activityInfo ?: error("the manifest has no media button receiver")
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            app.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_BUTTON).setClassName(app.packageName, receiver.name).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, code)),
            )
            if (action == KeyEvent.ACTION_DOWN) repeat(4) { tick() }
        }
    }

    /** Taps a posted notification's action by its title, the notification itself by its title, or a button of its own layout by its id. */
    private fun notificationTap(title: String) {
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        val intent = notifications.flatMap { it.actions.orEmpty().toList() }.firstOrNull { it.title?.toString() == title }?.actionIntent
            ?: notifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }?.contentIntent
        if (intent != null) return intent.send()
        val id = RuntimeEnvironment.getApplication().resources.getIdentifier(title, "id", RuntimeEnvironment.getApplication().packageName)
        notifications.firstNotNullOfOrNull { layoutOf(it)?.findViewById<View>(id)?.takeIf { id != 0 } }?.performClick()
            ?: error("no notification, action or notification button \"$title\"")
    }

    /** A notification's own layout (RemoteViews), as the system shade shows it. */
    private fun layoutOf(n: Notification): View? = n.contentView?.let { views ->
        RuntimeEnvironment.getApplication().let { runCatching { views.apply(it, FrameLayout(it)) }.getOrNull() }
    }

    /** 50 ms of the device's time: the main looper runs what is due, the system opens and runs what the app started. */
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        HostActivities.update(::note)
        BoundServices.runStarted(::note)
        HostSpeech.answer(::note)
        Thread.sleep(10)
    }

    /** What the system did. */
    private fun note(text: String) = println("=== $text")

    private fun settle() = repeat(40) {
        tick()
        Thread.sleep(40)
    }

    private var screens = 0
    private var toasts = 0

    private fun show(step: String) {
        val activity = HostActivities.top
        println("=== ${++screens}. $step: ${activity.javaClass.name}")
        val windows = windows()
        windows.forEachIndexed { i, root ->
            if (i > 0) println("--- over it: ${dialogOf(root)?.javaClass?.simpleName ?: root.javaClass.simpleName}")
            dump(root, 0)
        }
        while (toasts < ShadowToast.shownToastCount()) {
            toasts++
            println("=== toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        val manager = activity.getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.forEach { n ->
            val actions = n.actions.orEmpty().joinToString { "[${it.title}]" }
            val progress = n.extras.getInt(Notification.EXTRA_PROGRESS_MAX).takeIf { it > 0 }?.let { " ${n.extras.getInt(Notification.EXTRA_PROGRESS)}/$it" }.orEmpty()
            val title = n.extras.getCharSequence(Notification.EXTRA_TITLE) ?: "(untitled, channel ${n.channelId})"
            // A notification with its own layout shows that layout's texts and buttons (by id).
            val own = layoutOf(n)?.let { walk(it) }.orEmpty()
            val buttons = own.filter { it.hasOnClickListeners() && it.id != View.NO_ID }.joinToString("") { " [#${it.resources.getResourceEntryName(it.id)}]" }
            val texts = own.mapNotNull { (it as? TextView)?.text?.toString()?.ifBlank { null } }.joinToString(" | ")
            if (n.extras.getCharSequence(Notification.EXTRA_TITLE) == null && own.isNotEmpty()) println("=== notification: $texts$buttons")
            else println("=== notification: $title | ${n.extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}$progress $actions")
        }
        val file = File(System.getProperty("start.screen") ?: "target/screen.png").let {
            if (screens == 1) it else File(it.parentFile, it.nameWithoutExtension + "-$screens.png")
        }
        try {
            val root = windows.first()
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // Windows over the activity (dialogs, menus) are drawn centred over a dimmed screen.
            windows.drop(1).forEach { over ->
                canvas.drawColor(0x66000000)
                canvas.save()
                canvas.translate((root.width - over.width) / 2f, (root.height - over.height) / 2f)
                over.draw(canvas)
                canvas.restore()
            }
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== screen: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("=== no screen picture here (Robolectric's native graphics don't run): $e")
        }
    }

    private fun dump(view: View, depth: Int) {
        // Views wholly off the screen are left out; a WebView has no size under Robolectric.
        if (!view.isShown || (view !is WebView && !view.getGlobalVisibleRect(Rect()))) return
        val id = if ((view.id ushr 24) in 1..0x7f) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val name = "  ".repeat(depth) + "${view.javaClass.simpleName}${id?.let { "#$it" } ?: ""}"
        if (view is WebView) {
            println("$name: ${shadowOf(view).lastLoadedUrl} ${shadowOf(view).lastAdditionalHttpHeaders.orEmpty()}")
        } else {
            label(view)?.let { println("$name: ${it.replace('\n', '/')}") }
        }
        if (view is ViewRootForTest) {
            fun dumpNode(node: SemanticsNode, level: Int) {
                label(node)?.let { println("  ".repeat(level) + "Compose: $it") }
                node.children.forEach { dumpNode(it, level + 1) }
            }
            dumpNode(view.semanticsOwner.rootSemanticsNode, depth + 1)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
        }
    }
}

/** The shown view with [id] that lies on top (login screens stack over the content), as a tap finds it. */
fun topView(activity: Activity, id: Int): View? {
    fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
    return walk(activity.window.decorView).lastOrNull { it.id == id && it.isShown }
}
