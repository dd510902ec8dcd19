/*
 * Collects a route for ME$MERoute: a name held as either a String or a UTF-8 ByteString, and an
 * ordered list of ME$MEConnection messages. The list starts as the shared empty list, and
 * ensureConnection swaps it for a private ArrayList before the first change. getConnectionBuilder
 * hands out per-index sub-builders kept in connectionsBuilders_. flushConnection writes their
 * current values back into the list, and both the list readers and buildPartial flush first, so
 * edits made through a sub-builder show up with no extra call.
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
 * Builder of ME$MERoute (message MERoute of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class RouteBuilder extends GeneratedMessage.Builder<RouteBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.routeDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.routeFieldAccessorTable;
    }

    private RouteBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    RouteBuilder(Object parent) {
        super(ME$MERoute.builderParent(parent));
    }

    static RouteBuilder create() {
        return new RouteBuilder();
    }

    private int bitField0_;
    /**
     * Holds a String after setName, or a ByteString after parsing or setNameBytes; getName and
     * getNameBytes convert between the two on demand.
     */
    private Object name_ = "";
    /**
     * Adding to Collections.emptyList throws UnsupportedOperationException, so every path that
     * adds or sets goes through ensureConnection first.
     */
    private List<ME$MEConnection> connections = Collections.emptyList();
    // Builders handed out by getConnectionBuilder(int), by index; their values are read back into the list on each read.
    private java.util.Map<Integer, MEConnectionBuilder> connectionsBuilders_;

    public RouteBuilder clear() {
        super.clear();
        name_ = "";
        connections = Collections.emptyList();
        // The sub-builders must go as well: left in place, the next flush would call set on
        // indexes the empty list lacks and throw.
        connectionsBuilders_ = null;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MERoute getDefaultInstanceForType() {
        return ME$MERoute.getDefaultInstance();
    }

    public ME$MERoute build() {
        ME$MERoute result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MERoute buildParsed() throws InvalidProtocolBufferException {
        ME$MERoute result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MERoute buildPartial() {
        ME$MERoute result = new ME$MERoute(this);
        result.name_ = name_;
        // The flush makes sub-builder edits part of the result, and copying into a new ArrayList
        // keeps later builder changes out of the built message.
        flushConnection();
        result.connections = Collections.unmodifiableList(new ArrayList<>(connections));
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
    }

    public RouteBuilder mergeFrom(Message other) {
        if (other instanceof ME$MERoute) {
            return mergeFrom((ME$MERoute) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RouteBuilder mergeFrom(ME$MERoute other) {
        if (other == ME$MERoute.getDefaultInstance()) return this;
        if (other.hasName()) {
            // The name is copied in its stored form, String or ByteString, with no conversion.
            bitField0_ |= 0x00000001;
            name_ = other.name_;
            onChanged();
        }
        // Connections from other are appended after the ones already here and never replace them,
        // so two plus three connections merge into five.
        if (!other.connections.isEmpty()) {
            ensureConnection();
            connections.addAll(other.connections);
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public RouteBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // Tag 82 is field 10 with wire type 2 (length-delimited). The bytes are stored as
                // they are and decoded as UTF-8 only when getName is called.
                case 82: {
                    bitField0_ |= 0x00000001;
                    name_ = input.readBytes();
                    break;
                }
                case 162: {
                    // Tag 162 is field 20, length-delimited. Each occurrence is parsed into a
                    // fresh builder and appended, so repeated entries keep their wire order.
                    var subBuilder = ME$MEConnection.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addConnection(subBuilder.buildPartial());
                    break;
                }
                default: {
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

    public boolean hasName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public String getName() {
        Object ref = name_;
        if (ref instanceof ByteString) {
            // With a ByteString held, decoding runs on every call; the String is not stored back.
            return ((ByteString) ref).toStringUtf8();
        }
        return (String) ref;
    }
    public RouteBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }
    public ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            // The encoded bytes replace the String, so the next call returns the same ByteString
            // without encoding again.
            name_ = b;
            return b;
        }
        return (ByteString) ref;
    }
    public RouteBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }
    public RouteBuilder clearName() {
        bitField0_ &= ~0x00000001;
        name_ = ME$MERoute.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    private void ensureConnection() {
        // Any list that is not an ArrayList, such as the initial empty list, is copied into one
        // before it is changed.
        if (!(connections instanceof ArrayList)) {
            connections = new ArrayList<>(connections);
        }
    }
    private void flushConnection() {
        if (connectionsBuilders_ != null) {
            for (java.util.Map.Entry<Integer, MEConnectionBuilder> e : connectionsBuilders_.entrySet()) {
                // Builders stay in the map after a flush, so each later flush rebuilds them again
                // and picks up newer edits.
                connections.set(e.getKey(), e.getValue().buildPartial());
            }
        }
    }
    public MEConnectionBuilder getConnectionBuilder(int index) {
        ensureConnection();
        if (connectionsBuilders_ == null) {
            connectionsBuilders_ = new java.util.HashMap<>();
        }
        // The first request for an index wraps the current element in a new builder, and later
        // requests return that same builder, so edits build up. An index outside the list throws
        // from connections.get.
        MEConnectionBuilder builder = connectionsBuilders_.get(index);
        if (builder == null) {
            builder = ME$MEConnection.newBuilder(connections.get(index));
            connectionsBuilders_.put(index, builder);
        }
        onChanged();
        return builder;
    }
    public List<ME$MEConnection> getConnectionList() {
        flushConnection();
        // The view is read-only but backed by the live list, so connections added to this builder
        // later show through it.
        return Collections.unmodifiableList(connections);
    }
    public int getConnectionCount() {
        // No flush is needed here, because sub-builders never change the size of the list.
        return connections.size();
    }
    public ME$MEConnection getConnection(int index) {
        flushConnection();
        return connections.get(index);
    }
    public RouteBuilder setConnection(int index, ME$MEConnection value) {
        ensureConnection();
        connections.set(index, value);
        if (connectionsBuilders_ != null) {
            // Dropping this index's sub-builder stops the next flush from overwriting the value
            // just set.
            connectionsBuilders_.remove(index);
        }
        onChanged();
        return this;
    }
    public RouteBuilder addConnection(ME$MEConnection value) {
        ensureConnection();
        connections.add(value);
        onChanged();
        return this;
    }
    public RouteBuilder addAllConnection(Iterable<? extends ME$MEConnection> values) {
        ensureConnection();
        for (ME$MEConnection value : values) {
            connections.add(value);
        }
        onChanged();
        return this;
    }
    public RouteBuilder clearConnection() {
        // The list goes back to the shared empty list, and the next add copies it again through
        // ensureConnection.
        connections = Collections.emptyList();
        connectionsBuilders_ = null;
        onChanged();
        return this;
    }

}
