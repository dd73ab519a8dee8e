/*
 * Builds and shows centered confirmation dialogs from one shared layout, with a message, an OK
 * button and an optional cancel button. The confirm helpers inflate the layout, fill in the texts,
 * wrap it with createDialog, and wire each button to dismiss the dialog before running its
 * callback. showSimpleConfirmById turns string resource ids into texts and passes them to
 * showSimpleConfirm, so both paths render the same way.
 */
package cn.com.obdarix.shuxiaotong.support.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.com.obdarix.shuxiaotong.support.R
import cn.com.obdarix.shuxiaotong.support.ifNotNull

object IKBDialog {

    fun showSimpleConfirm(
        context: Context,
        message: String,
        invoke: () -> Unit,
        cancelCallback: (() -> Unit)?,
        okButtonText: String?,
        cancelButtonText: String?, canceled: Boolean
    ) {
        // With a null parent, the layout params on the root of the XML are not applied.
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.support_simple_confirm_dialog_layout, null)
        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = message
        // canceled becomes the dialog's cancelable flag, which decides whether the back key or a
        // touch outside can dismiss it.
        val dialog = createDialog(dialogView, context = context, cancelable = canceled)
        val cancelBtn = dialogView.findViewById<TextView>(R.id.tv_dialog_cancel)
        // A null text keeps the label the layout already defines.
        cancelButtonText.ifNotNull {
            cancelBtn.text = it
        }
        // The dialog is dismissed before the callback runs. A null cancelCallback just closes the
        // dialog.
        cancelBtn.setOnClickListener {
            dialog.dismiss()
            cancelCallback?.invoke()
        }
        val okBtn = dialogView.findViewById<TextView>(R.id.tv_dialog_ok)
        okButtonText.ifNotNull {
            okBtn.text = it
        }
        okBtn.setOnClickListener {
            dialog.dismiss()
            invoke()
        }
        dialog.show()
    }

    fun showSingleConfirm(
        context: Context, message: String,
        invoke: () -> Unit,
        label: String,
        canceled: Boolean
    ) {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.support_simple_confirm_dialog_layout, null)
        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = message
        val dialog = createDialog(dialogView, context = context, cancelable = canceled)
        // Hiding both the cancel button and its divider leaves OK as the only action.
        dialogView.findViewById<TextView>(R.id.tv_dialog_cancel).visibility = View.GONE
        dialogView.findViewById<View>(R.id.view_divider).visibility = View.GONE
        val okBtn = dialogView.findViewById<TextView>(R.id.tv_dialog_ok)
        label.ifNotNull {
            okBtn.text = it
        }
        okBtn.setOnClickListener {
            dialog.dismiss()
            invoke()
        }
        dialog.show()
    }

    fun showSimpleConfirmById(
        context: Context,
        message: Int,
        invoke: () -> Unit,
        cancelCallback: (() -> Unit)? = null,
        okButtonTextId: Int = 0,
        cancelButtonIdText: Int = 0,
        canceled: Boolean = true
    ) {
        // A text id of 0 counts as not given and becomes null, which keeps the layout's default
        // label. The message id gets no such check.
        showSimpleConfirm(
            context, context.getString(message), invoke, cancelCallback,
            if (okButtonTextId != 0) context.getString(okButtonTextId) else null,
            if (cancelButtonIdText != 0) context.getString(cancelButtonIdText) else null,
            canceled
        )
    }

    /**
     * Returns a dialog that is already shown, with contentView as its content and a centered
     * window. themeResId defaults to the module's dialog style.
     */
    fun createDialog(
        contentView: View,
        context: Context,
        cancelable: Boolean = true,
        themeResId: Int = R.style.DialogTheme
    ): Dialog {
        val dialog = Dialog(context, themeResId).apply {
            // window may be null, and then the gravity step is skipped.
            window?.apply {
                val attr = attributes
                setGravity(Gravity.CENTER)
                setAttributes(attr)
            }
            setContentView(contentView)
            setCancelable(cancelable)
            show()
        }
        return dialog
    }
}
