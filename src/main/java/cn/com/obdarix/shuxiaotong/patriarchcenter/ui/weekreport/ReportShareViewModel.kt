/*
 * Holds the observable values for the report share screen. The icon, accent colour and user name
 * are filled once at construction from the stored login user. The report figures start empty and
 * are set by whoever holds the returned LiveData.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.TotalReport
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

class ReportShareViewModel : ViewModel() {
    /**
     * Never set in this class; the report, days and count holders stay empty until a caller
     * assigns them through the getters.
     */
    private val totalReport: MutableLiveData<TotalReport> = MutableLiveData<TotalReport>()
    private val firstIcon: MutableLiveData<Int> = MutableLiveData<Int>()
    private val secondIcon: MutableLiveData<Int> = MutableLiveData<Int>()
    private val thirdIcon: MutableLiveData<Int> = MutableLiveData<Int>()
    private val fourthIcon: MutableLiveData<Int> = MutableLiveData<Int>()
    private val userName: MutableLiveData<String> = MutableLiveData<String>()
    private val accentColor: MutableLiveData<Int> = MutableLiveData<Int>()
    private val learningDays: MutableLiveData<String> = MutableLiveData<String>()
    private val lessonCount: MutableLiveData<String> = MutableLiveData<String>()
    private val wordsCount: MutableLiveData<String> = MutableLiveData<String>()
    private val gameCount: MutableLiveData<String> = MutableLiveData<String>()
    private val weekNotes: MutableLiveData<String> = MutableLiveData<String>()

    init {
        // Read once at construction; if the store or its value is null, icons, colour and name
        // stay unset and observers receive nothing.
        val loginUser: LoginUserModel? = StoreHelper.loginUserLiveData?.value
        if (loginUser != null) {
            // Artwork and accent colour follow the logged-in child's sex
            if (loginUser.sex == 1) {
                // Only sex == 1 picks this set; any other value, including 0 or an unset default,
                // falls into the else set.
                firstIcon.value = R.drawable.ic_page35_boy
                secondIcon.value = R.drawable.ic_page35_had
                thirdIcon.value = R.drawable.ic_page35_border
                // Parsed as ARGB hex, so the leading FF gives a fully opaque colour.
                accentColor.value = Color.parseColor("#FF007DCC")
                fourthIcon.value = R.drawable.ic_page35_bg
            } else {
                firstIcon.value = R.drawable.ic_page35_girl
                secondIcon.value = R.drawable.ic_page35_had_copy
                thirdIcon.value = R.drawable.ic_page35_border_copy
                accentColor.value = Color.parseColor("#FFEE4B74")
                fourthIcon.value = R.drawable.ic_page35_bg_copy
            }

            // Set after the artwork, in either branch, so the name is filled whenever a login user
            // exists.
            userName.value = loginUser.nickname
        }
    }

    /**
     * Getters hand out the mutable holders themselves, not read-only views, so any caller can
     * change what the bound views show.
     */
    fun getFirstIcon(): MutableLiveData<Int> {
        return this.firstIcon
    }

    fun getSecondIcon(): MutableLiveData<Int> {
        return this.secondIcon
    }

    fun getThirdIcon(): MutableLiveData<Int> {
        return this.thirdIcon
    }

    fun getFourthIcon(): MutableLiveData<Int> {
        return this.fourthIcon
    }

    fun getLessonCount(): MutableLiveData<String> {
        return this.lessonCount
    }

    fun getGameCount(): MutableLiveData<String> {
        return this.gameCount
    }

    fun getLearningDays(): MutableLiveData<String> {
        return this.learningDays
    }

    fun getUserName(): MutableLiveData<String> {
        return this.userName
    }

    fun getAccentColor(): MutableLiveData<Int> {
        return this.accentColor
    }

    fun getTotalReport(): MutableLiveData<TotalReport> {
        return this.totalReport
    }

    fun getWordsCount(): MutableLiveData<String> {
        return this.wordsCount
    }
}
