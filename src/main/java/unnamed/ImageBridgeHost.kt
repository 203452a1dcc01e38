package unnamed

/** Receives the image list and the tapped index from the article page's image bridge. */
fun interface ImageBridgeHost {
    fun openImages(urls: List<String>, index: Int)
}
