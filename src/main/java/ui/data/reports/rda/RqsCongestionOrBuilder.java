/*
 * Read-only view of a message that holds an indexed list of AddressSpace2 items and an indexed
 * list of RqsTimingOrBuilder entries.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsCongestionOrBuilder extends
    MessageOrBuilder {

  List getItemsList();

  AddressSpace2 getItems(int index);

  int getItemsCount();

  List getEntriesList();

  RqsTimingOrBuilder getEntries(int index);
}
