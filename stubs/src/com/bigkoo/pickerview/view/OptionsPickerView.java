// Stand-in for Android-PickerView (com.bigkoo.pickerview, com.contrarywind:Android-PickerView), which no Maven registry serves.
// The wheel UI is replaced by a single-choice list dialog; OK reports the chosen option's index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<T> options = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            // The label is always String.valueOf of the item in this stub, whereas the library's
            // wheel shows getPickerViewText() for items that implement IPickerViewData.
            labels[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, selected, (d, which) -> selected = which)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    ListView list = ((AlertDialog) d).getListView();
                    listener.onOptionsSelect(selected, 0, 0, list);
                })
                .show();
    }
}
