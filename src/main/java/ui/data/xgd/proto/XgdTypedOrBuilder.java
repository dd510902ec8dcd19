/*
 * Read accessors for a repeated int values field paired with an optional XgdType.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdTypedOrBuilder extends MessageOrBuilder {
    java.util.List getValuesList() ;
    int getValuesCount();
    int getValueAt(int index);
    boolean hasType();
    XgdType getType();
}
