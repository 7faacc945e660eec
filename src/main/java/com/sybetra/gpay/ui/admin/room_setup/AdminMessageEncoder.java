package com.sybetra.gpay.ui.admin.room_setup;

import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageEncoder;

/**
 * Builds the admin frames: a command with one public flag byte and no private payload.
 */
public class AdminMessageEncoder {

    /** Identify (0x06) or a control command (0x11-0x13); the flag is 1 for a selected machine. */
    public Message formatMessageToGpay(boolean selected, byte command) {
        return new MessageEncoder().formatMessageFromServer(null, command, selected);
    }

    /** The answer after a server post (0x02); the flag is 1 when messaging is done. */
    public Message formatPostMessage(byte command, boolean messagingDone) {
        return new MessageEncoder().formatMessageFromServer(null, command, messagingDone);
    }
}
