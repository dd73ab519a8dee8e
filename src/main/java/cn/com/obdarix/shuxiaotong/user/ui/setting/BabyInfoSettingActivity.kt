/*
 * Lets the user edit a child's profile (name, gender, birthday, grade and avatar) through a
 * data-bound layout backed by BabyInfoSettingViewModel. onCreate binds the view model, and
 * bindingEvents wires its LiveData streams and the click listeners. Picking an avatar runs a chain
 * of steps: a menu chooses camera or gallery, the permissions dispatcher gates that choice, and
 * EasyImage returns the picked file. UCrop then crops it to a square at cropTarget, and the
 * cropped path is handed to the view model's uploadPhoto from onActivityResult. The nested factory
 * lets the view model receive the Application.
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
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.UserInfoSettingActivityLayoutBinding
import cn.com.obdarix.shuxiaotong.support.actionsheet.showMenu
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.KeyboardUtils
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import cn.com.obdarix.shuxiaotong.widget.ClearEditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Calendar
import java.util.Date
import permissions.dispatcher.PermissionRequest
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

@Route(path = "/user/setting")
class BabyInfoSettingActivity : BaseActivity() {
    /**
     * Fixed output path for UCrop inside the external cache directory, so each new crop writes
     * over the previous one.
     */
    private val cropTarget by lazy {
        applicationContext.externalCacheDir
                .toString() + File.separator + "crop_photo.jpg"
    }

    /**
     * Lazy, so the provider is only queried after onCreate has attached the activity; the factory
     * is what supplies the Application to the view model constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(application)).get(
            BabyInfoSettingViewModel::class.java)
    }

    /**
     * Kept in a field so the picker built in showBirthdayPicker stays referenced after it is
     * shown; it is rebuilt on every call.
     */
    private var timePickerView: TimePickerView? = null
    /**
     * Assigned in onCreate; touching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UserInfoSettingActivityLayoutBinding


    /**
     * Must run after binding.viewModel is set, because the observers are only registered inside
     * the let on that non-null view model; the focus and click listeners below are attached either
     * way.
     */
    private fun bindingEvents() {

        binding.viewModel?.let {
            // Each non-null message is shown as a toast via toString.
            it.toastMessage.observe(this, Observer { message ->
                message?.let {
                    IKBToast.make(this, message.toString())
                }
            })

            it.finishEvent.observe(this, Observer {
                finish()
            })

            // Any gender change first dismisses the keyboard and the name field's focus and clear
            // icon. It then disables the button for the current value, so the chosen option looks
            // selected. The avatar is swapped only while the stored login user still has the
            // default head image, so an uploaded photo is never replaced. A null user counts as
            // non-default.
            it.genderValue.observe(this, Observer {
                val loginUser: LoginUserModel? = StoreHelper.getLoginUser()
                val isDefaultHeadImg = loginUser?.default ?: false

                KeyboardUtils.hideSoftInput(this)
                binding.nameInput.clearFocus()
                binding.nameInput.hideClearIcon()
                when {
                    it == 1 -> {
                        binding.tvMale.isEnabled = false
                        binding.tvFemale.isEnabled = true
                        if (isDefaultHeadImg) {
                            binding.avatarImage.setImageResource(R.drawable.default_head_boy)
                        }
                    }
                    it == 2 -> {
                        binding.tvMale.isEnabled = true
                        binding.tvFemale.isEnabled = false
                        if (isDefaultHeadImg) {
                            binding.avatarImage.setImageResource(R.drawable.default_head_girl)
                        }
                    }

                    else -> {
                        binding.tvMale.isEnabled = true
                        binding.tvFemale.isEnabled = true
                        if (isDefaultHeadImg) {
                            binding.avatarImage.setImageResource(R.drawable.default_head)
                        }
                    }
                }
            })

            // Both input filters from the view model apply to every edit of the nickname field.
            findViewById<ClearEditText>(R.id.et_nickname)
                .filters = arrayOf(viewModel.typeFilter, viewModel.lengthFilter)

        }
        // Any focus change, gained or lost, turns off the view model's initializing flag.
        findViewById<ClearEditText>(R.id.et_nickname).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                viewModel.setInitializing(false)
            }
        }
        binding.titleBar.setLeftIconClickListener({
            finish()
        })
        binding.moreIcon.setOnClickListener { showMenu() }
        binding.avatarImage.setOnClickListener { showMenu() }
        // The header text opens the birthday picker, and the subtitle text delegates the grade
        // picker to the view model with this activity as context.
        binding.headerText.setOnClickListener { showBirthdayPicker() }
        binding.subtitleText.setOnClickListener {
            binding.viewModel?.showGradePicker(this)
        }
    }

    fun showPromptToast() {
        IKBToast.make(this, getString(R.string.set_baby_info_message))
    }

    fun showPromptToastAgain() {
        IKBToast.make(this, getString(R.string.set_baby_info_message))
    }

    fun showAltToast() {
        IKBToast.make(this, getString(R.string.set_baby_info_notice))
    }

    fun showAltToastAgain() {
        IKBToast.make(this,
                getString(R.string.set_baby_info_notice))
    }

    /**
     * Handles two result sources in one pass. A UCrop result is checked first; on success its
     * output path goes to uploadPhoto, and on error only a non-null error message is toasted.
     * Every result is then also handed to EasyImage, which reacts only to its own pickers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    binding.viewModel?.let {
                        it.uploadPhoto(resultUri.path)
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
                val cropError = UCrop.getError(data)
                if (cropError != null) {
                    val message = cropError.message
                    message?.let {
                        IKBToast.make(this, it.toString())
                    }
                }
            }
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {
            override fun onImagesPicked(imageFiles: MutableList<File>, source: EasyImage.ImageSource,
                           type: Int) {
                // Only the first picked file is cropped, at a 1:1 aspect ratio. UCrop's result
                // returns through onActivityResult with REQUEST_CROP, which closes the loop to the
                // upload.
                if (!imageFiles.isEmpty()) {
                    UCrop.of(Uri.fromFile(imageFiles[0]), Uri.fromFile(File(cropTarget)))
                        .withAspectRatio(1f, 1f)
                        .start(this@BabyInfoSettingActivity)
                }
            }

            // A picker failure is toasted only when both the exception and its message are
            // non-null.
            override fun onImagePickerError(e: Exception?, source: EasyImage.ImageSource, type: Int) {
                e?.let {
                    val message = e.message
                    message?.let {
                        IKBToast.make(this@BabyInfoSettingActivity, it.toString())
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created before the view model is attached, and bindingEvents runs last so
        // its observers see a bound view model.
        binding = DataBindingUtil.setContentView(this, R.layout.user_info_setting_activity_layout)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        bindingEvents()
    }

    override fun onDestroy() {
        // Clears EasyImage's stored configuration for this activity before the base teardown.
        EasyImage.clearConfiguration(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the permission result to the dispatcher, which decides whether to continue the
        // pending camera or gallery action.
        BabyInfoSettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Shows a confirm dialog explaining the camera permission; confirming continues the request
     * and dismissing cancels it.
     */
    fun showRationaleForCamera(request: PermissionRequest) {
        IKBDialog.showSimpleConfirmById(this,
                R.string.common_permission_camera, { request.proceed() }, {
            request.cancel()
        })
    }

    fun openCamera() {
        // Restricts the gallery to single selection before opening the camera, with type 0.
        EasyImage.configuration(this).setAllowMultiplePickInGallery(false)
        EasyImage.openCamera(this, 0)
    }

    /**
     * Opens the gallery with type 0 and does not change the multi-pick setting.
     */
    fun openGallery() {
        EasyImage.openGallery(this, 0)
    }

    fun showRationaleForReadExternalStorage(request: PermissionRequest) {
        IKBDialog.showSimpleConfirmById(this,
                R.string.common_permission_external_storage,
                { request.proceed() }, { request.cancel() })
    }
    /**
     * Index 0 of the string array goes through the camera permission check. Index 1 checks the
     * storage permission only when some activity can handle an ACTION_PICK on external images;
     * otherwise it shows a toast. Any other index does nothing.
     */
    fun showMenu() {
        KeyboardUtils.hideSoftInput(this)
        binding.nameInput.clearFocus()
        binding.nameInput.hideClearIcon()
        // Captured as the concrete activity type because the dispatcher calls inside the lambda
        // need it rather than the lambda receiver.
        val context: BabyInfoSettingActivity = this
        val list = resources.getStringArray(R.array.settings_portrait_change_way).toMutableList()
        showMenu(context, list,
            { _, i ->
                when (i) {
                    0 -> BabyInfoSettingActivityPermissionsDispatcher.showCameraWithPermissionCheck(context)
                    1 -> {
                        val intent = Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        val resInfoList = packageManager.queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY)
                        if (resInfoList.size != 0) {
                            BabyInfoSettingActivityPermissionsDispatcher.readExternalStorageWithPermissionCheck(context)
                        } else {
                            IKBToast.make(context, "当前设备未发现相册应用程序，无法选择图片")
                        }
                    }
                }
            }, R.string.choose_photo, R.string.cancel)
    }
    /**
     * Opens a date picker limited to 1990-01-01 through the current moment. It starts at the
     * stored birthday unless that value is empty, "0" or "1970-01-01", in which case it starts at
     * now. A chosen date clears the initializing flag and writes formatDate(date) into the
     * birthday LiveData.
     */
    fun showBirthdayPicker() {
        KeyboardUtils.hideSoftInput(this)
        binding.nameInput.clearFocus()
        binding.nameInput.hideClearIcon()
        val calendar = Calendar.getInstance()
        if (!TextUtils.isEmpty(viewModel.birthday.value) && "0" != viewModel.birthday.value && "1970-01-01" != viewModel.birthday.value) {
            calendar.time = viewModel.parseDate(viewModel.birthday.value!!)
        }

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 here means January.
        startDate.set(1990, 0, 1)
        endDate.timeInMillis = System.currentTimeMillis()

        val builder = TimePickerBuilder(this, object : OnTimeSelectListener {

            override fun onTimeSelect(date: Date, v: View?) {
                viewModel.setInitializing(false)
                binding.viewModel?.run {
                    birthday?.value = formatDate(date)
                }
            }
        })
        builder.setRangDate(startDate, endDate)
        builder.setDate(calendar)
        timePickerView = builder.build()
        timePickerView!!.show()
    }

    /**
     * Builds BabyInfoSettingViewModel directly with the Application whenever the requested class
     * is assignable from it. Every other class goes to the default no-argument factory. The result
     * is cast unchecked to T.
     */
    class ViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>) = with(modelClass) {
            when {
                BabyInfoSettingViewModel::class.java.isAssignableFrom(this) -> try {
                    BabyInfoSettingViewModel(application)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: java.lang.reflect.InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
                else -> super.create(modelClass)
            } as T
        }
    }
}
