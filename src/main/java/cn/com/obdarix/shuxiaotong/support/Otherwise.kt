/*
 * The singleton branch of BooleanExt that carries no value.
 */
package cn.com.obdarix.shuxiaotong.support

object Otherwise : BooleanExt<Nothing>()
