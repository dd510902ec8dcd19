/*
 * Read accessors for one repeated int field holding tags.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdTagListOrBuilder extends MessageOrBuilder {

    java.util.List getTagList();

    int getTagCount();

    int getTagAt(int index);
}
