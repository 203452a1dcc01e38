package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** Base type of the app's activities as the decompiled helpers receive them. */
abstract class ContextHolder : AppCompatActivity() {
    companion object {
        /** The coroutine scope tied to the owner's lifecycle. */
        @JvmStatic
        fun get(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
    }
}
