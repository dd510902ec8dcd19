/*
 * Receives the file descriptor built in ObjectSearchProto's static block and stores it in
 * ObjectSearchProto.descriptor, returning no extension registry.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class ObjectSearchDescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        ObjectSearchProto.descriptor = root;
        return null;
    }
}
