/*
 * Read-only view of a repeated list of long instance pointers, with a count and indexed access.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsUtilizationOrBuilder extends
    MessageOrBuilder {

  List
      getInstPtrsList();

  int getInstPtrsCount();

  long getInstPtrs(int index);
}
