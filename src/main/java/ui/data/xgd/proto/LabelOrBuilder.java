/*
 * Read-only view of a message or its builder that holds two repeated int lists, keys and values,
 * each readable whole, by count or by index.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LabelOrBuilder
        extends MessageOrBuilder {

    List<Integer> getKeysList();

    int getKeyCount();

    int getKey(int index);

    List<Integer> getValuesList();

    int getValueCount();

    int getValues(int index);

}
