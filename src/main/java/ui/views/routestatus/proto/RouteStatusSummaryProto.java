/*
 * Builds the route status summary file descriptor once, when the class initializes, and exposes it
 * along with the message descriptor and the field accessor table that message code reads. The
 * static block passes the descriptor data to the protobuf runtime, which calls DescriptorAssigner
 * back to set the descriptor field.
 */
package ui.views.routestatus.proto;

public final class RouteStatusSummaryProto {
	private RouteStatusSummaryProto() {
	}

	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistry registry) {
		// The cast picks the lite overload, which registers nothing.
		registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
	}

	static final com.google.protobuf.Descriptors.Descriptor internal_static_RouteStatusSummary_descriptor;
	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_RouteStatusSummary_fieldAccessorTable;

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static com.google.protobuf.Descriptors.FileDescriptor descriptor;
	static {
		java.lang.String[] descriptorData = {
				"\n\037ProjectSummaryRouteStatus.proto\"\246\001\n\022Rou"
						+ "teStatusSummary\022\017\n\007version\030\001 \001(\t\022\023\n\013desc"
						+ "ription\0302 \001(\t\022\026\n\rconflict_nets\030\310\001 \001(\r\022\036\n"
						+ "\025partially_routed_nets\030\254\002 \001(\r\022\032\n\021fully_r"
						+ "outed_nets\030\220\003 \001(\r\022\026\n\runrouted_nets\030\364\003 \001("
						+ "\rB!\n\035ui.views.summary.run.protobufH\001" };
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new DescriptorAssigner();
		// No dependency descriptors are passed, and the assigner fills descriptor, which the next
		// line reads.
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {},
				assigner);
		// The summary message is taken as the first message type in the file.
		internal_static_RouteStatusSummary_descriptor = getDescriptor().getMessageTypes().get(0);
		// The accessor names follow the descriptor's field order, so each name binds to its field.
		internal_static_RouteStatusSummary_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_RouteStatusSummary_descriptor,
				new java.lang.String[] { "Version", "Description", "ConflictNets",
						"PartiallyRoutedNets", "FullyRoutedNets", "UnroutedNets", });
	}

}
