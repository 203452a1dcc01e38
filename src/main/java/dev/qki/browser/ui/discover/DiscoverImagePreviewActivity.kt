package dev.qki.browser.ui.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import coil.ImageLoader
import okhttp3.OkHttpClient
import unnamed.ContextHolder
import unnamed.DataRepository
import unnamed.DiscoverImagePreviewBinding
import unnamed.EdgeToEdgeHelper
import unnamed.MixedListAdapter
import unnamed.MultiActionFunction
import java.util.concurrent.locks.ReentrantLock

/** Full-screen pager over an article's images: zoom, and a long-press menu (save, favorite, share). */
class DiscoverImagePreviewActivity : ContextHolder() {
    lateinit var binding: DiscoverImagePreviewBinding
    val dataRepo: DataRepository by lazy { DataRepository(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DiscoverImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EdgeToEdgeHelper.apply(this, binding.root)
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        binding.pager.adapter = MixedListAdapter(urls, MultiActionFunction(this, 2))
        binding.pager.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
    }

    companion object {
        private const val EXTRA_URLS = "urls"
        private const val EXTRA_INDEX = "index"

        /** The viewer's Coil loader, built on first use by the pages. */
        @JvmField var imageLoader: ImageLoader? = null

        @JvmField val shareLock = ReentrantLock()

        /** The client that fetches an image for sharing, built on first use. */
        @JvmField var shareClient: OkHttpClient? = null

        fun intent(context: Context, urls: ArrayList<String>, index: Int): Intent =
            Intent(context, DiscoverImagePreviewActivity::class.java)
                .putStringArrayListExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_INDEX, index)
    }
}
