/*
 * Read access to a bank location's column, row and id, each paired with a presence check.
 */
package ui.data.me.protobuf;

public interface BankLocationOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasColumn();

    int getColumn();

    boolean hasRow();

    int getRow();

    boolean hasId();

    int getId();
}
