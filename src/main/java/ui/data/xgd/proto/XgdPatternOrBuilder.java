/*
 * Read accessors for repeated int values, an optional type and tag, and presence checks for
 * foreground and background.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdPatternOrBuilder extends MessageOrBuilder {
    java.util.List getValuesList() ;
    int getValuesCount() ;
    int getValueAt(int index) ;

    boolean hasType() ;
    XgdType getType() ;


    boolean hasTagValue() ;

    int getTag() ;

    boolean hasForeground();

    boolean hasBackground() ;
}
