/*
 * Builds a bottom sheet dialog in code: a title that starts hidden, a list of strings and a cancel
 * row stacked in a vertical layout, with window placement applied in onCreate. Callers set the
 * title, items and click listener, then show it; an item click only reaches the listener and does
 * not dismiss the sheet.
 */
package cn.com.obdarix.shuxiaotong.support.actionsheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import cn.com.obdarix.shuxiaotong.support.R

/**
 * 底部弹出的选择菜单：可选标题、选项列表和取消按钮
 */
class ActionSheet(context: Context) : Dialog(context, R.style.ActionSheetTheme) {

    private val titleView = TextView(context)
    private val listView = ListView(context)
    private val cancelView = TextView(context)
    /**
     * The adapter wraps this same list, so setItems edits it in place instead of replacing it.
     */
    private val items = mutableListOf<String>()
    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items)

    init {
        val density = context.resources.displayMetrics.density
        // 16 dp in pixels: at density 2.0 this is 32 px.
        val padding = (16 * density).toInt()
        titleView.apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // ARGB literals are Long in Kotlin and need toInt to become color ints.
            setTextColor(0xFF999999.toInt())
            textSize = 13f
            visibility = View.GONE
        }
        listView.adapter = adapter
        listView.setBackgroundColor(Color.WHITE)
        cancelView.apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            setTextColor(0xFF222222.toInt())
            textSize = 16f
            setText(R.string.support_action_sheet_cancel)
            setOnClickListener { dismiss() }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFF2F2F2.toInt())
            addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The 8 dp gap above cancel lets the gray container show through as a separator.
            addView(cancelView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = (8 * density).toInt()
            })
        }
        setContentView(content)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent background leaves only the content's own colors visible; bottom gravity
        // with full width and wrapped height pins the sheet along the lower edge.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Overrides Dialog's title so it fills the in-sheet title view instead; null or empty hides
     * that view.
     */
    override fun setTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setCancelText(text: String) {
        cancelView.text = text
    }

    fun setItems(items: List<String>) {
        this.items.clear()
        // Items are copied, so later changes to the caller's list don't show until setItems is
        // called again.
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        listView.onItemClickListener = listener
    }
}
