/*
 * Binds one share platform to a grid cell and forwards taps to Social.callback. init finds the
 * image and text views once per holder, by resource name through ResContainer. bindPlatform
 * records the platform that the click listener later passes on, so a cell must be bound before it
 * is tapped.
 */
package cn.com.obdarix.shuxiaotong.social.share

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.social.Social
import com.umeng.socialize.common.ResContainer
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.shareboard.SocializeImageView

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private lateinit var snsPlatform: SnsPlatform
    private val resContainer = ResContainer.get(view.context)
    private val imageView: SocializeImageView
    private val textView: TextView

    init {
        imageView = view.findViewById<View>(resContainer.id("socialize_image_view")) as SocializeImageView
        textView = view.findViewById<View>(resContainer.id("socialize_text_view")) as TextView
        view.setOnClickListener {
            Social.callback?.invoke(snsPlatform)
        }
    }

    fun bindPlatform(snsPlatform: SnsPlatform) {
        this.snsPlatform = snsPlatform
        // Clears any padding the SDK layout gives the icon.
        imageView.setPadding(0, 0, 0, 0)
        var img = 0
        // If the drawable lookup by name fails or returns 0, img stays 0 and the icon is left
        // unchanged, while the label is still set.
        try {
            img = resContainer.drawable(snsPlatform.mIcon)
        } catch (ignorable: Exception) {

        }
        if (img != 0) {
            imageView.setImageResource(img)
        }
        textView.text = snsPlatform.mShowWord
        textView.gravity = Gravity.CENTER
    }
}
