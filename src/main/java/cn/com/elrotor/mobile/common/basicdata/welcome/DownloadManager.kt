/*
 * Caches welcome videos in a welcome_video folder under the cache directory, naming each file by
 * the MD5 hex of its url. download starts one background copy for each url not yet on disk.
 * getCachedVideoPath returns a path only once that copy is complete and has been renamed, so
 * readers never see a half-written file under the final name.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome

import android.util.Log
import cn.com.elrotor.mobile.base.application.BaseApplication
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/**
 * Fetches the welcome video ads into the app's cache, one file a url.
 */
class DownloadManager {
    companion object {
        private const val TAG = "DownloadManager"
        private val client = OkHttpClient()

        private fun cacheFile(url: String): File {
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
            // name. For example, a byte of 10 becomes 0a, and a byte of -1 becomes ff.
            val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
            return File(File(BaseApplication.INSTANCE.cacheDir, "welcome_video"), name)
        }

        /**
         * The cached file's path, or null while the url is not downloaded.
         */
        fun getCachedVideoPath(url: String?): String? {
            if (url.isNullOrEmpty()) return null
            val file = cacheFile(url)
            return if (file.exists()) file.absolutePath else null
        }

        /**
         * Downloads the url in the background unless it is cached; a part file becomes the cached
         * file only when the whole body has arrived.
         */
        fun download(url: String?) {
            if (url.isNullOrEmpty()) return
            val file = cacheFile(url)
            if (file.exists()) return
            Completable.fromAction {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()} for $url")
                    file.parentFile?.mkdirs()
                    val part = File(file.path + ".part")
                    part.outputStream().use { response.body()!!.byteStream().copyTo(it) }
                    part.renameTo(file)
                }
            }.subscribeOn(Schedulers.io())
                .subscribe({ Log.i(TAG, "cached $url") }, { Log.e(TAG, "download failed: ${it.message}") })
        }
    }
}
