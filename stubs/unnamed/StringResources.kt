// Stand-in: the minifier's merged facade StringResources, with the member TelemetryNoticeViewModel calls: its
// logged launch in a view model's scope, which hands on to launchLogged (kotlinx.coroutines' launch).
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object StringResources {
    @JvmStatic
    fun launch(viewModel: ViewModel, dispatcher: CoroutineDispatcher, tag: String, level: LogLevel, block: suspend CoroutineScope.() -> Unit): Job =
        launchLogged(viewModel, dispatcher, tag, level, block)
}
