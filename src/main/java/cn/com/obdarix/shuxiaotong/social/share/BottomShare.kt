/*
 * Shows the share platforms as a bottom sheet. onCreateView inflates the panel, fills a
 * five-column grid with an Adapter over Social.platforms, and wires the close icon. Both the close
 * icon and a system cancel, such as back press or a tap outside, run cancelCallback, so the owner
 * sets it before showing the sheet to react to either.
 */
package cn.com.obdarix.shuxiaotong.social.share

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.social.R
import cn.com.obdarix.shuxiaotong.social.Social
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomShare : BottomSheetDialogFragment() {


    /**
     * Null means a cancel triggers nothing extra, and the close icon then has no effect, because
     * it does not dismiss the sheet itself.
     */
    var cancelCallback: (() -> Unit)? = null

    override fun onCancel(di: DialogInterface) {
        cancelCallback?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.social_component_share_fragment, container, false)
        root.findViewById<RecyclerView>(R.id.recyclerView).let { recycler ->
            recycler.layoutManager = GridLayoutManager(recycler.context, 5)
            recycler.adapter = Adapter(Social.platforms)
        }
        root.findViewById<ImageView>(R.id.iv_share_panel_close).setOnClickListener {
            cancelCallback?.invoke()
        }
        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

}
