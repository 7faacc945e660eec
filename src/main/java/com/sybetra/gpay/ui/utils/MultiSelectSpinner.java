/*
 * Keeps the item labels and a parallel array of checks. setItems clears all checks, setSelection
 * replaces them, and each change of checks rewrites the spinner's single displayed entry. A click
 * opens a multi-choice dialog over a copy of the checks; only OK copies them back and reports the
 * chosen indices and labels to the listener in item order.
 */
package com.sybetra.gpay.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.sybetra.gpay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that opens a list of check boxes and shows the checked items, comma separated. With
 * the "none" option the first item stands for no choice: checking it clears the others, checking
 * another clears it, and it is never reported as chosen.
 */
public class MultiSelectSpinner extends AppCompatSpinner {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    private String[] items = new String[0];
    /**
     * Always the same length as items, because setItems and setSelection rebuild it to match.
     */
    private boolean[] selection = new boolean[0];
    private boolean hasNoneOption;
    private OnMultipleItemsSelectedListener listener;

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(String[] items) {
        this.items = items;
        selection = new boolean[items.length];
        showSelection();
    }

    public void hasNoneOption(boolean hasNoneOption) {
        this.hasNoneOption = hasNoneOption;
    }

    /**
     * Earlier checks are dropped and indices outside the item range are ignored; for example, with
     * three items, {0, 5} checks only item 0.
     */
    public void setSelection(int[] indices) {
        selection = new boolean[items.length];
        for (int index : indices) {
            if (index >= 0 && index < items.length) selection[index] = true;
        }
        showSelection();
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Changes count only when confirmed with OK.
     */
    @Override
    public boolean performClick() {
        boolean[] checked = selection.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> {
                    if (!hasNoneOption || !isChecked) return;
                    // Both the backing copy and the visible list are cleared, since changing only
                    // the array would not refresh the shown check boxes; e.g. with items 1 and 2
                    // checked, checking 0 clears both.
                    ListView list = ((AlertDialog) dialog).getListView();
                    for (int i = 0; i < checked.length; i++) {
                        if (i != which && (which == 0 || i == 0)) {
                            checked[i] = false;
                            list.setItemChecked(i, false);
                        }
                    }
                })
                .setPositiveButton(R.string.ok_button_title, (dialog, which) -> {
                    // The edited array itself is adopted rather than copied; the next click clones
                    // it again, so a later cancelled dialog cannot alter it.
                    selection = checked;
                    onSelectionDone();
                })
                .show();
        return true;
    }

    private void onSelectionDone() {
        showSelection();
        if (listener == null) return;
        List<Integer> indices = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        // Starting at 1 leaves the none item out of the report, although showSelection still lists
        // it when it is checked.
        for (int i = hasNoneOption ? 1 : 0; i < items.length; i++) {
            if (selection[i]) {
                indices.add(i);
                strings.add(items[i]);
            }
        }
        listener.selectedIndices(indices);
        listener.selectedStrings(strings);
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (!selection[i]) continue;
            if (text.length() > 0) text.append(", ");
            text.append(items[i]);
        }
        // The spinner shows one entry holding the joined labels, e.g. "Red, Blue"; with nothing
        // checked that entry has no text.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{text.toString()}));
    }
}
