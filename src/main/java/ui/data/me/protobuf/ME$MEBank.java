/*
 * Holds one immutable MEBank message with three optional unsigned 32-bit fields, column, row and
 * id, and converts it to and from the protobuf wire format. Whether each field is present is kept
 * as one bit in bitField0_, and the has* getters, writeTo and getSerializedSize all test that same
 * bit before using the value. Apart from the shared default instance, messages are built from a
 * BankBuilder; every static parseFrom and parseDelimitedFrom overload starts a fresh builder,
 * merges the input into it and calls buildParsed. Schema lookups go to the static descriptor and
 * accessor table held in ME, so the first such lookup initializes ME.
 */
package ui.data.me.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ME$MEBank extends
        GeneratedMessage implements
        BankLocationOrBuilder {

    /**
     * Package-private so a builder in this package can produce the message; GeneratedMessage's
     * constructor takes over the builder's unknown fields.
     */
    ME$MEBank(BankBuilder builder) {
        super(builder);
    }
    /**
     * Used only for the default instance; the flag is ignored and no builder is read, so every
     * field keeps its Java default and bitField0_ is 0.
     */
    private ME$MEBank(boolean noInit) {}

    /**
     * Shared empty message, set once in the static block below; getDefaultInstance and
     * getDefaultInstanceForType both return this same object.
     */
    private static final ME$MEBank defaultInstance;
    public static ME$MEBank getDefaultInstance() {
        return defaultInstance;
    }

    public ME$MEBank getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reading ME.bankDescriptor makes the JVM run ME's static initializer on first use, which
     * builds the file descriptor from its serialized form.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ME.bankDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ME.bankFieldAccessorTable;
    }

    /**
     * Presence bits: 0x1 for column, 0x2 for row, 0x4 for id. A getter returns 0 for an unset
     * field, so the has* methods are the only way to tell an explicit 0 from absence.
     */
    int bitField0_;
    // optional uint32 column = 10;
    public static final int COLUMN_FIELD_NUMBER = 10;
    int column_;
    public boolean hasColumn() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getColumn() {
        return column_;
    }

    // optional uint32 row = 20;
    public static final int ROW_FIELD_NUMBER = 20;
    int row_;
    public boolean hasRow() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getRow() {
        return row_;
    }

    // optional uint32 id = 30;
    public static final int ID_FIELD_NUMBER = 30;
    int id_;
    public boolean hasId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getId() {
        return id_;
    }

    /**
     * Sets the values to 0 but leaves bitField0_ untouched; on the default instance the bits are
     * already 0, so every has* method returns false there.
     */
    private void resetFields() {
        column_ = 0;
        row_ = 0;
        id_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field of this message is required, so the check always passes; caching 1 lets later
        // calls return at the first test.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before writing, as protobuf's write path expects; the call
        // does not change the bytes written here.
        getSerializedSize();
        // Only fields whose presence bit is set are written, in field-number order 10, 20, 30; an
        // absent field takes no bytes at all.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(10, column_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(20, row_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(30, id_);
        }
        // Fields met during parsing that this schema does not know are written back after the
        // known ones, so they survive a parse followed by re-serialization.
        getUnknownFields().writeTo(output);
    }

    /**
     * Safe to cache because the message cannot change once built; -1 marks the size as not yet
     * computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // computeUInt32Size counts the tag varint plus the value varint. With column=5, row=3 and
        // id=7 all set: field 10 has tag 80, one byte, plus one byte for 5, giving 2; fields 20
        // and 30 have tags 160 and 240, two bytes each, plus one byte for the value, giving 3
        // each; the total is 8 plus the unknown-field size.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(10, column_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(20, row_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt32Size(30, id_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Delegates to GeneratedMessage, so Java serialization writes the replacement object it
     * supplies instead of these fields.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * The parseFrom overloads differ only in input type and an optional extension registry;
     * malformed input makes mergeFrom throw InvalidProtocolBufferException or IOException, so no
     * partial message is returned.
     */
    public static ME$MEBank parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ME$MEBank parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEBank parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ME$MEBank parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEBank parseFrom(InputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ME$MEBank parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    /**
     * Reads one length-prefixed message from a stream that may hold several; when the builder's
     * mergeDelimitedFrom returns false this yields null rather than an empty message, so a caller
     * looping over a stream must test for null.
     */
    public static ME$MEBank parseDelimitedFrom(InputStream input)
            throws IOException {
        BankBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static ME$MEBank parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        BankBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static ME$MEBank parseFrom(CodedInputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ME$MEBank parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static BankBuilder newBuilder() { return BankBuilder.create(); }
    public BankBuilder newBuilderForType() { return newBuilder(); }
    /**
     * The new builder starts with the prototype's values merged in; the prototype itself is never
     * changed, since messages are immutable.
     */
    public static BankBuilder newBuilder(ME$MEBank prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public BankBuilder toBuilder() { return newBuilder(this); }

    /**
     * Used by GeneratedMessage when this message is edited as a nested field; the builder keeps
     * the parent so it can tell the parent when it changes.
     */
    @Override
    protected BankBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        BankBuilder builder = new BankBuilder(parent);
        return builder;
    }

    static {
        // Runs at class load; resetFields only zeroes values that are already 0, and no presence
        // bit is set, so the default instance reads as empty.
        defaultInstance = new ME$MEBank(true);
        defaultInstance.resetFields();
    }

    // @@protoc_insertion_point(class_scope:MEproto.MEBank)

    // GeneratedMessage keeps the builder's unknown fields but leaves this accessor to the message.
    @Override
    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    // The builder cannot name GeneratedMessage.BuilderParent (protected); it hands its parent on through this.
    static BuilderParent builderParent(Object parent) {
        // Throws ClassCastException when parent is not a BuilderParent.
        return (BuilderParent) parent;
    }
}
