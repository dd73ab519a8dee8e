/*
 * Walks the result XML with a pull parser and builds a Result from the first element that has a
 * total_score attribute and comes after the rec_paper start tag; parsing stops there.
 */
package cn.com.obdarix.shuxiaotong.speechevaluator.iflytek.ise.result.xml

import android.util.Xml
import cn.com.obdarix.shuxiaotong.speechevaluator.iflytek.ise.result.Result
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * 解析讯飞评测结果 xml
 */
class XmlResultParser {

    /**
     * @return 结果对象，xml 不完整或没有分数时返回null
     */
    fun parse(xml: String?): Result? {
        if (xml.isNullOrEmpty()) return null
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var inPaper = false
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if (parser.name == "rec_paper") {
                        inPaper = true
                    } else if (inPaper && parser.getAttributeValue(null, "total_score") != null) {
                        // Attributes are read by name, and a missing or non-numeric one becomes 0.
                        // For <read_sentence total_score="80.5" fluency_score="3"/> inside
                        // rec_paper the result holds 80.5, 3, 0 and 0.
                        return Result().apply {
                            totalScore = parser.score("total_score")
                            fluencyScore = parser.score("fluency_score")
                            integrityScore = parser.score("integrity_score")
                            accuracyFactor = parser.score("phone_score")
                        }
                    }
                }
                event = parser.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun XmlPullParser.score(name: String): Float =
        getAttributeValue(null, name)?.toFloatOrNull() ?: 0f
}
