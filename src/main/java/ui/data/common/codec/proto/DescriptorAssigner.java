/*
 * Called once the file descriptor is built; stores it in MessageProto.descriptor and returns null,
 * so no extension registry is applied.
 */
package ui.data.common.codec.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner
    implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(
        Descriptors.FileDescriptor root) {
        MessageProto.descriptor = root;
        return null;
    }
}
