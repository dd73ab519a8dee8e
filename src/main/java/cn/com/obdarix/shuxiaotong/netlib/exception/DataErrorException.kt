package cn.com.obdarix.shuxiaotong.netlib.exception

/**
 * @comment 基础数据错误异常
 */

class DataErrorException(message: String) : ApiException(message,-2)
