/*
 * Read accessors for a message that wraps one repeated list of PropertyValue entries, exposed as
 * list, count, indexed element and OrBuilder views.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PropertyValueListOrBuilder
        extends MessageOrBuilder {
    List<PropertyValue> getPropertiesList();


    PropertyValue getProperties(int index);


    int getPropertiesCount();


    List<? extends PropertyValueOrBuilder> getPropertiesOrBuilderList();


    PropertyValueOrBuilder getPropertiesOrBuilder(int index);
}
