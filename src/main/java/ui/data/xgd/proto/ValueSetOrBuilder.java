/*
 * Read-only view of a message or its builder that holds three repeated int lists (value, index and
 * start), each readable whole, by count or by index.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ValueSetOrBuilder
        extends MessageOrBuilder {

    List<Integer> getValueList();

    int getValueCount();

    int getValue(int index);

    List<Integer> getIndexList();

    int getIndexCount();

    int getIndex(int index);

    List<Integer> getStartList();

    int getStartCount();

    int getStart(int index);

}
