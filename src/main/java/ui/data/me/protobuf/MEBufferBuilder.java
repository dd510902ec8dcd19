/*
 * Assembles an ME$MEBuffer from a 64-bit cptr number and two text fields, handle and name, with
 * their presence in bitField0_. Each text field is held as an Object that is either a String, from
 * the String setters, or a ByteString, from parsing, the bytes setters or a cached encoding.
 * getHandle and getName decode UTF-8 on demand, while getHandleBytes and getNameBytes encode once
 * and store the result back into the field. Parsing, setters and mergeFrom all write the same
 * fields and bits, and buildPartial passes the held object through in whichever form it has.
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
 * Builder of ME$MEBuffer (message MEBuffer of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class MEBufferBuilder extends GeneratedMessage.Builder<MEBufferBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor comes from ME, the same one getDescriptorForType returns.
        return ME.bufferDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.bufferFieldAccessorTable;
    }

    private MEBufferBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    MEBufferBuilder(Object parent) {
        // The parent given to the base builder receives onChanged notices from here.
        super(ME$MEBuffer.builderParent(parent));
    }

    static MEBufferBuilder create() {
        return new MEBufferBuilder();
    }

    /**
     * Presence bits: 0x1 cptr, 0x2 handle, 0x4 name.
     */
    private int bitField0_;
    private long cptr = 0L;
    /**
     * handle and name_ hold a String or a ByteString, never another type; the getters below cast
     * on that rule.
     */
    private Object handle = "";
    private Object name_ = "";

    public MEBufferBuilder clear() {
        // Base state such as unknown fields goes first, then the three fields and all presence
        // bits.
        super.clear();
        cptr = 0L;
        handle = "";
        name_ = "";
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEBuffer getDefaultInstanceForType() {
        return ME$MEBuffer.getDefaultInstance();
    }

    public ME$MEBuffer build() {
        ME$MEBuffer result = buildPartial();
        // Tests the built message; buildParsed applies the same test but throws
        // InvalidProtocolBufferException instead.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MEBuffer buildParsed() throws InvalidProtocolBufferException {
        ME$MEBuffer result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MEBuffer buildPartial() {
        ME$MEBuffer result = new ME$MEBuffer(this);
        result.cptr = cptr;
        // handle and name_ go across in their current form, String or ByteString, with no
        // conversion.
        result.handle = handle;
        result.name_ = name_;
        result.bitField0_ = bitField0_;
        // Marks the state as built so the next change is reported to any parent.
        onBuilt();
        return result;
    }

    public MEBufferBuilder mergeFrom(Message other) {
        // Non-ME$MEBuffer messages go to the base builder's descriptor-driven merge.
        if (other instanceof ME$MEBuffer) {
            return mergeFrom((ME$MEBuffer) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MEBufferBuilder mergeFrom(ME$MEBuffer other) {
        // The default instance is skipped by identity, with no onChanged and no unknown-field
        // merge.
        if (other == ME$MEBuffer.getDefaultInstance()) return this;
        if (other.hasCptr()) {
            setCptr(other.cptr);
        }
        if (other.hasHandle()) {
            // The raw field is copied rather than passed to setHandle, so a ByteString form is
            // kept as it is and no null check applies.
            bitField0_ |= 0x00000002;
            handle = other.handle;
            onChanged();
        }
        if (other.hasName()) {
            bitField0_ |= 0x00000004;
            name_ = other.name_;
            onChanged();
        }
        // Unknown fields from other are added to those already held.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Returns true with no field check.
        return true;
    }

    public MEBufferBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Seeded with the unknown fields already held, so parsing adds to them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // 0 means end of input; other tags are (field number << 3) | wire type.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // 80 = (10 << 3) | 0: field 10, varint; readUInt64 keeps all 64 bits in a signed
                // long, so 2^64 - 1 on the wire is held as -1.
                case 80: {
                    setCptr(input.readUInt64());
                    break;
                }
                // 162 = (20 << 3) | 2: field 20, length-delimited; the bytes are stored raw and
                // only decoded as UTF-8 when getHandle is called.
                case 162: {
                    bitField0_ |= 0x00000002;
                    handle = input.readBytes();
                    break;
                }
                // 242 = (30 << 3) | 2: field 30, length-delimited, kept as raw bytes the same way.
                case 242: {
                    bitField0_ |= 0x00000004;
                    name_ = input.readBytes();
                    break;
                }
                default: {
                    // Unknown tags go into unknownFields; false means an end-group tag, which ends
                    // this message.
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

    public boolean hasCptr() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public long getCptr() {
        return cptr;
    }
    public MEBufferBuilder setCptr(long value) {
        bitField0_ |= 0x00000001;
        cptr = value;
        onChanged();
        return this;
    }
    public MEBufferBuilder clearCptr() {
        bitField0_ &= ~0x00000001;
        cptr = 0L;
        onChanged();
        return this;
    }

    public boolean hasHandle() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    public String getHandle() {
        // A ByteString is decoded on every call and the String is not stored back.
        Object ref = handle;
        if (ref instanceof ByteString) {
            return ((ByteString) ref).toStringUtf8();
        }
        return (String) ref;
    }
    public MEBufferBuilder setHandle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        handle = value;
        onChanged();
        return this;
    }
    public ByteString getHandleBytes() {
        Object ref = handle;
        if (ref instanceof String) {
            // Encodes once and stores the ByteString back into handle, so later calls and
            // buildPartial reuse it; presence and onChanged are not touched.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            handle = b;
            return b;
        }
        return (ByteString) ref;
    }
    public MEBufferBuilder setHandleBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        handle = value;
        onChanged();
        return this;
    }
    public MEBufferBuilder clearHandle() {
        bitField0_ &= ~0x00000002;
        // The cleared value is taken from the default message.
        handle = ME$MEBuffer.getDefaultInstance().getHandle();
        onChanged();
        return this;
    }

    public boolean hasName() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    public String getName() {
        Object ref = name_;
        if (ref instanceof ByteString) {
            return ((ByteString) ref).toStringUtf8();
        }
        return (String) ref;
    }
    public MEBufferBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        name_ = value;
        onChanged();
        return this;
    }
    public ByteString getNameBytes() {
        Object ref = name_;
        // As with handle, the encoded form replaces the String so the encoding happens only once.
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        }
        return (ByteString) ref;
    }
    public MEBufferBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        name_ = value;
        onChanged();
        return this;
    }
    public MEBufferBuilder clearName() {
        bitField0_ &= ~0x00000004;
        // Like clearHandle, the cleared name comes from the default message.
        name_ = ME$MEBuffer.getDefaultInstance().getName();
        onChanged();
        return this;
    }

}
