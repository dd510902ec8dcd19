/*
 * Read accessors for repeated groups and refs, a group count, and an optional int tag whose
 * presence hasTagValue checks.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdBlockOrBuilder extends MessageOrBuilder {

    java.util.List getGroupsList();

    Label2 getGroupAt(int index);

    int getGroupsCount();

    java.util.List getRefsList();

    XgdTextOrBuilder getRefAt(int index);

    boolean hasTagValue();

    int getTag();
}
