/*
 * Turns a TextView into a countdown button. start() disables the view and runs a CountDownTimer.
 * Each tick shows the remaining seconds in tickColor. When the timer finishes, it re-enables the
 * view, restores defaultString in finishColor and notifies the listener if one is set.
 */
package cn.com.obdarix.shuxiaotong.user.utils

import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView

/**
 * 倒计时工具
 */
class CountDownButtonUtils(
    private val view: TextView,
    private val defaultString: String,
    totalSeconds: Int,         //倒计时总时长，单位秒
    tickSeconds: Int,          //间隔时长，单位秒
    tickColor: Int = 0,  //倒计时进行中按钮字体颜色
    finishColor: Int = 0  //倒计时结束后按钮字体颜色
) {

    var tickColor = tickColor
        private set

    var finishColor = finishColor
        private set

    private var listener: OnFinishListener? = null

    /**
     * The interval is shortened by 10 ms; e.g. totalSeconds 60 and tickSeconds 1 give
     * CountDownTimer(60000, 990).
     */
    private val timer = object : CountDownTimer(totalSeconds * 1000L, tickSeconds * 1000L - 10) {
        override fun onFinish() {
            view.isEnabled = true
            view.setTextColor(this@CountDownButtonUtils.finishColor)
            view.text = defaultString
            listener?.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            view.setTextColor(this@CountDownButtonUtils.tickColor)
            // Adding 15 ms before the integer division makes a value just under a whole second
            // show that second; e.g. 59990 ms shows 60 and 59000 shows 59.
            val text = (millisUntilFinished + 15) / 1000
            view.text = "已发送($text)"
            Log.e("CountDownButtonHelper", "time = $millisUntilFinished text = $text")
        }
    }

    /**
     * 倒计时完成监听事件
     */
    interface OnFinishListener {
        fun onFinish()
    }

    init {
        // 0 means no color was given, so an explicit fully transparent color (also 0) is replaced
        // by the default too.
        if (tickColor == 0 ) {
            this.tickColor = Color.parseColor("#FFCCCCCC")
        }
        if (finishColor == 0) {
            this.finishColor = Color.parseColor("#3399FF")
        }
    }

    /**
     * To start count down.
     */
    fun start() {
        view.isEnabled = false
        timer.start()
    }

}
