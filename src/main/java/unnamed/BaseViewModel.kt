package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** A view model that holds the application. */
open class BaseViewModel(@JvmField val app: Application) : AndroidViewModel(app) {
    val applicationContext: Context
        get() = app.applicationContext
}
