/*
 * Stores the built file descriptor in DrcSummaryProto's static field and returns no extension
 * registry.
 */
package ui.views.drc.proto;

class DrcDescriptorAssigner implements com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {

  public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
    DrcSummaryProto.descriptor = root;
    return null;
  }

}
