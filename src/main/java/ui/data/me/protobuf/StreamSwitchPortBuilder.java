/*
 * Collects the five fields of ME$MEStreamSwitchPort (an EndpointType, a master flag, column, row
 * and channel), each with its own presence bit, and copies them into the message in buildPartial.
 * Row defaults to -1 and the other numbers to 0, and clear and the per-field clear methods restore
 * those same defaults. Values come from the setters, from another message, or from a
 * CodedInputStream. Enum numbers that EndpointType does not know are kept as unknown fields
 * instead of being dropped. isInitialized is always true, so build never rejects a message for a
 * missing field.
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
 * Builder of ME$MEStreamSwitchPort (message MEStreamSwitchPort of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class StreamSwitchPortBuilder extends GeneratedMessage.Builder<StreamSwitchPortBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.streamSwitchPortDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.streamSwitchPortFieldAccessorTable;
    }

    private StreamSwitchPortBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    StreamSwitchPortBuilder(Object parent) {
        super(ME$MEStreamSwitchPort.builderParent(parent));
    }

    static StreamSwitchPortBuilder create() {
        return new StreamSwitchPortBuilder();
    }

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark type, isMaster, column, row and channel as set, in
     * that order.
     */
    private int bitField0_;
    private EndpointType type = EndpointType.NORTH;
    private boolean isMaster = false;
    private int column = 0;
    /**
     * Unlike the other numbers, row's unset value is -1; a row set to 0 still reports hasRow as
     * true.
     */
    private int row = -1;
    private int channel = 0;

    public StreamSwitchPortBuilder clear() {
        super.clear();
        type = EndpointType.NORTH;
        isMaster = false;
        column = 0;
        row = -1;
        channel = 0;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEStreamSwitchPort getDefaultInstanceForType() {
        return ME$MEStreamSwitchPort.getDefaultInstance();
    }

    public ME$MEStreamSwitchPort build() {
        ME$MEStreamSwitchPort result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MEStreamSwitchPort buildParsed() throws InvalidProtocolBufferException {
        ME$MEStreamSwitchPort result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MEStreamSwitchPort buildPartial() {
        ME$MEStreamSwitchPort result = new ME$MEStreamSwitchPort(this);
        // Values are copied after construction, so the message holds them as of this call and
        // later setter calls do not change it.
        result.type = type;
        result.isMaster = isMaster;
        result.column = column;
        result.row = row;
        result.channel = channel;
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
    }

    public StreamSwitchPortBuilder mergeFrom(Message other) {
        if (other instanceof ME$MEStreamSwitchPort) {
            return mergeFrom((ME$MEStreamSwitchPort) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public StreamSwitchPortBuilder mergeFrom(ME$MEStreamSwitchPort other) {
        // Past the identity check, fields are merged through the setters, which set each presence
        // bit and call onChanged; fields absent in other leave this builder's value as it is.
        if (other == ME$MEStreamSwitchPort.getDefaultInstance()) return this;
        if (other.hasType()) {
            setType(other.type);
        }
        if (other.hasIsMaster()) {
            setIsMaster(other.isMaster);
        }
        if (other.hasColumn()) {
            setColumn(other.column);
        }
        if (other.hasRow()) {
            setRow(other.row);
        }
        if (other.hasChannel()) {
            setChannel(other.channel);
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public StreamSwitchPortBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Seeding from the current unknown fields keeps fields kept by earlier parses instead of
        // replacing them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // Each tag is field number << 3 with wire type 0, so 80, 160, 240, 320 and 400 are
            // fields 10, 20, 30, 40 and 50.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                case 80: {
                    int rawValue = input.readEnum();
                    // forNumber returns null for a number with no matching constant. Such a raw
                    // value is stored as a varint under field 10, and type keeps its earlier value
                    // and presence bit.
                    EndpointType value = EndpointType.forNumber(rawValue);
                    if (value == null) {
                        unknownFields.mergeVarintField(10, rawValue);
                    } else {
                        setType(value);
                    }
                    break;
                }
                case 160: {
                    setIsMaster(input.readBool());
                    break;
                }
                case 240: {
                    setColumn(input.readUInt32());
                    break;
                }
                case 320: {
                    // Row alone is read as a signed int32, so a row written as -1 comes back as
                    // -1.
                    setRow(input.readInt32());
                    break;
                }
                case 400: {
                    setChannel(input.readUInt32());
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

    public boolean hasType() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public EndpointType getType() {
        return type;
    }
    public StreamSwitchPortBuilder setType(EndpointType value) {
        // A null enum is rejected before the bit is set, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        type = value;
        onChanged();
        return this;
    }
    public StreamSwitchPortBuilder clearType() {
        bitField0_ &= ~0x00000001;
        type = EndpointType.NORTH;
        onChanged();
        return this;
    }

    public boolean hasIsMaster() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    public boolean getIsMaster() {
        return isMaster;
    }
    public StreamSwitchPortBuilder setIsMaster(boolean value) {
        bitField0_ |= 0x00000002;
        isMaster = value;
        onChanged();
        return this;
    }
    public StreamSwitchPortBuilder clearIsMaster() {
        bitField0_ &= ~0x00000002;
        isMaster = false;
        onChanged();
        return this;
    }

    public boolean hasColumn() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    public int getColumn() {
        return column;
    }
    public StreamSwitchPortBuilder setColumn(int value) {
        bitField0_ |= 0x00000004;
        column = value;
        onChanged();
        return this;
    }
    public StreamSwitchPortBuilder clearColumn() {
        bitField0_ &= ~0x00000004;
        column = 0;
        onChanged();
        return this;
    }

    public boolean hasRow() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }
    public int getRow() {
        return row;
    }
    public StreamSwitchPortBuilder setRow(int value) {
        bitField0_ |= 0x00000008;
        row = value;
        onChanged();
        return this;
    }
    public StreamSwitchPortBuilder clearRow() {
        bitField0_ &= ~0x00000008;
        // Resets to -1, not 0, matching the field's initial value and clear.
        row = -1;
        onChanged();
        return this;
    }

    public boolean hasChannel() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }
    public int getChannel() {
        return channel;
    }
    public StreamSwitchPortBuilder setChannel(int value) {
        bitField0_ |= 0x00000010;
        channel = value;
        onChanged();
        return this;
    }
    public StreamSwitchPortBuilder clearChannel() {
        bitField0_ &= ~0x00000010;
        channel = 0;
        onChanged();
        return this;
    }

}
