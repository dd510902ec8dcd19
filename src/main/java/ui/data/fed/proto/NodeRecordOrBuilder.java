/*
 * Read accessors for a NodeRecord linking one optional source WireRef to a repeated list of target
 * WireRefs, with an optional 64-bit target flag.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface NodeRecordOrBuilder extends
        MessageOrBuilder {

    boolean hasSource();

    WireRef getSource();

    WireRefOrBuilder getSourceOrBuilder();

    List<WireRef> getTargetNodeList();

    WireRef getTargetNode(int index);

    int getTargetNodeCount();

    List<? extends WireRefOrBuilder> getTargetNodeOrBuilderList();

    WireRefOrBuilder getTargetNodeOrBuilder(int index);

    boolean hasTargetFlag();

    long getTargetFlag();
}
