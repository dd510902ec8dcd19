/*
 * Collects the two fields of an ME$MEEdgeRoute message, an ME$MEEdge edge_ and an ME$MERoute
 * route_, each with a presence bit in bitField0_, and builds the message from them. Both fields
 * follow one scheme: a finished value, or a live nested builder (an EdgeBuilder or a RouteBuilder)
 * once its get...Builder method is called, which every read, merge and build consults first.
 * Values arrive through setters, through mergeFrom from another message, which merges each present
 * field, or through mergeFrom from a CodedInputStream. Every change calls onChanged so that a
 * parent builder is told.
 */
package ui.data.me.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of ME$MEEdgeRoute (message MEEdgeRoute of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class EdgeRouteBuilder extends GeneratedMessage.Builder<EdgeRouteBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.edgeRouteDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.edgeRouteFieldAccessorTable;
    }

    private EdgeRouteBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    EdgeRouteBuilder(Object parent) {
        super(ME$MEEdgeRoute.builderParent(parent));
    }

    static EdgeRouteBuilder create() {
        return new EdgeRouteBuilder();
    }

    /**
     * Presence bits are 0x1 for edge_ and 0x2 for route_.
     */
    private int bitField0_;
    private ME$MEEdge edge_ = ME$MEEdge.getDefaultInstance();
    // Set once getEdgeBuilder has been called; it then holds the value until the next build.
    private EdgeBuilder edgeBuilder_;
    private ME$MERoute route_ = ME$MERoute.getDefaultInstance();
    // Set once getRouteBuilder has been called; it then holds the value until the next build.
    private RouteBuilder routeBuilder_;

    /**
     * Drops both nested builders and zeroes the presence word, so both has methods report false
     * afterwards.
     */
    public EdgeRouteBuilder clear() {
        super.clear();
        edge_ = ME$MEEdge.getDefaultInstance();
        edgeBuilder_ = null;
        route_ = ME$MERoute.getDefaultInstance();
        routeBuilder_ = null;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEEdgeRoute getDefaultInstanceForType() {
        return ME$MEEdgeRoute.getDefaultInstance();
    }

    public ME$MEEdgeRoute build() {
        ME$MEEdgeRoute result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Makes the same check as build, but reports a failure as InvalidProtocolBufferException for
     * parsing callers.
     */
    ME$MEEdgeRoute buildParsed() throws InvalidProtocolBufferException {
        ME$MEEdgeRoute result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    /**
     * Each field comes from its nested builder when one exists, built partially and so without
     * checks at that level; otherwise the held value is passed on.
     */
    public ME$MEEdgeRoute buildPartial() {
        ME$MEEdgeRoute result = new ME$MEEdgeRoute(this);
        result.edge_ = edgeBuilder_ == null ? edge_ : edgeBuilder_.buildPartial();
        result.route_ = routeBuilder_ == null ? route_ : routeBuilder_.buildPartial();
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
    }

    public EdgeRouteBuilder mergeFrom(Message other) {
        if (other instanceof ME$MEEdgeRoute) {
            return mergeFrom((ME$MEEdgeRoute) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Both fields are merged rather than replaced, so a present edge in other combines with the
     * current edge field by field through EdgeBuilder.mergeFrom. Fields that other does not mark
     * as present are left alone.
     */
    public EdgeRouteBuilder mergeFrom(ME$MEEdgeRoute other) {
        if (other == ME$MEEdgeRoute.getDefaultInstance()) return this;
        if (other.hasEdge()) {
            mergeEdge(other.edge_);
        }
        if (other.hasRoute()) {
            mergeRoute(other.route_);
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Tag 82 is field 10 and tag 162 is field 20, both length-delimited. Each occurrence is merged
     * into the current value, so an edge split over two records in the stream ends up as one
     * merged edge.
     */
    public EdgeRouteBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Starts from the unknown fields already held and writes the set back on every exit.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                case 82: {
                    // Seeding with the current edge_ keeps earlier data when the field repeats.
                    // setEdge then stores the result and drops edgeBuilder_.
                    var subBuilder = ME$MEEdge.newBuilder();
                    if (hasEdge()) {
                        subBuilder.mergeFrom(getEdge());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setEdge(subBuilder.buildPartial());
                    break;
                }
                case 162: {
                    var subBuilder = ME$MERoute.newBuilder();
                    if (hasRoute()) {
                        subBuilder.mergeFrom(getRoute());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setRoute(subBuilder.buildPartial());
                    break;
                }
                default: {
                    // Returns false only for an end-group tag, which ends this message; any other
                    // unknown field is kept.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public boolean hasEdge() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public ME$MEEdge getEdge() {
        // With a nested builder present, each call builds a fresh partial snapshot.
        return edgeBuilder_ == null ? edge_ : edgeBuilder_.buildPartial();
    }
    /**
     * Creates the EdgeBuilder from the current edge_ on the first call and marks edge as present
     * even if nothing is then changed. Edits through it count until setEdge, mergeEdge or
     * clearEdge drops it.
     */
    public EdgeBuilder getEdgeBuilder() {
        if (edgeBuilder_ == null) {
            edgeBuilder_ = ME$MEEdge.newBuilder(edge_);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return edgeBuilder_;
    }
    public EdgeRouteBuilder setEdge(ME$MEEdge value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        edge_ = value;
        edgeBuilder_ = null;
        onChanged();
        return this;
    }
    /**
     * Merges through a new EdgeBuilder, so the cptr and handle of value overwrite while its src,
     * dst and route merge further down. With edge_ unset or the default instance, value replaces
     * it outright. Any nested builder is dropped afterwards.
     */
    public EdgeRouteBuilder mergeEdge(ME$MEEdge value) {
        if ((bitField0_ & 0x00000001) == 0x00000001 && getEdge() != ME$MEEdge.getDefaultInstance()) {
            edge_ = ME$MEEdge.newBuilder(getEdge()).mergeFrom(value).buildPartial();
        } else {
            edge_ = value;
        }
        edgeBuilder_ = null;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    public EdgeRouteBuilder clearEdge() {
        bitField0_ &= ~0x00000001;
        edge_ = ME$MEEdge.getDefaultInstance();
        edgeBuilder_ = null;
        onChanged();
        return this;
    }

    /**
     * Same scheme as edge, with presence bit 0x2 and a RouteBuilder as the nested builder.
     */
    public boolean hasRoute() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    public ME$MERoute getRoute() {
        return routeBuilder_ == null ? route_ : routeBuilder_.buildPartial();
    }
    public RouteBuilder getRouteBuilder() {
        if (routeBuilder_ == null) {
            routeBuilder_ = ME$MERoute.newBuilder(route_);
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return routeBuilder_;
    }
    public EdgeRouteBuilder setRoute(ME$MERoute value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        route_ = value;
        routeBuilder_ = null;
        onChanged();
        return this;
    }
    /**
     * Merges field by field when route_ is present and not the default instance, and otherwise
     * takes value as it is.
     */
    public EdgeRouteBuilder mergeRoute(ME$MERoute value) {
        if ((bitField0_ & 0x00000002) == 0x00000002 && getRoute() != ME$MERoute.getDefaultInstance()) {
            route_ = ME$MERoute.newBuilder(getRoute()).mergeFrom(value).buildPartial();
        } else {
            route_ = value;
        }
        routeBuilder_ = null;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    public EdgeRouteBuilder clearRoute() {
        bitField0_ &= ~0x00000002;
        route_ = ME$MERoute.getDefaultInstance();
        routeBuilder_ = null;
        onChanged();
        return this;
    }

}
