/*
 * Read-only view of a protobuf table: an optional header layout, a default column description, and
 * lists of column and row data.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface TableData extends MessageOrBuilder {
   boolean hasHeader();

   ColumnsLayout getHeader();

   ColumnInfo getDefaultColumn();

   List getColumnsList();

   RowData getColumns(int index);

   int getColumnsCount();

   List getRowsList();

   CellData getRows(int index);
}
