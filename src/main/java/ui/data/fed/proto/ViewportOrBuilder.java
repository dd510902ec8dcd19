/*
 * Read accessors for four optional int edges (left, top, right and bottom), each with a presence
 * check.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ViewportOrBuilder extends
        MessageOrBuilder {

    boolean hasLeft();

    int getLeft();

    boolean hasTop();

    int getTop();

    boolean hasRight();

    int getRight();

    boolean hasBottom();

    int getBottom();
}
