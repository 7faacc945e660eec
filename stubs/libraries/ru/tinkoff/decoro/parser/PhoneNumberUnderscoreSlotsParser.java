// Stand-in for the decoro input-mask library (not served by any registry): each '_' of a raw
// mask is a digit slot, every other character is shown as it stands.
package ru.tinkoff.decoro.parser;

public class PhoneNumberUnderscoreSlotsParser {

    public boolean[] parseSlots(String rawMask) {
        boolean[] slots = new boolean[rawMask.length()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = rawMask.charAt(i) == '_';
        }
        return slots;
    }
}
