/*
 * Read-only view of indexed RqsPropVal and RqsValue lists, a count, and an optional long pointer
 * checked with hasPtr.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsPropValDataOrBuilder extends MessageOrBuilder {

  List getPropValsList();

  RqsPropVal getPropVals(int index);

  int getCount();

  List getValuesList();

  RqsValue getValues(int index);

  boolean hasPtr();

  long getPtr();
}
