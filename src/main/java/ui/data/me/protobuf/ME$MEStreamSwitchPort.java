/*
 * Holds a stream switch port message: an endpoint type, a master flag, a column, a row and a
 * channel. Each field is optional and has its own presence bit in bitField0_. Messages come from
 * StreamSwitchPortBuilder: every parseFrom overload merges input into a fresh builder and builds,
 * and toBuilder starts from an existing message, while the default instance alone is made in the
 * static block. writeTo and getSerializedSize visit the same fields in the same order under the
 * same bits, and the size is computed once and reused.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ME$MEStreamSwitchPort extends
        GeneratedMessage implements StreamSwitchPortOrBuilder
{
    // Use newBuilder() to construct.
    ME$MEStreamSwitchPort(StreamSwitchPortBuilder builder)
    {
        super(builder);
    }

    /**
     * Only the static block calls this, for the default instance.
     */
    private ME$MEStreamSwitchPort(boolean noInit)
    {
    }

    private static final ME$MEStreamSwitchPort defaultInstance;

    public static ME$MEStreamSwitchPort getDefaultInstance()
    {
        return defaultInstance;
    }

    @Override
    public ME$MEStreamSwitchPort getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor()
    {
        return ME.streamSwitchPortDescriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ME.streamSwitchPortFieldAccessorTable;
    }

    /**
     * Presence bits: 0x01 type, 0x02 isMaster, 0x04 column, 0x08 row, 0x10 channel. A value is
     * written only when its bit is set, whatever it holds, so a port with only column set encodes
     * field 30 alone.
     */
    int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 10;
    /**
     * Set to EndpointType.NORTH by initFields; getType returns the field as it is, so check
     * hasType to tell an explicit NORTH from an unset one.
     */
    EndpointType type;

    /**
     * <code>optional EndpointType type = 10;</code>
     */
    @Override
    public boolean hasType()
    {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional EndpointType type = 10;</code>
     */
    @Override
    public EndpointType getType()
    {
        return type;
    }

    public static final int IS_MASTER_FIELD_NUMBER = 20;
    boolean isMaster;

    /**
     * <code>optional bool is_master = 20;</code>
     */
    @Override
    public boolean hasIsMaster()
    {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional bool is_master = 20;</code>
     */
    @Override
    public boolean getIsMaster()
    {
        return isMaster;
    }

    public static final int COLUMN_FIELD_NUMBER = 30;
    /**
     * Holds a uint32 in a Java int, so values above 2147483647 read back negative from getColumn.
     */
    int column;

    /**
     * <code>optional uint32 column = 30;</code>
     */
    @Override
    public boolean hasColumn()
    {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional uint32 column = 30;</code>
     */
    @Override
    public int getColumn()
    {
        return column;
    }

    public static final int ROW_FIELD_NUMBER = 40;
    /**
     * Signed, unlike column and channel; initFields sets it to -1.
     */
    int row;

    /**
     * <code>optional int32 row = 40;</code>
     */
    @Override
    public boolean hasRow()
    {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional int32 row = 40;</code>
     */
    @Override
    public int getRow()
    {
        return row;
    }

    public static final int CHANNEL_FIELD_NUMBER = 50;
    int channel;

    /**
     * <code>optional uint32 channel = 50;</code>
     */
    @Override
    public boolean hasChannel()
    {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional uint32 channel = 50;</code>
     */
    @Override
    public int getChannel()
    {
        return channel;
    }

    /**
     * Defaults for the default instance; with bitField0_ still 0, none of them counts as present
     * or is written.
     */
    private void initFields()
    {
        type = EndpointType.NORTH;
        isMaster = false;
        column = 0;
        row = -1;
        channel = 0;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * Always true once the first call has cached 1, since no field is required.
     */
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Fills the size memo before writing; fields go out in number order 10 to 50, then the
        // unknown fields.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001))
        {
            // Enums go out as their number from getNumber, not their ordinal.
            output.writeEnum(10, type.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002))
        {
            output.writeBool(20, isMaster);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004))
        {
            output.writeUInt32(30, column);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008))
        {
            // writeInt32 sign-extends negative rows to 64 bits, so -1 takes ten value bytes.
            output.writeInt32(40, row);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010))
        {
            output.writeUInt32(50, channel);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 until first computed, then returned by every later call.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize()
    {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001))
        {
            size += CodedOutputStream
                    .computeEnumSize(10, type.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002))
        {
            // Field 20 with varint wire type gives tag 160, which needs two bytes, plus one byte
            // for the bool: 3.
            size += CodedOutputStream
                    .computeBoolSize(20, isMaster);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004))
        {
            // Column 5: tag 30<<3 = 240 takes two bytes and the value one, giving 3.
            size += CodedOutputStream
                    .computeUInt32Size(30, column);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008))
        {
            // Row -1: two tag bytes for field 40 plus ten for the sign-extended value, giving 12;
            // the -1 left by initFields is counted only if its presence bit is set.
            size += CodedOutputStream
                    .computeInt32Size(40, row);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010))
        {
            size += CodedOutputStream
                    .computeUInt32Size(50, channel);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException
    {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload merges into a fresh builder and builds; malformed data raises
     * InvalidProtocolBufferException and stream failures IOException.
     */
    public static ME$MEStreamSwitchPort parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data).build();
    }

    public static ME$MEStreamSwitchPort parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry
    )
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data, extensionRegistry).build();
    }

    public static ME$MEStreamSwitchPort parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data).build();
    }

    public static ME$MEStreamSwitchPort parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry
    )
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data, extensionRegistry).build();
    }

    public static ME$MEStreamSwitchPort parseFrom(InputStream input)
            throws IOException
    {
        return newBuilder().mergeFrom(input).build();
    }

    public static ME$MEStreamSwitchPort parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException
    {
        return newBuilder().mergeFrom(input, extensionRegistry).build();
    }

    /**
     * Null means the stream was already at its end before a length prefix.
     */
    public static ME$MEStreamSwitchPort parseDelimitedFrom(
            InputStream input)
            throws IOException
    {
        StreamSwitchPortBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input))
        {
            return builder.build();
        } else
        {
            return null;
        }
    }

    public static ME$MEStreamSwitchPort parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException
    {
        StreamSwitchPortBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry))
        {
            return builder.build();
        } else
        {
            return null;
        }
    }

    public static ME$MEStreamSwitchPort parseFrom(
            CodedInputStream input)
            throws IOException
    {
        return newBuilder().mergeFrom(input).build();
    }

    public static ME$MEStreamSwitchPort parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException
    {
        return newBuilder().mergeFrom(input, extensionRegistry).build();
    }

    public static StreamSwitchPortBuilder newBuilder()
    {
        return StreamSwitchPortBuilder.create();
    }

    @Override
    public StreamSwitchPortBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * toBuilder passes this message here as the prototype.
     */
    public static StreamSwitchPortBuilder newBuilder(
            ME$MEStreamSwitchPort prototype
    )
    {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public StreamSwitchPortBuilder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * Attaches the new builder to parent, as protobuf does for a message field nested inside
     * another builder.
     */
    @Override
    protected StreamSwitchPortBuilder newBuilderForType(
            BuilderParent parent
    )
    {
        StreamSwitchPortBuilder builder = new StreamSwitchPortBuilder(parent);
        return builder;
    }

    /**
     * initFields runs only here, so the default instance reports every field absent while its
     * getters return NORTH, false, 0, -1 and 0.
     */
    static
    {
        defaultInstance = new ME$MEStreamSwitchPort(true);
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
