/*
 * Gives read access, shared by the message and its builder, to a count, a y offset, a list of
 * RSDObjectNode entries and four string fields. Each string field has has, get and Bytes
 * accessors. Node views come back as RSDObjectNodeOrBuilder, so nested nodes can be read from
 * either form.
 */
package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ScopeTreeOrBuilder
        extends MessageOrBuilder {

    boolean hasCount();

    int getCount();

    boolean hasYOffset();

    int getYOffset();

    java.util.List<RSDObjectNode>
    getNodesList();

    RSDObjectNode getNodes(int index);

    int getNodesCount();

    java.util.List<? extends RSDObjectNodeOrBuilder>
    getNodesOrBuilderList();

    RSDObjectNodeOrBuilder getNodesOrBuilder(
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
