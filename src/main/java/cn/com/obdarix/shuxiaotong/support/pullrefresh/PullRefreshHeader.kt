/*
 * Acts as the header view for PullRefreshLayout, turning its callbacks into hint text and icon
 * changes. Construction loads a rotate animation and inflates a layout into this view, keeping its
 * image and text children. A pull start or state 1 shows the pull hint, state 2 the release hint,
 * and refresh start the refreshing text with a spinning icon. Refresh finish only stops the spin;
 * pull, reset and cancel change nothing.
 */
package cn.com.obdarix.shuxiaotong.support.pullrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.obdarix.refresh.PullRefreshLayout
import cn.com.obdarix.shuxiaotong.support.R

/**
 *Description   :刷新头部
 */
class PullRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), PullRefreshLayout.RefreshHeaderListener {
    /**
     * Loaded once in init and reused for every refresh; as a public var, a caller may replace it
     * before the next refresh starts.
     */
    var imageRotateAnimation: Animation?

    private val headImage: ImageView
    private val refreshText: TextView

    init {
        imageRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.resource_component_rotate)
        val rootView = inflate(context, R.layout.support_refresh_header, this)
        headImage = rootView.findViewById(R.id.head_image) as ImageView
        refreshText = rootView.findViewById(R.id.refresh_text) as TextView
    }

    /**
     * Takes a drawable resource id and sets it as the image's background, so any content the image
     * itself holds draws on top of it.
     */
    private fun setBackground(color: Int) {
        val drawable = resources.getDrawable(color)
        headImage.background = drawable
    }

    override fun onPull(offset: Int, headHeight: Int, extendHeight: Int) {

    }

    override fun onPullStart(offset: Int, headHeight: Int, extendHeight: Int) {
        refreshText.setText(R.string.refresh_pull_to_refresh)
        setBackground(R.drawable.resource_component_pre_fresh)
    }

    /**
     * Any state value other than 1 or 2 leaves the text and background as they were.
     */
    override fun onStateChanged(state: Int) {
        if (state == 1) {
            refreshText.setText(R.string.refresh_pull_to_refresh)
            setBackground(R.drawable.resource_component_pre_fresh)
        } else if (state == 2) {
            refreshText.setText(R.string.refresh_pull_to_release)
            setBackground(R.drawable.resource_component_release_fresh)
        }
    }

    override fun onRefreshStart() {
        setBackground(R.drawable.resource_component_freshing)
        // Clearing first drops a rotation still attached from an earlier refresh, so the new one
        // starts from its beginning.
        headImage.clearAnimation()
        headImage.startAnimation(imageRotateAnimation)
        refreshText.setText(R.string.refresh_pull_to_refreshing)
    }

    /**
     * Runs whether or not the refresh succeeded; text and background keep their refreshing look
     * until the next pull start or state change.
     */
    override fun onRefreshFinished(successfully: Boolean) {
        headImage.clearAnimation()
    }

    override fun onReset() {

    }

    override fun onCancel() {

    }
}
