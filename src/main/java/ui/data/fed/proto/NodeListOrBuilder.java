/*
 * Read accessors for a NodeList: repeated Values entries, readable as messages or as OrBuilder
 * views, plus optional root flag and depth fields.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface NodeListOrBuilder extends
        MessageOrBuilder {

    List<Values> getNodesList();

    Values getNodes(int index);

    int getNodesCount();

    List<? extends ValuesOrBuilder> getNodesOrBuilderList();

    ValuesOrBuilder getNodesOrBuilder(int index);

    boolean hasRootFlag();

    boolean getRootFlag();

    boolean hasDepth();

    int getDepth();
}
