/*
 * Callback for protobuf's descriptor building that stores the built file descriptor in RqsProto's
 * static descriptor field so that RqsProto.getDescriptor can return it.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class RqsDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    RqsProto.descriptor = root;
    return null;
  }
}
