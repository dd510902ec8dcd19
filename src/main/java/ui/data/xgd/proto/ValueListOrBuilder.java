/*
 * Read-only view of a message or its builder: a repeated int values list and an optional XgdType
 * type.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ValueListOrBuilder
        extends MessageOrBuilder {

    List<Integer> getValuesList();

    int getValuesCount();

    int getValues(int index);

    boolean hasType();

    XgdType getType();

}
