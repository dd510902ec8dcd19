/*
 * Read accessors for a base message, repeated int values and a presence check for the type.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdRefOrBuilder extends MessageOrBuilder {

    boolean hasType() ;
    MessageOrBuilder getBase() ;
    java.util.List getValuesList() ;
    int getValuesCount() ;
    int getValueAt(int index) ;
}
