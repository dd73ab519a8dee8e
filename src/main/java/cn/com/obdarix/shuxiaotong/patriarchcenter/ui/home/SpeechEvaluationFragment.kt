/*
 * Shows a centered dialog with four star ratings for one speech result. onCreateView inflates the
 * data-bound layout, binds it to a SpeechEvaluationViewModel scoped to this fragment, then calls
 * initView. initView reads the id from the "argument1" argument, starts loadScore and observes the
 * overall, fluency, accuracy and integrity scores, converting each to stars with toRating.
 * databinding must be assigned before initView runs, because the observers write to it. onStart
 * then stretches the window to full width with a transparent background.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.FragmentSpeechEvaluationBinding

class SpeechEvaluationFragment: DialogFragment() {

    val viewModel by lazy {
        ViewModelProvider(this).get(SpeechEvaluationViewModel::class.java)
    }

    lateinit var databinding: FragmentSpeechEvaluationBinding

    /**
     * Without arguments no load is started, so the rating bars keep their layout values.
     */
    fun initView(view: View) {

        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        arguments?.let {
            viewModel.speechId = it.getString("argument1", "")
            viewModel.loadScore()
        }

        viewModel.apply {

            // Each observer replaces its bar's rating whenever the view model publishes a new
            // score for that category.
            score.observe(viewLifecycleOwner, {
                databinding.rbSpeechAll.rating = toRating(it!!).toFloat()
            })

            fluencyScore.observe(viewLifecycleOwner, {
                databinding.rbSpeechFluency.rating = toRating(it!!).toFloat()
            })

            accuracyScore.observe(viewLifecycleOwner, {
                databinding.rbSpeechAccuracy.rating = toRating(it!!).toFloat()
            })

            integrityScore.observe(viewLifecycleOwner, {
                databinding.rbSpeechIntegrity.rating = toRating(it!!).toFloat()
            })
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        isCancelable = true

        // The binding gets this fragment as lifecycle owner so bound LiveData expressions in the
        // layout update while it is active.
        databinding = DataBindingUtil.inflate<FragmentSpeechEvaluationBinding>(inflater, R.layout.fragment_speech_evaluation, container, false).apply {
            lifecycleOwner = this@SpeechEvaluationFragment
            viewModel = this@SpeechEvaluationFragment.viewModel
        }

        initView(databinding.root)

        return databinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are set here rather than in onCreateView because the dialog window
        // is ready by onStart.
        dialog?.window!!.let {
            val layoutParams = it.attributes.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    // Converts a 0-100 score to a star count, rounding up
    fun toRating(score: Int): Int {
        // For example, 85 gives 85 % 20 = 5, so 85 / 20 + 1 = 5 stars; 60 gives exactly 3, and 0
        // gives 0.
        return if (score % 20 == 0) {
            score / 20
        } else {
            (score / 20).plus(1)
        }
    }
}
