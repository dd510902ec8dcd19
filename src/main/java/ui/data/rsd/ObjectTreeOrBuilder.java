/*
 * Gives read access, common to a message and its builder, to an object tree. It holds a count, a
 * list of RSDStackFrameNode entries whose OrBuilder views are SourceLocationOrBuilder, and kind,
 * path, label, owner and title strings. Each string can be read as text or as a ByteString, and
 * the has methods report whether a field is set.
 */
package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ObjectTreeOrBuilder
        extends MessageOrBuilder {

    boolean hasCount();

    int getCount();

    java.util.List<RSDStackFrameNode>
    getNodesList();

    RSDStackFrameNode getNodes(int index);

    int getNodesCount();

    java.util.List<? extends SourceLocationOrBuilder>
    getNodesOrBuilderList();

    SourceLocationOrBuilder getNodesOrBuilder(
            int index);

    boolean hasKind();

    String getKind();

    ByteString
    getKindBytes();

    boolean hasPath();

    String getPath();

    ByteString
    getPathBytes();

    boolean hasLabel();

    String getLabel();

    ByteString
    getLabelBytes();

    boolean hasOwner();

    String getOwner();

    ByteString
    getOwnerBytes();

    boolean hasTitle();

    String getTitle();

    ByteString
    getTitleBytes();
}
