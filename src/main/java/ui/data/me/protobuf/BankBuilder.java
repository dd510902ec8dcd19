/*
 * Builds and parses a three-field message holding a column, a row and an id, each an unsigned
 * 32-bit integer kept in a Java int. Each setter stores its value and turns on a presence bit in
 * bitField0_, and each clearer resets both. buildPartial copies values and bits into a new
 * ME$MEBank. mergeFrom copies only the fields that the source marks present. The stream form reads
 * tagged varints until the input ends.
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
 * Builder of ME$MEBank (message MEBank of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class BankBuilder extends GeneratedMessage.Builder<BankBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.bankDescriptor;
    }

    /**
     * The base builder uses this table for reflective access such as getField and setField by
     * descriptor.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.bankFieldAccessorTable;
    }

    private BankBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    BankBuilder(Object parent) {
        // The base builder keeps this parent and notifies it when onChanged marks the builder
        // dirty.
        super(ME$MEBank.builderParent(parent));
    }

    static BankBuilder create() {
        return new BankBuilder();
    }

    /**
     * Presence bits: 0x1 is column, 0x2 is row and 0x4 is id. A field counts as set only while its
     * bit is on, even when its value is 0.
     */
    private int bitField0_;
    private int column_ = 0;
    private int row_ = 0;
    private int id_ = 0;

    public BankBuilder clear() {
        super.clear();
        column_ = 0;
        row_ = 0;
        id_ = 0;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEBank getDefaultInstanceForType() {
        return ME$MEBank.getDefaultInstance();
    }

    public ME$MEBank build() {
        // Throws the unchecked uninitialized-message exception when the built message reports
        // missing required fields.
        ME$MEBank result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MEBank buildParsed() throws InvalidProtocolBufferException {
        // Runs the same check as build, but turns the failure into InvalidProtocolBufferException
        // so that parse callers get a checked parse error.
        ME$MEBank result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MEBank buildPartial() {
        // The ints are copied, so later setter calls on this builder do not change the returned
        // message.
        ME$MEBank result = new ME$MEBank(this);
        result.column_ = column_;
        result.row_ = row_;
        result.id_ = id_;
        result.bitField0_ = bitField0_;
        // Marks the builder clean, so the next onChanged notifies the parent again.
        onBuilt();
        return result;
    }

    public BankBuilder mergeFrom(Message other) {
        if (other instanceof ME$MEBank) {
            return mergeFrom((ME$MEBank) other);
        }
        // Messages of any other type go through the base builder's descriptor-driven merge.
        super.mergeFrom(other);
        return this;
    }

    public BankBuilder mergeFrom(ME$MEBank other) {
        // The default instance has no fields set, so merging it would change nothing and is
        // skipped by an identity check.
        if (other == ME$MEBank.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder. Merging {row=3} into {column=1,
        // row=2} gives {column=1, row=3}.
        if (other.hasColumn()) {
            setColumn(other.column_);
        }
        if (other.hasRow()) {
            setRow(other.row_);
        }
        if (other.hasId()) {
            setId(other.id_);
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always true, since this builder requires no field.
     */
    public final boolean isInitialized() {
        return true;
    }

    public BankBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Seeds the set with the unknown fields the builder already has, so they survive the parse
        // alongside newly unrecognised ones.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input or the current length limit has ended, so the collected
                // unknown fields are stored before returning.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // A tag is the field number shifted left by 3, plus the wire type. 80 is field 10
                // as a varint, 160 is field 20 and 240 is field 30.
                case 80: {
                    // An unsigned value above Integer.MAX_VALUE comes back as a negative int with
                    // its bits unchanged.
                    setColumn(input.readUInt32());
                    break;
                }
                case 160: {
                    setRow(input.readUInt32());
                    break;
                }
                case 240: {
                    setId(input.readUInt32());
                    break;
                }
                default: {
                    // parseUnknownField stores an unrecognised field and returns true. A false
                    // result means an end-group tag, which also ends this message.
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
    public BankBuilder setColumn(int value) {
        bitField0_ |= 0x00000001;
        column_ = value;
        onChanged();
        return this;
    }
    /**
     * Clearing drops the presence bit along with the value, so mergeFrom skips this field in a
     * message built afterwards.
     */
    public BankBuilder clearColumn() {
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
    public BankBuilder setRow(int value) {
        bitField0_ |= 0x00000002;
        row_ = value;
        onChanged();
        return this;
    }
    public BankBuilder clearRow() {
        bitField0_ &= ~0x00000002;
        row_ = 0;
        onChanged();
        return this;
    }

    public boolean hasId() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    public int getId() {
        return id_;
    }
    public BankBuilder setId(int value) {
        bitField0_ |= 0x00000004;
        id_ = value;
        onChanged();
        return this;
    }
    public BankBuilder clearId() {
        bitField0_ &= ~0x00000004;
        id_ = 0;
        onChanged();
        return this;
    }

}
