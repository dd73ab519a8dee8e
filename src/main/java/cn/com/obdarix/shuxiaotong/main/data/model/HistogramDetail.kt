/*
 * Holds one lesson record deserialized by Gson and bundles UI actions alongside it.
 * canShowKnowledge decides from parentPackId, knowledgeSwitch and type whether the
 * parent-knowledge entry applies. openParentKnowledge, showSpeechEvaluation and navigateToRoute
 * take their ids as arguments instead of reading the record's own fields. equals, hashCode and
 * toString are written out over the same 15 properties in constructor order.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.SpeechEvaluationFragment
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToVoicePlaying
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.google.gson.annotations.SerializedName

class HistogramDetail(
    @SerializedName("title") var titleDesc: String?, //标题的描述
    @SerializedName("dayName") var dayName: String?, //哪一天的课
    @SerializedName("start_time") var startTime: String?, //开始时间
    @SerializedName("duration") var learnTime: String?, //学习时长
    @SerializedName("lesson_name") var lessonName: String?,
    @SerializedName("wordsList") var texts: List<Text>?,
    @SerializedName("gameData") var exercise: Exercise?,
    @SerializedName("parentCharge") var chargeUrl: String?,
    @SerializedName("lesson_pack_id") var lessonPackId: String?,
    @SerializedName("parent_pack_id") var parentPackId: String?,
    @SerializedName("knowledgeSwitch") var knowledgeSwitch: Boolean,
    @SerializedName("pinyinList") var pinyinList: List<Text>?,
    @SerializedName("voiceData") var voiceData: VoiceData?,
    @SerializedName("type") var type: Int,
    @SerializedName("poetryData") var poetryData: PoetryData?
) {

    /**
     * 可以展示家长知识库
     */
    fun canShowKnowledge(): Boolean {
        // TextUtils.isEmpty treats null and a zero-length id alike, and all three conditions must
        // hold. For example, parentPackId 12 with knowledgeSwitch true and type 0 gives true,
        // while the same values with type 1 give false.
        if (!TextUtils.isEmpty(parentPackId)) {
            if (knowledgeSwitch && type == 0) {
                return true
            }
        }
        return false
    }

    fun showSpeechEvaluation(context: Context, latestScoreId: String) {
        val speechEvaluationFragment = SpeechEvaluationFragment()
        Bundle().apply {
            // The score id is stored under the key argument1 and attached as the fragment's
            // arguments before the fragment is shown.
            putString("argument1", latestScoreId)
            speechEvaluationFragment.arguments = this
        }
        // The context must be a FragmentActivity, because the cast throws ClassCastException for
        // any other Context; the fragment is shown through that activity's supportFragmentManager
        // under the tag showSpeech.
        speechEvaluationFragment.show((context as FragmentActivity).supportFragmentManager, "showSpeech")
    }

    fun openParentKnowledge(context: Context, parentpackid: String) {
        // When a logged-in user is returned and its status is 0, a server_end toast appears and
        // the method stops before navigation and tracking. When getLoginUser returns null, the
        // method goes on to the browser.
        StoreHelper.getLoginUser()?.apply {
            if (this.status == 0) {
                IKBToast.show(context, context.resources.getString(R.string.server_end))
                // Because apply is inline, this return leaves openParentKnowledge itself, not just
                // the apply block.
                return
            }
        }
        // The package id travels in a cookie on the domain, not in the URL, so the cookie must be
        // passed for the page to find it.
        navigateToBrowser(url = "http://www.edu-app.example/knowledge?id=", cookies = Pair(".edu-app.example", "knowledgeId=$parentpackid"))
        //埋点
        context.trackEvent("toreadarticle", "进入家长知识详情")
    }

    fun navigateToRoute(id: String, type: Int) {
        // The type code is passed on as its decimal string, so type 2 is sent as the string 2, and
        // this method reads none of the record's properties.
        navigateToVoicePlaying(id, type.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistogramDetail) return false

        if (titleDesc != other.titleDesc) return false
        if (dayName != other.dayName) return false
        if (startTime != other.startTime) return false
        if (learnTime != other.learnTime) return false
        if (lessonName != other.lessonName) return false
        // The word and pinyin lists and the nested objects below compare through their own element
        // types' equals.
        if (texts != other.texts) return false
        if (exercise != other.exercise) return false
        if (chargeUrl != other.chargeUrl) return false
        if (lessonPackId != other.lessonPackId) return false
        if (parentPackId != other.parentPackId) return false
        if (knowledgeSwitch != other.knowledgeSwitch) return false
        if (pinyinList != other.pinyinList) return false
        if (voiceData != other.voiceData) return false
        if (type != other.type) return false
        if (poetryData != other.poetryData) return false

        return true
    }

    override fun hashCode(): Int {
        // This uses the same 31-based fold as the other models: null counts as 0, knowledgeSwitch
        // as 1 or 0, and type adds its raw value.
        var result = titleDesc?.hashCode() ?: 0
        result = 31 * result + (dayName?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (learnTime?.hashCode() ?: 0)
        result = 31 * result + (lessonName?.hashCode() ?: 0)
        result = 31 * result + (texts?.hashCode() ?: 0)
        result = 31 * result + (exercise?.hashCode() ?: 0)
        result = 31 * result + (chargeUrl?.hashCode() ?: 0)
        result = 31 * result + (lessonPackId?.hashCode() ?: 0)
        result = 31 * result + (parentPackId?.hashCode() ?: 0)
        result = 31 * result + (if (knowledgeSwitch) 1 else 0)
        result = 31 * result + (pinyinList?.hashCode() ?: 0)
        result = 31 * result + (voiceData?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + (poetryData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Nested lists and objects print through their own toString.
        return "HistogramDetail(titleDesc=$titleDesc, dayName=$dayName, startTime=$startTime, learnTime=$learnTime, lessonName=$lessonName, texts=$texts, exercise=$exercise, chargeUrl=$chargeUrl, lessonPackId=$lessonPackId, parentPackId=$parentPackId, knowledgeSwitch=$knowledgeSwitch, pinyinList=$pinyinList, voiceData=$voiceData, type=$type, poetryData=$poetryData)"
    }

}
