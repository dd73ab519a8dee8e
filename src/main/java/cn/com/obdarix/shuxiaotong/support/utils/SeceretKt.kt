/*
 * Encodes values for the protocol; encrypt, encryptText and enCrypt all return the same Base64
 * string.
 */
@file:JvmName("SeceretKt")

package cn.com.obdarix.shuxiaotong.support.utils

import android.util.Base64
import java.security.MessageDigest

/**
 * 接口协议的编码：手机号等用UTF-8字节的Base64（不换行），密码用UTF-8字节的MD5（小写十六进制）
 */
fun encrypt(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

/**
 * Without this JvmName it would clash on the JVM with encrypt(String).
 */
@JvmName("encryptText")
fun String.encrypt(): String = encrypt(this)

fun enCrypt(text: String): String = encrypt(text)

/**
 * Each digest byte prints as two hex digits, with negative bytes shown unsigned, so -1 gives "ff"
 * and the result has 32 characters.
 */
fun encryptPassword(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
