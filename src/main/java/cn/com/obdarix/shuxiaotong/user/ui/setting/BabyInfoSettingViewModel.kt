/*
 * Backs a screen for editing a child's profile (nickname, birthday, gender, grade and photo) and
 * decides when saving is allowed. At construction it reads the cached login user, registers
 * forever-observers on the LiveData fields and calls loadUserInfo, which fills those fields from
 * the server and the stored user. Each field change runs updateSaveState, which drives the
 * bindable saveEnabled flag. uploadPhoto and saveUserInfo send changes through
 * Inject.userDataSource and report back through toastMessage, EventBus events and finishEvent.
 */
package cn.com.obdarix.shuxiaotong.user.ui.setting

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.text.InputFilter

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.user.R
import cn.com.obdarix.shuxiaotong.user.data.model.Grade
import cn.com.obdarix.shuxiaotong.user.data.model.HeadPhotoModel
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class BabyInfoSettingViewModel(application: Application) : AndroidViewModel(application) {

    private var saved = false
    /**
     * Bound to the view. It changes only through updateSaveState, which sets it just when
     * saveButtonEnabled flips.
     */
    var saveEnabled = ObservableBoolean() // 是否可以保存
    var avatar: ObservableField<String> = ObservableField()
    /**
     * 0 means no choice yet, 1 is male and 2 is female, as set by selectMale and selectFemale.
     * updateSaveState treats any value of 0 or less as missing.
     */
    private var gender: Int = 0
    private var grade: Grade? = null

    /**
     * Portrait identifier sent by saveUserInfo. It is taken from the stored user first and
     * replaced after a successful upload.
     */
    private var portraitKey: String? = null
    /**
     * Mirror of saveEnabled, so the observable is written only when its state really changes.
     */
    private var saveButtonEnabled = false
    /**
     * While true, updateSaveState does nothing. Field values pushed during loading therefore
     * cannot toggle the button.
     */
    private var initializing = true

    val finishEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    val toastMessage = MutableLiveData<String>()

    val photoUrl: MutableLiveData<String> = MutableLiveData()
    val name: MutableLiveData<String> = MutableLiveData()
    val genderValue: MutableLiveData<Int> = MutableLiveData()
    val birthday: MutableLiveData<String> = MutableLiveData()
    val gradeName: MutableLiveData<String> = MutableLiveData()

    init {

        val loginUser = StoreHelper.getLoginUser()
        portraitKey = loginUser?.portrait
        // These observers are registered before loadUserInfo runs, so the values it posts reach
        // them. updateSaveState still returns early until initializing is cleared.
        name.observeForever { updateSaveState() }
        birthday.observeForever { updateSaveState() }
        // A grade value arriving is what ends initialization. If the stored user has no grade,
        // saving stays inert until a gender, photo or grade is chosen.
        gradeName.observeForever {
            initializing = false
            updateSaveState()
        }
        // Keeps the bound avatar in step with every photo URL, whether loaded or newly uploaded.
        photoUrl.observeForever { avatar.set(it); updateSaveState() }

        loadUserInfo()
    }

    fun setGender(gender: Int) {
        this.gender = gender
    }

    fun setSaved(saved: Boolean) {
        this.saved = saved
    }

    fun setInitializing(initializing: Boolean) {
        this.initializing = initializing
    }

    fun uploadPhoto(path: String) {
        Inject.userDataSource
            .uploadPortrait(path)
            .subscribe(object : SXTSingleObserver<HeadPhotoModel>() {
                // Clears initializing, then updates the key and the cached login user. It sets
                // photoUrl last, so the observer refreshes the avatar and the save state with the
                // new key already in place.
                override fun onSuccess(t: HeadPhotoModel) {
                    initializing = false
                    setPortraitKey(t.portrait)
                    StoreHelper.loginUserLiveData.value?.imgUrl = t.imgPath.orEmpty()
                    StoreHelper.loginUserLiveData.value?.portrait = t.portrait.orEmpty()
                    EventBus.getDefault().post(SimpleEvent("save_user_photo_success", true))
                    toastMessage.value = getApplication<Application>().resources.getString(R.string.user_message_upload_photo_success)
                    photoUrl.value = t.imgPath
                }

                override fun onError(errorCode: Int, message: String) {
                    toastMessage.value = getApplication<Application>().resources.getString(R.string.user_message_upload_photo_fail)
                }

            })
    }
    fun setPortraitKey(portraitKey: String?) {
        this.portraitKey = portraitKey
    }

    /**
     * Checks name, birthday, grade name, photo URL and gender in that order and disables saving at
     * the first one that is empty. Example: with name "Li", birthday "2015-03-01", a grade name
     * and a photo URL, gender 0 keeps saving off, and selectMale turns it on.
     */
    fun updateSaveState() {
        if (initializing) return
        if (name.value.isNullOrEmpty()) {
            if (saveButtonEnabled) {
                saveButtonEnabled = false
                saveEnabled.set(false)
            }
            return
        }
        if (birthday.value.isNullOrEmpty()) {
            if (saveButtonEnabled) {
                saveButtonEnabled = false
                saveEnabled.set(false)
            }
            return
        }
        if (gradeName.value.isNullOrEmpty()) {
            if (saveButtonEnabled) {
                saveButtonEnabled = false
                saveEnabled.set(false)
            }
            return
        }
        if (photoUrl.value.isNullOrEmpty()) {
            if (saveButtonEnabled) {
                saveButtonEnabled = false
                saveEnabled.set(false)
            }
            return
        } else if (gender <= 0) {
            if (saveButtonEnabled) {
                saveButtonEnabled = false
                saveEnabled.set(false)
            }
        } else {
            if (!saveButtonEnabled) {
                saveButtonEnabled = true
                saveEnabled.set(true)
            }
        }
    }

    /**
     * Marks initialization done because a gender tap is a user edit, then re-evaluates saving with
     * the new gender.
     */
    fun selectFemale() {
        initializing = false
        gender = 2
        genderValue.value = gender
        updateSaveState()
    }

    fun selectMale() {
        initializing = false
        gender = 1
        genderValue.value = gender
        updateSaveState()
    }

    // 过滤名称格式：由过滤器 过滤掉非法字符
    var maxLength : Int = 10
    /**
     * Returning "" drops the inserted chunk and null accepts it unchanged. The regex runs against
     * the whole inserted source, so pasting "ab1" drops all three characters, not just the digit.
     */
    var typeFilter :  InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val p = Pattern.compile("[a-zA-Z|\\u4e00-\\u9fa5]+")
        val m = p.matcher(source.toString())
        if (!m.matches()) "" else null
    }
    /**
     * Built once from maxLength's value at construction, so changing maxLength later leaves this
     * filter at 10.
     */
    var lengthFilter : InputFilter = InputFilter.LengthFilter(maxLength)





    private var gradeList: List<Grade>? = null

    fun getGradeList(): List<Grade>? {
        return gradeList
    }

    fun setGradeList(gradeList: List<Grade>?) {
        this.gradeList = gradeList
    }

    fun setGrade(grade: Grade?) {
        this.grade = grade
    }

    fun getGrade(): Grade? {
        return this.grade
    }

    /**
     * Parses "yyyy-MM-dd" strings and throws ParseException on other formats.
     */
    fun parseDate(time: String): Date {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return format.parse(time)
    }

    fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return format.format(date)
    }

    @SuppressLint("CheckResult")
    fun loadUserInfo() {
        // Fetches user info first (a Completable) and only then the grade list. The success lambda
        // reads the user from StoreHelper, so it relies on getUserInfo having refreshed it. Errors
        // are swallowed by the empty handler.
        Inject.userDataSource
                .getUserInfo().andThen(
                        Inject.userDataSource.getGrades()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                )
                .subscribe({ gradeList ->
                    setGradeList(gradeList)
                    val info = StoreHelper.getLoginUser()
                    info?.let {
                        name.value = info.nickname
                        // "0" and "1970-01-01" are treated as no birthday, which leaves the field
                        // empty and saving disabled.
                        if (!it.birthday.isNullOrEmpty() && it.birthday != "0" && it.birthday != "1970-01-01") {
                            // The stored value is read as Unix seconds. For example "86400"
                            // becomes 86 400 000 ms, which formats as 1970-01-02 in a UTC+8 zone.
                            birthday.value = formatDate(Date(info.birthday!!.toLong() * 1000L))
                        }
                        if (it.userGradeId > 0) {
                            // An id with no match gives a null grade and a null gradeName, which
                            // still ends initialization through the observer.
                            val grade = gradeList.find { grade -> grade.id == it.userGradeId }
                            setGrade(grade)
                            this.gradeName.value = grade?.name
                        }

                        setPortraitKey(it.portrait)
                        photoUrl.value = it.imgUrl

                        setGender(it.sex)
                        genderValue.value = info.sex
                    }
                }, {
                })
    }

    fun saveUserInfo() {
        // Requires name and birthday to be set, since they are unwrapped with !!, and also a login
        // user and a portrait key. When the stored user's default flag is true, an empty portrait
        // is sent; a missing grade is sent as 0.
        Inject.userDataSource.setUserInfo(name.value!!.trim(' '),
                birthday.value!!,
                gender,
                if (StoreHelper.getLoginUser()?.default!!) "" else portraitKey!!,
                grade?.id ?: 0)
                .subscribe(object : SXTCompletableObserver() {
                    // After success it reloads user info so the cached fields match the server,
                    // notifies other screens, and then asks the view to close.
                    override fun onComplete() {
                        toastMessage.value = SXTApplication.instance.resources.getString(R.string.user_message_upload_baby_info_success)
                        setSaved(true)
                        loadUserInfo()
                        EventBus.getDefault().post(SimpleEvent("save_user_info_success", true))
                        finishEvent.call()
                    }

                    override fun onError(errorCode: Int, message: String) {
                        toastMessage.value = SXTApplication.instance.resources.getString(R.string.user_message_upload_book_info_fail)
                    }
                })
    }

    fun showGradePicker(context: Context) {
        // Does nothing until loadUserInfo has stored a grade list. Null grade names show as empty
        // rows.
        gradeList?.let {
            val list = ArrayList<String>(it.size)
            for (grade in it) {
                list.add(grade.name.orEmpty())
            }
            val gradePicker = OptionsPickerBuilder(context,
                    OnOptionsSelectListener { option1, _, _, _ ->
                        var gradeItems = getGradeList()!!
                        // The picker index maps straight into gradeList because the label list was
                        // built from it in the same order.
                        setGrade(gradeItems[option1])
                        println("------ ${getGrade()!!.name}")
                        gradeName.value = getGrade()!!.name
                    }).build<String>()
            gradePicker.setPicker(list)
            // Always opens on the first grade, not the current one.
            gradePicker.setSelectOptions(0)
            gradePicker.show()
        }
    }


}
