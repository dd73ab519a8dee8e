/*
 * Shows a horizontal strip of overlapping group icons; tapping it loads the order groups and opens
 * a float fragment listing them. setData fills both the icons and the datas list, and onMeasure
 * and onLayout place each child half a child-width after the previous one. While the fragment is
 * shown, showFragment makes drawing, measuring and layout return early and the strip is hidden;
 * the fragment's dismiss callback restores both.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.GroupsData
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.OrderGroupFloatFragment
import cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding.setGroupIcon

class OrderFloatView : LinearLayout {

    /**
     * Holds at most seven groups for the fragment and is refilled by setData.
     */
    var datas = mutableListOf<OrderGroup>()
    var showFragment = false


    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.setOnClickListener {
            PatriarchCenterDataSourceInject.patriarchCenterDataSource.getOrderGroups().subscribe(object : SXTSingleObserver<List<OrderGroup>>() {
                override fun onError(errorNo: Int, message: String) {
                    visibility = View.INVISIBLE
                }

                override fun onSuccess(t: List<OrderGroup>) {
                    if (t.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        setData(t)
                        val groupsData = GroupsData(datas)
                        val fragment = OrderGroupFloatFragment.Companion.newInstance(groupsData)
                        fragment.setDismissCallback {
                            visibility = View.VISIBLE
                            showFragment = false
                        }
                        // The context must be a FragmentActivity, or this cast throws.
                        fragment.showNow((context as FragmentActivity).supportFragmentManager, "OrderGroupFragment")
                        visibility = View.GONE
                        showFragment = true
                    }
                }
            })
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (showFragment) return
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (showFragment) return
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val childCount = childCount
        // Width starts from the padding, then adds the first child's full width and half of each
        // later child's width. For example, three 40px icons with no padding give 40 + 20 + 20 =
        // 80.
        var mWidth = paddingLeft + paddingRight
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            var mChild = child.measuredWidth
            if (i != 0) { //第一个也需要显示完整
                mChild /= 2
            }
            // 后几个显示一半
            mWidth += mChild // 累加宽度
        }
        setMeasuredDimension(mWidth, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (showFragment) return
        val childCount = childCount
        var curLeft = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val mChild = child.measuredWidth
            // Keeps the top and bottom from the default LinearLayout layout and moves each child
            // only horizontally. Each step is half the child's width, so neighbouring icons
            // overlap by half.
            child.layout(curLeft, child.top, curLeft + mChild, child.bottom)
            // 位置递增
            curLeft += mChild / 2
        }
    }

    fun setData(list: List<OrderGroup>) {
        // Views are removed even for an empty list, but datas is cleared only when the list has
        // items.
        removeAllViews()
        if (list.isNotEmpty()) {
            this.datas.clear()
            list.forEachIndexed { index, item ->
                val imageView = ImageView(context)
                // orderId must be non-null, or this throws. An icon is built for every item, but
                // only the first three are added.
                imageView.setGroupIcon(item.orderId!!)
                //最多加3个
                if (index < 3) {
                    addView(imageView)
                }
            }

            // For example, ten groups give three icons and seven stored entries.
            if (list.size > 7) { //最多显示7个
                this.datas.addAll(list.take(7))
            } else {
                this.datas.addAll(list)
            }
        }
    }
}
