/*
 * Read accessors for an optional row and column pair, each with its presence check.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

public interface PointRefOrBuilder extends
        MessageOrBuilder {

    boolean hasRow();

    int getRow();

    boolean hasColumn();

    int getColumn();
}
