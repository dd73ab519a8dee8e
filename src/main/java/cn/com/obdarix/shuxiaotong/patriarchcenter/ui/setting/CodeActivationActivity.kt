/*
 * Runs the code-activation screen: every edit of the code field is pushed into
 * CodeActivationViewModel, and the submit button calls activate. Each resultMessage emission opens
 * a CodeActivationResultFragment with that message, and a null or empty message also clears the
 * input field.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityCodeActivationBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 兑换码激活
 */
@Route(path = "/setting/codeactivation")
class CodeActivationActivity : BaseActivity() {

    lateinit var dataBinding: ActivityCodeActivationBinding

    lateinit var viewModel: CodeActivationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_code_activation)
        // Scoped to the activity, so the binding and the observers below share one instance.
        viewModel = ViewModelProvider(this)[CodeActivationViewModel::class.java]

        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel

        // Each emission shows a new result dialog under the tag "result".
        viewModel.resultMessage.observe(this, Observer {
            val result = CodeActivationResultFragment.newInstance(it)
            result.show(supportFragmentManager, "result")

            // The input is cleared only for a null or empty message; any other message leaves the
            // typed code in place.
            if (null == it || it.isEmpty()) {
                dataBinding.codeInput.setText("")
            }

        })

        dataBinding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Passes the full current text, or null only when the editable is null.
                viewModel.setCode(s?.toString())
            }
        })

        dataBinding.titleBar.setLeftIconClickListener {
            finish()
        }

        dataBinding.submitButton.setOnClickListener {
            // The code reaches the view model through the text watcher above, not through this
            // click.
            viewModel.activate()
        }
    }
}
