/*
 * Read accessors for a route segment: an optional start WireRef, an optional ResourceRef and an
 * optional 64-bit weight, with the message fields also offered as OrBuilder views.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RouteSegmentInfoOrBuilder extends
        MessageOrBuilder {

    boolean hasStart();

    WireRef getStart();

    WireRefOrBuilder getStartOrBuilder();

    boolean hasResource();

    ResourceRef getResource();

    ResourceRefOrBuilder getResourceOrBuilder();

    boolean hasWeight();

    long getWeight();
}
