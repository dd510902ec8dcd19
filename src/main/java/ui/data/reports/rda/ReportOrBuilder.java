/*
 * Read accessors for a whole report. It has optional params, summary, detail summary, timing,
 * chart and footer messages, each with a presence check, and three repeated table lists: tables,
 * detail tables and hierarchy tables.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportOrBuilder
    extends MessageOrBuilder {

  boolean hasParams();

  ValueSet getParams();

  ValueSet getParamsOrBuilder();

  boolean hasSummary();

  ReportPart getSummary();

  ReportSummaryOrBuilder getSummaryOrBuilder();

  boolean hasDetailSummary();

  ReportPart getDetailSummary();

  ReportSummaryOrBuilder getDetailSummaryOrBuilder();

  boolean hasTiming();

  SetPrimaryAction getTiming();

  ReportTimingOrBuilder getTimingOrBuilder();

  boolean hasChart();

  ChangedParamList getChart();

  ReportChartOrBuilder getChartOrBuilder();

  /**
   * The three table lists share one shape: the whole list, an indexed element, the count, the
   * OrBuilder list and an indexed OrBuilder. Each indexed read expects an index from zero to count
   * minus one.
   */
  List getTableList();

  MessagePanel getTable(int index);

  int getTableCount();

  List getTableOrBuilderList();

  ReportTableOrBuilder getTableOrBuilder(int index);

  List getDetailTableList();

  MessagePanel getDetailTable(int index);

  int getDetailTableCount();

  List getDetailTableOrBuilderList();

  ReportTableOrBuilder getDetailTableOrBuilder(int index);

  List getHierarchyTableList();

  MessagePanel getHierarchyTable(int index);

  int getHierarchyTableCount();

  List getHierarchyTableOrBuilderList();

  ReportTableOrBuilder getHierarchyTableOrBuilder(int index);

  boolean hasFooter();

  ReportFooter getFooter();

  ReportFooterOrBuilder getFooterOrBuilder();
}
