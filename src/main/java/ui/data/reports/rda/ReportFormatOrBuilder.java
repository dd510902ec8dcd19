/*
 * Reads formatting settings: three repeated string lists, optional text fields, sizing and scaling
 * numbers, a ReportDetail level, and a long run of options. Repeated lists are read whole,
 * counted, or by index, and each element can also be read as a ByteString. Single text fields
 * offer a presence check, a String value and its raw bytes.
 */
package ui.data.reports.rda;

public interface ReportFormatOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    java.util.List<java.lang.String>
    getLabelsList();

    int getLabelsCount();

    java.lang.String getLabels(int index);

    com.google.protobuf.ByteString
    getLabelsBytes(int index);

    java.util.List<java.lang.String>
    getNamesList();

    int getNamesCount();

    java.lang.String getNames(int index);

    com.google.protobuf.ByteString
    getNamesBytes(int index);

    java.util.List<java.lang.String>
    getHeadersList();

    int getHeadersCount();

    java.lang.String getHeaders(int index);

    com.google.protobuf.ByteString
    getHeadersBytes(int index);

    boolean hasFontName();

    java.lang.String getFontName();

    com.google.protobuf.ByteString
    getFontNameBytes();

    boolean hasFormat();

    java.lang.String getFormat();

    com.google.protobuf.ByteString
    getFormatBytes();

    boolean hasUnit();

    java.lang.String getUnit();

    com.google.protobuf.ByteString
    getUnitBytes();

    /**
     * A presence check is needed because an unset int field reads back as its default value, so a
     * 0 alone cannot tell set from unset.
     */
    boolean hasMinWidth();

    int getMinWidth();

    boolean hasMaxWidth();

    int getMaxWidth();

    boolean hasScale();

    float getScale();

    boolean hasOffset();

    float getOffset();

    boolean hasPrecision();

    int getPrecision();

    boolean hasDetail();

    /**
     * Returns a ReportDetail, whose wire numbers run from END at 1 to TRCE at 7.
     */
    ReportDetail getDetail();

    boolean hasTitle();

    java.lang.String getTitle();

    com.google.protobuf.ByteString
    getTitleBytes();

    /**
     * From bold onward each option offers only a presence check, so through this interface a
     * caller learns whether it was set but never its value.
     */
    boolean hasBold();

    boolean hasItalic();

    boolean hasUnderline();

    boolean hasHidden();

    boolean hasWrap();

    boolean hasEllipsis();

    boolean hasVisible();

    boolean hasFrozen();

    boolean hasSortable();

    boolean hasFilterable();

    boolean hasEditable();

    boolean hasResizable();

    boolean hasRequired();

    boolean hasNullable();

    boolean hasDefaultValue();

    boolean hasAutoFit();

    boolean hasPercent();

    boolean hasCurrency();

    boolean hasGrouped();

    boolean hasTotal();

    boolean hasSubtotal();

    boolean hasAverage();

    boolean hasCount();

    boolean hasMin();

    boolean hasMax();

    boolean hasSum();

    boolean hasRank();

    boolean hasDistinct();

    boolean hasNullLabel();

    boolean hasHighlight();

    boolean hasBorder();

    boolean hasShading();

    boolean hasStriped();

    boolean hasCompact();

    boolean hasIndent();

    boolean hasSpacing();

    boolean hasMarker();

    /**
     * indentLevel is the only option in this run with a value getter, and it is declared ahead of
     * its presence check.
     */
    int getIndentLevel();

    boolean hasIndentLevel();

    boolean hasOrder();

    boolean hasAscending();

    boolean hasDescending();

    boolean hasPinned();

    boolean hasLocked();

    boolean hasHiddenHeader();

    boolean hasWrapHeader();

    boolean hasMerged();

    boolean hasSpanned();

    boolean hasCollapsed();

    boolean hasExpanded();
}
