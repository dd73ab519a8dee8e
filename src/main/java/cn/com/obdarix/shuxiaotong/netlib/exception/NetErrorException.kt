package cn.com.obdarix.shuxiaotong.netlib.exception

/**
 * @comment 网络错误异常
 */

class NetErrorException(message: String) : ApiException(message,-1)
