/*
 * Read accessors for one property value: optional name and value strings, each also as a
 * ByteString, a repeated list of longs, and repeated ParamTooltips paths with OrBuilder views.
 * Indexed getters take values from 0 up to the matching count.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PropertyValueOrBuilder
        extends MessageOrBuilder {
    boolean hasPropertyName();


    String getPropertyName();


    ByteString getPropertyNameBytes();


    boolean hasValue();


    String getValue();


    ByteString getValueBytes();


    List<Long> getNumericValuesList();


    int getNumericValuesCount();


    long getNumericValues(int index);


    List<ParamTooltips> getPathsList();


    ParamTooltips getPaths(int index);


    int getPathsCount();


    List<? extends ParamTooltipsOrBuilder> getPathsOrBuilderList();


    ParamTooltipsOrBuilder getPathsOrBuilder(int index);
}
