/*
 * Read accessors for a PinInfo message: optional base, limit, offset and target flag scalars, plus
 * a primary and an alternate NodeList placement, each guarded by a has method.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

public interface PinInfoOrBuilder extends
        MessageOrBuilder {

    boolean hasBase();

    int getBase();

    boolean hasLimit();

    int getLimit();

    boolean hasOffset();

    int getOffset();

    boolean hasTargetFlag();

    long getTargetFlag();

    boolean hasPlacement();

    NodeList getPlacement();

    NodeListOrBuilder getRoute();

    boolean hasAltPlacement();

    NodeList getAltPlacement();

    NodeListOrBuilder getAltRoute();

    boolean hasStart();

    boolean hasEnd();

    boolean hasMode();

    boolean getLocked();
}
