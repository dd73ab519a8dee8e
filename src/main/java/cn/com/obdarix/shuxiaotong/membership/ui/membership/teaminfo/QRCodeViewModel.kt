/*
 * Builds a QR code bitmap for a share link and publishes it through LiveData, and relays dismiss
 * requests as an event that the dialog observes.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.zxing.encoding.EncodingHandler
import java.io.ByteArrayOutputStream
import org.jetbrains.anko.dip

class QRCodeViewModel : ViewModel() {
    val qrBitmap = MutableLiveData<Bitmap>()

    val dismissEvent = SingleLiveEvent<Void>()

    fun generateQrCode(context: Context, shareUrl: String) {
        // Both sides are 180 dp converted to pixels for this context, so the code is square, e.g.
        // 540 px on a 3x density screen.
        val width = context.dip(180)
        val height = context.dip(180)
        val logoBd = context.resources.getDrawable(R.mipmap.icon_app) as BitmapDrawable
        val qrcodeStr = shareUrl
        val bitmap = EncodingHandler.createQRCode(qrcodeStr, width, height, logoBd.getBitmap())

        // The code is round-tripped through JPEG at quality 80, and the decoded copy is posted
        // rather than the bitmap from createQRCode; JPEG carries no alpha channel.
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()

        val bitmapFinal = BitmapFactory.decodeByteArray(
            byteArray,
            0,
            byteArray.size
        )
        qrBitmap.value = bitmapFinal
    }

    fun dismiss() {
        dismissEvent.call()
    }
}
