/*
 * Read accessors for a message with repeated int fields such as columns, rows, row and column ids,
 * macros, merges and hidden entries. It also has repeated nested messages such as cells, spans,
 * filters, sorts, notes, anchors, comments, links, breaks and protections. Optional ints cover the
 * freeze row, minimum log units, print area, page setup, zoom and theme. Each repeated field has a
 * raw List and an indexed getter, and most also have a count. Each optional field pairs a has
 * check with a getter.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface Metadata extends MessageOrBuilder {

    java.util.List getColumnsList();

    int getColumnsCount();

    int getColumnAt(int index);

    java.util.List getRowsList();

    int getRowsCount();

    int getRowHeight(int index);

    java.util.List getRowIdsList();

    int getRowIdsCount();

    int getRowIdAt(int index);

    java.util.List getColumnIdsList();

    int getColumnIdsCount();

    int getColumnWidth(int index);

    java.util.List getCellsList();

    MessageOrBuilder getCellAt(int index);

    int getCellsCount();

    java.util.List getSpansList();

    XgdTagListOrBuilder getSpanAt(int index);

    java.util.List getMacrosList();

    int getMacrosCount();

    int getMacroAt(int index);

    java.util.List getMergesList();

    int getMergesCount();

    int getMergeAt(int index);

    boolean hasFreeze();

    int getFreezeRow();

    java.util.List getFiltersList();

    MessageOrBuilder getFilterAt(int index);

    int getFiltersCount();

    java.util.List getSortsList();

    XgdTagListOrBuilder getSortAt(int index);

    java.util.List getHiddenList();

    int getHiddenCount();

    int getHiddenAt(int index);

    boolean hasMinLogUnits();

    int getMinLogUnits();

    java.util.List getNotesList();

    Route getNoteAt(int index);

    int getNotesCount();

    java.util.List getAnchorsList();

    ChartOrBuilder getAnchorAt(int index);

    java.util.List getCommentsList();

    Lane getCommentAt(int index);

    int getCommentsCount();

    java.util.List getLinksList();

    LabelOrBuilder getLinkAt(int index);

    boolean hasPrintArea();

    int getPrintAreaId();

    boolean hasPageSetup();

    int getPageSetupId();

    boolean hasZoom();

    int getZoomValue();

    boolean hasTheme();

    int getThemeId();

    java.util.List getBreaksList();

    Layer getBreakAt(int index);

    int getBreaksCount();

    java.util.List getProtectionsList();

    SeriesOrBuilder getProtectionAt(int index);
}
