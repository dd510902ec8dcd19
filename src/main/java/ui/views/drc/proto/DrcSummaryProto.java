/*
 * Builds the protobuf file descriptor for the DRC summary message once, when the class loads,
 * along with its reflection accessor table. The static block passes serialized descriptor data
 * with no dependency files to the protobuf runtime. The runtime calls DrcDescriptorAssigner, which
 * stores the result in the descriptor field. The message descriptor and accessor table are then
 * derived from that field, so getDescriptor returns a value only after the block has run.
 */
package ui.views.drc.proto;

public final class DrcSummaryProto {
  private DrcSummaryProto() {
  }

  public static void registerAllExtensions(
                                           com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Delegates to the lite overload, which is empty, so no extensions are added.
   */
  public static void registerAllExtensions(
                                           com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  static final com.google.protobuf.Descriptors.Descriptor internal_static_DrcSummary_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_DrcSummary_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static com.google.protobuf.Descriptors.FileDescriptor descriptor;
  static {
    String[] descriptorData =
        {"\n\027ProjectSummaryDRC.proto\"\333\001\n\nDRCSummar"
            + "y\022\017\n\007version\030\001 \001(\t\022\023\n\013description\0302 \001(\t\022\031"
            + "\n\020fatal_violations\030\310\001 \001(\r\022\031\n\020error_violat"
            + "ions\030\254\002 \001(\r\022$\n\033critical_warning_violation"
            + "s\030\220\003 \001(\r\022\033\n\022warning_violations\030\364\003 \001(\r\022\034\n"
            + "\023advisory_violations\030\330\004 \001(\r\022\020\n\007rtstats\030\274\005"
            + " \003(\tB!\n\035ui.views.summary.drc.protobufH\001"};
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new DrcDescriptorAssigner();
    com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                                                                                   new com.google.protobuf.Descriptors.FileDescriptor[] {},
                                                                                   assigner);
    // Must follow the build call, because that call sets descriptor through the assigner; the
    // first message type is the summary message.
    internal_static_DrcSummary_descriptor = getDescriptor().getMessageTypes().get(0);
    // These names follow field order and are resolved by reflection to the generated get and has
    // methods, so each must match a method on the message class.
    internal_static_DrcSummary_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_DrcSummary_descriptor,
        new String[] {"Version", "Description", "FatalViolations", "ErrorViolations", "CriticalWarningViolations",
            "WarningViolations", "AdvisoryViolations", "Rtstats",});
  }
}
