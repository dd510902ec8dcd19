/*
 * Declares read access to the fields of a tree display configuration message: root node, type,
 * model and renderer settings, labels and icon, layout numbers, expansion policy, many on/off
 * flags and a repeated metadata list. Most fields pair a has method with a getter. In protobuf, a
 * getter returns the field's default while its has method is false, so callers check has before
 * trusting a value.
 */
package ui.utils.swing.table.generic.protobuf;

public interface TreeConfigOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasRootNode();

  Identifier getRootNode();

  /**
   * No has method is declared for this getter, so this interface can't tell whether the field was
   * set.
   */
  TypeReference getSelectionModeConfig();

  boolean hasType();

  ColumnType getType();

  boolean hasModel();

  TableLayout getModelConfig();

  TableData getRendererConfig();

  boolean hasTitle();

  java.lang.String getTitle();

  /**
   * Returns the title's UTF-8 bytes, the form protobuf stores strings in; icon and overlay text
   * follow the same pattern.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  boolean hasIcon();

  java.lang.String getIcon();

  com.google.protobuf.ByteString
      getIconBytes();

  boolean hasOverlayText();

  java.lang.String getOverlayText();

  com.google.protobuf.ByteString
      getOverlayTextBytes();

  boolean hasLeftMargin();

  int getLeftMargin();

  boolean hasIndent();

  int getIndent();

  boolean hasSelectionMode();

  int getSelectionMode();

  boolean hasDragExpandDelay();

  int getDragExpandDelay();

  boolean hasExpandPolicy();

  ExpandMode getExpandPolicy();

  /**
   * From here on, the flags expose only has methods, except isExpandable, which also has a getter.
   */
  boolean hasScrollable();

  boolean hasRowSelection();

  boolean hasRootVisible();

  boolean hasShowsIcons();

  boolean hasEditable();

  boolean hasDragEnabled();

  boolean hasIsExpandable();

  boolean getIsExpandable();

  boolean hasSortable();

  boolean hasFilterable();

  boolean hasShowsLines();

  boolean hasShowsRootHandles();

  boolean hasStriped();

  boolean hasHeaderVisible();

  boolean hasFooterVisible();

  boolean hasResizable();

  boolean hasCellFocus();

  boolean hasAutoScroll();

  boolean hasCompact();

  boolean hasWrapText();

  boolean hasBorder();

  boolean hasFrozen();

  boolean hasSpanning();

  boolean hasGrouping();

  boolean hasPaging();

  boolean hasLazyLoad();

  boolean hasCaching();

  boolean hasRefreshable();

  boolean hasAnimated();

  boolean hasDraggable();

  boolean hasDroppable();

  boolean hasMultiline();

  boolean hasTooltips();

  boolean hasPopupMenu();

  boolean hasKeyboardNav();

  boolean hasMouseWheel();

  boolean hasTreeLines();

  boolean hasHighlight();

  boolean hasVisibleRowCount();

  int getVisibleRowCount();

  boolean hasMaxDepth();

  int getMaxDepth();

  boolean hasDefaultExpansion();

  DefaultExpansion getDefaultExpansion();

  ToolbarButtons getSortOrderConfig();

  /**
   * Repeated field: the index getters take values from 0 to getMetadataCount() minus 1.
   */
  java.util.List<String>
  getMetadataList();

  int getMetadataCount();

  String getMetadata(int index);

  com.google.protobuf.ByteString
  getMetadataBytes(int index);
}
