/*
 * Hosts a full-screen form for the baby's nickname, gender, birthday, grade and photo, bound to a
 * BabyInfoSettingViewModel through data binding. The view model drives the screen through
 * LiveData: toastMessage shows toasts, finishEvent closes the activity and genderValue updates the
 * gender buttons and default avatar. Taking a photo or picking one from the gallery goes through
 * the permission dispatcher, then EasyImage, then a square UCrop, and the cropped file is passed
 * to the view model for upload. Back presses are ignored, and every finish posts a dismissal event
 * on the default EventBus.
 */
package cn.com.obdarix.shuxiaotong.user.ui.setting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.FloatingUserInfoSettingActivityLayoutBinding
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.support.actionsheet.showMenu
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.KeyboardUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.yalantis.ucrop.UCrop
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import permissions.dispatcher.PermissionRequest
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * ARouter path used to open this screen.
 */
@Route(path = "/setting/floating")
class BabyInfoFloatingSettingActivity : BaseActivity() {

    /**
     * Set in init; any access before onCreate runs throws an UninitializedPropertyAccessException.
     */
    lateinit var binding: FloatingUserInfoSettingActivityLayoutBinding

    /**
     * Builds BabyInfoSettingViewModel with the Application when the requested class is that type
     * or one of its supertypes; any other class goes to NewInstanceFactory's no-argument creation.
     */
    class ViewModelFactory(private val application: Application) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (BabyInfoSettingViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    return BabyInfoSettingViewModel(application) as T
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            }
            return super.create(modelClass)
        }
    }

    /**
     * Rebuilt on every showDatePicker call, so the most recent picker is the only one kept.
     */
    private var timePicker: TimePickerView? = null
    /**
     * Nullable and assigned in init, so the code below reaches it with ?. or !!.
     */
    private var viewModel: BabyInfoSettingViewModel? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {


        // The content view and binding must exist before the observers below touch binding's
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.floating_user_info_setting_activity_layout)
        binding.lifecycleOwner = this
        val vmFactory = ViewModelFactory(application)
        // Observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel = ViewModelProvider(this, vmFactory)[BabyInfoSettingViewModel::class.java].apply {
            toastMessage.observe(this@BabyInfoFloatingSettingActivity, Observer {
                it?.let { IKBToast.showShort(this@BabyInfoFloatingSettingActivity, it) }
            })
            finishEvent.observe(this@BabyInfoFloatingSettingActivity, Observer { finish() })
            genderValue.observe(this@BabyInfoFloatingSettingActivity, Observer {
                // A missing login user counts as false, and then the avatar is left as it is.
                val fromApi = StoreHelper.getLoginUser()?.default
                    ?: false
                // Each gender change first drops the keyboard and hides the nickname field, the
                // same as the date and photo actions do.
                KeyboardUtils.hideSoftInput(this@BabyInfoFloatingSettingActivity)
                binding.etNickname.clearFocus()
                binding.etNickname.hide()
                // The chosen gender's button is disabled and the other is enabled; for example a
                // value of 2 disables tvFemale, and with the stored flag set it shows the girl
                // avatar. Null or any other value enables both buttons.
                when (it) {
                    1 -> {
                        binding.tvMale.isEnabled = false
                        binding.tvFemale.isEnabled = true
                        if (fromApi) {
                            binding.imageView2.setImageResource(R.drawable.default_head_boy)
                        }
                    }
                    2 -> {
                        binding.tvMale.isEnabled = true
                        binding.tvFemale.isEnabled = false
                        if (fromApi) {
                            binding.imageView2.setImageResource(R.drawable.default_head_girl)
                        }

                    }
                    else -> {
                        binding.tvMale.isEnabled = true
                        binding.tvFemale.isEnabled = true
                        if (fromApi) {
                            binding.imageView2.setImageResource(R.drawable.default_head)
                        }
                    }
                }
            })
        }
        // Passes false to the view model's initializing flag once the observers are attached.
        viewModel?.setInitializing(false)
        // Bound after the observers, so the layout expressions and the click handlers below read
        // the same view model instance.
        binding.viewModel = viewModel
        binding.imageView1.setOnClickListener { showPhotoSourceMenu() }
        binding.imageView2.setOnClickListener { showPhotoSourceMenu() }
        binding.textView1.setOnClickListener {
            showDatePicker()
        }
        binding.textView3.setOnClickListener {
            binding.viewModel?.showGradePicker(this@BabyInfoFloatingSettingActivity)
        }
        // Nickname input runs through the view model's type filter and then its length filter.
        binding.etNickname.filters =
            arrayOf(viewModel?.typeFilter, viewModel?.lengthFilter)
    }

    /**
     * Because back is swallowed, the finishEvent observer is the path in this class that calls
     * finish.
     */
    override fun onBackPressed() {
        //始终禁止活动回退事件
    }


    /**
     * Shows the baby-info prompt string as a short toast.
     */
    fun showInputTipToast() {
        IKBToast.showShort(this, getString(R.string.set_baby_info_message))
    }

    /**
     * Shows the same prompt string as showInputTipToast.
     */
    fun showInputTipToastRepeat() {
        IKBToast.showShort(this, getString(R.string.set_baby_info_message))
    }

    /**
     * Shows the baby-info notice string as a short toast.
     */
    fun showNoticeToast() {
        IKBToast.showShort(this, getString(R.string.set_baby_info_notice))
    }

    /**
     * Shows the same notice string as showNoticeToast.
     */
    fun showNoticeToastRepeat() {
        IKBToast.showShort(this, getString(R.string.set_baby_info_notice))
    }

    /**
     * Opens a date picker that starts on the stored birthday, or on today when none is stored, and
     * writes the chosen date back to the view model's birthday LiveData.
     */
    fun showDatePicker() {
        KeyboardUtils.hideSoftInput(this)
        binding.etNickname.clearFocus()
        binding.etNickname.hide()
        val selectedDate = Calendar.getInstance()
        // An empty value, "0" or "1970-01-01" is treated as no birthday, so the picker opens on
        // the current date instead of parsing it.
        if (!TextUtils.isEmpty(viewModel!!.birthday.value) && "0" != viewModel!!.birthday.value
            && "1970-01-01" != viewModel!!.birthday.value
        ) {
            selectedDate.time = viewModel!!.parseDate(viewModel!!.birthday.value!!)
        }
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 0 is January.
        startDate.set(1990, 0, 1)
        // The upper bound is now, so a future birthday cannot be picked.
        endDate.timeInMillis = System.currentTimeMillis()
        // The selection callback stores the yyyy-MM-dd string, which two-way binding can then show
        // in the form.
        timePicker = TimePickerBuilder(this@BabyInfoFloatingSettingActivity) { date, _ ->
                binding.viewModel?.birthday?.value = formatDate(date)
        }.run {
            setRangDate(startDate, endDate)
            setDate(selectedDate)
            build()
        }
        timePicker!!.show()
    }

    /**
     * Month and day are zero-padded to two digits, and a fixed locale keeps the digits and
     * separators the same on any device.
     */
    private fun formatDate(date: Date) =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)

    /**
     * Position 0 of the menu asks for the camera and position 1 for the gallery; each goes through
     * the permission dispatcher before anything is opened.
     */
    fun showPhotoSourceMenu() {
        KeyboardUtils.hideSoftInput(this)
        binding.etNickname.clearFocus()
        binding.etNickname.hide()

        val choices = resources.getStringArray(R.array.settings_portrait_change_way)
        showMenu(this, choices.toMutableList(), { _, position ->
            when (position) {
                0 -> BabyInfoFloatingSettingActivityPermissionsDispatcher.showCameraWithPermissionCheck(this)
                1 -> {
                    // Queries for apps that can answer ACTION_PICK on external images. An empty
                    // list shows a toast and no permission is requested.
                    val storageIntent =
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    val storagePackages =
                        packageManager.queryIntentActivities(
                            storageIntent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                    if (storagePackages.isEmpty()) {
                        IKBToast.showShort(
                            this, "当前设备未发现相册应用程序，无法选择图片"
                        )
                    } else {
                        BabyInfoFloatingSettingActivityPermissionsDispatcher.readExternalStorageWithPermissionCheck(
                            this
                        )
                    }
                }
            }
        }, R.string.choose_photo, R.string.cancel)
    }

    /**
     * EasyImage reports the picked file back through onActivityResult below.
     */
    fun openGallery() {
        EasyImage.openGallery(this, 0)
    }

    fun openCamera() {
        // Turns off multiple selection in the shared EasyImage configuration before launching the
        // camera.
        EasyImage.configuration(this).setAllowMultiplePickInGallery(false)
        EasyImage.openCamera(this, 0)
    }

    /**
     * Shows a confirm dialog; confirming lets the dispatcher request the camera permission, and
     * dismissing cancels the request.
     */
    fun showRationaleForCamera(request: PermissionRequest) {
        IKBDialog.showSimpleConfirmById(this@BabyInfoFloatingSettingActivity,
            R.string.common_permission_camera,
            { request.proceed() }, { request.cancel() })
    }

    /**
     * Same flow as the camera rationale, but for reading external storage.
     */
    fun showRationaleForReadExternalStorage(request: PermissionRequest) {
        IKBDialog.showSimpleConfirmById(this@BabyInfoFloatingSettingActivity,
            R.string.common_permission_external_storage,
            { request.proceed() }, { request.cancel() })
    }

    /**
     * Built on first use. Every crop writes to this one cache file, so each new crop replaces the
     * previous one.
     */
    private val cropTarget: String by lazy {
        "${applicationContext.externalCacheDir}${File.separator}crop_photo.jpg"
    }

    /**
     * Handles both stages of the photo flow. A UCrop result uploads the cropped file or shows the
     * crop error; every result is then also passed to EasyImage, whose callback starts the crop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                UCrop.getOutput(data)?.let {
                    // The upload gets the local file path of the crop output, not a content URI.
                    binding.viewModel?.uploadPhoto(it.path)
                }
            } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
                UCrop.getError(data)?.message?.let {
                    IKBToast.showShort(this, it)
                }
            }
        }
        EasyImage.handleActivityResult(
            requestCode,
            resultCode,
            data,
            this,
            object : DefaultCallback() {
                override fun onImagesPicked(
                    files: List<File>,
                    source: EasyImage.ImageSource?,
                    i: Int
                ) {
                    // Only the first picked file is cropped, and it is locked to a 1:1 aspect
                    // ratio.
                    if (files.isNotEmpty()) {
                        UCrop.of(Uri.fromFile(files[0]), Uri.fromFile(File(cropTarget)))
                            .withAspectRatio(1f, 1f)
                            .start(this@BabyInfoFloatingSettingActivity)

                    }
                }

                override fun onImagePickerError(
                    e: Exception?,
                    source: EasyImage.ImageSource?,
                    i: Int
                ) {
                    // A picker error with no message is dropped without a toast.
                    e?.message?.let { IKBToast.showShort(this@BabyInfoFloatingSettingActivity,it) }
                }
            })
    }

    override fun onDestroy() {
        // Clears the EasyImage configuration that openCamera set for this activity.
        EasyImage.clearConfiguration(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The dispatcher needs the grant results to run the matching action or its denial path.
        BabyInfoFloatingSettingActivityPermissionsDispatcher.onRequestPermissionsResult(
            this,
            requestCode,
            grantResults
        )
    }

    override fun finish() {
        // Posted before super.finish, so listeners hear about the dismissal whichever way finish
        // was reached.
        EventBus.getDefault().post(SimpleEvent("baby_info_dialog_dismiss", true))
        super.finish()
    }
}
