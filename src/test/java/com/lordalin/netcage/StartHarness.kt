package com.lordalin.netcage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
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
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The start (GUIDE §8): Android's part, under Robolectric. It starts NetCageApplication, then
 * MainActivity from its launcher intent (or a VIEW intent of a link), prints the screen (the texts,
 * switches and clickable labels of the Compose semantics tree) and reads commands on stdin:
 * `show`, `click TEXT`, `type TEXT`, `back`, `link URI`, `broadcast ACTION`, `quit`.
 * Tests use its helpers; run alone (README) it is the interactive start.
 */
@RunWith(RobolectricTestRunner::class)
class StartHarness {

    @Test
    fun run() {
        assumeTrue("the start runs from its main", System.getProperty("netcage.start") != null)
        val link = System.getProperty("netcage.start").takeIf { it.isNotBlank() }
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
        /** Starts MainActivity as the launcher does, or with [intent]. */
        @JvmStatic
        fun launch(intent: Intent? = null): ActivityController<MainActivity> {
            resetUiDispatcher()
            val start = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            start.setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
            val controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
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

        /** Lets the main looper, Compose's frames and background work run for a while. */
        @JvmStatic
        fun settle() {
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }

        private fun root(activity: Activity): SemanticsNode {
            fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
                ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode
        }

        private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

        private fun label(node: SemanticsNode): String =
            (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList<String>())
                .plus(node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList())
                .plus(node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
                .joinToString(" ")

        /** The screen: one line a node that shows something; [x] clickable, (on)/(off) a switch, __ a field. */
        @JvmStatic
        fun screen(activity: Activity): String = buildString {
            fun walk(node: SemanticsNode, depth: Int) {
                val text = label(node)
                val state = node.config.getOrNull(SemanticsProperties.ToggleableState)
                val line = when {
                    SemanticsActions.SetText in node.config -> "__ $text __"
                    state != null -> "($state) $text".replace(ToggleableState.On.toString(), "on").replace(ToggleableState.Off.toString(), "off")
                    SemanticsActions.OnClick in node.config -> "[$text]"
                    else -> text
                }
                if (line.isNotBlank()) append("  ".repeat(depth)).append(line.trim()).append('\n')
                node.children.forEach { walk(it, if (line.isNotBlank()) depth + 1 else depth) }
            }
            walk(root(activity), 0)
        }

        /** Clicks the clickable node whose label is [text] (or contains it). */
        @JvmStatic
        fun click(activity: Activity, text: String): Boolean {
            val clickable = nodes(root(activity)).filter { SemanticsActions.OnClick in it.config }
            val node = clickable.firstOrNull { label(it) == text } ?: clickable.firstOrNull { label(it).contains(text) } ?: return false
            node.config[SemanticsActions.OnClick].action?.invoke()
            settle()
            return true
        }

        /** Types [text] into the first text field. */
        @JvmStatic
        fun type(activity: Activity, text: String): Boolean {
            val field = nodes(root(activity)).firstOrNull { SemanticsActions.SetText in it.config } ?: return false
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
