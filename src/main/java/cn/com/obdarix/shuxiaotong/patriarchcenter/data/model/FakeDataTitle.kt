/*
 * FakeDataTitle carries no state or members, so only its type can tell it apart.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

class FakeDataTitle
