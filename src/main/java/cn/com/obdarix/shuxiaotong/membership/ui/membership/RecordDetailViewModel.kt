/*
 * Holds the observable state for the purchase record screen. loadRecordDetail fetches the record
 * and copies its fields into LiveData. When the record has team info, it posts that info and runs
 * an unread-message check. In the same call it starts two independent advert requests and keeps
 * only the first item of each list. Errors from the record request go to errorMessage; advert
 * errors are silently dropped.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo
import cn.com.obdarix.shuxiaotong.membership.inject.MembershipDataSourceInject
import cn.com.obdarix.shuxiaotong.netlib.exception.ApiException
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.membership.data.model.RecordDetail
import io.reactivex.schedulers.Schedulers

class RecordDetailViewModel : ViewModel() {

    val orderNumber = MutableLiveData<String>()
    val payTime = MutableLiveData<String>()
    val serviceStartTime = MutableLiveData<String>()
    val price = MutableLiveData<String>()
    val status = MutableLiveData<String>()
    val expirationTime = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val payTypeName = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val invitationAdvert = MutableLiveData<AdvertModel>()
    val paySuccessAdvert = MutableLiveData<AdvertModel>()
    val teamInfo = MutableLiveData<TeamInfo>()
    val checkedTeamInfo = MutableLiveData<TeamInfo>()
    val reloadEvent = SingleLiveEvent<Void>()
    /**
     * Starts false, turns true when the record request is subscribed and returns to false on
     * either success or error.
     */
    val loadingState = MutableLiveData<Boolean>()

    init {
        loadingState.value = false
    }

    /**
     * An empty list or an error leaves invitationAdvert untouched, so the activity never shows the
     * banner image.
     */
    private fun loadInvitationAdvert() {
        PatriarchCenterDataSourceInject.patriarchCenterDataSource.getOrderDetailBannerAdverts().subscribe(object : SXTSingleObserver<List<AdvertModel>>() {
            override fun onSuccess(t: List<AdvertModel>) {
                if (t.isNotEmpty())
                    invitationAdvert.postValue(t[0])
            }

            override fun onError(code: Int, message: String) {}
        })
    }

    private fun loadPaySuccessAdvert() {
        PatriarchCenterDataSourceInject.patriarchCenterDataSource.getOrderDetailPopAdverts().subscribe(object : SXTSingleObserver<List<AdvertModel>>() {
            override fun onSuccess(t: List<AdvertModel>) {
                if (t.isNotEmpty())
                    paySuccessAdvert.postValue(t[0])
            }

            override fun onError(code: Int, message: String) {}
        })
    }

    /**
     * Fetches the read states on the io scheduler and keeps only those for this trade number that
     * are unread. For example, with tradeNumber A and states [A read, B unread], the filter is
     * empty. The thrown exception then ends the chain in onError, so checkedTeamInfo is not posted
     * and nothing is marked read.
     */
    fun checkTeamMsgAndRead(tradeNumber: String, teamInfo: TeamInfo) {
        MembershipDataSourceInject.membershipDataSource.getTeamReadStates()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { list ->
                    // Only an unread state for this order is marked as read
                    if (list.filter { it.tradeNumber == tradeNumber && !it.isRead }.isEmpty()) {
                        throw ApiException("无未读消息", -1)
                    } else {
                        // postValue is used because this lambda runs on a background thread after
                        // subscribeOn(io).
                        checkedTeamInfo.postValue(teamInfo)
                    }
                    // Marking read happens only after checkedTeamInfo is posted, so a later reload
                    // finds no unread state and does not repeat the toast or dialog.
                    MembershipDataSourceInject.membershipDataSource.markTeamMessageRead(tradeNumber)
                }
                .subscribe(object : SXTCompletableObserver() {
                    override fun onError(code: Int, message: String) {
                        println("====== $message")
                    }
                })
    }

    fun loadRecordDetail(tradeno: String) {
        MembershipDataSourceInject.membershipDataSource.getRecordDetail(tradeno)
                .doOnSubscribe { loadingState.value = true }
                .subscribe(object : SXTSingleObserver<RecordDetail>() {
                    override fun onSuccess(t: RecordDetail) {
                        loadingState.value = false
                        orderNumber.value = t.tradeNumber
                        payTime.value = t.successTime
                        serviceStartTime.value = t.serviceStartTime
                        price.value = t.payPrice
                        status.value = t.orderStatusName
                        expirationTime.value = t.serviceEndTime
                        title.value = t.name
                        payTypeName.value = t.payTypeName

                        // Team info is optional; without it, neither teamInfo nor the read check
                        // is triggered.
                        t.teamInfo?.let {
                            teamInfo.postValue(t.teamInfo)
                            checkTeamMsgAndRead(tradeno, it)
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        loadingState.value = false
                        errorMessage.postValue(message)
                    }
                })

        // Both advert requests start immediately instead of waiting for the record, so they may
        // arrive before or after it.
        loadPaySuccessAdvert()
        loadInvitationAdvert()
    }
}
