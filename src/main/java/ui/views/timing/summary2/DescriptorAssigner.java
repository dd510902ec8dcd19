/*
 * Receives the built protobuf file descriptor and stores it where ProjectSummaryTiming's static
 * initializer reads it.
 */
package ui.views.timing.summary2;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner implements FileDescriptor.InternalDescriptorAssigner {
	public ExtensionRegistry assignDescriptors(FileDescriptor root) {
		ProjectSummaryTiming.descriptor = root;
		// Null means no extension registry is supplied for this descriptor.
		return null;
	}
}
