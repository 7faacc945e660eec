// Stand-in for the decoro input-mask library (not served by any registry): a FormatWatcher
// for the mask that a MaskDescriptor holds, with slots read by the given parser.
package ru.tinkoff.decoro.watchers;

import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.parser.PhoneNumberUnderscoreSlotsParser;

public class DescriptorFormatWatcher extends FormatWatcher {

    public DescriptorFormatWatcher(PhoneNumberUnderscoreSlotsParser parser, MaskDescriptor descriptor) {
        super(descriptor.getRawMask(), parser.parseSlots(descriptor.getRawMask()));
    }
}
