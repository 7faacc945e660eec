// Stand-in for the decoro input-mask library (not served by any registry): the raw mask text.
package ru.tinkoff.decoro;

public final class MaskDescriptor {

    private final String rawMask;

    private MaskDescriptor(String rawMask) {
        this.rawMask = rawMask;
    }

    public static MaskDescriptor ofRawMask(String rawMask) {
        return new MaskDescriptor(rawMask);
    }

    public String getRawMask() {
        return rawMask;
    }
}
