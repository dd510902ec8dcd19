/*
 * Stores the file descriptor built in RouteStatusSummaryProto's static block into its descriptor
 * field; returning null adds no extensions.
 */
package ui.views.routestatus.proto;

class DescriptorAssigner implements
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public com.google.protobuf.ExtensionRegistry assignDescriptors(
			com.google.protobuf.Descriptors.FileDescriptor root) {
		RouteStatusSummaryProto.descriptor = root;
		return null;
	}

}
