/*
 * Read accessors for an optional int tag and a repeated int values field.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdTagOrBuilder extends MessageOrBuilder {
    boolean hasTag()  ;
    int getTag();
    java.util.List getValuesList() ;
    int getValuesCount() ;
    int getValueAt(int index) ;
}
