/*
 * Protobuf callback that stores the built root file descriptor in XgdDescriptors.descriptor and
 * returns null, so it registers no extensions.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

class XgdDescriptorAssigner implements FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(FileDescriptor root) {
        XgdDescriptors.descriptor = root;
        return null;
    }
}
