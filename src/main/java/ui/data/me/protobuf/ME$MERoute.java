/*
 * Holds a route message: an optional name under field 10 and a repeated list of connections under
 * field 20. Messages come from RouteBuilder: every parseFrom overload merges input into a fresh
 * builder and builds, and toBuilder starts from an existing message, while the default instance
 * alone is made in the static block. The name is kept as either a String or a ByteString and
 * converted lazily. getSerializedSize computes the encoded size once, and writeTo calls it before
 * writing.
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
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class ME$MERoute extends
        GeneratedMessage implements MEOrBuilder
{
    // Use newBuilder() to construct.
    ME$MERoute(RouteBuilder builder)
    {
        super(builder);
    }

    /**
     * Called only by the static block, so the default instance starts with no presence bits set.
     */
    private ME$MERoute(boolean noInit)
    {
    }

    private static final ME$MERoute defaultInstance;

    public static ME$MERoute getDefaultInstance()
    {
        return defaultInstance;
    }

    @Override
    public ME$MERoute getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor()
    {
        return ME.routeDescriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ME.routeFieldAccessorTable;
    }

    /**
     * Presence bits; 0x00000001 marks name as set. They are needed because name_ defaults to "",
     * so an empty name cannot be told apart from an absent one by its value.
     */
    int bitField0_;
    public static final int NAME_FIELD_NUMBER = 10;
    /**
     * Holds either a String or a ByteString; getName and getNameBytes may swap it for the form
     * they produce.
     */
    Object name_;

    /**
     * <code>optional string name = 10;</code>
     */
    @Override
    public boolean hasName()
    {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional string name = 10;</code>
     */
    @Override
    public String getName()
    {
        // A ByteString is decoded as UTF-8 on each call, and the String is cached only when the
        // bytes are valid UTF-8, so invalid bytes stay intact for getNameBytes and serialization
        // while later calls decode them again.
        Object ref = name_;
        if (ref instanceof String)
        {
            return (String)ref;
        } else
        {
            ByteString bs =
                    (ByteString)ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs))
            {
                name_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string name = 10;</code>
     */

    public ByteString getNameBytes()
    {
        // Encodes a cached String to UTF-8 and stores the bytes, so repeated sizing and writing
        // reuse them; a later getName decodes again.
        Object ref = name_;
        if (ref instanceof String)
        {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String)ref);
            name_ = b;
            return b;
        } else
        {
            return (ByteString)ref;
        }
    }

    public static final int CONNECTION_FIELD_NUMBER = 20;
    /**
     * Starts as the shared empty list from initFields; every getter below returns this same list
     * object rather than a copy.
     */
    List connections;

    /**
     * <code>repeated MEConnection connection = 20;</code>
     */
    @Override
    public List getConnectionList()
    {
        return connections;
    }

    /**
     * <code>repeated MEConnection connection = 20;</code>
     */
    @Override
    public List
    getConnectionOrBuilderList()
    {
        return connections;
    }

    /**
     * <code>repeated MEConnection connection = 20;</code>
     */
    @Override
    public int getConnectionCount()
    {
        return connections.size();
    }

    /**
     * <code>repeated MEConnection connection = 20;</code>
     */
    @Override
    public ME$MEConnection getConnection(int index)
    {
        // An index outside 0 to getConnectionCount()-1 throws from List.get.
        return (ME$MEConnection) connections.get(index);
    }

    /**
     * <code>repeated MEConnection connection = 20;</code>
     */
    @Override
    public StreamSwitchConnectionOrBuilder getConnectionOrBuilder(
            int index)
    {
        return (StreamSwitchConnectionOrBuilder) connections.get(index);
    }

    private void initFields()
    {
        name_ = "";
        connections = Collections.emptyList();
    }

    /**
     * -1 means not yet checked and 1 means initialized; with no required fields the check always
     * ends true and is cached on the first call.
     */
    private byte memoizedIsInitialized = -1;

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
        // Called first so this message's size is memoized before any bytes go out; field 10 is
        // written before the connections, then the unknown fields.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001))
        {
            // Skipped when the presence bit is clear, so an unset name adds nothing to the output.
            output.writeBytes(10, getNameBytes());
        }
        for (int i = 0; i < connections.size(); i++)
        {
            output.writeMessage(20, (MessageLite) connections.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize()
    {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001))
        {
            // For a name "r1": tag (10<<3)|2 = 82 fits in one byte, the length 2 takes one byte,
            // plus 2 data bytes, giving 4.
            size += CodedOutputStream
                    .computeBytesSize(10, getNameBytes());
        }
        for (int i = 0; i < connections.size(); i++)
        {
            size += CodedOutputStream
                    .computeMessageSize(20, (MessageLite) connections.get(i));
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
     * Each parseFrom overload merges into a fresh builder and builds; malformed input raises
     * InvalidProtocolBufferException and stream failures IOException.
     */
    public static ME$MERoute parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data).build();
    }

    public static ME$MERoute parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry
    )
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data, extensionRegistry).build();
    }

    public static ME$MERoute parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data).build();
    }

    public static ME$MERoute parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry
    )
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data, extensionRegistry).build();
    }

    public static ME$MERoute parseFrom(InputStream input)
            throws IOException
    {
        return newBuilder().mergeFrom(input).build();
    }

    public static ME$MERoute parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException
    {
        return newBuilder().mergeFrom(input, extensionRegistry).build();
    }

    /**
     * Reads one length-prefixed message; null means mergeDelimitedFrom found the stream already at
     * its end.
     */
    public static ME$MERoute parseDelimitedFrom(
            InputStream input)
            throws IOException
    {
        RouteBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input))
        {
            return builder.build();
        } else
        {
            return null;
        }
    }

    public static ME$MERoute parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException
    {
        RouteBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry))
        {
            return builder.build();
        } else
        {
            return null;
        }
    }

    public static ME$MERoute parseFrom(
            CodedInputStream input)
            throws IOException
    {
        return newBuilder().mergeFrom(input).build();
    }

    public static ME$MERoute parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException
    {
        return newBuilder().mergeFrom(input, extensionRegistry).build();
    }

    public static RouteBuilder newBuilder()
    {
        return RouteBuilder.create();
    }

    @Override
    public RouteBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * toBuilder passes this message here as the prototype.
     */
    public static RouteBuilder newBuilder(
            ME$MERoute prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public RouteBuilder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * Attaches the new builder to parent, as protobuf does for a message field nested inside
     * another builder.
     */
    @Override
    protected RouteBuilder newBuilderForType(
            BuilderParent parent
    )
    {
        RouteBuilder builder = new RouteBuilder(parent);
        return builder;
    }

    /**
     * initFields runs only here, setting name_ to "" and connections to an empty list; bitField0_
     * stays 0, so hasName is false.
     */
    static
    {
        defaultInstance = new ME$MERoute(true);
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
