package com.lordalin.netcage

import android.app.Activity
import android.app.Service
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import unnamed.ShadowVpnBuilder
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The start (GUIDE §8): Android's part, under Robolectric. It starts NetCageApplication, then
 * MainActivity from its launcher intent (or a VIEW intent of a link), prints the screen (the texts,
 * switches and clickable labels of the Compose semantics tree) and reads commands on stdin:
 * `show`, `click TEXT`, `type TEXT`, `back`, `link URI`, `broadcast ACTION`, `quit`. The device has a few
 * apps installed ([installSampleApps]), a tall screen so that the app list's rows are laid out, and
 * runs the services the app starts. Tests use its helpers; run alone (README) it is the interactive start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN, shadows = [ShadowVpnBuilder::class])
class StartHarness {

    @Test
    fun run() {
        assumeTrue("the start runs from its main", System.getProperty("netcage.start") != null)
        val link = System.getProperty("netcage.start").takeIf { it.isNotBlank() }
        installSampleApps()
        // The user has given the VPN consent (Robolectric has no consent dialog to answer).
        ShadowVpnService.setPrepareResult(null)
        val controller = launch(link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) })
        val activity = controller.get()
        println(screen(activity))
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            val line = input.readLine()?.trim() ?: break
            val command = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            when (command) {
                "", "show" -> Unit
                "click" -> if (!click(activity, arg)) println("nothing clickable named \"$arg\"")
                "type" -> if (!type(activity, arg)) println("no text field")
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "link" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
                "broadcast" -> RuntimeEnvironment.getApplication()
                    .sendBroadcast(Intent(arg).setPackage(activity.packageName))
                "quit" -> break
                else -> println("commands: show, click TEXT, type TEXT, back, link URI, broadcast ACTION, quit")
            }
            settle()
            shadowOf(activity.application).nextStartedActivity?.let { println("started: ${it.action} ${it.data ?: it.component?.className}") }
            println(screen(activity))
        }
        controller.pause().stop().destroy()
    }

    companion object {
        /** A screen tall enough for the app list's rows (a lazy list lays out only what shows). */
        const val TALL_SCREEN = "w411dp-h2000dp"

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

        /** The screen: one line a node that shows something; [x] clickable (a chosen chip "(selected)"), (on)/(off) a switch, __ a field. */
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
                if (line.isNotBlank()) append("  ".repeat(depth)).append(line.trim()).append('\n')
                node.children.forEach { walk(it, if (line.isNotBlank()) depth + 1 else depth) }
            }
            walk(root(activity), 0)
        }

        /** Clicks the clickable node whose label is [text] (or contains it), else the switch of the row that [text] labels. */
        @JvmStatic
        fun click(activity: Activity, text: String): Boolean {
            val clickable = nodes(root(activity)).filter { SemanticsActions.OnClick in it.config }
            val node = clickable.firstOrNull { label(it) == text } ?: clickable.firstOrNull { label(it).contains(text) }
                ?: nodes(root(activity)).firstOrNull { label(it) == text }?.let { shown ->
                    shown.parent?.children?.dropWhile { it.id != shown.id }?.firstOrNull {
                        SemanticsActions.OnClick in it.config && SemanticsProperties.ToggleableState in it.config
                    }
                } ?: return false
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
