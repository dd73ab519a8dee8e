/*
 * Holds learning time for display: today's time as plain text, and the difference and week average
 * as styled spans.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import android.text.SpannableStringBuilder

data class LearnTime(
    val todayLearnTime: String,
    val diffTime: SpannableStringBuilder,
    val weekAverage: SpannableStringBuilder
)
