/*
 * Turns an id into a playable address for one resolution. It fetches the encrypted info, decrypts
 * it into playlist text, picks the entry for that resolution, and passes the result through
 * ProxyManager.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo

import android.net.Uri

import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment
import cn.com.obdarix.shuxiaotong.support.decode.Decode
import cn.com.obdarix.shuxiaotong.support.proxy.ProxyManager

import io.reactivex.Single

object VideoDataSource {
    private val videoApi: VideoApi by lazy { SXTNetwork.createService(VideoApi::class.java) }

    // 根据mongoId获取解密后的m3u8地址，包括Proxy操作
    fun mongoIdtoM3U8(mongoId: String, resolution: Resolution): Single<String> {
        return videoApi.getVideoByMongoId(mongoId)
            .map{
                val info = Decode.decrey(AppEnvironment.getContext(), it.encryptM3U8)
                // Lines are tested without regard to case. Among those kept, the first containing
                // the resolution's file name wins; if none does, first throws
                // NoSuchElementException, which fails the Single.
                info.split("\n")
                    .filterNot { it.startsWith("EXT", true) }
                    .first { it.contains(resolution.toString()) }
            }
            .map{
                ProxyManager.getProxyUrl(Uri.parse(it))
            }
    }
}
