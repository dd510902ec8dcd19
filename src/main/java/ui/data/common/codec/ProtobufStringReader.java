/*
 * Wraps a native protobuf reader built from a string and copies each message it reports into a
 * Java byte array. The native object is created by the constructor and freed in deleteCObject.
 * readMessage gets the size first, then copies that many bytes, and keeps the array for
 * getLastBytes only when retainBytes is set.
 */
package ui.data.common.codec;

import ui.data.common.OwnedNativeObject;
import ui.data.common.protobufi;
import ui.utils.collection.couples.Pair;

public final class ProtobufStringReader extends OwnedNativeObject {
    private byte[] lastBytes;
    private boolean retainBytes;

    public ProtobufStringReader(String message) {
        super(protobufi.new_ProtobufReader(message), true);
    }

    public ProtobufStringReader(String message, boolean retainBytes) {
        super(protobufi.new_ProtobufReader(message), true);
        this.retainBytes = retainBytes;
    }

    @Override
    public void deleteCObject() {
        protobufi.delete_ProtobufReader(m_cPtr);
    }

    public int getMessageSize() {
        return (int) protobufi.ProtobufReader_getProtobufMessageSize(m_cPtr);
    }

    public Pair readMessage() {
        int length = getMessageSize();
        if (length <= 0) {
            return null;
        }
        // The extra slot matches the trailing-byte rule of MessageCodec.parseLongList and
        // toInputStream, so the array can be passed straight to them.
        byte[] message = new byte[length + 1];
        protobufi.ProtobufReader_getProtobufMessageByteArray(m_cPtr, message, length);
        if (retainBytes) {
            lastBytes = message;
        }
        return new Pair(length, message);
    }

    public byte[] getLastBytes() {
        return lastBytes;
    }

}
