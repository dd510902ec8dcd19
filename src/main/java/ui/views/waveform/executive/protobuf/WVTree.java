package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class WVTree {
	private WVTree() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	  registerAllExtensions(
	      (ExtensionRegistryLite) registry);
	}
	static final Descriptor internal_static_WVTreeBaseNode_descriptor;
	static final FieldAccessorTable internal_static_WVTreeBaseNode_fieldAccessorTable;
	static final Descriptor internal_static_WVTreeNode_descriptor;
	static final FieldAccessorTable internal_static_WVTreeNode_fieldAccessorTable;
	static final Descriptor internal_static_WVTreeMessage_descriptor;
	static final FieldAccessorTable internal_static_WVTreeMessage_fieldAccessorTable;

	static FileDescriptor descriptor;
	static {
	  String[] descriptorData = {
	    "\n\fWVTree.proto\"w\n\u000eWVTreeBaseNode\u0012\n\n\u0002ID\u0018\u0001 \u0002(\u0004\u0012\u0011\n\t" +
	    "rowHeight\u0018\u0002 \u0001(\r\u0012\u000f\n\u0007layerId\u0018\u0003 \u0001(\r\u0012\u000f\n\u0007bgColo" +
	    "r\u0018\u0004 \u0001(\r\u0012\u0012\n\nisSelected\u0018\u0005 \u0002(\b\u0012\u0010\n\bhasFocus\u0018\u0006 \u0002" +
	    "(\b\"\u00a8\u0001\n\nWVTreeNode\u0012\u001d\n\u0004node\u0018\u0001 \u0002(\u000b2\u000f.WVTreeBaseNode\u0012" +
	    "\u0014\n\fcolumnValues\u0018\u0002 \u0003(\t\u0012\f\n\u0004icon\u0018\u0003 \u0001(\t\u0012\u0014\n" +
	    "\fisExpandable\u0018\u0004 \u0002(\b\u0012\u0012\n\nisExpanded\u0018\u0005 \u0002(\b\u0012\u0011\n" +
	    "\trowNumber\u0018\u0006 \u0001(\r\u0012\u001a\n\u0005nodes\u0018\u0007 \u0003(\u000b2\u000b.WVTreeNo" +
	    "de\"\u0081\u0001\n\rWVTreeMessage\u0012\r\n\u0005title\u0018\u0001 \u0002(\t\u0012\r\n\u0005count\u0018" +
	    "\u0002 \u0002(\r\u0012\u000f\n\u0007yOffset\u0018\u0003 \u0002(\r\u0012\u0012\n\nnumColumns\u0018\u0004 \u0002" +
	    "(\r\u0012\u0012\n\ncolumnName\u0018\u0005 \u0003(\t\u0012\u0019\n\u0004node\u0018\u0006 \u0002(\u000b2" +
	    "\u000b.WVTreeNodeB(\n$ui.views.waveform.exe" +
	    "cutive.protobufH\u0001"
	  };
	    
	  InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
	      public ExtensionRegistry assignDescriptors(FileDescriptor root) {
	    	WVTree.descriptor = root;
	        return null;
	      }
	    };
	  FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
	      new FileDescriptor[] {
	      }, assigner);
	  internal_static_WVTreeBaseNode_descriptor = getDescriptor().getMessageTypes().get(0);
	  internal_static_WVTreeBaseNode_fieldAccessorTable = new
	    FieldAccessorTable(internal_static_WVTreeBaseNode_descriptor,
	        new String[] { "ID", "RowHeight", "LayerId", "BgColor", "IsSelected", "HasFocus", });
	  internal_static_WVTreeNode_descriptor = getDescriptor().getMessageTypes().get(1);
	  internal_static_WVTreeNode_fieldAccessorTable = new
	    FieldAccessorTable(internal_static_WVTreeNode_descriptor,
	        new String[] { "Node", "ColumnValues", "Icon", "IsExpandable", "IsExpanded", "RowNumber", "Nodes", });
	  internal_static_WVTreeMessage_descriptor = getDescriptor().getMessageTypes().get(2);
	  internal_static_WVTreeMessage_fieldAccessorTable = new
	    FieldAccessorTable(internal_static_WVTreeMessage_descriptor,
	        new String[] { "Title", "Count", "YOffset", "NumColumns", "ColumnName", "Node", });
	}

	public static FileDescriptor getDescriptor() {
		return descriptor;
	}
}
