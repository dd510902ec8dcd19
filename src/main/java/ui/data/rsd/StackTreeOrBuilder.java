/*
 * Gives read access to a tree of stack entries: a count, a y offset, a list of RSDScopeNode nodes
 * viewed as StackFrameOrBuilder, and path, kind, label and title strings. Each string has has, get
 * and Bytes accessors, so the tree reads the same from a built message or from a builder.
 */
package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface StackTreeOrBuilder
        extends MessageOrBuilder {

    boolean hasCount();

    int getCount();

    boolean hasYOffset();

    int getYOffset();

    java.util.List<RSDScopeNode>
    getNodesList();

    RSDScopeNode getNodes(int index);

    int getNodesCount();

    java.util.List<? extends StackFrameOrBuilder>
    getNodesOrBuilderList();

    StackFrameOrBuilder getNodesOrBuilder(
            int index);

    boolean hasPath();

    String getPath();

    ByteString
    getPathBytes();

    boolean hasKind();

    String getKind();

    ByteString
    getKindBytes();

    boolean hasLabel();

    String getLabel();

    ByteString
    getLabelBytes();

    boolean hasTitle();

    String getTitle();

    ByteString
    getTitleBytes();
}
