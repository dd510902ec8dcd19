/*
 * Protobuf descriptor-building callback that stores the finished file descriptor in
 * ProjectSummaryPowerProto and registers no extensions.
 */
package ui.views.power.summary2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner
    implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
  {
    ProjectSummaryPowerProto.descriptor = root;
    return null;
  }
}
