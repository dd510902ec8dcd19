/*
 * Read accessors for a property-value table that holds two repeated sub-message lists,
 * property-value data and object references. Each list is reached as a list, a count, an indexed
 * element or an OrBuilder view.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PropValTableOrBuilder
        extends MessageOrBuilder {
    List<PropValData> getPropValDataList();


    PropValData getPropValData(int index);


    int getPropValDataCount();


    List<? extends PropValDataOrBuilder> getPropValDataOrBuilderList();


    PropValDataOrBuilder getPropValDataOrBuilder(int index);


    List<ObjectRefs> getObjectRefsList();


    ObjectRefs getObjectRefs(int index);


    int getObjectRefsCount();


    List<? extends ObjectRefsOrBuilder> getObjectRefsOrBuilderList();


    ObjectRefsOrBuilder getObjectRefsOrBuilder(int index);
}
