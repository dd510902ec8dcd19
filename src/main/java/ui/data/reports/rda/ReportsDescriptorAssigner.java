/*
 * Stores the file descriptor built in RdaReportsProto's static block into its descriptor field;
 * returning null supplies no extension registry.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class ReportsDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        RdaReportsProto.descriptor = root;
        return null;
    }
}
