/*
 * Collects the three fields of an ME$MEKernel message, a cptr number and two strings handle_ and
 * function_, with one presence bit each in bitField0_, and builds the message from them. It has no
 * nested builders, so buildPartial only copies values; EdgeBuilder uses it for its src and dst
 * fields. Values arrive through setters, through mergeFrom from another kernel, which overwrites
 * only the fields present there, or through mergeFrom from a CodedInputStream.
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
 * Builder of ME$MEKernel (message MEKernel of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class KernelBuilder extends GeneratedMessage.Builder<KernelBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.kernelDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.kernelFieldAccessorTable;
    }

    private KernelBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    KernelBuilder(Object parent) {
        super(ME$MEKernel.builderParent(parent));
    }

    static KernelBuilder create() {
        return new KernelBuilder();
    }

    /**
     * Presence bits are 0x1 cptr_, 0x2 handle_ and 0x4 function_.
     */
    private int bitField0_;
    private long cptr_ = 0L;
    /**
     * handle_ and function_ each hold a String or a ByteString. The getters convert on demand, and
     * the bytes getters store the converted form back.
     */
    private Object handle_ = "";
    private Object function_ = "";

    /**
     * Resets all three values and zeroes the presence word, so every has method reports false.
     */
    public KernelBuilder clear() {
        super.clear();
        cptr_ = 0L;
        handle_ = "";
        function_ = "";
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEKernel getDefaultInstanceForType() {
        return ME$MEKernel.getDefaultInstance();
    }

    public ME$MEKernel build() {
        ME$MEKernel result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MEKernel buildParsed() throws InvalidProtocolBufferException {
        ME$MEKernel result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    /**
     * Copies the three values and the whole presence word. The string fields pass on in whichever
     * form, String or ByteString, they hold at that moment.
     */
    public ME$MEKernel buildPartial() {
        ME$MEKernel result = new ME$MEKernel(this);
        result.cptr_ = cptr_;
        result.handle_ = handle_;
        result.function_ = function_;
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
    }

    public KernelBuilder mergeFrom(Message other) {
        if (other instanceof ME$MEKernel) {
            return mergeFrom((ME$MEKernel) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Overwrites each field present in other and leaves the rest alone, copying strings in their
     * raw form. For example, this kernel with cptr 3 and a function, merged with an other carrying
     * only a handle, keeps cptr 3 and the function and takes other's handle.
     */
    public KernelBuilder mergeFrom(ME$MEKernel other) {
        if (other == ME$MEKernel.getDefaultInstance()) return this;
        if (other.hasCptr()) {
            setCptr(other.cptr_);
        }
        if (other.hasHandle()) {
            bitField0_ |= 0x00000002;
            handle_ = other.handle_;
            onChanged();
        }
        if (other.hasFunction()) {
            bitField0_ |= 0x00000004;
            function_ = other.function_;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Tag 80 is field 10, read as an unsigned 64-bit varint into the signed long, so values above
     * Long.MAX_VALUE read back as negative. Tags 162 and 242 are fields 20 and 30, kept as raw
     * bytes. A repeated field simply overwrites, since all three are scalars.
     */
    public KernelBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Starts from the unknown fields already held and writes the set back on every exit.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                case 80: {
                    setCptr(input.readUInt64());
                    break;
                }
                case 162: {
                    bitField0_ |= 0x00000002;
                    handle_ = input.readBytes();
                    break;
                }
                case 242: {
                    bitField0_ |= 0x00000004;
                    function_ = input.readBytes();
                    break;
                }
                default: {
                    // Returns false only for an end-group tag; any other unknown field is kept in
                    // unknownFields.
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
        return cptr_;
    }
    public KernelBuilder setCptr(long value) {
        bitField0_ |= 0x00000001;
        cptr_ = value;
        onChanged();
        return this;
    }
    public KernelBuilder clearCptr() {
        bitField0_ &= ~0x00000001;
        cptr_ = 0L;
        onChanged();
        return this;
    }

    public boolean hasHandle() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    /**
     * Decodes a ByteString on every call without storing the String back.
     */
    public String getHandle() {
        Object ref = handle_;
        if (ref instanceof ByteString) {
            return ((ByteString) ref).toStringUtf8();
        }
        return (String) ref;
    }
    public KernelBuilder setHandle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        handle_ = value;
        onChanged();
        return this;
    }
    /**
     * Encodes a String once and stores the ByteString in its place for later calls and for
     * buildPartial.
     */
    public ByteString getHandleBytes() {
        Object ref = handle_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            handle_ = b;
            return b;
        }
        return (ByteString) ref;
    }
    public KernelBuilder setHandleBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        handle_ = value;
        onChanged();
        return this;
    }
    public KernelBuilder clearHandle() {
        bitField0_ &= ~0x00000002;
        // Resets to whatever handle the default kernel holds.
        handle_ = ME$MEKernel.getDefaultInstance().getHandle();
        onChanged();
        return this;
    }

    /**
     * Same String or ByteString scheme as handle_, with presence bit 0x4.
     */
    public boolean hasFunction() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    public String getFunction() {
        Object ref = function_;
        if (ref instanceof ByteString) {
            return ((ByteString) ref).toStringUtf8();
        }
        return (String) ref;
    }
    public KernelBuilder setFunction(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        function_ = value;
        onChanged();
        return this;
    }
    /**
     * Like getHandleBytes, this caches the encoded bytes in function_ without touching the
     * presence bit.
     */
    public ByteString getFunctionBytes() {
        Object ref = function_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            function_ = b;
            return b;
        }
        return (ByteString) ref;
    }
    public KernelBuilder setFunctionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        function_ = value;
        onChanged();
        return this;
    }
    public KernelBuilder clearFunction() {
        bitField0_ &= ~0x00000004;
        function_ = ME$MEKernel.getDefaultInstance().getFunction();
        onChanged();
        return this;
    }

}
