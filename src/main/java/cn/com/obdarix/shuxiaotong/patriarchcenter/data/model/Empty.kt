/*
 * Empty is a class with no state or members, so any use comes from its type alone.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

class Empty
