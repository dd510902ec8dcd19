/*
 * Read accessors for three optional ints (start flag, end flag and closed), each with a presence
 * check.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

public interface SegmentEndsOrBuilder extends
        MessageOrBuilder {

    boolean hasStartFlag();

    int getStartFlag();

    boolean hasEndFlag();

    int getEndFlag();

    boolean hasClosed();

    int getClosed();
}
