/*
 * Read accessors for a grid made of six repeated message lists (rows, columns, cells, row headers,
 * column headers and footers), followed by optional display settings. Every list offers the same
 * five reads: the whole list, one element, the count, the OrBuilder list and one OrBuilder
 * element.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportGridOrBuilder
    extends MessageOrBuilder {

  List getRowList();

  CoreAccess getRow(int index);

  int getRowCount();

  List getRowOrBuilderList();

  CoreAccess getRowOrBuilder(int index);

  List getColumnList();

  CoreAccess getColumn(int index);

  int getColumnCount();

  List getColumnOrBuilderList();

  CoreAccess getColumnOrBuilder(int index);

  List getCellList();

  CoreAccess getCell(int index);

  int getCellCount();

  List getCellOrBuilderList();

  CoreAccess getCellOrBuilder(int index);

  List getRowHeaderList();

  CoreAccess getRowHeader(int index);

  int getRowHeaderCount();

  List getRowHeaderOrBuilderList();

  CoreAccess getRowHeaderOrBuilder(int index);

  List getColumnHeaderList();

  CoreAccess getColumnHeader(int index);

  int getColumnHeaderCount();

  List getColumnHeaderOrBuilderList();

  CoreAccess getColumnHeaderOrBuilder(int index);

  List getFooterList();

  CoreAccess getFooter(int index);

  int getFooterCount();

  List getFooterOrBuilderList();

  CoreAccess getFooterOrBuilder(int index);

  /**
   * These are optional scalars: a show-grid flag, plus ints for frozen rows, frozen columns, sort
   * column, selected row and selected column. An unset field reads as its default, so the has
   * method is what tells an unset zero from a set one.
   */
  boolean hasShowGrid();

  boolean getShowGrid();

  boolean hasFrozenRows();

  int getFrozenRows();

  boolean hasFrozenColumns();

  int getFrozenColumns();

  boolean hasSortColumn();

  int getSortColumn();

  boolean hasSelectedRow();

  int getSelectedRow();

  boolean hasSelectedColumn();

  int getSelectedColumn();
}
