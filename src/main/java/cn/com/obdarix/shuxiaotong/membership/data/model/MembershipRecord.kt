/*
 * Holds one membership purchase record as parsed by Gson, with every field a nullable String kept
 * as sent. It also adds a TextView extension that shows a pintuan status. The extension turns a
 * numeric status string into a label text and background drawable, and hides the view when there
 * is no status.
 */
package cn.com.obdarix.shuxiaotong.membership.data.model

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.com.obdarix.shuxiaotong.R
import com.google.gson.annotations.SerializedName

// 会员购买记录
data class MembershipRecord(
        // 商品信息
        @SerializedName("goods_name")
        var name: String?,
        // 订单状态
        @SerializedName("pay_status_name")
        var payStatusName: String?,
        // 商品时间
        @SerializedName("shop_time")
        var shopTime: String?,
        // 商品订单编号
        @SerializedName("trade_number")
        var tradeNumber: String?,
        // 商品实际支付金额
        @SerializedName("pay_price")
        var payPrice: String?,
        // 是否是赠送商品
        @SerializedName("is_gift")
        var isGift: String?,
        // 商品id
        @SerializedName("goods_id")
        var goodsId: String?,
        // 商品类型
        @SerializedName("goods_type")
        var goodsType: String?,
        // 系统赠送商品的id
        @SerializedName("give_days_id")
        var giveDaysId: String?,
        // 商品类型
        @SerializedName("type")
        var type: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("create_time")
        var createTime: String?,
        @SerializedName("activities_id")
        var activitiesId: String?,
        /**
         * 会员状态
         */
        @SerializedName("member_status")
        var memberStatus: String?,
        /**
         * 拼团状态
         */
        @SerializedName("pintuan_status")
        var orderStatus: String?
)

fun TextView.setGroupStatus(status: String?) {
    if (TextUtils.isEmpty(status)) {
        this.visibility = View.GONE
        return
    }
    this.visibility = View.VISIBLE
    /**
     * The status must be a decimal integer: text such as "a" throws NumberFormatException, and a
     * number outside 0 to 3 leaves the view visible with its old text and background.
     */
    when (Integer.parseInt(status!!)) {
        // 0 means in progress and gets the red background, 1 means success, and 2 (failed) and 3
        // (cancelled) share the toast background.
        0 -> {
            this.text = "拼团中..."
            setBackgroundResource(R.drawable.bg_pintuan_red)
        }
        1 -> {
            this.text = "拼团成功"
            setBackgroundResource(R.drawable.bg_bar)
        }
        2 -> {
            this.text = "拼团失败"
            setBackgroundResource(R.drawable.toast_background)
        }
        3 -> {
            this.text = "拼团取消"
            setBackgroundResource(R.drawable.toast_background)
        }
    }
}
