/*
 * Serves each request on its own thread. The path's first segment decodes back to the upstream
 * URL, which is fetched and passed through the M3U8Interface. When the result is a playlist, its
 * URIs are rewritten to point back at this server. init must run before getProxyUrl, since the
 * port comes from the listening socket.
 */
package cn.com.obdarix.shuxiaotong.support.proxy

import android.content.Context
import android.net.Uri
import android.util.Base64

import cn.com.obdarix.shuxiaotong.support.proxy.log.LoggerInterface
import cn.com.obdarix.shuxiaotong.support.proxy.log.LoggerWriter

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.concurrent.Executors

/**
 * Local video proxy: an HTTP server on the loopback interface. getProxyUrl turns a playlist URL
 * into a URL on this server; the server fetches the original, hands the bytes through the
 * M3U8Interface and serves them. URIs inside a playlist are rewritten to go through the proxy too,
 * so every segment is served the same way.
 */
object ProxyManager {
    private const val TAG = "ProxyManager"

    private var context: Context? = null
    private var m3u8Interface: M3U8Interface? = null
    private var serverSocket: ServerSocket? = null
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "video-proxy").apply { isDaemon = true } }

    @Synchronized
    fun init(context: Context) {
        this.context = context.applicationContext
        if (serverSocket != null) {
            return
        }
        // Port 0 lets the system pick a free port, and binding to loopback accepts connections
        // from this device only.
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        serverSocket = socket
        executor.execute {
            while (!socket.isClosed) {
                try {
                    val client = socket.accept()
                    executor.execute { serve(client) }
                } catch (e: Exception) {
                    // An exception after the socket is closed ends the loop quietly; otherwise it
                    // is logged and the loop keeps accepting.
                    if (!socket.isClosed) {
                        LoggerWriter.logException(TAG, e)
                    }
                }
            }
        }
        LoggerWriter.log(TAG, "proxy listening on port ${socket.localPort}")
    }

    fun setLogger(logger: LoggerInterface) {
        LoggerWriter.setLogger(logger)
    }

    fun setM3U8Interface(m3u8Interface: M3U8Interface) {
        this.m3u8Interface = m3u8Interface
    }

    /**
     * The proxy URL for a playlist or segment URL: http://localhost:<port>/<key>/<file name>, the
     * key being the original URL in URL-safe Base64; the file name keeps the type visible to the
     * player (".m3u8" marks HLS).
     */
    fun getProxyUrl(uri: Uri): String {
        // Throws until init has run.
        val port = serverSocket?.localPort ?: throw IllegalStateException("ProxyManager.init was not called")
        // Base64's URL alphabet, without padding or line breaks, has no '/', '+', '=' or newline.
        // The key therefore stays one path segment, which originalUrl decodes with the same flags.
        val key = Base64.encodeToString(uri.toString().toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val name = uri.lastPathSegment ?: "index"
        return "http://localhost:$port/$key/${Uri.encode(name)}"
    }

    private fun serve(client: Socket) {
        client.use { socket ->
            try {
                val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.ISO_8859_1))
                val requestLine = reader.readLine() ?: return
                // Headers are read and ignored; every answer is the whole resource.
                while (reader.readLine()?.isNotEmpty() == true) {
                }
                // "GET /key/name HTTP/1.1" splits into method, path and version. A line without
                // spaces gives an empty path and therefore a 404.
                val parts = requestLine.split(" ")
                val path = if (parts.size >= 2) parts[1] else ""
                val original = originalUrl(path)
                if (original == null) {
                    respond(socket.getOutputStream(), 404, "Not Found", "text/plain", ByteArray(0), parts[0])
                    return
                }
                LoggerWriter.log(TAG, "fetch $original")
                val response = OkHttp3.execute(original)
                // A null result from OkHttp3.execute is answered with 502. An unsuccessful
                // response forwards the upstream status and message with an empty body.
                if (response == null) {
                    respond(socket.getOutputStream(), 502, "Bad Gateway", "text/plain", ByteArray(0), parts[0])
                    return
                }
                response.use {
                    if (!it.isSuccessful) {
                        respond(socket.getOutputStream(), it.code(), it.message(), "text/plain", ByteArray(0), parts[0])
                        return
                    }
                    val fetched = it.body()?.bytes() ?: ByteArray(0)
                    // Without a hook, or when the hook returns null, the fetched bytes are served
                    // unchanged.
                    var bytes = m3u8Interface?.decryptBytes(fetched, context) ?: fetched
                    var type = it.header("Content-Type") ?: "application/octet-stream"
                    // Detection runs on the bytes after the hook, so a body that becomes readable
                    // only there is still recognised by its #EXTM3U header.
                    if (isPlaylist(original, bytes)) {
                        bytes = rewritePlaylist(original, String(bytes, Charsets.UTF_8)).toByteArray(Charsets.UTF_8)
                        type = "application/vnd.apple.mpegurl"
                    }
                    respond(socket.getOutputStream(), 200, "OK", type, bytes, parts[0])
                }
            } catch (e: Exception) {
                LoggerWriter.logException(TAG, e)
            }
        }
    }

    private fun originalUrl(path: String): String? {
        val key = path.trimStart('/').substringBefore('/').substringBefore('?')
        if (key.isEmpty()) {
            return null
        }
        // A key that is not valid Base64, or that decodes to anything but an http or https URL,
        // gives null and therefore a 404.
        return try {
            String(Base64.decode(key, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
                .takeIf { it.startsWith("http://") || it.startsWith("https://") }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun isPlaylist(url: String, bytes: ByteArray): Boolean {
        // The URL path ends in .m3u8 in any letter case, or the body starts with #EXTM3U. minOf
        // keeps bodies under 7 bytes from overrunning.
        return Uri.parse(url).path?.endsWith(".m3u8", true) == true ||
            String(bytes, 0, minOf(bytes.size, 7), Charsets.UTF_8) == "#EXTM3U"
    }

    private val uriAttribute = Regex("URI=\"([^\"]*)\"")

    /** Every URI of the playlist, resolved against the playlist's own URL, goes through the proxy. */
    private fun rewritePlaylist(playlistUrl: String, text: String): String {
        val base = URI(playlistUrl)
        // Lines are rejoined with \n, so a playlist written with \r\n comes out with \n line
        // breaks.
        return text.lines().joinToString("\n") { line ->
            val trimmed = line.trim()
            when {
                // Blank lines and tag lines without a URI attribute pass unchanged; any other line
                // is treated as a URI.
                trimmed.isEmpty() -> line
                trimmed.startsWith("#") -> uriAttribute.replace(line) { match ->
                    "URI=\"" + getProxyUrl(Uri.parse(base.resolve(match.groupValues[1]).toString())) + "\""
                }
                else -> getProxyUrl(Uri.parse(base.resolve(trimmed).toString()))
            }
        }
    }

    private fun respond(out: OutputStream, code: Int, message: String, type: String, body: ByteArray, method: String) {
        // Every answer states Content-Length and Connection: close, and serve closes the socket
        // after one response, so each connection carries exactly one request.
        val head = "HTTP/1.1 $code $message\r\n" +
            "Content-Type: $type\r\n" +
            "Content-Length: ${body.size}\r\n" +
            "Connection: close\r\n\r\n"
        out.write(head.toByteArray(Charsets.ISO_8859_1))
        if (method != "HEAD") {
            out.write(body)
        }
        out.flush()
    }
}
