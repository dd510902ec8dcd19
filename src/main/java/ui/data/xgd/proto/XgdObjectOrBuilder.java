/*
 * Read accessors for an object. It has an optional name and user object as bytes, an id, a count
 * query with its info, a type, an owner mode, flags and an intersection mode. It also has has
 * checks for enabled, start, end and reverse, and selected and expanded flags.
 */
package ui.data.xgd.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface XgdObjectOrBuilder extends MessageOrBuilder {

    boolean hasName();

    ByteString getNameBytes();

    boolean hasId();

    int getId();

    boolean hasCount() ;

    Query getCount();

    MarginOrBuilder getCountInfo();

    boolean hasType();

    XgdType getType();

    boolean hasEnabled();

    AggregateMode getOwner() ;

    boolean hasUserObject();

    ByteString getUserObjectBytes();

    boolean isSelected() ;

    boolean isExpanded();

    boolean hasFlags();

    SearchType getFlags();

    boolean hasStart();

    boolean hasEnd();

    boolean hasReverse();

    Condition getMode();

}
