/*
 * Callback that protobuf invokes once a file descriptor has been built. It stores the finished
 * descriptor in the static HxgdProto.descriptor field.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner
        implements InternalDescriptorAssigner {

    // Stores the built file descriptor; no extensions are registered.
    @Override
    public ExtensionRegistry assignDescriptors(FileDescriptor root) {
        HxgdProto.descriptor = root;
        return null;
    }
}
