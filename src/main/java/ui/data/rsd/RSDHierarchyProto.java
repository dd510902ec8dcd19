package ui.data.rsd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class RSDHierarchyProto {
	static final Descriptors.Descriptor internal_static_RSDNode_descriptor;

	static final Descriptors.Descriptor internal_static_RSDScopeNode_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_RSDCallStackMessage_fieldAccessorTable;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_RSDNode_fieldAccessorTable;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_RSDObjectTreeMessage_fieldAccessorTable;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_RSDScopeTreeMessage_fieldAccessorTable;

	static Descriptors.FileDescriptor descriptor;

	static final Descriptors.Descriptor internal_static_RSDStackFrameMessage_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_RSDStackFrameMessage_fieldAccessorTable;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_RSDObjectNode_fieldAccessorTable;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_RSDScopeNode_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_RSDCallStackMessage_descriptor;

	static final Descriptors.Descriptor internal_static_RSDObjectNode_descriptor;

	static final GeneratedMessageV3.FieldAccessorTable internal_static_RSDStackFrameNode_fieldAccessorTable;

	static final Descriptors.Descriptor internal_static_RSDObjectTreeMessage_descriptor;

	static final Descriptors.Descriptor internal_static_RSDScopeTreeMessage_descriptor;

	static final Descriptors.Descriptor internal_static_RSDStackFrameNode_descriptor;

	static {
		// Serialized descriptor of RSDHierarchy.proto
		String[] descriptorData = { "\n\u0012RSDHierarchy.proto\"i\n\u0007RSDNode\u0012\n\n\u0002ID\u0018\u0001 "
				+ "\u0002(\u0004\u0012\f\n\u0004name\u0018\u0002 \u0002(\t\u0012\u0010\n\bfullName\u0018\u0003 \u0002"
				+ "(\t\u0012\f\n\u0004icon\u0018\u0005 \u0002(\t\u0012\u0010\n\bfileName\u0018\u0006 \u0001(\t\u0012"
				+ "\u0012\n\nlineNumber\u0018\u0007 \u0001(\r\"n\n\fRSDScopeNode\u0012\u0016\n\u0004nod"
				+ "e\u0018\u0001 \u0002(\u000b2\b.RSDNode\u0012\u0011\n\tblockType\u0018\u0002 \u0002(\t\u0012\u0012\n\ndes"
				+ "ignUnit\u0018\u0003 \u0002(\t\u0012\u001f\n\bchildren\u0018\u0004 \u0003(\u000b2\r.RSDScopeNo"
				+ "de\"\u007f\n\rRSDObjectNode\u0012\u0016\n\u0004node\u0018\u0001 \u0002(\u000b2\b.RSDNode"
				+ "\u0012\u0010\n\bdataType\u0018\u0002 \u0002(\t\u0012\u0013\n\u000bobjectClass\u0018\u0003 \u0002(\t\u0012\r\n"
				+ "\u0005value\u0018\u0004 \u0002(\t\u0012 \n\bchildren\u0018\u0005 \u0003(\u000b2\u000e.RSDO"
				+ "bjectNode\"©\u0001\n\u0013RSDScopeTreeMessage\u0012\r\n\u0005count\u0018\u0001"
				+ " \u0002(\r\u0012\u000f\n\u0007yOffset\u0018\u0002 \u0002(\r\u0012\u001c\n\u0005nodes\u0018\u0003"
				+ " \u0003(\u000b2\r.RSDScopeNode\u0012\u0012\n\nnameColumn\u0018\u0004 \u0002(\t\u0012\u0018\n\u0010"
				+ "designUnitColumn\u0018\u0005 \u0002(\t\u0012\u0017\n\u000fblockTypeColumn\u0018\u0006 \u0002"
				+ "(\t\u0012\r\n\u0005title\u0018\u0007 \u0002(\t\"¥\u0001\n\u0014RSDObjectTreeMessage\u0012\r\n\u0005c"
				+ "ount\u0018\u0001 \u0002(\r\u0012\u000f\n\u0007yOffset\u0018\u0002 \u0002(\r\u0012\u001d\n\u0005" + "nodes\u0018\u0003 \u0003(\u000b2\u000e.RSDObje"
				+ "ctNode\u0012\u0012\n\nnameColumn\u0018\u0004 \u0002(\t\u0012\u0013\n\u000bvalueColum" + "n\u0018\u0005 \u0002(\t\u0012\u0016\n\u000edataTy"
				+ "peColumn\u0018\u0006 \u0002(\t\u0012\r\n\u0005title\u0018\u0007 \u0002" + "(\t\"\u0080\u0001\n\u0013RSDCallStackMessage\u0012\r\n\u0005count\u0018\u0001 \u0002(\r\u0012"
				+ "\u001c\n\u0005nodes\u0018\u0002 \u0003(\u000b2\r.RSDScopeNode\u0012\u0012\n\nnameColumn\u0018"
				+ "\u0003 \u0002(\t\u0012\u0019\n\u0011processTypeColumn\u0018\u0004 \u0002(\t\u0012\r\n\u0005titl"
				+ "e\u0018\u0005 \u0002(\t\"i\n\u0011RSDStackFrameNode\u0012\u0012\n\nframeIndex\u0018\u0001 "
				+ "\u0002(\r\u0012\f\n\u0004icon\u0018\u0002 \u0002(\t\u0012\f\n\u0004name\u0018\u0003 \u0002(\t\u0012\u0010\n\bfile"
				+ "Name\u0018\u0004 \u0002(\t\u0012\u0012\n\nlineNumber\u0018\u0005 \u0002(\r\"·\u0001\n\u0014" + "RSDStackFrameMessage\u0012\r\n\u0005count\u0018"
				+ "\u0001 \u0002(\r\u0012!\n\u0005nodes\u0018\u0002 \u0003(\u000b2\u0012.RSDStackFrameNode\u0012\u0018\n"
				+ "\u0010frameIndexColumn\u0018\u0003 \u0002(\t\u0012\u0012\n\nnameColumn\u0018\u0004 \u0002(\t\u0012\u0016"
				+ "\n\u000efileNameColumn\u0018\u0005 \u0002(\t\u0012\u0018\n\u0010lineNumberColumn\u0018\u0006 \u0002"
				+ "(\t\u0012\r\n\u0005title\u0018\u0007 \u0002(\tB)\n%ui.data.simulation.executive." + "protobufH\u0001" };
		DescriptorAssigner assigner = new DescriptorAssigner();
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] {}, assigner);
		internal_static_RSDNode_descriptor = getDescriptor().getMessageTypes().get(0);
		internal_static_RSDNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSDNode_descriptor, new String[] { "ID",
			"Name", "FullName", "Icon", "FileName", "LineNumber" });
		internal_static_RSDScopeNode_descriptor = getDescriptor().getMessageTypes().get(1);
		internal_static_RSDScopeNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSDScopeNode_descriptor, new String[] {
			"Node", "BlockType", "DesignUnit", "Children" });
		internal_static_RSDObjectNode_descriptor = getDescriptor().getMessageTypes().get(2);
		internal_static_RSDObjectNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSDObjectNode_descriptor, new String[] {
			"Node", "DataType", "ObjectClass", "Value", "Children" });
		internal_static_RSDScopeTreeMessage_descriptor = getDescriptor().getMessageTypes().get(3);
		internal_static_RSDScopeTreeMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSDScopeTreeMessage_descriptor, new String[] {
			"Count", "YOffset", "Nodes", "NameColumn", "DesignUnitColumn", "BlockTypeColumn", "Title" });
		internal_static_RSDObjectTreeMessage_descriptor = getDescriptor().getMessageTypes().get(4);
		internal_static_RSDObjectTreeMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSDObjectTreeMessage_descriptor, new String[] {
			"Count", "YOffset", "Nodes", "NameColumn", "ValueColumn", "DataTypeColumn", "Title" });
		internal_static_RSDCallStackMessage_descriptor = getDescriptor().getMessageTypes().get(5);
		internal_static_RSDCallStackMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSDCallStackMessage_descriptor, new String[] {
			"Count", "Nodes", "NameColumn", "ProcessTypeColumn", "Title" });
		internal_static_RSDStackFrameNode_descriptor = getDescriptor().getMessageTypes().get(6);
		internal_static_RSDStackFrameNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSDStackFrameNode_descriptor,
			new String[] { "FrameIndex", "Icon", "Name", "FileName", "LineNumber" });
		internal_static_RSDStackFrameMessage_descriptor = getDescriptor().getMessageTypes().get(7);
		internal_static_RSDStackFrameMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSDStackFrameMessage_descriptor, new String[] {
			"Count", "Nodes", "FrameIndexColumn", "NameColumn", "FileNameColumn", "LineNumberColumn", "Title" });
	}

	private RSDHierarchyProto() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
}
