/*
 * Renders shareable 375 by 667 dp posters onto a Canvas, with sizes and positions given in dp and
 * converted through UnitConvertUtil.dp2px. createLevelCertificate stretches a background over the
 * whole bitmap. It then layers the app icon, a title, a congratulation line with the nickname in
 * yellow, a level line, the photo read from filePath, a bundled code image and footer text, each
 * at a fixed position. createQrPoster draws its own background and then a QR code generated from
 * url together with the app icon. Each layer is painted over the earlier ones, so drawing order
 * decides what stays visible.
 */
package cn.com.obdarix.shuxiaotong.main.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import androidx.appcompat.app.AppCompatActivity
import cn.com.obdarix.shuxiaotong.main.R
import cn.com.obdarix.shuxiaotong.support.utils.UnitConvertUtil
import cn.com.obdarix.shuxiaotong.zxing.encoding.EncodingHandler
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import org.jetbrains.anko.dip

class ImageHelper {
    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun createLevelCertificate(
            appActivity: Activity,
            filePath: String,
            nickName: String,
            levelName: String
        ): Bitmap {
            // RGB_565 has no alpha channel, so the finished image is fully opaque and uses two
            // bytes per pixel.
            val bitmap = Bitmap.createBitmap(
                UnitConvertUtil.dp2px(appActivity, 375f),
                UnitConvertUtil.dp2px(appActivity, 667f),
                Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            val paint = Paint()
            val textPaint = TextPaint()
            textPaint.isAntiAlias = true
            paint.isAntiAlias = true

            //1.设置画布背景
            val decodeResource = BitmapFactory.decodeResource(
                appActivity.resources, R.drawable.bg_success_paper
            )
            val mWidth = decodeResource.getWidth()
            val mHeight = decodeResource.getHeight()
            // The two factors stretch the background separately on each axis to exactly fill the
            // canvas, and the aspect ratio is not kept; e.g. a 750 px wide resource with
            // dp2px(375) at 1125 px gives a scaleWidth of 1.5.
            val scaleWidth =
                1.0f * UnitConvertUtil.dp2px(appActivity, 375f) / mWidth //底板宽为375dp
            val scaleHeight =
                1.0f * UnitConvertUtil.dp2px(appActivity, 667f) / mHeight //底板高为667dp
            //Matrix属于矩阵，可以用于二维图形转换
            val mMatrix = Matrix()
            mMatrix.postScale(scaleWidth, scaleHeight) //缩放底板
            val bgBitmap =
                Bitmap.createBitmap(decodeResource, 0, 0, mWidth, mHeight, mMatrix, false)
            // The background is already scaled, so it is drawn at the origin without further
            // transformation.
            canvas.drawBitmap(bgBitmap, 0f, 0f, paint) //最终底板画好了

            //icon
            var mBitMap =
                BitmapFactory.decodeResource(
                    appActivity.resources,
                    R.mipmap.icon_app,
                    null
                )

            // The icon is copied into a mutable ARGB_8888 bitmap; drawBitmap with a null source
            // rectangle then scales the whole icon into mRect.
            mBitMap = mBitMap.copy(Bitmap.Config.ARGB_8888, true)
            var left = UnitConvertUtil.dp2px(appActivity, 18f)
            var top = UnitConvertUtil.dp2px(appActivity, 15f)
            var size = 40f
            // The right and bottom edges are converted from the dp sums, so the icon fills a 40 by
            // 40 dp square starting at 18, 15 dp.
            var mRect = RectF(
                left.toFloat(),
                top.toFloat(),
                UnitConvertUtil.dp2px(appActivity, 18f + size).toFloat(),
                UnitConvertUtil.dp2px(appActivity, size + 15f).toFloat()
            )
            canvas.drawBitmap(mBitMap, null, mRect, paint)

            //书小童APP
            textPaint.color = Color.parseColor("#015FA2")
            textPaint.textSize = UnitConvertUtil.dp2px(appActivity, 12f).toFloat()
            val fontMetrics = textPaint.fontMetrics
            // drawText takes a baseline, and fontMetrics.top is negative, so bottom minus top is
            // the full line height; e.g. a top of -30 and a bottom of 8 put the baseline 38 px
            // below the 15 dp mark.
            canvas.drawText("书小童APP",
                UnitConvertUtil.dp2px(appActivity, 65f).toFloat(),
                (UnitConvertUtil.dp2px(appActivity, 15f) + fontMetrics.bottom - fontMetrics.top),
                textPaint)

            //恭喜 小狮子 小朋友在书小童中
            textPaint.color = Color.parseColor("#FFFFFF")
            textPaint.textSize = UnitConvertUtil.dp2px(appActivity, 16f).toFloat()
            val fontMetrics2 = textPaint.fontMetrics

            var inStr = "恭喜 $nickName 小朋友在书小童中"
            val inStrWidth =
                textPaint.measureText(inStr)
            // Centers the whole sentence horizontally, e.g. a 1125 px background and 600 px of
            // text give x = 262.5; the three pieces below are placed inside that measured span.
            var x = (bgBitmap.width - inStrWidth) / 2
            // Drawn in three pieces so the nickname alone can be yellow: the white prefix, then
            // the white suffix after the measured width of prefix plus nickname, then the nickname
            // at x plus the prefix width.
            canvas.drawText("恭喜 ", x, (UnitConvertUtil.dp2px(
                appActivity, 103f
            ) + fontMetrics2.bottom - fontMetrics2.top), textPaint)
            var isWidth = textPaint.measureText("恭喜 ")
            canvas.drawText(
                " 小朋友在书小童中",
                textPaint.measureText("恭喜 $nickName") + x,
                (UnitConvertUtil.dp2px(appActivity, 103f) + fontMetrics2.bottom - fontMetrics2.top),
                textPaint
            )
            textPaint.color = Color.parseColor("#FFF100")
            canvas.drawText(
                nickName,
                x + isWidth,
                (UnitConvertUtil.dp2px(appActivity, 103f) + fontMetrics2.bottom - fontMetrics2.top),
                textPaint
            )

            //提升到 六级 等级
            textPaint.color = Color.parseColor("#FFFFFF")
            textPaint.textSize = UnitConvertUtil.dp2px(appActivity, 20f).toFloat()
            val fontMetrics3 = textPaint.fontMetrics
            x = UnitConvertUtil.dp2px(appActivity, 86f).toFloat()
            canvas.drawText("提升到 ", x, (UnitConvertUtil.dp2px(
                appActivity, 139f
            ) + fontMetrics3.bottom - fontMetrics3.top), textPaint)
            // The suffix starts after the measured width of the prefix plus levelName, while
            // levelName itself is drawn at a fixed 153 dp rather than after the measured prefix.
            isWidth = textPaint.measureText("提升到 $levelName")
            canvas.drawText(" 等级", x + isWidth, (UnitConvertUtil.dp2px(
                appActivity, 139f
            ) + fontMetrics3.bottom - fontMetrics3.top), textPaint)
            textPaint.color = Color.parseColor("#FFF100")
            isWidth = UnitConvertUtil.dp2px(appActivity, 153f).toFloat()

            canvas.drawText(
                levelName,
                isWidth,
                (UnitConvertUtil.dp2px(appActivity, 139f) + fontMetrics3.bottom - fontMetrics3.top),
                textPaint
            )

            //filePath对应的图片
            var mHeadBitMap = BitmapFactory.decodeStream(FileInputStream(filePath))
            // The photo is stretched into a 314 by 186 dp box at 31, 235 dp whatever its own
            // aspect ratio; a missing file makes FileInputStream throw FileNotFoundException,
            // which leaves through the method's throws clause.
            left = UnitConvertUtil.dp2px(appActivity, 31f)
            top = UnitConvertUtil.dp2px(appActivity, 235f)
            size = 314f
            // The height of the photo box in dp, so its bottom edge lands at 235 + 186 = 421 dp.
            var rightSize = 186
            mRect = RectF(
                left.toFloat(),
                top.toFloat(),
                UnitConvertUtil.dp2px(appActivity, size + 31f).toFloat(),
                UnitConvertUtil.dp2px(appActivity, rightSize + 235f).toFloat()
            )
            canvas.drawBitmap(mHeadBitMap, null, mRect, paint)

            //二维码
            mBitMap =
                BitmapFactory.decodeResource(
                    appActivity.resources,
                    R.drawable.bg_paper_code,
                    null
                )

            mBitMap = mBitMap.copy(Bitmap.Config.ARGB_8888, true)
            left = UnitConvertUtil.dp2px(appActivity, 42f)
            top = UnitConvertUtil.dp2px(appActivity, 498f)
            size = 80f
            // An 80 dp square from 42, 498 dp ending at 122, 578 dp, just above the footer lines
            // placed at 589 and 611 dp.
            mRect = RectF(
                left.toFloat(),
                top.toFloat(),
                UnitConvertUtil.dp2px(appActivity, size + 42f).toFloat(),
                UnitConvertUtil.dp2px(appActivity, size + 498f).toFloat()
            )
            canvas.drawBitmap(mBitMap, null, mRect, paint)

            //底部提示文字
            textPaint.color = Color.parseColor("#FFFFFF")
            textPaint.textSize = UnitConvertUtil.dp2px(appActivity, 12f).toFloat()
            val fontMetrics4 = textPaint.fontMetrics
            // Both footer lines start at x = 42 dp, the same as the code image's left edge, and
            // differ only in their top offset.
            canvas.drawText("你想获得这个奖状吗？",
                UnitConvertUtil.dp2px(appActivity, 42f).toFloat(),
                (UnitConvertUtil.dp2px(appActivity, 589f) + fontMetrics4.bottom - fontMetrics4.top),
                textPaint)
            canvas.drawText("长按识别二维码下载书小童APP",
                UnitConvertUtil.dp2px(appActivity, 42f).toFloat(),
                (UnitConvertUtil.dp2px(appActivity, 611f) + fontMetrics4.bottom - fontMetrics4.top),
                textPaint)


            return bitmap
        }

        @JvmStatic
        @Throws(Exception::class)
        fun createQrPoster(appActivity: AppCompatActivity, url:String): Bitmap {
            // Uses the same opaque 375 by 667 dp canvas and stretched background as the
            // certificate, with a different background resource.
            val bitmap = Bitmap.createBitmap(
                UnitConvertUtil.dp2px(appActivity, 375f),
                UnitConvertUtil.dp2px(appActivity, 667f),
                Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            val paint = Paint()
            val textPaint = TextPaint()
            textPaint.setAntiAlias(true)
            paint.setAntiAlias(true)

            //设置画布背景
            val decodeResource = BitmapFactory.decodeResource(
                appActivity.resources, R.drawable.bg_practice_code
            )
            val mWidth = decodeResource.width
            val mHeight = decodeResource.height
            val scaleWidth =
                1.0f * UnitConvertUtil.dp2px(appActivity, 375f) / mWidth //底板宽为375dp
            val scaleHeight =
                1.0f * UnitConvertUtil.dp2px(appActivity, 667f) / mHeight //底板高为667dp
            //Matrix属于矩阵，可以用于二维图形转换
            val mMatrix = Matrix()
            mMatrix.postScale(scaleWidth, scaleHeight) //缩放底板
            val bgBitmap =
                Bitmap.createBitmap(decodeResource, 0, 0, mWidth, mHeight, mMatrix, false)
            canvas.drawBitmap(bgBitmap, 0f, 0f, paint) //最终底板画好了

            //二维码用到的内容
            var size = appActivity.dip(180)
            // The drawable must be a BitmapDrawable or the cast throws ClassCastException; its
            // bitmap goes to EncodingHandler.createQRCode along with url.
            var mBitMap = appActivity.resources.getDrawable(R.mipmap.icon_app) as BitmapDrawable
            var qrImgbytes: Bitmap =
                EncodingHandler.createQRCode(url, size, size, mBitMap.bitmap)
            var baos = ByteArrayOutputStream()
            // The QR bitmap makes a round trip through JPEG at quality 80 and is decoded again;
            // newBitmap, not qrImgbytes, is what gets drawn.
            qrImgbytes.compress(Bitmap.CompressFormat.JPEG, 80, baos)
            var b = baos.toByteArray()
            var newBitmap: Bitmap = BitmapFactory.decodeByteArray(b, 0, b.size)

            var left = UnitConvertUtil.dp2px(appActivity, 102f)
            var top = UnitConvertUtil.dp2px(appActivity, 324f)
            size = 177
            // A 177 dp square from 102, 324 dp, so its right edge falls at 279 dp and its bottom
            // at 501 dp.
            var mRect = RectF(
                left.toFloat(),
                top.toFloat(),
                UnitConvertUtil.dp2px(appActivity, 102f + size).toFloat(),
                UnitConvertUtil.dp2px(appActivity, size + 324f).toFloat()
            )
            canvas.drawBitmap(newBitmap, null, mRect, paint)

            return bitmap
        }
    }
}
