/*
 * Holds three optional fields: cptr, an unsigned 64-bit number kept in a Java long, and two
 * strings, handle and function. Each string field is stored as an Object that is either a String
 * or its UTF-8 ByteString, and the getters swap one form for the other on demand, so text is
 * decoded only when a String getter asks for it. Presence bits in bitField0_ decide what writeTo
 * and getSerializedSize emit, and writeTo runs getSerializedSize first so the cached size is
 * ready. Instances come from KernelBuilder, the parseFrom family or toBuilder, with a shared
 * default instance whose fields are 0 and empty strings.
 */
package ui.data.me.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ME$MEKernel extends GeneratedMessage
        implements KernelOrBuilder {
    // Use MEKernel.newBuilder() to construct.
    ME$MEKernel(KernelBuilder builder) {
        super(builder);
    }
    private ME$MEKernel(boolean noInit) {}
    
    private static final ME$MEKernel defaultInstance;
    public static ME$MEKernel getDefaultInstance() {
        return defaultInstance;
    }
    
    public ME$MEKernel getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    public static final Descriptor
    getDescriptor() {
        return ui.data.me.protobuf.ME.kernelDescriptor;
    }
    
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ui.data.me.protobuf.ME.kernelFieldAccessorTable;
    }
    
    int bitField0_;
    // optional uint64 cptr = 10;
    public static final int CPTR_FIELD_NUMBER = 10;
    /**
     * A uint64 kept in a signed long: values above 2^63-1 read back negative, so 2^64-1 comes out
     * as -1.
     */
    long cptr_;
    public boolean hasCptr() {
        // Bit 0x1 is cptr, 0x2 handle and 0x4 function; 0x5 means cptr and function are set but
        // handle is not.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getCptr() {
        return cptr_;
    }
    
    // optional string handle = 20;
    public static final int HANDLE_FIELD_NUMBER = 20;
    Object handle_;
    public boolean hasHandle() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getHandle() {
        // handle_ is either a String or a ByteString; the cast below relies on there being no
        // third type.
        Object ref = handle_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            // Invalid UTF-8 is decoded with replacement characters, so the returned text can
            // differ from the stored bytes.
            String s = bs.toStringUtf8();
            // Only valid bytes are replaced by the String; invalid ones stay as bytes, so
            // re-serializing keeps them exactly, at the cost of decoding them again on each call.
            if (Internal.isValidUtf8(bs)) {
                handle_ = s;
            }
            return s;
        }
    }
    public ByteString getHandleBytes() {
        Object ref = handle_;
        if (ref instanceof String) {
            // Encodes the String once and keeps the bytes in its place, so later byte reads and
            // size computations reuse them; a following getHandle decodes them back into a String.
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            handle_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    // optional string function = 30;
    public static final int FUNCTION_FIELD_NUMBER = 30;
    Object function_;
    public boolean hasFunction() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Same two-way caching as getHandle: a decode of valid UTF-8 replaces the stored bytes with
     * the String.
     */
    public String getFunction() {
        Object ref = function_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                function_ = s;
            }
            return s;
        }
    }
    /**
     * Mirrors getHandleBytes; after it runs, function_ holds bytes until getFunction swaps them
     * back.
     */
    public ByteString getFunctionBytes() {
        Object ref = function_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            function_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    private void initFields() {
        cptr_ = 0L;
        // Empty strings rather than null, so the getters on the default instance always have a
        // String to return.
        handle_ = "";
        function_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
    }
    
    public void writeTo(CodedOutputStream output)
                                        throws java.io.IOException {
        // Besides filling the size cache, this turns both strings into ByteStrings through the
        // Bytes getters, so the writes below reuse the encoded bytes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(10, cptr_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(20, getHandleBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(30, getFunctionBytes());
        }
        getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For cptr = 300 the tag (10<<3 = 80) takes one byte and the varint 300 takes two, 3
            // bytes in all; a negative long takes the full ten-byte varint.
            size += CodedOutputStream
                .computeUInt64Size(10, cptr_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Tag 162 needs two bytes, then a length varint and the UTF-8 bytes: a handle of "abc"
            // costs 2 + 1 + 3 = 6 bytes.
            size += CodedOutputStream
                .computeBytesSize(20, getHandleBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                .computeBytesSize(30, getFunctionBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // Cached on the first call; the string fields may switch between String and bytes
        // afterwards, but their encoded length stays the same.
        memoizedSerializedSize = size;
        return size;
    }
    
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    
    public static ME$MEKernel parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ME$MEKernel parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEKernel parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ME$MEKernel parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEKernel parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ME$MEKernel parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEKernel parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        KernelBuilder builder = newBuilder();
        // Returns null when the stream is already at its end, rather than an empty kernel; any
        // other read failure is thrown.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static ME$MEKernel parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        KernelBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static ME$MEKernel parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ME$MEKernel parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    
    public static KernelBuilder newBuilder() { return KernelBuilder.create(); }
    public KernelBuilder newBuilderForType() { return newBuilder(); }
    public static KernelBuilder newBuilder(ME$MEKernel prototype) {
        // Copies the prototype's set fields and unknown fields into a fresh builder, leaving the
        // prototype as it was.
        return newBuilder().mergeFrom(prototype);
    }
    public KernelBuilder toBuilder() { return newBuilder(this); }
    
    @Override
    protected KernelBuilder newBuilderForType(
            BuilderParent parent) {
        KernelBuilder builder = new KernelBuilder(parent);
        return builder;
    }
    static {
        // Assigned before initFields, which only sets cptr_ to 0 and the two strings to empty,
        // with no nested defaults to load.
        defaultInstance = new ME$MEKernel(true);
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
