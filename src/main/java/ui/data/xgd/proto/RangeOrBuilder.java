/*
 * Read-only view of a message or its builder: optional begin, end and offset ints, each with a
 * presence check, plus a repeated int spans list.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RangeOrBuilder
        extends MessageOrBuilder {

    boolean hasBegin();

    int getBegin();

    boolean hasEnd();

    int getEnd();

    List<Integer> getSpansList();

    int getSpansCount();

    int getSpans(int index);

    boolean hasOffset();

    int getOffset();

}
