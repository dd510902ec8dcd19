/*
 * Read access to a buffer's cptr, handle and name, each paired with a presence check.
 */
package ui.data.me.protobuf;

public interface BufferOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasCptr();

    long getCptr();

    boolean hasHandle();

    String getHandle();

    boolean hasName();

    String getName();
}
