/*
 * Shows an ActionSheet menu of string items with an optional title and cancel text, and passes the
 * chosen item's text and position to a callback. The resource-id overload resolves its ids to
 * strings and hands off to the text overload, which builds, fills and shows the sheet.
 */
package cn.com.obdarix.shuxiaotong.support.actionsheet

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.security.InvalidParameterException

fun showMenu(
    context                         : Context,
    items                           : MutableList<String>,
    invoke                          : (String, Int) -> Unit,
    titleText   : String?,
    cancelText  : String?) {

    // The sheet needs an Activity, so any other Context throws InvalidParameterException before
    // anything is built.
    if (context !is Activity) {
        throw InvalidParameterException("showMenu context param should be activity context")
    }

    val actionsheet = ActionSheet(context)

    // A null or empty title leaves the sheet's own title as it is, and cancelText is handled the
    // same way below.
    when (val title = titleText) {
        is String ->  {
            if (title.isNotEmpty()) {
                actionsheet.setTitle(title)
            }
        }
    }

    when (val title = cancelText) {
        is String -> {
            if (title.isNotEmpty()) {
                actionsheet.setCancelText(title)
            }
        }
    }

    actionsheet.setItems(items)
    actionsheet.setOnItemClickListener(object : AdapterView.OnItemClickListener {
        @SensorsDataInstrumented
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            actionsheet.dismiss()

            // items is read at click time, so position indexes the list as it stands then.
            invoke(items[position], position)

            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
        }
    })

    actionsheet.show()
}

fun showMenu(
    context                         : Context,
    items                           : MutableList<String>,
    invoke                          : (String, Int) -> Unit,
    titleRes    : Int?,
    cancelTextRes : Int?) {

    // A null resource id becomes a null string, which the text overload skips, leaving that part
    // of the sheet unchanged.
    showMenu(
        context,
        items,
        invoke,
        when (titleRes) {
            is Int -> context.getString(titleRes)
            else -> null
        },
        when (cancelTextRes) {
            is Int -> context.getString(cancelTextRes)
            else -> null
        }
    )
}
