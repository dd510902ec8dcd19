/*
 * Read access shared by the call stack message and its builder: a count, repeated scope nodes read
 * by index or as a list, and three strings that can also be read as raw bytes. Has methods tell
 * whether each singular field is set.
 */
package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RSDCallStackMessageOrBuilder extends MessageOrBuilder {

	int getCount();

	RSDScopeNode getNodes(int index);

	int getNodesCount();

	List<RSDScopeNode> getNodesList();

	RSDScopeNodeOrBuilder getNodesOrBuilder(int index);

	List<? extends RSDScopeNodeOrBuilder> getNodesOrBuilderList();

	ByteString getNameColumnBytes();

	ByteString getProcessTypeColumnBytes();

	ByteString getTitleBytes();

	boolean hasCount();

	String getNameColumn();

	boolean hasNameColumn();

	String getProcessTypeColumn();

	boolean hasProcessTypeColumn();

	String getTitle();

	boolean hasTitle();
}
