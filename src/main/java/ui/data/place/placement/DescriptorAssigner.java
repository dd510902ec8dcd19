/*
 * Takes the file descriptor that PlacementProto's static initializer builds and stores it in
 * PlacementProto.descriptor; returning null means no extension registry is needed.
 */
package ui.data.place.placement;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    DescriptorAssigner() {
    }

    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        PlacementProto.descriptor = root;
        return null;
    }
}
