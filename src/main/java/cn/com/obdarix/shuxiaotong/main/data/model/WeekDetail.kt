/*
 * Aggregates one response: the Info summary, WordsData and GameData lists, and two Text lists for
 * words and pinyin.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.GameData
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WordsData
import com.google.gson.annotations.SerializedName

/** 课程信息 */
data class WeekDetail(@SerializedName("info") val info: Info?,
                      @SerializedName("wordsData") val wordsData: List<WordsData>?,
                      @SerializedName("gameData") val gameData: List<GameData>?,
                      @SerializedName("wordsList") val wordsList: List<Text>?,
                      @SerializedName("pinyinList") val pinyinList: ArrayList<Text>?) {
    override fun toString(): String {
        return "WeekDetail(info=$info, wordsData=$wordsData, gameData=$gameData, wordsList=$wordsList, pinYinList=$pinyinList)"
    }
}
