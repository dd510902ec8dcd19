/*
 * Read accessors for a header: optional row count, column count, indent, title and level, plus two
 * repeated lists, column names and visible flags.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportHeaderOrBuilder
    extends MessageOrBuilder {

  boolean hasRowCount();

  int getRowCount();

  boolean hasColumnCount();

  int getColumnCount();

  boolean hasIndent();

  int getIndent();

  List getColumnNameList();

  int getColumnNameCount();

  String getColumnName(int index);

  ByteString getColumnNameBytes(int index);

  boolean hasTitle();

  String getTitle();

  ByteString getTitleBytes();

  boolean hasLevel();

  int getLevel();

  /**
   * Visible is a repeated boolean field, read as a list, as a count, or one flag at a time by
   * index.
   */
  List getVisibleList();

  int getVisibleCount();

  boolean getVisible(int index);
}
