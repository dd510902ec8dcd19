/*
 * Callback that stores the newly built protobuf file descriptor in UtilizationSummaryProto's
 * static descriptor field.
 */
package ui.views.utilization.project;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner implements
        InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(
            FileDescriptor root) {
        UtilizationSummaryProto.descriptor = root;
        // Null means no extension registry is supplied, so the builder does not re-parse the file.
        return null;
    }
}
