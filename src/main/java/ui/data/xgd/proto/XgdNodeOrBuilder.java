/*
 * Read accessors for a node: repeated keys, item entries and int tags, plus an optional type. Keys
 * and tags have counts, but entries do not.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdNodeOrBuilder extends MessageOrBuilder {

    public java.util.List getKeysList() ;

    public MessageOrBuilder getKeyAt(int index) ;

    public int getKeysCount();

    public java.util.List getEntriesList() ;

    public XgdItemOrBuilder getEntryAt(int index);

    public java.util.List getTagList();

    public int getTagCount() ;

    public int getTagAt(int index) ;

    public boolean hasType() ;

    public XgdType getType() ;
}
