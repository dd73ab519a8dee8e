/*
 * Holds one lazily built UserDataSource, backed by a UserApi service from SXTNetwork, which every
 * caller shares from first access onward.
 */
package cn.com.obdarix.shuxiaotong.user.inject

import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.user.data.UserDataSource
import cn.com.obdarix.shuxiaotong.user.data.remote.UserApi

object Inject {

    val userDataSource: UserDataSource by lazy {
        UserDataSource(SXTNetwork.createService(UserApi::class.java))
    }
}
