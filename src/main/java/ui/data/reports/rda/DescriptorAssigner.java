package ui.data.reports.rda;

/**
 * Stores the file descriptor once it has been built.
 */
class DescriptorAssigner implements com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
	/**
	 * Publishes root as TimingReportsProto.descriptor; code reading that field relies on this having
	 * run.
	 */
	public com.google.protobuf.ExtensionRegistry assignDescriptors(
		final com.google.protobuf.Descriptors.FileDescriptor root) {
		TimingReportsProto.descriptor = root;
		// Null means no extension registry is needed for this file.
		return null;
	}
}
