/*
 * Holds two optional nested messages, an edge at field 10 and a route at field 20, as one protobuf
 * message. Presence of each field lives in one bit of bitField0_, and writeTo, getSerializedSize
 * and the has methods all test that same bit, so a field is written only when its bit is set.
 * Instances come from a builder or from the parseFrom family, which each fill a fresh builder and
 * finish with buildParsed; toBuilder goes the other way. A shared default instance, set up in the
 * static block, holds the default edge and route and no presence bits.
 */
package ui.data.me.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ME$MEEdgeRoute extends GeneratedMessage
        implements EdgeRouteOrBuilder {
    // Use MEEdgeRoute.newBuilder() to construct.
    ME$MEEdgeRoute(EdgeRouteBuilder builder) {
        // The base constructor takes the builder's unknown field set, which getUnknownFields
        // returns and writeTo appends after the known fields.
        super(builder);
    }
    /**
     * Leaves both fields null; only the static block uses it, and it must call initFields straight
     * after.
     */
    private ME$MEEdgeRoute(boolean noInit) {}
    
    private static final ME$MEEdgeRoute defaultInstance;
    public static ME$MEEdgeRoute getDefaultInstance() {
        return defaultInstance;
    }
    
    public ME$MEEdgeRoute getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    public static final Descriptor
    getDescriptor() {
        return ui.data.me.protobuf.ME.edgeRouteDescriptor;
    }
    
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ui.data.me.protobuf.ME.edgeRouteFieldAccessorTable;
    }
    
    /**
     * Bit 0x1 marks edge as set and bit 0x2 marks route: a value of 3 means both are present, 0
     * means neither.
     */
    int bitField0_;
    // optional .MEEdge edge = 10;
    public static final int EDGE_FIELD_NUMBER = 10;
    ME$MEEdge edge_;
    public boolean hasEdge() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Does not check the presence bit, so an unset edge still returns whatever edge_ holds, the
     * default edge on the default instance; use hasEdge to tell unset from empty.
     */
    public ME$MEEdge getEdge() {
        return edge_;
    }
    /**
     * A built message serves as its own read-only view, so this returns the same object as
     * getEdge.
     */
    public EdgeOrBuilder getEdgeOrBuilder() {
        return edge_;
    }
    
    // optional .MERoute route = 20;
    public static final int ROUTE_FIELD_NUMBER = 20;
    ME$MERoute route_;
    public boolean hasRoute() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public ME$MERoute getRoute() {
        return route_;
    }
    public MEOrBuilder getRouteOrBuilder() {
        return route_;
    }
    
    private void initFields() {
        edge_ = ME$MEEdge.getDefaultInstance();
        route_ = ME$MERoute.getDefaultInstance();
    }
    /**
     * -1 means not yet computed and 1 means initialized; no other value is stored here.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        // No field is required and the nested messages are not consulted, so the answer is always
        // true.
        memoizedIsInitialized = 1;
        return true;
    }
    
    public void writeTo(CodedOutputStream output)
                                        throws java.io.IOException {
        // Called for its side effect: nested messages are written with a length prefix, so their
        // sizes must be cached before writing starts.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(10, edge_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(20, route_);
        }
        getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each present field costs a tag, a length varint and the body: field 10's tag
            // (10<<3|2 = 82) fits in one byte, so an empty edge costs 2 bytes, while field 20's
            // tag 162 needs two bytes, so an empty route costs 3.
            size += CodedOutputStream
                .computeMessageSize(10, edge_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                .computeMessageSize(20, route_);
        }
        size += getUnknownFields().getSerializedSize();
        // Cached on the first call and returned unchanged afterwards, so the fields must not
        // change once the size has been read.
        memoizedSerializedSize = size;
        return size;
    }
    
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    
    public static ME$MEEdgeRoute parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload fills a fresh builder and returns what buildParsed gives; bytes
        // that are not a valid message surface as an exception from mergeFrom.
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ME$MEEdgeRoute parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEEdgeRoute parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ME$MEEdgeRoute parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEEdgeRoute parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ME$MEEdgeRoute parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEEdgeRoute parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        EdgeRouteBuilder builder = newBuilder();
        // mergeDelimitedFrom reads a varint length, then that many bytes; it returns false when
        // the stream ends before any byte, so a stream of two delimited messages yields two
        // results and then null.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static ME$MEEdgeRoute parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        EdgeRouteBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static ME$MEEdgeRoute parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ME$MEEdgeRoute parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    
    public static EdgeRouteBuilder newBuilder() { return EdgeRouteBuilder.create(); }
    public EdgeRouteBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's set fields and unknown fields into a fresh builder; the prototype
     * itself is left as it was.
     */
    public static EdgeRouteBuilder newBuilder(ME$MEEdgeRoute prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public EdgeRouteBuilder toBuilder() { return newBuilder(this); }
    
    @Override
    protected EdgeRouteBuilder newBuilderForType(
            BuilderParent parent) {
        // The parent is told of changes to this builder, which the base class uses when the
        // message is edited as a nested field of another builder.
        EdgeRouteBuilder builder = new EdgeRouteBuilder(parent);
        return builder;
    }
    static {
        // The final field must be assigned before initFields runs; initFields then asks ME$MEEdge
        // and ME$MERoute for their defaults, which loads those classes first.
        defaultInstance = new ME$MEEdgeRoute(true);
        defaultInstance.initFields();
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
