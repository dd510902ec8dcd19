/*
 * Receives the file descriptor once protobuf has built it and stores it in HGenericTreeTableData's
 * static descriptor field; the enum types here fetch their descriptors through
 * HGenericTreeTableData.getDescriptor().
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner implements InternalDescriptorAssigner {
   // Keeps the built file descriptor; no extensions are registered.
   public ExtensionRegistry assignDescriptors(FileDescriptor root) {
      HGenericTreeTableData.descriptor = root;
      return null;
   }
}
