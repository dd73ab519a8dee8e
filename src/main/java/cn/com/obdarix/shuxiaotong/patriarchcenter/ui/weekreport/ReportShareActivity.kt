/*
 * Shows a shareable weekly report built from the TotalReport passed in the intent as "totalData".
 * The report's fields feed ReportShareViewModel LiveData, and observers render the study-time line
 * and the background from them. The picture can be replaced by a camera shot or a gallery pick:
 * EasyImage delivers it to onActivityResult, UCrop crops it to a fixed ratio, and the cropped file
 * is shown in imageView1. The share button snapshots the scroll view with the upload icon hidden,
 * saves it as a file, and opens ShareActivity with its path and a caption. Camera and gallery
 * access are gated by PermissionsDispatcher annotations, which route results through
 * onRequestPermissionsResult.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityReportShareBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.TotalReport
import cn.com.obdarix.shuxiaotong.patriarchcenter.util.FileUtils
import cn.com.obdarix.shuxiaotong.social.ShareActivity
import cn.com.obdarix.shuxiaotong.support.Otherwise
import cn.com.obdarix.shuxiaotong.support.actionsheet.showMenu
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.ConvertUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.yalantis.ucrop.UCrop
import java.io.File
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/patriarch/sharereport")
@RuntimePermissions
class ReportShareActivity : BaseActivity() {
   lateinit var  dataBinding:ActivityReportShareBinding

    /**
     * Assigned only when the intent carries totalData; reading it on a screen opened without that
     * extra throws.
     */
    lateinit var  viewModel:ReportShareViewModel


    /**
     * A fixed name in the external cache dir, so each new crop overwrites the previous one; it is
     * built on first use.
     */
    private val cropTarget: String by lazy {
        applicationContext.externalCacheDir.toString() + File.separator + "report_share_crop.jpg"
    }

    fun showSaveSuccessToast(){
       IKBToast.show(this,getString(R.string.save_image_success))
    }

    fun showSaveSuccessToastCopy(){
        IKBToast.show(this,getString(R.string.save_image_success))
    }

    fun showShareFailedToast(){
       IKBToast.show(this,getString(R.string.sharefailed))
    }

    fun showShareFailedToastCopy(){
        IKBToast.show(this,getString(R.string.sharefailed))
    }

    @NeedsPermission(android.Manifest.permission.CAMERA)
     fun openCamera(){
        // Multi-pick is turned off, and request type 0 is passed back to the EasyImage callback as
        // its type argument.
        EasyImage.configuration(this)
                .setAllowMultiplePickInGallery(false)
        EasyImage.openCamera(this, 0)
    }

    @NeedsPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
     fun openGallery() {
        EasyImage
                .openGallery(this, 0)
    }

    /**
     * 展示选择图片菜单。
     */
     fun showImageSourceMenu() {
        // Index 0 means camera and 1 means gallery, so the order of R.array.report_share_menu must
        // match these branches.
        val menuItems = resources.getStringArray(R.array.report_share_menu).toMutableList()
        showMenu(this, menuItems, { _, index: Int ->
            when (index) {
                0 -> {
                    ReportShareActivityPermissionsDispatcher.showCameraWithPermissionCheck(this)
                }
                1 -> {
                    val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    // Asks for storage permission only if some app can handle ACTION_PICK on
                    // images; otherwise a toast explains that no gallery exists.
                    val resolveInfos = this.packageManager.queryIntentActivities(photoPickerIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (resolveInfos.size != 0) {
                        ReportShareActivityPermissionsDispatcher.readExternalStorageWithPermissionCheck(this)// 相册
                    } else {
                        IKBToast.show(this, "当前设备未发现相册应用程序，无法选择图片")
                    }
                }
            }
        }, null, R.string.cencel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful crop is decoded from the output file's path and replaces the image shown in
        // imageView1.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val output = data?.let { UCrop.getOutput(it) }
            output?.let {
                val bitmap= BitmapFactory.decodeFile(it.path)
                dataBinding.imageView1.setImageBitmap(bitmap)
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // This checks only the result code; the error's message is toasted when the returned
            // data carries one.
            data?.let { UCrop.getError(it) }?.let {
                it.message?.let {
                    msg -> IKBToast.show(this@ReportShareActivity, msg.toString())
                }
            }
        }

        // Runs after the crop checks on every result; a picked image is passed on to UCrop instead
        // of being shown directly.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {
            override fun onImagesPicked(imageFiles: MutableList<File>, source: EasyImage.ImageSource?, type: Int) {
                if (imageFiles.isNotEmpty()) {
                    // Only the first picked file is cropped. The ratio 13:8.1 is about 1.6, so a
                    // 1300 px wide crop comes out about 810 px high. An empty list is ignored.
                    UCrop.of(Uri.fromFile(imageFiles[0]), Uri.fromFile(File(cropTarget)))
                            .withAspectRatio(13f, 8.1f)
                            .start(this@ReportShareActivity)
                } else Otherwise
            }

            override fun onImagePickerError(e: Exception?, source: EasyImage.ImageSource?, type: Int) {
                 e?.message?.let { IKBToast.show(this@ReportShareActivity, it.toString()) }
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_report_share)
        // All wiring below happens only when totalData is present; without it the screen has no
        // listeners or observers. The extra must be a TotalReport, or the cast throws.
        intent?.getSerializableExtra("totalData")?.let {
            dataBinding.setLifecycleOwner(this)
            viewModel = ViewModelProvider(this).get(ReportShareViewModel::class.java)
            dataBinding.viewModel = viewModel
            // The value is set before the observer below is added; that observer still gets it
            // once the activity is active, which fills the four field LiveData.
            viewModel.getTotalReport().value = it as TotalReport

            // Each report field feeds a separate LiveData; learningDays's observer below then builds
            // the study-time text from learningDate.
            viewModel.getTotalReport().observe(this, androidx.lifecycle.Observer
            {
                viewModel.getLearningDays().value = it.learningDate
                viewModel.getLessonCount().value = it.lessonCount
                viewModel.getWordsCount().value = it.learningWordsCount
                viewModel.getGameCount().value = it.finishGameCount
            })

            dataBinding.titleBar.setLeftIconClickListener {
                finish()
            }
            dataBinding.titleBar.setRightTextClickListener {
                // Without write permission, it requests code 101 (on M and above) and returns
                // without sharing, so the user has to tap again after granting.
                val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                if (!PermissionUtils.hasSelfPermissions(this, permissions[0])) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        requestPermissions(permissions, 101)
                    }
                } else {
                    // ivUpload is hidden only while the view is drawn, so the upload button does
                    // not appear in the shared image.
                    dataBinding.ivUpload.visibility = View.GONE
                    var share_image:Bitmap?=ConvertUtils.viewToBitmap(dataBinding.scrollView)
                    dataBinding.ivUpload.visibility = View.VISIBLE
                    if (share_image != null) {
                        var fl:File?= FileUtils.saveBitmap(share_image,"share.jpg")
                        var path :String? = fl?.path
                        // Sharing starts only if saveBitmap produced a file with a non-empty path.
                        // A missing nickname falls back to a default name in the caption.
                        if(!TextUtils.isEmpty(path)){
                            val data = StoreHelper.loginUserLiveData.value
                            val userName = data?.nickname ?: "爱学习的童童"
                            this.startActivity(Intent(this, ShareActivity::class.java).putExtra("IsShareImg", true).putExtra("shareImgPath", path).putExtra("shareText", userName + "邀你一起来学汉字"))
                        }
                    }
                }
            }
            dataBinding.ivUpload.setOnClickListener {
                showImageSourceMenu()
            }
            viewModel.getLearningDays().observe(this,androidx.lifecycle.Observer{
                // For a value of 5, the result reads "在乐学APP快乐学习5天", with grey outer parts and the
                // middle in the accent color.
                val prefix = SpannableString("在")
                val postfix = SpannableString("快乐学习" + it + "天")
                val boldspan =SpannableString("乐学APP")
                prefix.setSpan(ForegroundColorSpan(Color.parseColor("#FF666666")), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                postfix.setSpan(ForegroundColorSpan(Color.parseColor("#FF666666")), 0, postfix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // accentColor must already hold a value before learningDays changes, or this
                // throws.
                boldspan.setSpan(ForegroundColorSpan(viewModel.getAccentColor().value!!), 0, boldspan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                dataBinding.tvStudyTime.setText(TextUtils.concat(prefix,boldspan, postfix))
            })

            // The value is a drawable resource id, applied as the root layout's background.
            viewModel.getFourthIcon().observe(this,androidx.lifecycle.Observer {
                dataBinding.rootLayout.setBackgroundResource(it)
            })
        }
    }

    override fun onDestroy() {
        // EasyImage's configuration is cleared before super.onDestroy, so later picks start from
        // defaults.
        EasyImage.clearConfiguration(this)
        File(cropTarget).deleteOnExit()
        super.onDestroy()
    }
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding is needed for the dispatcher's annotated methods to run after a grant; the
        // share button's code 101 request also arrives here.
        ReportShareActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    @OnShowRationale(android.Manifest.permission.CAMERA)
    fun showRationaleForCamera(request: PermissionRequest) {
        // Confirming lets the permission request proceed, and dismissing cancels it.
        IKBDialog.showSimpleConfirmById(this, R.string.camera_access, { request.proceed() }, { request.cancel() })
    }

    @OnShowRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    fun showRationaleForReadExternalStorage(request: PermissionRequest) {
        IKBDialog.showSimpleConfirmById(this, R.string.read_external_storage_access, {
            request.proceed()
        }, {
            request.cancel()
        })
    }
}
