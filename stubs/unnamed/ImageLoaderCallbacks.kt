// Stand-in for coil's internal SystemCallbacks (network and memory callbacks of an image loader):
// only the members this code calls. No network observer is registered, so the loader counts as online.
package unnamed

class ImageLoaderCallbacks(val imageLoader: ImageLoaderImpl) {
    val isOnline: Boolean
        get() = true
}
