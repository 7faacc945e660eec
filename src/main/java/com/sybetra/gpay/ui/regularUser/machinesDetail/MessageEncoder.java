/*
 * Turns server payloads into Message objects addressed from the phone ID to the device ID in
 * Constants. Each builder sets destination, source and the command byte, fills the private and
 * public payloads with their byte lengths, and sets the checksum last. formatMessageFromServer
 * carries a whole Base64 payload. formatLongerMessageFromServer carries one slice of it, starting
 * at a caller-chosen offset, along with a caller-supplied public payload.
 */
package com.sybetra.gpay.ui.regularUser.machinesDetail;

import android.util.Base64;
import android.util.Log;

import com.sybetra.gpay.Constants;

public class MessageEncoder {

    /**
     * Uses the same Base64.DEFAULT flags as the builders, so lengths taken from its result match
     * the bytes they slice.
     */
    public static byte[] getPayloadBytes(String payload) {
        return Base64.decode(payload, Base64.DEFAULT);
    }

    public Message formatMessageFromServer(String payload, byte cmdResp, boolean isCard) {
        Message message = new Message();
        byte[] payloadBytes;

        message.setDestination(Constants.GPAY_MESSAGE_ID);
        message.setSource(Constants.PHONE_MESSAGE_ID);
        message.setCmdResp(cmdResp);

        if (payload != null) {
            payloadBytes = Base64.decode(payload, Base64.DEFAULT);
            // Lengths are stored as a byte, which keeps only the low 8 bits: a 200-byte payload
            // records -56.
            message.setPayloadPrivateLength((byte) payloadBytes.length);
            message.setPayloadPublicLength((byte) 0);
            message.setPrivatePayload(payloadBytes);
        } else {
            // With no payload, the public part is one flag byte, 1 for a card and 0 otherwise. It
            // is attached only when cmdResp is non-zero. When cmdResp is 0, the public length and
            // payload stay as a new Message leaves them.
            payloadBytes = new byte[]{(byte) (isCard ? 1 : 0)};
            message.setPayloadPrivateLength((byte) 0);
            if (cmdResp != 0) {
                message.setPayloadPublicLength((byte) 1);
                message.setPublicPayload(payloadBytes);
            }
        }
        // Set after every other field, so whatever computeChecksum reads already holds its final
        // value.
        message.setChecksum((short) message.computeChecksum());
        return message;
    }


    public Message formatLongerMessageFromServer(String payload, byte cmdResp, byte[] publicPayload, int offset, int length) {
        byte[] payloadBytes;
        if(payload != null) {
            payloadBytes = Base64.decode(payload, Base64.DEFAULT);
            return formatLongerMessageFromServer(payloadBytes,cmdResp, publicPayload, offset,  length);
        }
        else{
            // The cast picks the byte[] overload. A bare null would match both overloads and fail
            // to compile.
            return formatLongerMessageFromServer((byte[]) null, cmdResp, publicPayload, offset, length);
        }
    }

    public Message formatLongerMessageFromServer(byte[] payloadBytes, byte cmdResp, byte[] publicPayload, int offset, int length) {
        Message message = new Message();

        message.setDestination(Constants.GPAY_MESSAGE_ID);
        message.setSource(Constants.PHONE_MESSAGE_ID);
        message.setCmdResp(cmdResp);

        if (payloadBytes != null) {
            // Private payload is sent in chunks of at most 64 bytes
            int sizeOfPayload = payloadBytes.length-offset;
            // The chunk is whatever remains after offset, capped at MAX_PAYLOAD_LENGTH. The caller
            // advances offset by each chunk's length, so the last chunk holds only the remainder.
            // An offset past payloadBytes.length makes the size negative and the array allocation
            // throw.
            if(sizeOfPayload >= Constants.MAX_PAYLOAD_LENGTH) {
                sizeOfPayload = Constants.MAX_PAYLOAD_LENGTH;
            }
            Log.e("DEBUG length payload", String.valueOf(payloadBytes.length));
            Log.e("DEBUG length offset", String.valueOf(offset));
            Log.e("DEBUG payloadLength", String.valueOf(sizeOfPayload));
            byte[] partOfPayload = new byte[sizeOfPayload];
            System.arraycopy(payloadBytes, offset, partOfPayload, 0, sizeOfPayload);
            message.setPayloadPrivateLength((byte) partOfPayload.length);
            message.setPrivatePayload(partOfPayload);
        } else {
            message.setPayloadPrivateLength((byte) 0);
        }

        // publicPayload is read for its length, so it must not be null. It is attached whole to
        // every chunk, unlike the private payload.
        message.setPayloadPublicLength((byte) publicPayload.length);
        message.setPublicPayload(publicPayload);

        message.setChecksum((short) message.computeChecksum());
        return message;
    }
}
