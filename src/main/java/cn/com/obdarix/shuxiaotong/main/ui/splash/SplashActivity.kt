/*
 * Runs the launch screen. onCreate binds SplashViewModel, shows the version, hooks the advert and
 * load-state observers, and starts the device permission check. devicePermission starts the
 * opening sound and the launch report. The view model's LiveData then either shows an advert with
 * a three-second countdown or ends the screen. Every way out (skip, end of the countdown, a failed
 * load, an advert tap) goes through goOn, which acts only once.
 */
package cn.com.obdarix.shuxiaotong.main.ui.splash

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.com.obdarix.shuxiaotong.databinding.ActivitySplashBinding
import cn.com.obdarix.shuxiaotong.main.R
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToIndex
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.loadImage
import com.alibaba.android.arouter.facade.annotation.Route
import permissions.dispatcher.PermissionRequest

/**
 * The launcher: asks for the device permission, plays the opening sound, reports the launch and
 * shows the splash advert with its countdown, then opens the index.
 */
@Route(path = "/main/splash")
class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var viewModel: SplashViewModel
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the first goOn call, so every later call does nothing.
     */
    private var leaving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        binding.viewModel = viewModel
        // Reads versionName from the package manager on each launch to fill the splash_version
        // string.
        binding.versionText.text = getString(R.string.splash_version,
            packageManager.getPackageInfo(packageName, 0).versionName)
        binding.skipText.setOnClickListener { goOn() }
        viewModel.advertPicUrl.observe(this, Observer { showAdvert(it) })
        // Only an explicit false ends the screen; null and true do nothing here.
        viewModel.loadStateLiveData.observe(this, Observer { if (it == false) goOn() })
        // An advert tap posted by the view model leaves the splash and opens the advert's link.
        viewModel.advertLiveData.observe(this, Observer { openAdvert(it) })
        devicePermissionWithPermissionCheck()
    }

    fun devicePermission() {
        viewModel.playMusic()
        viewModel.reportLaunch(application)
    }

    /** Without the permission the device id falls back to another one; the start goes on. */
    fun onDevicePermissionDenied() {
        devicePermission()
    }

    /**
     * Proceeds at once, so no rationale is shown before the system asks again.
     */
    fun showRationaleForDevicePermission(request: PermissionRequest) {
        request.proceed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the code and the results on to the two-argument onRequestPermissionsResult, which
        // the check started in onCreate relies on to report its answer.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun showAdvert(picUrl: String?) {
        binding.adImage.visibility = View.VISIBLE
        loadImage(binding.adImage, picUrl)
        binding.skipText.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        // The bar counts elapsed milliseconds, so it is full when the timer ends.
        binding.progressBar.max = ADVERT_MILLIS.toInt()
        countDownTimer = object : CountDownTimer(ADVERT_MILLIS, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // The seconds are rounded up: 2450 ms left shows 3, and 999 ms shows 1.
                binding.progressBar.progress = (ADVERT_MILLIS - millisUntilFinished).toInt()
                binding.skipText.text = getString(R.string.splash_skip, (millisUntilFinished / 1000 + 1).toInt())
            }

            override fun onFinish() {
                goOn()
            }
        }.start()
    }

    /**
     * goOn runs first, so the index is started before the browser. If the screen is already
     * leaving, goOn does nothing but the browser still opens.
     */
    private fun openAdvert(advert: AdvertModel) {
        goOn()
        navigateToBrowser(advert.links!!, advert.name)
    }

    private fun goOn() {
        if (leaving) return
        leaving = true
        // Cancelled so a running countdown cannot tick after the screen has moved on.
        countDownTimer?.cancel()
        navigateToIndex()
        finish()
    }

    /**
     * The opening sound pauses and resumes along with the screen.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pauseMusic()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeMusic()
    }

    override fun onDestroy() {
        // Cancelled before super, so no tick reaches the binding after the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val ADVERT_MILLIS = 3000L
    }
}
