/*
 * Of okdownload's per-task callbacks, start, retry and end are written to Logger along with the
 * task URL. connected and progress do nothing, so byte counts and block counts are never logged.
 */
package cn.com.obdarix.shuxiaotong.netlib.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.orhanobut.logger.Logger

/**
 * 队列中每个任务的下载监听，只记录日志；任务结束的结果由 [DownloadQueueController.startQueue] 的
 * DownloadContextListener 交给调用方
 */
class QueueListener : DownloadListener1() {

  override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
    Logger.d("download start ${task.url}")
  }

  override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
    Logger.d("download retry ${task.url} $cause")
  }

  override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
  }

  override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
  }

  override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
    // When realCause or its message is null, the line ends with an empty string rather than the
    // word null.
    Logger.d("download end ${task.url} $cause ${realCause?.message ?: ""}")
  }
}
