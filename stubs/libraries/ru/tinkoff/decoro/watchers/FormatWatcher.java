// Stand-in for the decoro input-mask library (not served by any registry): keeps a TextView's
// text in its mask as the user types, digits in the slots and the mask's other characters
// between them.
package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public abstract class FormatWatcher implements TextWatcher {

    private final String mask;
    private final boolean[] slots;
    private boolean formatting;

    protected FormatWatcher(String mask, boolean[] slots) {
        this.mask = mask;
        this.slots = slots;
    }

    public void installOn(TextView textView) {
        textView.addTextChangedListener(this);
        textView.setText(format(textView.getText()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String formatted = format(s);
        if (formatted.contentEquals(s)) return;
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
    }

    /** Reads the typed digits (skipping the mask's own characters) and lays them into the mask. */
    private String format(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (m < mask.length() && !slots[m] && c == mask.charAt(m)) {
                m++;
            } else if (Character.isDigit(c)) {
                digits.append(c);
                while (m < mask.length() && !slots[m]) m++;
                m++;
            }
        }
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            out.append(slots[i] ? digits.charAt(d++) : mask.charAt(i));
        }
        return out.toString();
    }
}
