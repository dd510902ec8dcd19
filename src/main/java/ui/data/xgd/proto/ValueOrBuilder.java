/*
 * Same accessors as ValueListOrBuilder: a repeated int values list and an optional XgdType type
 * with a presence check.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ValueOrBuilder
        extends MessageOrBuilder {

    List<Integer> getValuesList();

    int getValuesCount();

    int getValues(int index);

    boolean hasType();

    XgdType getType();

}
