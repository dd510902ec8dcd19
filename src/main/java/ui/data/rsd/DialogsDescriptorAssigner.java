/*
 * Receives the file descriptor built in DialogsProto's static block and stores it in
 * DialogsProto.descriptor, giving back no extension registry.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class DialogsDescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        DialogsProto.descriptor = root;
        return null;
    }
}
