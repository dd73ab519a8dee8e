/*
 * Supplies a RecyclerView with one cell per share platform in the list it is given. Each cell's
 * layout is looked up by name at runtime, and ViewHolder handles binding and taps.
 */
package cn.com.obdarix.shuxiaotong.social.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.umeng.socialize.common.ResContainer
import com.umeng.socialize.shareboard.SnsPlatform

class Adapter(private val data: List<SnsPlatform>) : RecyclerView.Adapter<ViewHolder>() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindPlatform(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is resolved by name through the share SDK's ResContainer, not through this
        // module's R class, so renaming it fails only at runtime.
        var itemView = LayoutInflater.from(parent.context).inflate(
            ResContainer.get(
                parent.context
            ).layout("socialize_share_menu_item"), null
        )
        return ViewHolder(itemView)
    }

}
