/*
 * Receives the file descriptor built in PrefsProto's static block and stores it in
 * PrefsProto.descriptor, returning no extension registry.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class PrefsDescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        PrefsProto.descriptor = root;
        return null;
    }
}
