/*
 * Read access to a core location's column and row, each paired with a presence check.
 */
package ui.data.me.protobuf;

public interface CoreLocationOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasColumn();

    int getColumn();

    boolean hasRow();

    int getRow();
}
