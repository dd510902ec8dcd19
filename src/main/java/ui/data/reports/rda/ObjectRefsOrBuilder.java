/*
 * Read accessors for a message pairing one optional ObjectType with a repeated list of long object
 * pointers, read by list, count or index.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ObjectRefsOrBuilder
        extends MessageOrBuilder {
    boolean hasObjectType();


    ObjectType getObjectType();


    List<Long> getObjectPtrsList();


    int getObjectPtrsCount();


    long getObjectPtrs(int index);
}
