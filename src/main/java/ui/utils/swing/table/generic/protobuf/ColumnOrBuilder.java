/*
 * Declares read access to one table column's settings: index, sort order reference, value type,
 * labels, flags, id, key, alignment, width, priority and a repeated metadata list. Each single
 * field pairs a has method with a getter, and string fields add a bytes getter. In protobuf, a
 * getter returns the field's default while its has method is false.
 */
package ui.utils.swing.table.generic.protobuf;

public interface ColumnOrBuilder extends com.google.protobuf.MessageOrBuilder {

  boolean hasColumnIndex();

  int getColumnIndex();

  boolean hasSortOrder();

  ObjectReference getSortOrder();

  ObjectReferenceOrBuilder getSortOrderOrBuilder();

  boolean hasColumnClassType();

  ColumnClassType getColumnClassType();

  boolean hasName();

  java.lang.String getName();

  com.google.protobuf.ByteString
      getNameBytes();

  boolean hasIcon();

  java.lang.String getIcon();

  com.google.protobuf.ByteString
      getIconBytes();

  boolean hasTooltip();

  java.lang.String getTooltip();

  com.google.protobuf.ByteString
      getTooltipBytes();

  boolean hasEditable();

  boolean getEditable();

  boolean hasResizable();

  boolean getResizable();

  boolean hasSortable();

  boolean getSortable();

  boolean hasFilterable();

  boolean getFilterable();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasId();

  long getId();

  boolean hasKey();

  java.lang.String getKey();

  com.google.protobuf.ByteString
      getKeyBytes();

  boolean hasFormat();

  /**
   * Returns the column's ColumnAlignment value.
   */
  ColumnAlignment getFormat();

  boolean hasWidth();

  int getWidth();

  boolean hasVisible();

  boolean getVisible();

  boolean hasPriority();

  int getPriority();

  /**
   * Repeated field, so it has count and index getters but no has method.
   */
  java.util.List<java.lang.String>
  getMetadataList();

  int getMetadataCount();

  java.lang.String getMetadata(int index);

  com.google.protobuf.ByteString
      getMetadataBytes(int index);
}
