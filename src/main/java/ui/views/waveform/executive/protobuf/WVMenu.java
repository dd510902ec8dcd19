package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

@SuppressWarnings("all")
public final class WVMenu {
  static final Descriptors.Descriptor internal_static_WVMenuItemMessage_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_WVMenuItemMessage_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_WVMenuMessage_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_WVMenuMessage_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized form of WVMenu.proto
    String[] descriptorData = {
            "\n\fWVMenu.proto\"\u00e8\u0002\n\u0011WVMenuItemMessage\u0012%\n\u0004t"
                    + "ype\u0018\u0001 \u0002(\u000e2\u0017.WVMenuItemMessage.Type\u0012\u000e\n\u0006"
                    + "menuid\u0018\u0002 \u0002(\r\u0012\f\n\u0004name\u0018\u0003 \u0002(\t\u0012\u000f\n\u0007t"
                    + "ooltip\u0018\u0004 \u0002(\t\u0012\u0010\n\bshortcut\u0018\u0005 \u0002(\t\u0012"
                    + "\u0011\n\tstatustip\u0018\u0006 \u0002(\t\u0012\f\n\u0004icon\u0018\u0007 \u0001(\t\u0012\u0015\n"
                    + "\u0007enabled\u0018\b \u0001(\b:\u0004true\u0012\u0016\n\u0007checked\u0018"
                    + "\t \u0001(\b:\u0005false\u0012\u000e\n\u0006custom\u0018\n \u0001(\t\u0012\u0014\n"
                    + "\fcurrentColor\u0018\u000b \u0001(\t\u0012\u0013\n\u000blongtaskMsg\u0018\f \u0001(\t"
                    + "\u0012!\n\u0005items\u0018\r \u0003(\u000b2\u0012.WVMenuItemMessage\"=\n\u0004Type"
                    + "\u0012\f\n\bStandard\u0010\u0001\u0012\r\n\tCheckable\u0010\u0002\u0012\t\n\u0005Col"
                    + "or\u0010\u0003\u0012\r\n\tSeparator\u0010\u0004\"2\n\rWVMenuMessage\u0012!\n\u0005it"
                    + "ems\u0018\u0001 \u0003(\u000b2\u0012.WVMenuItemMessageB&\n$ui.views.wavef"
                    + "orm.executive.protobuf"};

    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
              public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
              }
            };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[]{}, assigner);

    internal_static_WVMenuItemMessage_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_WVMenuItemMessage_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_WVMenuItemMessage_descriptor,
            new String[]{
                    "Type", "Menuid", "Name", "Tooltip", "Shortcut", "Statustip", "Icon",
                    "Enabled", "Checked", "Custom", "CurrentColor", "LongtaskMsg", "Items",
            });
    internal_static_WVMenuMessage_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_WVMenuMessage_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_WVMenuMessage_descriptor,
            new String[]{"Items",});
  }

  private WVMenu() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }
}
