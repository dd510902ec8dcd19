/*
 * Stores the built file descriptor in ReuseProto.descriptor and returns null, so no extension
 * registry is supplied.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class ReuseDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        ReuseProto.descriptor = root;
        return null;
    }
}
