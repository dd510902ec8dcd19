/*
 * Read accessors for a WireRef: optional int base, resource id, pin and index, and an optional
 * string eqn also readable as UTF-8 bytes through getEqnBytes. It also has an optional negated
 * flag and a side typed as SiteSide.
 */
package ui.data.fed.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface WireRefOrBuilder extends
        MessageOrBuilder {

    boolean hasBase();

    int getBase();

    boolean hasResourceId();

    int getResourceId();

    boolean hasPin();

    int getPin();

    boolean hasIndex();

    int getIndex();

    boolean hasEqn();

    String getEqn();

    ByteString getEqnBytes();

    boolean hasNegated();

    boolean getNegated();

    boolean hasEdge();

    SiteSide getSide();
}
