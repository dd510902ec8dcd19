/*
 * Read accessors for repeated int items, an optional offset message and a bounds subpath.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdGroupOrBuilder extends MessageOrBuilder {

    java.util.List getItemsList();
    int getItemsCount() ;
    int getItemAt(int index) ;

    boolean hasOffset() ;
    MessageOrBuilder getOffset() ;

    Subpath getBounds() ;
}
