/*
 * Read access to an object tree node: a nested RSDNode, data type, object class and value strings
 * (also readable as bytes), and repeated child object nodes, so a whole object tree nests through
 * getChildren. Has methods cover each singular field.
 */
package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RSDObjectNodeOrBuilder extends MessageOrBuilder {

	RSDObjectNode getChildren(int index);

	int getChildrenCount();

	List<RSDObjectNode> getChildrenList();

	RSDObjectNodeOrBuilder getChildrenOrBuilder(int index);

	List<? extends RSDObjectNodeOrBuilder> getChildrenOrBuilderList();

	ByteString getDataTypeBytes();

	ByteString getObjectClassBytes();

	ByteString getValueBytes();

	RSDNode getNode();

	RSDNodeOrBuilder getNodeOrBuilder();

	String getDataType();

	boolean hasDataType();

	String getObjectClass();

	boolean hasObjectClass();

	String getValue();

	boolean hasValue();

	boolean hasNode();
}
