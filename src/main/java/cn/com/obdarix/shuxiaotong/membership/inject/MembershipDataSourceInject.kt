/*
 * Exposes one shared MembershipDataSource backed by a MembershipApi service from SXTNetwork.
 */
package cn.com.obdarix.shuxiaotong.membership.inject

import cn.com.obdarix.shuxiaotong.membership.data.MembershipDataSource
import cn.com.obdarix.shuxiaotong.membership.data.remote.MembershipApi
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork

object MembershipDataSourceInject {
    /**
     * Built on first access only, and every later read returns the same instance.
     */
    val membershipDataSource: MembershipDataSource by lazy {
        MembershipDataSource(SXTNetwork.createService(MembershipApi::class.java))
    }
}
