/*
 * Stores the built file descriptor in RcuReportsProto.descriptor for its static initializer, and
 * returns no extension registry.
 */
package ui.data.reports.rda;

class RcuDescriptorAssigner implements
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
        RcuReportsProto.descriptor = root;
        return null;
    }
}
