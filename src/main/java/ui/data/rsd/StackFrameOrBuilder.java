/*
 * Gives read access to a stack-frame entry: a nested RSDNode, a name, a value and a list of
 * RSDScopeNode children. The children's OrBuilder views are again StackFrameOrBuilder, so frames
 * nest recursively.
 */
package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface StackFrameOrBuilder
        extends MessageOrBuilder {

    boolean hasNode();

    RSDNode getNode();

    RSDNodeOrBuilder getNodeOrBuilder();

    boolean hasName();

    String getName();

    ByteString
    getNameBytes();

    boolean hasValue();

    String getValue();

    ByteString
    getValueBytes();

    java.util.List<RSDScopeNode>
    getChildrenList();

    RSDScopeNode getChildren(int index);

    int getChildrenCount();

    java.util.List<? extends StackFrameOrBuilder>
    getChildrenOrBuilderList();

    StackFrameOrBuilder getChildrenOrBuilder(
            int index);
}
