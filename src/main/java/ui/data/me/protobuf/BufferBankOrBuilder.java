/*
 * Read access to a buffer placed in a bank, with an offset and a size; each field has a presence
 * check.
 */
package ui.data.me.protobuf;

public interface BufferBankOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasBuffer();

    ME$MEBuffer getBuffer();

    BufferOrBuilder getBufferOrBuilder();

    boolean hasBank();

    ME$MEBank getBank();

    BankLocationOrBuilder getBankOrBuilder();

    boolean hasOffset();

    int getOffset();

    boolean hasSize();

    int getSize();
}
