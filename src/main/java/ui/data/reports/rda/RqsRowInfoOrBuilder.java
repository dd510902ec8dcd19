/*
 * Read-only view of a row. It has optional section and table info, nested row entries,
 * property-value data, an optional object type and timing.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsRowInfoOrBuilder extends MessageOrBuilder {

  boolean hasSectionInfo();

  SuggestionLabel getSectionInfo();

  RqsReportInfoOrBuilder getTableInfo();

  boolean hasTableInfo();

  int getColumnCount();

  List getRowsInfoList();

  RqsRowInfoEntry getRowsInfo(int index);

  int getPropValDataCount();

  List getPropValDataList();

  RqsPropValDataOrBuilder getPropValData(int index);

  boolean hasObjectType();

  /**
   * Call hasObjectType first to tell whether this value was actually set.
   */
  RqsObjectType getObjectType();

  RqsTiming getTiming();
}
