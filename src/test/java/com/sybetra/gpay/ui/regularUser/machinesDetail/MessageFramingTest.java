/*
 * Builds frames with the app's encoders and reads them back with MessageReader, checking the
 * command code, lengths, public flags and Base64 payload each frame carries. wireText turns a
 * frame into the lowercase hex text the reader takes, so every check goes from encoder to hex to
 * reader. One test checks that the last byte of a frame reacts to each field. Another checks that
 * a long payload is cut into segments tagged with their offsets.
 */
package com.sybetra.gpay.ui.regularUser.machinesDetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sybetra.gpay.ui.admin.room_setup.AdminMessageEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The frames a vend and an admin session exchange with a machine. */
@RunWith(RobolectricTestRunner.class)
public class MessageFramingTest {

    /** The frame as the app writes it to the machine: two lowercase hex characters a byte. */
    private static byte[] wireText(Message message) {
        StringBuilder text = new StringBuilder();
        for (byte b : message.getBytes()) {
            // Masking after the shift keeps a negative byte to one hex digit per half. (byte) 200
            // is -56; -56 >> 4 is -4, and -4 & 0xF is 12; so the byte is written "c8".
            text.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return text.toString().getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void serverPayloadFrameReadsBackWithItsCodeLengthsAndPayloads() {
        // The 200 is stored as a negative byte, so the round trip also covers byte values above
        // 127.
        String card = Base64.encodeToString(new byte[]{10, 20, 30, (byte) 200}, Base64.NO_WRAP);
        byte[] text = wireText(new MessageEncoder().formatMessageFromServer(card, (byte) 0x04, false));

        MessageReader reader = new MessageReader(text);
        assertEquals(0x04, reader.getComandResponse());
        // The private payload length counts the four decoded bytes, not the eight Base64
        // characters that carry them.
        assertEquals(4, reader.getPrivatePayloadLength());
        assertEquals(card, reader.getPayload());
        // The phone takes the frame length from the first 17 characters of a notification.
        Long[] header = MessageReader.toDecimal(MessageReader.toHexArray(Arrays.copyOf(text, 17)));
        assertEquals(text.length / 2, header[3] + header[4] + 6);

        // A card response: insufficient-funds flag and machine mode in the public payload.
        MessageReader response = new MessageReader(wireText(new MessageEncoder()
                .formatLongerMessageFromServer(new byte[]{7}, (byte) 0x05, new byte[]{1, 3}, 0, 1)));
        assertTrue(response.isInsufficientFunds());
        assertEquals(3, response.getMachineMode());
        assertEquals(Base64.encodeToString(new byte[]{7}, Base64.NO_WRAP), response.getPayload());

        // Admin frames carry their flag as the one public byte and no private payload.
        MessageReader identify = new MessageReader(wireText(new AdminMessageEncoder().formatMessageToGpay(true, (byte) 6)));
        assertEquals(6, identify.getComandResponse());
        assertTrue(identify.isInsufficientFunds());
        // With no private payload, the reader returns null rather than an empty string.
        assertEquals(null, identify.getPayload());
        MessageReader post = new MessageReader(wireText(new AdminMessageEncoder().formatPostMessage((byte) 2, false)));
        assertEquals(2, post.getComandResponse());
        assertEquals(false, post.isInsufficientFunds());
    }

    @Test
    public void checksumChangesWithEveryField() {
        // Each changed frame differs from this one in a single input: a private payload byte, the
        // command code, the public payload, or the window. Offset 1 with size 1 picks {6} instead
        // of {5, 6}.
        byte[] base = new MessageEncoder().formatLongerMessageFromServer(new byte[]{5, 6}, (byte) 8, new byte[]{0, 0, 0, 0}, 0, 2).getBytes();
        byte[][] changed = {
                new MessageEncoder().formatLongerMessageFromServer(new byte[]{5, 7}, (byte) 8, new byte[]{0, 0, 0, 0}, 0, 2).getBytes(),
                new MessageEncoder().formatLongerMessageFromServer(new byte[]{5, 6}, (byte) 9, new byte[]{0, 0, 0, 0}, 0, 2).getBytes(),
                new MessageEncoder().formatLongerMessageFromServer(new byte[]{5, 6}, (byte) 8, new byte[]{0, 0, 0, 1}, 0, 2).getBytes(),
                new MessageEncoder().formatLongerMessageFromServer(new byte[]{5, 6}, (byte) 8, new byte[]{0, 0, 0, 0}, 1, 1).getBytes(),
        };
        for (byte[] frame : changed) {
            // Only the last byte of each frame is compared.
            assertNotEquals(base[base.length - 1], frame[frame.length - 1]);
        }
    }

    @Test
    public void longPayloadGoesInSegmentsAtTheirOffsets() {
        byte[] payload = new byte[150];
        for (int i = 0; i < payload.length; i++) payload[i] = (byte) i;
        // Three segments cover the 150 bytes: 64 + 64 + 22, with the last one starting at 128.
        int[] offsets = {0, 64, 128};
        int[] sizes = {64, 64, 22};
        for (int i = 0; i < offsets.length; i++) {
            // The offset also goes into the public payload as four big-endian bytes, ByteBuffer's
            // default order, so 64 becomes {0, 0, 0, 64}.
            byte[] offset = ByteBuffer.allocate(4).putInt(offsets[i]).array();
            MessageReader segment = new MessageReader(wireText(new MessageEncoder()
                    .formatLongerMessageFromServer(payload, (byte) 8, offset, offsets[i], sizes[i])));
            assertEquals(8, segment.getComandResponse());
            assertEquals(sizes[i], segment.getPrivatePayloadLength());
            // Decoding the segment's Base64 payload must give exactly its slice of the source
            // array.
            assertArrayEquals(Arrays.copyOfRange(payload, offsets[i], offsets[i] + sizes[i]),
                    Base64.decode(segment.getPayload(), Base64.DEFAULT));
        }
    }
}
