/*
 * Holds the time-limit choice for the time-setting screen and saves it through the user data
 * source. limitMinutes is the value to send, and selectedId is the radio id of the last saved
 * choice. The activity sets both before calling saveTimeLimit, and results reach the screen only
 * through the three LiveData fields.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

class TimeControlViewModel internal constructor(application: Application) : AndroidViewModel(application) {

    val toastMessage: MutableLiveData<String> = MutableLiveData()
    val saveCompleted: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Null when no valid limit is stored. saveTimeLimit needs it to be non-null, so the caller
     * must assign it first.
     */
    var limitMinutes: Int?
    var selectedId: Int
    /**
     * Carries a radio id for the screen to re-check, and only a failed save posts to it.
     */
    val checkedIdData: MutableLiveData<Int> = MutableLiveData()

    init {
        this.selectedId = -1
        limitMinutes = -1

        val user = StoreHelper.getLoginUser()
        // Without a logged-in user, or with no stored limit (the empty default) or one that is not
        // a number, limitMinutes ends up null.
        limitMinutes = user?.timeLimit?.toIntOrNull()
    }

    fun saveTimeLimit(checkedId: Int) {
        val source = Inject.userDataSource
        source.setTimeLimit(limitMinutes!!)
                .subscribe(object : SXTCompletableObserver() {
                    override fun onError(code: Int, message: String) {
                        // On failure the message is shown and the last saved id is sent back, so
                        // the screen returns to the previous choice. For example, picking tc_35
                        // over a saved tc_25 re-checks tc_25.
                        toastMessage.setValue(message)
                        checkedIdData.setValue(this@TimeControlViewModel.selectedId)
                    }

                    override fun onComplete() {
                        super.onComplete()

                        val user = StoreHelper.getLoginUser()
                        user!!.timeLimit = limitMinutes.toString()
                        // Writing the updated user back to the shared LiveData lets other
                        // observers of the login user see the new limit string.
                        StoreHelper.loginUserLiveData.value = user
                        toastMessage.setValue(getApplication<Application>().resources.getString(R.string.save_success))
                        saveCompleted.setValue(true)

                        // Recorded only after success, so a later failure reverts to this choice.
                        this@TimeControlViewModel.selectedId = checkedId
                    }
                })
    }
}
