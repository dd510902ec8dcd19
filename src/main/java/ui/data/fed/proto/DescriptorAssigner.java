/*
 * Protobuf calls assignDescriptors once the route file descriptor is built; it stores that
 * descriptor in RouteProto.descriptor, and returning null means no extensions need registering.
 */
package ui.data.fed.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
        public ExtensionRegistry assignDescriptors(
                Descriptors.FileDescriptor root) {
            RouteProto.descriptor = root;
            return null;
        }
    }
