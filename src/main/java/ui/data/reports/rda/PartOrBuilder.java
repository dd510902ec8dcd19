/*
 * Reads a part: an optional PartKind type plus repeated column and row entries, each read as a
 * list or by index.
 */
package ui.data.reports.rda;

public interface PartOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasType();

    PartKind getType();

    java.util.List<InterfaceListPanel>
    getColumnsList();

    InterfaceListPanel getColumns(int index);

    int getColumnsCount();

    java.util.List<PinListPanel>
    getRowsList();

    PinListPanel getRows(int index);
}
