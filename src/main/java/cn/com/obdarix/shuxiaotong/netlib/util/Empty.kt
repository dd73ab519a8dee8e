package cn.com.obdarix.shuxiaotong.netlib.util

/**
 * Describe : 空的对象，用于接受后台返回空的json
 */
class Empty
