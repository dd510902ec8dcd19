/*
 * Read accessors for one table. It holds row, column and group names; used and available values
 * with text, tooltip and param lists; percent, limit and total floats; and an optional sort
 * column, expanded flag and header.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportTableOrBuilder
    extends MessageOrBuilder {

  List getRowNameList();

  int getRowNameCount();

  String getRowName(int index);

  ByteString getRowNameBytes(int index);

  List getColumnNameList();

  int getColumnNameCount();

  String getColumnName(int index);

  ByteString getColumnNameBytes(int index);

  List getGroupNameList();

  int getGroupNameCount();

  String getGroupName(int index);

  ByteString getGroupNameBytes(int index);

  /**
   * Used and available each have four repeated fields (values, text, tooltips and params), while
   * percent, limit and total hold only float values.
   */
  List getUsedList();

  int getUsedCount();

  float getUsed(int index);

  List getUsedTextList();

  int getUsedTextCount();

  String getUsedText(int index);

  ByteString getUsedTextBytes(int index);

  List getUsedTooltipList();

  int getUsedTooltipCount();

  String getUsedTooltip(int index);

  ByteString getUsedTooltipBytes(int index);

  List getUsedParamList();

  ParamTooltips getUsedParam(int index);

  int getUsedParamCount();

  List getUsedParamOrBuilderList();

  ParamValue getUsedParamOrBuilder(int index);

  List getAvailableList();

  int getAvailableCount();

  float getAvailable(int index);

  List getAvailableTextList();

  int getAvailableTextCount();

  String getAvailableText(int index);

  ByteString getAvailableTextBytes(int index);

  List getAvailableTooltipList();

  int getAvailableTooltipCount();

  String getAvailableTooltip(int index);

  ByteString getAvailableTooltipBytes(int index);

  List getAvailableParamList();

  ParamTooltips getAvailableParam(int index);

  int getAvailableParamCount();

  List getAvailableParamOrBuilderList();

  ParamValue getAvailableParamOrBuilder(int index);

  List getPercentList();

  int getPercentCount();

  float getPercent(int index);

  List getLimitList();

  int getLimitCount();

  float getLimit(int index);

  List getTotalList();

  int getTotalCount();

  float getTotal(int index);

  /**
   * The three trailing fields are optional, and an unset one reads as its default, so the has
   * methods tell whether sort column, expanded or header was actually set.
   */
  boolean hasSortColumn();

  int getSortColumn();

  boolean hasExpanded();

  boolean getExpanded();

  boolean hasHeader();

  Facet getHeader();

  ReportHeaderOrBuilder getHeaderOrBuilder();
}
