/*
 * Thin layer over MembershipApi for purchase records, record details and team message read state,
 * passing each page number or trade number straight through.
 */
package cn.com.obdarix.shuxiaotong.membership.data

import cn.com.obdarix.shuxiaotong.main.util.RxTransformer
import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecord
import cn.com.obdarix.shuxiaotong.membership.data.model.RecordDetail
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamReadState
import cn.com.obdarix.shuxiaotong.membership.data.remote.MembershipApi
import io.reactivex.Completable
import io.reactivex.Single

class MembershipDataSource(private val membershipApi: MembershipApi) {

    /**
     * This and getRecordDetail are composed with RxTransformer.singleIOMain; the two team-message
     * calls return the API stream unchanged, so callers choose their own scheduling.
     */
    fun getMemberRecords(page: Int): Single<List<MembershipRecord>> {
        return membershipApi.getMembershipRecords(page).compose(RxTransformer.singleIOMain())
    }

    fun markTeamMessageRead(tradeNumber: String): Completable {
        return membershipApi.markPintuanMessageRead(tradeNumber)
    }

    fun getRecordDetail(tradeNumber: String): Single<RecordDetail> {
        return membershipApi.getRecordDetail(tradeNumber).compose(RxTransformer.singleIOMain())
    }

    fun getTeamReadStates(): Single<List<TeamReadState>> {
        return membershipApi.getUserPintuanMessages()
    }
}
