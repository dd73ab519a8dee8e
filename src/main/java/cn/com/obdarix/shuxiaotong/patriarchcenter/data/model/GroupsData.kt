/*
 * Wraps a list of OrderGroup so the list can be passed as one Serializable object.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import java.io.Serializable

class GroupsData(val data: List<OrderGroup>) : Serializable
