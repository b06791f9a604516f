@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lordalin.netcage

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.startup.InitializationProvider
import com.lordalin.netcage.widget.NetCageWidget
import com.lordalin.netcage.widget.NetCageWidgetReceiver
import org.robolectric.RuntimeEnvironment
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.util.ReflectionHelpers
import unnamed.ShadowVpnBuilder
import unnamed.TestAndroidKeyStore
import java.io.File
import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.AbstractTimeSource
import kotlinx.coroutines.mockTimeSource
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The start (GUIDE §8): Android's part, under Robolectric. It starts NetCageApplication, then
 * MainActivity from its launcher intent (or a VIEW intent of a link), prints the screen (the texts,
 * switches and clickable labels of the Compose semantics tree, then the posted notifications) and reads
 * commands on stdin ([COMMANDS]). The device has a few apps installed ([installSampleApps]), a tall
 * screen so that the app list's rows are laid out, the Android keystore, the manifest's startup provider
 * (WorkManager), a clock that runs with the JVM's and is set forward by `wait` (alarms go off as it
 * passes), a home-screen widget host and a document picker, and runs the services the app starts.
 * Tests use its helpers; run alone (README) it is the interactive start.
 */
@RunWith(StartHarness.Runner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN, shadows = [ShadowVpnBuilder::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartHarness {
    /**
     * Robolectric, with the classes of the app and its Android libraries that read the time of day
     * instrumented, so that they read the device's clock (Robolectric's) in place of the JVM's.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
            val classes = File(NetCageApplication::class.java.protectionDomain.codeSource.location.toURI())
            return InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).apply {
                classes.walk().filter { it.name.endsWith(".class") && it.readBytes().toString(Charsets.ISO_8859_1).contains("currentTimeMillis") }
                    .forEach { addInstrumentedClass(it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.')) }
            }.build()
        }
    }

    @Test
    fun run() {
        assumeTrue("the start runs from its main", System.getProperty("netcage.start") != null)
        val link = System.getProperty("netcage.start").takeIf { it.isNotBlank() }
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        ShadowAlarmManager.setAutoSchedule(true)
        mockTimeSource(CoroutineClock)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        TestAndroidKeyStore.install()
        installSampleApps()
        // The user has given the VPN consent (Robolectric has no consent dialog to answer).
        ShadowVpnService.setPrepareResult(null)
        val controller = launch(link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) })
        val activity = controller.get()
        println(screen(activity))
        var forResult: Intent? = null
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            val line = input.readLine()?.trim() ?: break
            catchUp()
            val command = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            when (command) {
                "", "show" -> Unit
                "click" -> clickCommand(activity, arg)
                "type" -> if (!type(activity, arg)) println("no text field")
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "link" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
                "broadcast" -> app.sendBroadcast(Intent(arg).setPackage(activity.packageName))
                "action" -> notificationAction(arg)?.send() ?: println("no notification action \"$arg\"")
                "wait" -> arg.toLongOrNull()?.let { passTime(it) } ?: println("wait MINUTES")
                "pick" -> forResult.also { forResult = null }
                    ?.let { shadowOf(activity).receiveResult(it, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg).absoluteFile))) } ?: println("no picker open")
                "uninstall" -> if (!uninstall(arg)) println("no package $arg")
                "widget" -> { println(widget(arg)); continue }
                "quit" -> break
                else -> println(COMMANDS)
            }
            settle()
            generateSequence { shadowOf(activity).nextStartedActivityForResult }.lastOrNull { it.requestCode >= 0 }?.let { forResult = it.intent }
            shadowOf(app).nextStartedActivity?.let { println("started: ${it.action} ${it.data ?: it.component?.className}") }
            println(screen(activity))
        }
        controller.pause().stop().destroy()
    }

    companion object {
        /** A screen tall enough for the app list's rows (a lazy list lays out only what shows). */
        const val TALL_SCREEN = "w411dp-h2000dp"

        const val COMMANDS = "commands: show, click [N] TEXT, type TEXT, back, link URI, broadcast ACTION, action LABEL, wait MINUTES, " +
            "pick PATH, uninstall PKG, widget [TEXT], quit"

        /** `click TEXT`, or `click N TEXT` for the Nth control of that label when no control reads "N TEXT". */
        private fun clickCommand(activity: Activity, arg: String) {
            val nth = arg.substringBefore(' ').toIntOrNull()?.takeIf { matches(activity, arg).isEmpty() }
            val text = if (nth != null) arg.substringAfter(' ') else arg
            val node = matches(activity, text).getOrNull((nth ?: 1) - 1)
            when {
                node == null -> println("nothing clickable named \"$arg\"")
                SemanticsProperties.Disabled in node.config -> println("\"$text\" is disabled")
                else -> node.config[SemanticsActions.OnClick].action?.invoke()
            }
        }

        /** The action of a posted notification labelled [label], as the shade shows it. */
        private fun notificationAction(label: String) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .allNotifications.flatMap { it.actions?.toList() ?: emptyList() }.firstOrNull { it.title.toString() == label }?.actionIntent

        /**
         * Lets [minutes] pass a minute at a time: the device's clock moves on (the app's and the main looper's,
         * and the one coroutines' delays read), and due alarms, messages and work run.
         */
        private fun passTime(minutes: Long) = repeat(minutes.toInt()) {
            CoroutineClock.offsetNanos += Duration.ofMinutes(1).toNanos()
            Thread.getAllStackTraces().keys.filter { it.name == "kotlinx.coroutines.DefaultExecutor" }.forEach(LockSupport::unpark)
            catchUp()
            settle()
        }

        /** The device's clock runs on with the JVM's, plus the time let pass. */
        private fun catchUp() {
            val behind = System.currentTimeMillis() + CoroutineClock.offsetNanos / 1_000_000 - SystemClock.uptimeMillis()
            if (behind > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind))
        }

        /** The clock of kotlinx.coroutines' delays off the main thread: the JVM's, plus the time let pass. */
        private object CoroutineClock : AbstractTimeSource() {
            @Volatile
            var offsetNanos = 0L
            override fun currentTimeMillis() = System.currentTimeMillis() + offsetNanos / 1_000_000
            override fun nanoTime() = System.nanoTime() + offsetNanos
            override fun wrapTask(block: Runnable) = block
            override fun trackTask() = Unit
            override fun unTrackTask() = Unit
            override fun registerTimeLoopThread() = Unit
            override fun unregisterTimeLoopThread() = Unit
            override fun parkNanos(blocker: Any, nanos: Long) = LockSupport.parkNanos(blocker, nanos)
            override fun unpark(thread: Thread) = LockSupport.unpark(thread)
        }

        /** Removes [packageName] as the system does: it leaves the PackageManager, and the removal broadcast goes out. */
        private fun uninstall(packageName: String): Boolean {
            val app = RuntimeEnvironment.getApplication()
            val uid = runCatching { app.packageManager.getApplicationInfo(packageName, 0).uid }.getOrNull() ?: return false
            shadowOf(app.packageManager).removePackage(packageName)
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", packageName, null)).putExtra(Intent.EXTRA_UID, uid))
            return true
        }

        private const val WIDGET_ID = 1

        /**
         * The home-screen widget as a launcher lays it out at its medium size, a tap on a row ([tap]) sending
         * the row's PendingIntent; the widget is placed on the home screen the first time.
         */
        private fun widget(tap: String): String {
            val app = RuntimeEnvironment.getApplication()
            val manager = shadowOf(AppWidgetManager.getInstance(app))
            val views = { ReflectionHelpers.getField<Map<Int, Any>>(manager, "widgetInfos")[WIDGET_ID]?.let { ReflectionHelpers.getField<RemoteViews?>(it, "lastRemoteViews") } }
            if (views() == null) {
                val provider = ComponentName(app, NetCageWidgetReceiver::class.java)
                manager.addBoundWidget(WIDGET_ID, AppWidgetProviderInfo().also { it.provider = provider })
                app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(WIDGET_ID)))
            }
            repeat(20) { if (views() == null) settle() }
            val shown = views()?.apply(app, FrameLayout(app), { _, pending, _ -> pending.send(); true }, SizeF(NetCageWidget.MEDIUM.width.value, NetCageWidget.MEDIUM.height.value))
                ?: return "no widget"
            if (tap.isNotEmpty()) {
                val before = views()
                val row = rows(shown).firstOrNull { it.second.contains(tap) }?.first ?: return "no widget row \"$tap\""
                row.performClick()
                repeat(10) { if (views() === before) settle() }
                return widget("")
            }
            return rows(shown).joinToString("\n") { (view, text) -> if (view.hasOnClickListeners()) "[$text]" else text }
        }

        /** The widget's lines: each clickable row with its texts, and each text outside one. */
        private fun rows(view: View): List<Pair<View, String>> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view.hasOnClickListeners() -> listOf(view to texts(view).joinToString(" "))
            view is TextView -> texts(view).map { view to it }
            view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Installs an app as the PackageManager reports it; [system] marks a system app. */
        @JvmStatic
        fun install(packageName: String, label: String, uid: Int, system: Boolean = false, category: Int = ApplicationInfo.CATEGORY_UNDEFINED) {
            val info = ApplicationInfo().also {
                it.packageName = packageName
                it.nonLocalizedLabel = label
                it.uid = uid
                it.category = category
                if (system) it.flags = ApplicationInfo.FLAG_SYSTEM
            }
            shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .installPackage(PackageInfo().also { it.packageName = packageName; it.applicationInfo = info })
        }

        /** Three user apps and a system app. */
        @JvmStatic
        fun installSampleApps() {
            install("com.example.chat", "Chat", 10101, category = ApplicationInfo.CATEGORY_SOCIAL)
            install("com.example.game", "Puzzle Quest", 10102, category = ApplicationInfo.CATEGORY_GAME)
            install("com.example.mail", "Mail", 10103, category = ApplicationInfo.CATEGORY_PRODUCTIVITY)
            install("com.android.systemupdate", "System Update", 1000, system = true)
        }

        private val services = mutableMapOf<String, ServiceController<out Service>>()
        private var servicesOf: Any? = null

        /** Android's part for services: stops the ones the app stopped and starts (or restarts) the ones it started. */
        @Suppress("UNCHECKED_CAST")
        private fun runServices() {
            val app = RuntimeEnvironment.getApplication()
            if (servicesOf !== app) services.clear().also { servicesOf = app }
            generateSequence { shadowOf(app).nextStoppedService }.forEach { services.remove(it.component?.className)?.destroy() }
            generateSequence { shadowOf(app).nextStartedService }.forEach { intent ->
                val name = intent.component?.className ?: return@forEach
                val running = services[name]?.takeUnless { shadowOf(it.get()).isStoppedBySelf }
                if (running != null) {
                    running.withIntent(intent).startCommand(0, 1)
                } else {
                    services.remove(name)?.destroy()
                    services[name] = Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 1)
                }
            }
        }

        /**
         * Starts MainActivity as the launcher does, or with [intent], on a device with animations off
         * (the system setting): Robolectric's clock runs frames back to back, and an endless animation
         * (the hero's pulse) would keep it busy.
         */
        @JvmStatic
        fun launch(intent: Intent? = null): ActivityController<MainActivity> {
            resetUiDispatcher()
            Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            val start = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            start.setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
            val controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
            shown = controller.get()
            settle()
            return controller
        }

        /**
         * Robolectric drops the main looper's messages between tests, while Compose's UI dispatcher
         * (one a process) may still count one of them as posted and then never runs a frame or an
         * effect again: it is told that none is posted, and posts anew.
         */
        private fun resetUiDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }

        /** The activity launched last. */
        private var shown: Activity? = null

        /** Lets frames run until [check] holds; fails with the screen of [activity] after 100 tries. */
        @JvmStatic
        fun until(activity: Activity, what: String, check: () -> Boolean) {
            repeat(100) {
                if (check()) return
                settle()
            }
            throw AssertionError("timed out waiting for $what:\n" + screen(activity))
        }

        /**
         * Lets the main looper, Compose's frames, background work and the started services run for a while.
         * Robolectric draws no frames, so the layout pass a frame would run (which lays out a lazy list's
         * items) runs here, as Compose's test rule does, before the looper runs what it starts.
         */
        @JvmStatic
        fun settle() {
            repeat(10) {
                runServices()
                (shown?.window?.decorView as? ViewGroup)?.let { findRoot(it)?.measureAndLayoutForTest() }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }

        private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

        private fun root(activity: Activity): SemanticsNode = findRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode

        private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

        private fun label(node: SemanticsNode): String =
            (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList<String>())
                .plus(node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList())
                .plus(node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
                .joinToString(" ")

        /**
         * The screen: one line a node that shows something; [x] clickable (a chosen chip "(selected)", a disabled
         * control "(disabled)"), (on)/(off) a switch, __ a field; then each posted notification, its actions in [].
         */
        @JvmStatic
        fun screen(activity: Activity): String = buildString {
            fun walk(node: SemanticsNode, depth: Int) {
                val text = label(node)
                val state = node.config.getOrNull(SemanticsProperties.ToggleableState)
                val line = when {
                    SemanticsActions.SetText in node.config -> "__ $text __"
                    state != null -> "($state) $text".replace(ToggleableState.On.toString(), "on").replace(ToggleableState.Off.toString(), "off")
                    SemanticsActions.OnClick in node.config -> if (node.config.getOrNull(SemanticsProperties.Selected) == true) "[$text] (selected)" else "[$text]"
                    else -> text
                }
                val disabled = if (SemanticsProperties.Disabled in node.config) " (disabled)" else ""
                if (line.isNotBlank()) append("  ".repeat(depth)).append(line.trim()).append(disabled).append('\n')
                node.children.forEach { walk(it, if (line.isNotBlank()) depth + 1 else depth) }
            }
            walk(root(activity), 0)
            for (posted in shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications) {
                val extras = posted.extras
                append("(notification) ").append(extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ").append(extras.getCharSequence(Notification.EXTRA_TEXT) ?: "")
                posted.actions?.forEach { append(" [").append(it.title).append(']') }
                append('\n')
            }
        }

        /** The clickable nodes whose label is [text], else those whose label contains it, else the switch of the row that [text] labels. */
        private fun matches(activity: Activity, text: String): List<SemanticsNode> {
            val clickable = nodes(root(activity)).filter { SemanticsActions.OnClick in it.config }
            return clickable.filter { label(it) == text }.ifEmpty { clickable.filter { label(it).contains(text) } }.ifEmpty {
                listOfNotNull(nodes(root(activity)).firstOrNull { label(it) == text }?.let { shown ->
                    shown.parent?.children?.dropWhile { it.id != shown.id }?.firstOrNull {
                        SemanticsActions.OnClick in it.config && SemanticsProperties.ToggleableState in it.config
                    }
                })
            }
        }

        /** Clicks the clickable node whose label is [text] (or contains it), unless it is disabled. */
        @JvmStatic
        fun click(activity: Activity, text: String): Boolean {
            val node = matches(activity, text).firstOrNull()?.takeUnless { SemanticsProperties.Disabled in it.config } ?: return false
            node.config[SemanticsActions.OnClick].action?.invoke()
            settle()
            return true
        }

        /** Types [text] into the focused text field (a click on a field focuses it), else the first. */
        @JvmStatic
        fun type(activity: Activity, text: String): Boolean {
            val fields = nodes(root(activity)).filter { SemanticsActions.SetText in it.config }
            val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull() ?: return false
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            settle()
            return true
        }

        /** The start: `java -Dnetcage.start=[URI] ... com.lordalin.netcage.StartHarness`. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("netcage.start", args.firstOrNull() ?: System.getProperty("netcage.start") ?: "")
            val result = JUnitCore.runClasses(StartHarness::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
