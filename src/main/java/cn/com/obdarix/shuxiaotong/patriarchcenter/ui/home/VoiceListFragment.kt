/*
 * Shows a bottom dialog that lists voice items from VoiceListViewModel.pageLiveData. It keeps each
 * item's status at 0, 1 or 2 and marks one row with an animation or a paused icon. onCreateView
 * copies the arg1, arg2 and arg3 arguments into the view model and closes the dialog when
 * refreshEvent fires. A touch listener maps a tapped row to its item, updates selectedPosition and
 * the row states through refreshStatus, then passes the item's audioId to the listener set by
 * setListener. selectItem lets the host move the selection or change the play state from outside,
 * for example when playback changes elsewhere. Both paths share viewModel.selectedPosition, so
 * they must agree on which index is current.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.VoiceListFragmentBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceItem
import cn.com.obdarix.shuxiaotong.support.recyclerview.OnRecyclerItemClickListener

class VoiceListFragment : DialogFragment() {

    val viewModel by lazy {
        ViewModelProvider(this).get(VoiceListViewModel::class.java)
    }

    lateinit var mListener: (String?) -> Unit

    lateinit var dataBinding: VoiceListFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.voice_list_fragment, container, false)
        dataBinding.lifecycleOwner = this
        // arg1 is only present when newInstance got a non-empty id; otherwise selectedId keeps the
        // view model's value.
        arguments?.getString("arg1")?.let { viewModel.selectedId = it }
        arguments?.getString("arg2")?.let { viewModel.sourceType = it }
        // getInt yields 0 when arg3 is missing, so playState is set whenever arguments exist.
        arguments?.getInt("arg3")?.let { viewModel.playState = it }
        dataBinding.viewModel = viewModel
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer<Void>{
            dismiss()
        })

        dataBinding.recyclerView.addOnItemTouchListener(object : OnRecyclerItemClickListener(dataBinding.recyclerView){
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder?, x: Int, y: Int) {
                super.onItemClick(viewHolder, x, y)
                // x is used as the index into the page list, so it must match the adapter position
                // of the tapped row.
                viewModel.pageLiveData.value?.let { list ->
                    val item = (list as List<VoiceItem>?)?.get(x)
                    item?.let {
                        viewModel.selectedPosition = x
                        refreshStatus(viewHolder, x)

                        // mListener is lateinit and set through setListener; a dialog recreated
                        // by the fragment manager has none.
                        if (this@VoiceListFragment::mListener.isInitialized) mListener(item.audioId)
                    }
                }

            }
        })
        return dataBinding.root
    }

    /**
     * Moves the tapped row x one step through its states: 0 becomes 1 and starts the animation, 1
     * becomes 2 with the paused icon, and 2 becomes 1 again. Every other row is reset to 0. For
     * example, with row 0 at 1, tapping row 2 leaves row 0 at 0 and row 2 at 1. A final
     * notifyDataSetChanged then rebinds every row from these statuses.
     */
    fun refreshStatus(viewHolder: RecyclerView.ViewHolder?, x: Int) {

        if (viewModel.pageLiveData?.value == null) {
            return
        }
        val tvName = viewHolder!!.itemView.findViewById<TextView>(R.id.tv_name)
        val ivStatus = viewHolder.itemView.findViewById<ImageView>(R.id.iv_play)
        // The colour and icon are set on the tapped holder's views directly, before the adapter
        // rebinds them.
        tvName.setTextColor(Color.parseColor("#FFFF8C33"))
        for (i in viewModel.pageLiveData.value!!.indices) {

            val item = (viewModel.pageLiveData.value!! as List<VoiceItem>)[i]
            if (i == x) {

                when (item.status) {
                    0 -> {
                        ivStatus.setImageResource(R.drawable.anim_playing)
                        val drawable = ivStatus.drawable
                        if (drawable != null) {
                            (drawable as AnimationDrawable).start()
                        }

                        item.status = 1
                        dataBinding.recyclerView.adapter?.notifyItemChanged(x)
                    }
                    1 -> {
                        ivStatus.setImageResource(R.drawable.drawable_voice_paused)
                        item.status = 2
                    }
                    2 -> {
                        ivStatus.setImageResource(R.drawable.anim_playing)
                        val drawable = ivStatus.drawable
                        if (drawable != null) {
                            (drawable as AnimationDrawable).start()
                        }

                        item.status = 1
                    }
                    else -> {
                    }
                }

            } else {
                item.status = 0
            }
        }
        dataBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // 底部弹出
        dialog?.window!!.let {
            val layoutParams = it.attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setListener(mListener: ((String?) -> Unit)) {
        this.mListener = mListener
    }

    companion object {

        /**
         * A null or empty selectedAudioId leaves arg1 out, so the new dialog starts with the view
         * model's own selectedId.
         */
        fun newInstance(selectedAudioId: String?, type: String, playState: Int): VoiceListFragment {
            val fragment = VoiceListFragment()
            val bundle = Bundle()
            if (!TextUtils.isEmpty(selectedAudioId)) {
                bundle.putString("arg1", selectedAudioId!!)
            }
            bundle.putString("arg2", type)
            bundle.putInt("arg3", playState)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Does nothing until the list has loaded. If audioId is found at a new index, the old row is
     * reset to 0 and selectedPosition moves there; playState is then written to the selected item.
     * For example, with ids [a, b, c] and selectedPosition 0, selectItem("c", t, 2) sets row 0 to
     * 0 and row 2 to 2. An audioId that is missing or null keeps the old selection and only
     * changes its status.
     */
    fun selectItem(audioId: String?, type: String, playState: Int) {
        if (viewModel.pageLiveData.value == null || viewModel.pageLiveData.value!!.isEmpty()) {
            return
        }
        if (audioId != null) {
            viewModel.selectedId = audioId
            val list = viewModel.pageLiveData.value as List<VoiceItem>
            val index = list.indexOfFirst { it.audioId == audioId }
            val oldPosition = viewModel.selectedPosition
            if (index >= 0 && index != oldPosition) {
                // This check skips the reset when the old position is past the end of the current
                // list.
                if (oldPosition < list.size) {
                    list[oldPosition].status = 0
                    dataBinding.recyclerView.adapter?.notifyItemChanged(oldPosition)
                }
                viewModel.selectedPosition = index
            }
        }
        viewModel.sourceType = type
        viewModel.playState = playState

        val item = viewModel.pageLiveData.value?.get(viewModel.selectedPosition) as VoiceItem

        item.status = playState
        dataBinding.recyclerView.adapter?.notifyItemChanged(viewModel.selectedPosition)
    }
}
