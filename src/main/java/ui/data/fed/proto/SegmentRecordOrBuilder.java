/*
 * Read accessors for a SegmentRecord: one optional source ResourceRef, a repeated list of target
 * ResourceRefs with OrBuilder views, and an optional 64-bit target flag.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface SegmentRecordOrBuilder extends
        MessageOrBuilder {

    boolean hasSource();

    ResourceRef getSource();

    ResourceRefOrBuilder getSourceOrBuilder();

    List<ResourceRef> getTargetNodeList();

    ResourceRef getTargetNode(int index);

    int getTargetNodeCount();

    List<? extends ResourceRefOrBuilder> getTargetNodeOrBuilderList();

    ResourceRefOrBuilder getTargetNodeOrBuilder(int index);

    boolean hasTargetFlag();

    long getTargetFlag();
}
