/*
 * Read accessors for one repeated string field, items, read as a list, as a count, or one entry at
 * a time as a String or as UTF-8 bytes.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportListOrBuilder
    extends MessageOrBuilder {

  List getItemList();

  int getItemCount();

  String getItem(int index);

  ByteString getItemBytes(int index);
}
