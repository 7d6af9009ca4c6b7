// Stand-in for androidx.compose.material3.adaptive:adaptive-navigation3, which no registry here
// serves: it makes no scene, so NavDisplay shows one pane at every width.
package androidx.compose.material3.adaptive.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope

class ListDetailSceneStrategy<T : Any> : SceneStrategy<T> {
    override fun SceneStrategyScope<T>.calculateScene(entries: List<NavEntry<T>>) = null

    companion object {
        fun listPane(detailPlaceholder: @Composable () -> Unit) = mapOf<String, Any>()

        fun detailPane() = mapOf<String, Any>()
    }
}

@Composable
fun <T : Any> rememberListDetailSceneStrategy() = remember { ListDetailSceneStrategy<T>() }
