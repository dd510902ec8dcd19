/*
 * Declares read accessors, in protobuf's MessageOrBuilder style, for a message holding single and
 * repeated WireRef source and target nodes, presence-checked flags and timestamp, and a long
 * source id.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface FedMessageOrBuilder extends
        MessageOrBuilder {

    boolean hasSourceFlag();

    WireRef getSourceNode();

    WireRef getTargetNode();

    List
            getSourceNodeList();

    WireRef getSourceNodeAt(int index);

    int getSourceNodeCount();

    List
            getTargetNodeList();

    WireRef getTargetNodeAt(int index);

    boolean hasTargetFlag();

    long getSourceId();

    boolean hasTimestamp();

    long getTimestamp();
}
