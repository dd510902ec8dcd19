/*
 * Read accessors for an item: three boolean flags, a count, an indexed list of MacroCallSetData
 * entries and an indexed list of extra messages.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ItemOrBuilder extends
    MessageOrBuilder {

  boolean getFlagA();

  boolean getFlagB();

  boolean getFlagC();

  int getCount();

  java.util.List<MacroCallSetData>
      getEntryList();
  MacroCallSetData getEntry(int index);
  int getEntryCount();

  java.util.List<MessageOrBuilder> getExtraList();
  MessageOrBuilder getExtra(int index);
}
