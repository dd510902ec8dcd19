/*
 * Callback the protobuf runtime invokes once with the parsed file descriptor, storing it in
 * HddmProto.descriptor.
 */
package ui.data.device.hddm;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;

/**
 * Stores the built file descriptor in {@link HddmProto}.
 */
class DescriptorAssigner implements InternalDescriptorAssigner {
    
    @Override
    public ExtensionRegistry assignDescriptors(FileDescriptor root) {
        HddmProto.descriptor = root;
        // Returning null tells the runtime no extension registry is needed to reparse the
        // descriptor.
        return null;
    }
    
}
