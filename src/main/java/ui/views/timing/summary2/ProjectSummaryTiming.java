package ui.views.timing.summary2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ProjectSummaryTiming {
	private ProjectSummaryTiming() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	static final Descriptors.Descriptor internal_static_TimingSummary_descriptor;
	static final GeneratedMessageV3.FieldAccessorTable internal_static_TimingSummary_fieldAccessorTable;
	static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file descriptor of ProjectSummaryTiming.proto
		String[] descriptorData = {
				"\n\u001aProjectSummaryTiming.proto\"\u00db\u0003\n\rTimingSummary\u0012"
						+ "\u000f\n\u0007version\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bdescription\u00182 "
						+ "\u0001(\t\u0012\u001d\n\u0014worst_negative_slack\u0018\u00c8\u0001 \u0001(\u0002\u0012\u001d\n\u0014"
						+ "total_negative_slack\u0018\u00d2\u0001 \u0001(\u0002\u0012'\n\u001esetup_number_f"
						+ "ailing_endpoints\u0018\u00ac\u0002 \u0001(\r\u0012%\n\u001csetup_total_number_"
						+ "endpoints\u0018\u00b6\u0002 \u0001(\r\u0012\u0019\n\u0010worst_hold_slack\u0018"
						+ "\u0090\u0003 \u0001(\u0002\u0012\u0019\n\u0010total_hold_slack\u0018\u009a\u0003 \u0001(\u0002\u0012&\n"
						+ "\u001dhold_number_failing_endpoints\u0018\u00f4\u0003 \u0001(\r\u0012$\n\u001bh"
						+ "old_total_number_endpoints\u0018\u00fe\u0003 \u0001(\r\u0012 \n\u0017worst"
						+ "_pulse_width_slack\u0018\u00d8\u0004 \u0001(\u0002\u0012 \n\u0017tota",
				"l_pulse_"
						+ "width_slack\u0018\u00e2\u0004 \u0001(\u0002\u0012'\n\u001epulse_number_fail"
						+ "ing_endpoints\u0018\u00bc\u0005 \u0001(\r\u0012%\n\u001cpulse_total_number_"
						+ "endpoints\u0018\u00c6\u0005 \u0001(\rB,\n(ui.views.summary.timing.projec"
						+ "t.protobufH\u0001" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new DescriptorAssigner();
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {},
				assigner);
		internal_static_TimingSummary_descriptor = getDescriptor().getMessageTypes().get(0);
		internal_static_TimingSummary_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_TimingSummary_descriptor,
				new String[] { "Version", "Description", "WorstNegativeSlack", "TotalNegativeSlack",
						"SetupNumberFailingEndpoints", "SetupTotalNumberEndpoints", "WorstHoldSlack",
						"TotalHoldSlack", "HoldNumberFailingEndpoints", "HoldTotalNumberEndpoints",
						"WorstPulseWidthSlack", "TotalPulseWidthSlack", "PulseNumberFailingEndpoints",
						"PulseTotalNumberEndpoints" });
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
}
