/*
 * Registers a batch of URLs as one OkDownload queue and then starts it. startQueue builds the
 * DownloadContext and its task list, and runQueue launches that context either serially or in
 * parallel. startQueue must run first, because runQueue dereferences the context and the listener
 * it sets.
 */
package cn.com.obdarix.shuxiaotong.netlib.download

import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import java.io.File
import java.util.Arrays

/**
 * 断点续传控制
 * [startQueue]       任务注册
 * [runQueue]         启动任务
 * [contextListener]  任务控制类
 */
class DownloadQueueController {

  private var downloadContext: DownloadContext? = null
  private lateinit var contextListener: DownloadContextListener
  private lateinit var queueDir: File
  private var tasks: List<DownloadTask> = arrayListOf()

  fun startQueue(parentFile: File, urls: List<String>, listener: DownloadContextListener) {
    this.contextListener = listener
    val queueSet = DownloadContext.QueueSet()
    queueDir = parentFile
    queueSet.setParentPathFile(queueDir)
    val builder = queueSet.commit()
    builder.setListener(listener)
    for (n in urls.indices) {
      val file = urls[n]
      // Entries that don't start with "http" are skipped, so there can be fewer tasks than urls.
      if (file.startsWith("http")) {
        // the target file keeps the last path segment of the url
        val index = file.lastIndexOf("/")
        val subStr = file.substring(index)
        builder.bind(file).addTag(3, parentFile.absolutePath + subStr)
      }
    }
    downloadContext = builder.build()
    tasks = Arrays.asList(*downloadContext!!.tasks)
  }

  fun runQueue(serial: Boolean) {
    // With no task bound nothing would ever finish, so queueEnd is called directly to close the
    // queue.
    if (downloadContext!!.tasks.isEmpty()) {
      contextListener.queueEnd(downloadContext!!)
    } else {
      downloadContext!!.start(queueListener, serial)
    }
  }

  private val queueListener = QueueListener()

  companion object
}
