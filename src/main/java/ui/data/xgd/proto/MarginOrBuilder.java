/*
 * Read-only view of a message or its builder with six optional int fields (left, top, right,
 * bottom, padding and gap), each paired with a presence check.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface MarginOrBuilder
        extends MessageOrBuilder {

    boolean hasLeft();

    int getLeft();

    boolean hasTop();

    int getTop();

    boolean hasRight();

    int getRight();

    boolean hasBottom();

    int getBottom();

    boolean hasPadding();

    int getPadding();

    boolean hasGap();

    int getGap();

}
