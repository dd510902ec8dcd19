/*
 * Stores the built file descriptor in RSDHierarchyProto.descriptor and returns null, so no
 * extension registry is supplied.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
	public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
		RSDHierarchyProto.descriptor = root;
		return null;
	}
}
