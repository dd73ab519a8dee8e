/*
 * Runs setup when the system creates this provider, which happens at app start before
 * Application.onCreate, so no code has to call it. It sets up AppEnvironment and registers two
 * dynamic network params: "timestamp", read from SXTNetwork, and "token", which always yields an
 * empty string. It serves no data: every query, insert and getType returns null, and update and
 * delete report 0 rows.
 */
package cn.com.obdarix.shuxiaotong.netlib

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment

/**
 * ContentProvider初始化容器，初始化应用环境并注册网络动态参数，免代码初始化
 */
class InitContentProvider : ContentProvider() {
    /**
     * Context is attached before onCreate, so the non-null assertion holds here.
     */
    override fun onCreate(): Boolean {
        AppEnvironment.init(context!!)
        // Each param is passed as a function rather than a fixed value.
        SXTNetwork.registerDynamicParam("timestamp") { SXTNetwork.currentTimestamp() }
        SXTNetwork.registerDynamicParam("token") { "" }
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
