/*
 * Collects the two integer fields of ME$MECore, column and row, each with a presence bit in
 * bitField0_, and copies them into a new message in buildPartial. Values come from the setters,
 * from another message through mergeFrom, or from a CodedInputStream whose tags are read until end
 * of input. build and buildParsed both go through buildPartial. isInitialized is always true, so
 * neither of them ever throws for a missing field.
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
 * Builder of ME$MECore (message MECore of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class MECoreBuilder extends GeneratedMessage.Builder<MECoreBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.coreDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.coreFieldAccessorTable;
    }

    private MECoreBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    MECoreBuilder(Object parent) {
        // builderParent turns the untyped argument into the parent the superclass needs, so that
        // onChanged on a nested builder reaches its enclosing builder.
        super(ME$MECore.builderParent(parent));
    }

    static MECoreBuilder create() {
        return new MECoreBuilder();
    }

    /**
     * Bit 0x1 marks column as set and bit 0x2 marks row; a field whose bit is clear still holds 0
     * and reports false from its has method.
     */
    private int bitField0_;
    private int column_ = 0;
    private int row_ = 0;

    public MECoreBuilder clear() {
        super.clear();
        column_ = 0;
        row_ = 0;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MECore getDefaultInstanceForType() {
        return ME$MECore.getDefaultInstance();
    }

    public ME$MECore build() {
        ME$MECore result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MECore buildParsed() throws InvalidProtocolBufferException {
        ME$MECore result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MECore buildPartial() {
        // The message is constructed from the builder alone and the values are copied afterwards,
        // so later setter calls do not reach the returned message.
        ME$MECore result = new ME$MECore(this);
        result.column_ = column_;
        result.row_ = row_;
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
    }

    public MECoreBuilder mergeFrom(Message other) {
        if (other instanceof ME$MECore) {
            return mergeFrom((ME$MECore) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MECoreBuilder mergeFrom(ME$MECore other) {
        // The identity check only skips the default instance; any other message with no fields set
        // still passes through and merges only its unknown fields.
        if (other == ME$MECore.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder: a message with row unset keeps the
        // builder's row, while a present 0 still overwrites it.
        if (other.hasColumn()) {
            setColumn(other.column_);
        }
        if (other.hasRow()) {
            setRow(other.row_);
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public MECoreBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // readTag returns 0 at end of input. A tag is field number << 3 | wire type, so 80 is
            // field 10 and 160 is field 20, both varints.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                case 80: {
                    // readUInt32 keeps the raw 32 bits, so a wire value of 4294967295 lands in
                    // column_ as -1.
                    setColumn(input.readUInt32());
                    break;
                }
                case 160: {
                    setRow(input.readUInt32());
                    break;
                }
                default: {
                    // parseUnknownField returns false on an end-group tag, which ends this message
                    // just as tag 0 does; other unknown tags are stored and the loop goes on.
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

    public boolean hasColumn() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public int getColumn() {
        return column_;
    }
    public MECoreBuilder setColumn(int value) {
        bitField0_ |= 0x00000001;
        column_ = value;
        onChanged();
        return this;
    }
    public MECoreBuilder clearColumn() {
        bitField0_ &= ~0x00000001;
        column_ = 0;
        onChanged();
        return this;
    }

    public boolean hasRow() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    public int getRow() {
        return row_;
    }
    public MECoreBuilder setRow(int value) {
        bitField0_ |= 0x00000002;
        row_ = value;
        onChanged();
        return this;
    }
    public MECoreBuilder clearRow() {
        bitField0_ &= ~0x00000002;
        row_ = 0;
        onChanged();
        return this;
    }

}
