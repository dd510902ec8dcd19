/*
 * Read accessors for one repeated int field, as a boxed list, a count, or one primitive by index.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ValuesOrBuilder extends
        MessageOrBuilder {

    List<Integer> getValuesList();

    int getValuesCount();

    int getValues(int index);
}
