/*
 * Holds an immutable MEEdge protobuf message with five optional fields: a uint64, a string, two
 * MEKernel sub-messages and one MERoute. Each field has a presence bit in bitField0_. Messages are
 * built and parsed through EdgeBuilder, where each static parse method merges input into a fresh
 * builder and calls buildParsed. writeTo runs getSerializedSize before emitting fields. The string
 * field is kept as either a String or a ByteString and converted on demand, caching the form
 * produced.
 */
package ui.data.me.protobuf;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

/**
 * Protobuf type {@code MEEdge}
 */
public final class ME$MEEdge extends GeneratedMessage
        implements EdgeOrBuilder {

    private static final ME$MEEdge defaultInstance;

    static {
        // initFields gives the default instance an empty handle and default sub-messages in place
        // of nulls.
        defaultInstance = new ME$MEEdge(true);
        defaultInstance.initFields();
    }

    // Use ME$MEEdge.newBuilder() to construct.
    ME$MEEdge(EdgeBuilder builder) {
        super(builder);
    }

    private ME$MEEdge(boolean noInit) {
    }

    public static ME$MEEdge getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return ME.edgeDescriptor;
    }

    public static EdgeBuilder newBuilder() {
        return EdgeBuilder.create();
    }

    public static EdgeBuilder newBuilder(ui.data.me.protobuf.ME$MEEdge prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static ME$MEEdge parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static ME$MEEdge parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static ME$MEEdge parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static ME$MEEdge parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static ME$MEEdge parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static ME$MEEdge parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static ME$MEEdge parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        EdgeBuilder builder = newBuilder();
        // Null means the stream was already at its end before any length prefix, not a parse
        // error.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static ME$MEEdge parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        EdgeBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static ME$MEEdge parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static ME$MEEdge parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.edgeFieldAccessorTable;
    }

    public ME$MEEdge getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits: 0x01 cptr, 0x02 handle, 0x04 src, 0x08 dst, 0x10 route.
     */
    int bitField0_;
    // optional uint64 cptr = 10;
    public static final int CPTR_FIELD_NUMBER = 10;
    long cptr;

    public boolean hasCptr() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getCptr() {
        return cptr;
    }

    // optional string handle = 20;
    public static final int HANDLE_FIELD_NUMBER = 20;
    /**
     * Holds either a String or a ByteString; the two handle getters convert between them and
     * overwrite the stored form.
     */
    Object handle;

    public boolean hasHandle() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getHandle() {
        Object ref = handle;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded String only when the bytes are valid UTF-8. Invalid bytes are
            // kept as they are, so they are decoded again on each call and survive unchanged for
            // getHandleBytes and serialization.
            if (Internal.isValidUtf8(bs)) {
                handle = s;
            }
            return s;
        }
    }

    public com.google.protobuf.ByteString getHandleBytes() {
        Object ref = handle;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            // Caches the UTF-8 bytes, so getSerializedSize and writeTo, which both call this,
            // encode the string only once.
            handle = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    // optional .MEKernel src = 30;
    public static final int SRC_FIELD_NUMBER = 30;
    ME$MEKernel src;

    public boolean hasSrc() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public ui.data.me.protobuf.ME$MEKernel getSrc() {
        // Never null after initFields; an unset src returns the MEKernel default instance, so
        // hasSrc is needed to tell unset from empty.
        return src;
    }

    public ui.data.me.protobuf.KernelOrBuilder getSrcOrBuilder() {
        return src;
    }

    // optional .MEKernel dst = 40;
    public static final int DST_FIELD_NUMBER = 40;
    ME$MEKernel dst;

    public boolean hasDst() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public ui.data.me.protobuf.ME$MEKernel getDst() {
        return dst;
    }

    public ui.data.me.protobuf.KernelOrBuilder getDstOrBuilder() {
        return dst;
    }

    // optional .MERoute route = 50;
    public static final int ROUTE_FIELD_NUMBER = 50;
    ME$MERoute route;

    public boolean hasRoute() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public ui.data.me.protobuf.ME$MERoute getRoute() {
        return route;
    }

    public ui.data.me.protobuf.MEOrBuilder getRouteOrBuilder() {
        return route;
    }

    private void initFields() {
        cptr = 0L;
        handle = "";
        // Default sub-message instances rather than null, so getSrc, getDst and getRoute can be
        // called without a has check.
        src = ME$MEKernel.getDefaultInstance();
        dst = ME$MEKernel.getDefaultInstance();
        route = ME$MERoute.getDefaultInstance();
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // No field is required and src, dst and route are not checked, so this always reports
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Runs the size pass first; through getHandleBytes it also caches the handle's UTF-8 bytes
        // before writing.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(10, cptr);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Written from getHandleBytes, so a handle that arrived as invalid UTF-8 goes back out
            // byte for byte.
            output.writeBytes(20, getHandleBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Nested messages go out as key, length, then body, with the length taken from the
            // nested message's own serialized size.
            output.writeMessage(30, src);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeMessage(40, dst);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeMessage(50, route);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Counts the one-byte key for field 10 (80) plus 1 to 10 value bytes; a cptr of 300
            // gives 1 + 2 = 3.
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(10, cptr);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Key 20 << 3 | 2 = 162 takes two bytes, plus the length varint and the bytes
            // themselves; a 5-byte handle costs 2 + 1 + 5 = 8.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(20, getHandleBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(30, src);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(40, dst);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            // Key 50 << 3 | 2 = 402 takes two bytes; the length prefix and body follow from the
            // route's own size.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(50, route);
        }
        size += getUnknownFields().getSerializedSize();
        // Cached and never reset in this class, so later calls skip the whole computation.
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public EdgeBuilder newBuilderForType() {
        return newBuilder();
    }

    public EdgeBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected EdgeBuilder newBuilderForType(
            BuilderParent parent) {
        // The builder is tied to a parent builder, so it can report changes upward when this
        // message is edited as a field of another message's builder.
        EdgeBuilder builder = new EdgeBuilder(parent);
        return builder;
    }

    // GeneratedMessage keeps the builder's unknown fields but leaves this accessor to the message.
    @Override
    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    // The builder cannot name GeneratedMessage.BuilderParent (protected); it hands its parent on through this.
    static BuilderParent builderParent(Object parent) {
        return (BuilderParent) parent;
    }
}
