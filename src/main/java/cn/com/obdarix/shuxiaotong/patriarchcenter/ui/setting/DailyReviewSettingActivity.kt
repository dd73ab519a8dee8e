/*
 * Edits the daily review settings: a review on/off switch, a forced-review switch and sliders for
 * the text count and the game count. The view model's LiveData fills the controls, and every
 * change from a control is written back through the view model's setters. The settings are saved
 * whenever the screen is left through the title bar icon or the back key. Both sliders keep a
 * floor of 3 for user input, and each has a value label that is moved to sit over its thumb.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.HashMap

/**
 *包名: cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting
 *说明: 每天复习设置 Activity
 */
@Route(path = "/setting/dailyreviewsetting")
class DailyReviewSettingActivity : BaseActivity() {
    /**
     * The view model is created lazily on first use in `initView`. `ViewModelProvider(this)` keeps
     * the same instance across activity recreation.
     */
    val viewModel: DailyReviewSettingViewModel by lazy { ViewModelProvider(this).get(DailyReviewSettingViewModel::class.java)}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_review_setting)
        initView()
    }

    private fun initView() {
        // Settings are saved when leaving through the title bar back icon or the back key.
        findViewById<TitleBar>(R.id.tb_back).setLeftIconClickListener { viewModel.saveSettings();finish() }
        // 复习的开关控制
        findViewById<SwitchCompat>(R.id.switch_ctrl).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<ConstraintLayout>(R.id.ctl_open).isVisible = isChecked
            // This listener also runs when the observer below changes `isChecked`, so loading the
            // data writes the value back to the view model and sends a tracking event.
            viewModel.setReviewEnabled(isChecked)
            // The tracking parameter records the new state as a Chinese on or off label.
            val params = HashMap<String, String>()
            params["review_state"] = if (isChecked) "开启" else "关闭"
            trackEvent(this@DailyReviewSettingActivity, "dailytasksclosed",
                    "复习开关", params)
        }

        // 强制复习 开关
        findViewById<SwitchCompat>(R.id.switch_force).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setForceEnabled(isChecked)
            // This mirrors the review switch: a tracking event is sent on every change, including
            // changes made by the observer.
            val params = HashMap<String, String>()
            params["force_review_state"] = if (isChecked) "开启" else "关闭"
            trackEvent(this@DailyReviewSettingActivity, "compulsoryreviewclosed",
                    "强制复习开关", params)
        }

        // 复习文字数量控制
        findViewById<SeekBar>(R.id.sb_text).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                // This fires for programmatic changes too, with `fromUser` false, so the floor of
                // 3 applies only to user drags and to the posted refresh.
                updateTextCount(progress, fromUser)
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {
            }

            override fun onStopTrackingTouch(seek: SeekBar?) {
            }
        })

        // 复习游戏数量控制
        findViewById<SeekBar>(R.id.sb_game).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                updateGameCount(progress, fromUser)
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {
            }

            override fun onStopTrackingTouch(seek: SeekBar?) {
            }
        })

        // Each emitted settings value rewrites every control. The listeners above echo these
        // values back into the view model.
        viewModel.getDailyReviewData().observe(this, Observer {
            findViewById<SwitchCompat>(R.id.switch_ctrl).isChecked = it.isOpen
            findViewById<ConstraintLayout>(R.id.ctl_open).isVisible = it.isOpen
            findViewById<SwitchCompat>(R.id.switch_force).isChecked = it.isForce
            findViewById<TextView>(R.id.tv_max_text_count).text = it.maxTextCount.toString()
            findViewById<TextView>(R.id.tv_max_game_count).text = it.maxGameCount.toString()
            // `max` is set before `progress` because `SeekBar` clamps progress to its current max.
            // With the default max of 100, a count of 150 against a max of 200 would otherwise
            // become 100.
            findViewById<SeekBar>(R.id.sb_text).max = it.maxTextCount
            findViewById<SeekBar>(R.id.sb_text).progress = it.textCount
            // This is posted so the thumb bounds and the label width are measured before the label
            // is placed, and fromUser is true so the floor of 3 also applies to stored values.
            // The current progress is read so that a value restored after recreation is kept.
            findViewById<SeekBar>(R.id.sb_text).post { updateTextCount(findViewById<SeekBar>(R.id.sb_text).progress, true) }
            // The same max-then-progress order applies here, and the label refresh is posted for
            // the same reason as the text slider.
            findViewById<SeekBar>(R.id.sb_game).max = it.maxGameCount
            findViewById<SeekBar>(R.id.sb_game).progress = it.gameCount
            findViewById<SeekBar>(R.id.sb_game).post { updateGameCount(findViewById<SeekBar>(R.id.sb_game).progress, true) }
        })
    }

    override fun onBackPressed() {
        // The save must come before `super`, which finishes the activity.
        viewModel.saveSettings()
        super.onBackPressed()
    }

    private fun updateGameCount(progress: Int, fromUser: Boolean) {
        var temp = progress
        // If the user drags to 1, progress is reset to 3. That reset re-enters through
        // `onProgressChanged` with `fromUser` false and stores 3, and then this call also stores 3
        // and moves the label.
        if (fromUser && temp < 3) {
            findViewById<SeekBar>(R.id.sb_game).progress = 3
            temp = 3
        }
        viewModel.setGameCount(temp)
        findViewById<TextView>(R.id.tv_game_count_value).text = temp.toString()
        val params = findViewById<TextView>(R.id.tv_game_count_value).layoutParams as ConstraintLayout.LayoutParams
        // This centers the label over the thumb. For example, a thumb center at 120 px and a label
        // width of 40 px give a margin of 100 px.
        params.marginStart = findViewById<SeekBar>(R.id.sb_game).thumb.bounds.centerX() -
                findViewById<TextView>(R.id.tv_game_count_value).width / 2
        // The params are reassigned rather than only mutated, so that a new layout pass is
        // requested.
        findViewById<TextView>(R.id.tv_game_count_value).layoutParams = params
    }

    private fun updateTextCount(progress: Int, fromUser: Boolean) {
        var temp = progress
        // This applies the same floor of 3 and label placement as the game slider, applied to the
        // text count.
        if (fromUser && progress < 3) {
            findViewById<SeekBar>(R.id.sb_text).progress = 3
            temp = 3
        }
        viewModel.setTextCount(temp)
        findViewById<TextView>(R.id.tv_text_count_value).text = temp.toString()
        val params = findViewById<TextView>(R.id.tv_text_count_value).layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = findViewById<SeekBar>(R.id.sb_text).thumb.bounds.centerX() -
                findViewById<TextView>(R.id.tv_text_count_value).width / 2
        findViewById<TextView>(R.id.tv_text_count_value).layoutParams = params
    }
}
