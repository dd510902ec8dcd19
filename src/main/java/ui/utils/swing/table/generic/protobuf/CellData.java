/*
 * Read-only view of a protobuf table cell message: its row index, nested format, span, column and
 * row lists, styling flags and colours, editing and layout flags, plus source-location fields and
 * metadata strings. The has* methods report whether an optional field is set, which separates an
 * unset field from one holding its default.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CellData extends MessageOrBuilder {
   boolean hasCellValue();

   int getRowIndex();

   List getFormatsList();

   CellFormat getFormats(int index);

   int getFormatsCount();

   List getSpansList();

   CellRule getSpans(int index);

   List getColumnsList();

   RowData getColumns(int index);

   int getColumnsCount();

   /**
    * getRows returns nested CellData, so a cell can hold child rows of its own type and form a
    * tree.
    */
   List getRowsList();

   CellData getRows(int index);

   boolean hasAlignment();

   boolean hasOrientation();

   boolean isBold();

   boolean isItalic();

   boolean isUnderlined();

   boolean isStrikethrough();

   boolean hasHidden();

   boolean hasReadOnly();

   boolean hasForegroundColor();

   int getForegroundColor();

   boolean hasBackgroundColor();

   int getBackgroundColor();

   boolean hasWrap();

   boolean hasIndent();

   boolean isEditable();

   boolean isSortable();

   boolean isFilterable();

   boolean isResizable();

   boolean isFrozen();

   String getAssociatedTable();

   ByteString getAssociatedTableBytes();

   boolean hasAssociatedTable();

   String getSrcFile();

   ByteString getSrcFileBytes();

   boolean hasLineNumber();

   int getLineNumber();

   List getMetadataList();

   int getMetadataCount();

   String getMetadata(int index);

   ByteString getMetadataBytes(int index);
}
