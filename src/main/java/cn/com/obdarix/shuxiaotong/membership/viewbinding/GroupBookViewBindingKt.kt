/*
 * Data-binding helpers for the group-class screen. bindTeamInfo shows or hides a hint text and a
 * button by team status and writes a highlighted count of seats still needed. setEndTime starts a
 * countdown toward a server end time. setMembersData fills a five-column member grid with at most
 * ten cells, where a placeholder cell can expand it to the full list. currentMembers maps each
 * grid to the list from its latest call, so the click listener, added only when the adapter is
 * first created, expands to the current list rather than the one it captured.
 */
@file:JvmName("GroupBookViewBindingKt")

package cn.com.obdarix.shuxiaotong.membership.viewbinding

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.membership.R
import cn.com.obdarix.shuxiaotong.membership.data.model.Member
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.support.recyclerview.OnRecyclerItemClickListener
import cn.iwgang.countdownview.CountdownView
import cn.like.library.ItemViewBinder
import cn.like.library.Linker
import cn.like.library.MultiTypeAdapter
import org.jetbrains.anko.dip
import java.util.WeakHashMap

/**
 * 拼班相关的 ViewBinding 函数
 */

fun bindTeamInfo(textView: TextView, btn: View, info: TeamInfo?) {
    // A null info hides both views; nothing else is touched.
    if (null != info) {
        // Only status 0 shows the hint and button; other statuses hide them, but the text below is
        // still computed.
        if (info.status == 0) {
            textView.visibility = View.VISIBLE
            btn.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
            btn.visibility = View.GONE
        }
        // 拼班人数配置
        if (info.maxNumber == 0) {
            // userMax 为 0 时直接将 userMax 设为 userMin
            info.maxNumber = info.minNumber
        }

        // A null member list returns here, after visibility is set, and leaves the text as it was;
        // a maxNumber fixed up above stays changed on the caller's object.
        val members = info.members ?: return
        val memberCount = members.size
        // Example: min 3, max 5 and 4 members take the first branch with count 1; min 3, max 3 and
        // 1 member take the second with count 2.
        textView.text = if (info.maxNumber > info.minNumber && memberCount >= info.minNumber) {
            val count = info.maxNumber - memberCount
            val string = textView.context.getString(R.string.group_book_member_number_help, count)
            // The highlight starts at index 8 (or 2 below) and spans as many characters as count
            // has digits.
            buildHighlightedText(string, 8, 8 + count.toString().length)
        } else {
            val count = info.minNumber - memberCount
            val string = textView.context.getString(R.string.group_book_member_number_line_up, count)
            buildHighlightedText(string, 2, 2 + count.toString().length)
        }
    } else {
        textView.visibility = View.GONE
        btn.visibility = View.GONE
    }
}

/**
 * Makes [start, end) 20dp and colored; with EXCLUSIVE_INCLUSIVE, text later inserted at end takes
 * the span too.
 */
fun buildHighlightedText(text: String, start: Int, end: Int): SpannableStringBuilder {
    return SpannableStringBuilder(text).apply {
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFA600"))
        setSpan(AbsoluteSizeSpan(20, true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}

/**
 * endTime is in seconds, so it is scaled to milliseconds before subtracting the network timestamp;
 * a non-positive time leaves the view unstarted.
 */
fun CountdownView.setEndTime(endTime: Long) {
    if (endTime <= 0) {
        return
    }
    start(endTime * 1000 - SXTNetwork.currentTimestamp().toLong())
}

/**
 * Weak keys let a discarded RecyclerView be collected without being removed from the map.
 */
private val currentMembers = WeakHashMap<RecyclerView, MutableList<Member>>()

fun RecyclerView.setMembersData(memberList: MutableList<Member>?) {
    if (memberList.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    // Updated on every call so an expand click shows the newest list.
    currentMembers[this] = memberList
    layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
    // 超过 10 人时只显示前 9 个，第 10 个为占位项，点击后展开全部
    val dataList = if (memberList.size > 10) {
        val subList = memberList.take(9).toMutableList()
        subList.add(Member("", false))
        subList
    } else {
        memberList.take(10).toMutableList()
    }

    // An existing adapter is reused, so the item-click listener is added only once per view.
    if (adapter is MultiTypeAdapter) {
        (adapter as MultiTypeAdapter).setItems(dataList)
    } else {
        val adapter = MultiTypeAdapter(dataList)
        adapter.getTypePool().register(Member::class.java, ItemViewBinder(BR.item, R.layout.group_member_item), object : Linker<Member> {
            override fun index(index: Int, member: Member): Int = 0
        })
        adapter.setTypePool(adapter.getTypePool())
        this.adapter = adapter
        addOnItemTouchListener(object : OnRecyclerItemClickListener(this) {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, type: Int) {
                // The placeholder is found by position 9 and an empty url.
                if (position == 9 && (adapter.getItems()[9] as Member).url.isEmpty()) {
                    val members = currentMembers[this@setMembersData] ?: memberList
                    adapter.getItems().clear()
                    adapter.notifyDataSetChanged()
                    adapter.setItems(members)
                    // Height grows to fit every row of the full list.
                    layoutParams.height = context.dip(56f) * (members.size / 5f + 0.9).toInt()
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
    // 56dp per row; adding 0.9 rounds a partial row up: 7 items give 1.4 + 0.9 = 2.3, so 2 rows,
    // and 10 items give 2.9, so 2 rows.
    layoutParams.height = context.dip(56f) * (dataList.size / 5f + 0.9).toInt()
    adapter?.notifyDataSetChanged()
}
