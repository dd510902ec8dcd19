/*
 * Read-only view of a table. It has column names by index, row entries as messages or builder
 * views, optional footer notes, and an optional select-all-rows flag.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsTableInfoOrBuilder extends MessageOrBuilder {

  List getColumnNameList();

  int getColumnNameCount();

  String getColumnName(int index);

  ByteString
      getColumnNameBytes(int index);

  List getRowsInfoList();

  RqsRowInfoEntry getRowsInfo(int index);

  int getRowsInfoCount();

  List
  getRowsInfoListOrBuilder();

  RqsRowInfoEntryOrBuilder getRowsInfoOrBuilder(
      int index);

  boolean hasFooterNotes();

  String getFooterNotes();

  ByteString
      getFooterNotesBytes();

  /**
   * Check hasSelectAllRows to tell an unset flag from an explicit false.
   */
  boolean getSelectAllRows();

  boolean hasSelectAllRows();
}
