/*
 * Read-only view of a message or its builder: an optional id with a presence check, repeated
 * Segment2 sequences, and nested range views.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RangeGroupOrBuilder
        extends MessageOrBuilder {

    boolean hasId();

    int getId();

    List<Segment2> getSequencesList();

    Segment2 getSequence(int index);

    int getSequenceCount();

    List<? extends RangeOrBuilder> getRangesList();

    RangeOrBuilder getRange(int index);

}
