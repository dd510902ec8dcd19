/*
 * Assembles an ME$MEBufferBank from a nested buffer message, a nested bank message and two
 * numbers, offset and size, tracking each field's presence in one bit of bitField0_. The nested
 * values are held either as finished messages or, after getBufferBuilder or getBankBuilder, as
 * live sub-builders that getBuffer, getBank and buildPartial build on demand. Input comes from
 * setters, from a typed or reflective mergeFrom of another message, or from a CodedInputStream
 * whose tags are dispatched to the same setters. Nested fields merge when seen again, while offset
 * and size are simply overwritten by the latest value. Any set, merge or clear of a nested field
 * drops its sub-builder, so callers must fetch a fresh one afterwards.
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
 * Builder of ME$MEBufferBank (message MEBufferBank of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class MEBufferBankBuilder extends GeneratedMessage.Builder<MEBufferBankBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.bufferBankDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Lets the base builder's reflective accessors and merge find these fields by descriptor.
        return ME.bufferBankFieldAccessorTable;
    }

    private MEBufferBankBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    MEBufferBankBuilder(Object parent) {
        // Registering the parent with the base builder makes onChanged here propagate to the
        // enclosing builder.
        super(ME$MEBufferBank.builderParent(parent));
    }

    static MEBufferBankBuilder create() {
        return new MEBufferBankBuilder();
    }

    /**
     * Presence bits: 0x1 buffer, 0x2 bank, 0x4 offset, 0x8 size.
     */
    private int bitField0_;
    private ME$MEBuffer buffer_ = ME$MEBuffer.getDefaultInstance();
    // Set once getBufferBuilder has been called; it then holds the value until the next build.
    private MEBufferBuilder bufferBuilder_;
    private ME$MEBank bank_ = ME$MEBank.getDefaultInstance();
    // Set once getBankBuilder has been called; it then holds the value until the next build.
    private BankBuilder bankBuilder_;
    /**
     * offset_ and size_ start at 0; that value alone does not mean the field was set, since
     * presence is only in bitField0_.
     */
    private int offset_ = 0;
    private int size_ = 0;

    public MEBufferBankBuilder clear() {
        // Base state such as unknown fields is reset first, then each field and finally every
        // presence bit.
        super.clear();
        buffer_ = ME$MEBuffer.getDefaultInstance();
        bufferBuilder_ = null;
        bank_ = ME$MEBank.getDefaultInstance();
        bankBuilder_ = null;
        offset_ = 0;
        size_ = 0;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEBufferBank getDefaultInstanceForType() {
        return ME$MEBufferBank.getDefaultInstance();
    }

    public ME$MEBufferBank build() {
        ME$MEBufferBank result = buildPartial();
        // Checks the message built just above; buildParsed repeats this but reports failure as
        // InvalidProtocolBufferException so parse callers see a checked parse error.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MEBufferBank buildParsed() throws InvalidProtocolBufferException {
        ME$MEBufferBank result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MEBufferBank buildPartial() {
        ME$MEBufferBank result = new ME$MEBufferBank(this);
        // Building any live sub-builder here takes in edits made through it after it was handed
        // out.
        result.buffer_ = bufferBuilder_ == null ? buffer_ : bufferBuilder_.buildPartial();
        result.bank_ = bankBuilder_ == null ? bank_ : bankBuilder_.buildPartial();
        result.offset_ = offset_;
        result.size_ = size_;
        // The bit word goes across whole, so fields set to 0 keep their presence in the result.
        result.bitField0_ = bitField0_;
        // Records that this state was built, so the base builder reports the next change to any
        // parent.
        onBuilt();
        return result;
    }

    public MEBufferBankBuilder mergeFrom(Message other) {
        if (other instanceof ME$MEBufferBank) {
            // Only an ME$MEBufferBank takes the typed path; other messages use the base builder's
            // descriptor-driven merge.
            return mergeFrom((ME$MEBufferBank) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MEBufferBankBuilder mergeFrom(ME$MEBufferBank other) {
        // Identity with the shared default instance returns at once, with no onChanged and no
        // unknown-field merge.
        if (other == ME$MEBufferBank.getDefaultInstance()) return this;
        if (other.hasBuffer()) {
            // Buffer and bank merge into what is held, while offset and size replace it; fields
            // missing from other leave ours unchanged.
            mergeBuffer(other.buffer_);
        }
        if (other.hasBank()) {
            mergeBank(other.bank_);
        }
        if (other.hasOffset()) {
            setOffset(other.offset_);
        }
        if (other.hasSize()) {
            setSize(other.size_);
        }
        // Unknown fields of other are merged in as well, so they survive a later rebuild of this
        // message.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Always true here; the message's own isInitialized decides whether build throws.
        return true;
    }

    public MEBufferBankBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Starts from the unknown fields already held, so a parse adds to them rather than wiping
        // them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // A tag of 0 means end of input; other tags encode (field number << 3) | wire type.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // 82 = (10 << 3) | 2: field 10, length-delimited, the buffer.
                case 82: {
                    var subBuilder = ME$MEBuffer.newBuilder();
                    // A repeated field 10 is merged into the current buffer rather than replacing
                    // it, as nested messages merge when they repeat.
                    if (hasBuffer()) {
                        subBuilder.mergeFrom(getBuffer());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setBuffer(subBuilder.buildPartial());
                    break;
                }
                // 162 = (20 << 3) | 2: field 20, length-delimited, the bank.
                case 162: {
                    var subBuilder = ME$MEBank.newBuilder();
                    if (hasBank()) {
                        subBuilder.mergeFrom(getBank());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setBank(subBuilder.buildPartial());
                    break;
                }
                // 240 = (30 << 3) | 0: field 30, varint, read as uint32 into a signed int, so
                // 4294967295 becomes -1.
                case 240: {
                    setOffset(input.readUInt32());
                    break;
                }
                // 320 = (40 << 3) | 0: field 40, varint; a later occurrence overwrites the earlier
                // size.
                case 320: {
                    setSize(input.readUInt32());
                    break;
                }
                default: {
                    // Keeps unknown tags in unknownFields and stops only when parseUnknownField
                    // reports an end-group tag.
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

    public boolean hasBuffer() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public ME$MEBuffer getBuffer() {
        return bufferBuilder_ == null ? buffer_ : bufferBuilder_.buildPartial();
    }
    /**
     * Created from buffer_ on the first call and reused later; asking for it marks buffer present
     * even with no edit.
     */
    public MEBufferBuilder getBufferBuilder() {
        if (bufferBuilder_ == null) {
            bufferBuilder_ = ME$MEBuffer.newBuilder(buffer_);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return bufferBuilder_;
    }
    public MEBufferBankBuilder setBuffer(ME$MEBuffer value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        buffer_ = value;
        bufferBuilder_ = null;
        onChanged();
        return this;
    }
    public MEBufferBankBuilder mergeBuffer(ME$MEBuffer value) {
        // Merges only when buffer is present and is not the default instance by identity;
        // otherwise value is stored as given, so after clearBuffer, mergeBuffer(b) just keeps b.
        if ((bitField0_ & 0x00000001) == 0x00000001 && getBuffer() != ME$MEBuffer.getDefaultInstance()) {
            // getBuffer builds any live sub-builder first, so its edits are kept before
            // bufferBuilder_ is nulled below.
            buffer_ = ME$MEBuffer.newBuilder(getBuffer()).mergeFrom(value).buildPartial();
        } else {
            buffer_ = value;
        }
        bufferBuilder_ = null;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    public MEBufferBankBuilder clearBuffer() {
        bitField0_ &= ~0x00000001;
        buffer_ = ME$MEBuffer.getDefaultInstance();
        bufferBuilder_ = null;
        onChanged();
        return this;
    }

    public boolean hasBank() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    public ME$MEBank getBank() {
        return bankBuilder_ == null ? bank_ : bankBuilder_.buildPartial();
    }
    public BankBuilder getBankBuilder() {
        if (bankBuilder_ == null) {
            bankBuilder_ = ME$MEBank.newBuilder(bank_);
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return bankBuilder_;
    }
    public MEBufferBankBuilder setBank(ME$MEBank value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        bank_ = value;
        bankBuilder_ = null;
        onChanged();
        return this;
    }
    public MEBufferBankBuilder mergeBank(ME$MEBank value) {
        // Same rule as mergeBuffer, using bit 0x2 and bankBuilder_.
        if ((bitField0_ & 0x00000002) == 0x00000002 && getBank() != ME$MEBank.getDefaultInstance()) {
            bank_ = ME$MEBank.newBuilder(getBank()).mergeFrom(value).buildPartial();
        } else {
            bank_ = value;
        }
        bankBuilder_ = null;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    public MEBufferBankBuilder clearBank() {
        bitField0_ &= ~0x00000002;
        bank_ = ME$MEBank.getDefaultInstance();
        bankBuilder_ = null;
        onChanged();
        return this;
    }

    public boolean hasOffset() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    public int getOffset() {
        return offset_;
    }
    public MEBufferBankBuilder setOffset(int value) {
        // Marks offset present even when value is 0.
        bitField0_ |= 0x00000004;
        offset_ = value;
        onChanged();
        return this;
    }
    public MEBufferBankBuilder clearOffset() {
        bitField0_ &= ~0x00000004;
        offset_ = 0;
        onChanged();
        return this;
    }

    public boolean hasSize() {
        // Bit 0x8 is the only sign that size was set, because getSize returns 0 both when unset
        // and when set to 0.
        return (bitField0_ & 0x00000008) == 0x00000008;
    }
    public int getSize() {
        return size_;
    }
    public MEBufferBankBuilder setSize(int value) {
        bitField0_ |= 0x00000008;
        size_ = value;
        onChanged();
        return this;
    }
    public MEBufferBankBuilder clearSize() {
        bitField0_ &= ~0x00000008;
        size_ = 0;
        onChanged();
        return this;
    }

}
