/*
 * Assembles an ME$MEConnection from two messages of the same type, ME$MEStreamSwitchPort, a source
 * and a destination, with presence bit 0x1 for src and 0x2 for dst. Each side is held either as a
 * finished message or, after getSrcBuilder or getDstBuilder, as a live sub-builder that getSrc,
 * getDst and buildPartial build on demand. Messages reach the builder by setters, by mergeFrom of
 * another connection, or by mergeFrom of a CodedInputStream that reads field 10 as src and field
 * 20 as dst. Because both sides share one type, the fields differ only by their bit, field number
 * and backing slot, and mixing these up would silently swap the ends.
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
 * Builder of ME$MEConnection (message MEConnection of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class MEConnectionBuilder extends GeneratedMessage.Builder<MEConnectionBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.connectionDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Lets the base builder reach src and dst by descriptor for reflective access and merge.
        return ME.connectionFieldAccessorTable;
    }

    private MEConnectionBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    MEConnectionBuilder(Object parent) {
        // The parent registered here receives onChanged notices, so an enclosing builder sees
        // changes to this one.
        super(ME$MEConnection.builderParent(parent));
    }

    static MEConnectionBuilder create() {
        return new MEConnectionBuilder();
    }

    /**
     * Presence bits: 0x1 src, 0x2 dst.
     */
    private int bitField0_;
    private ME$MEStreamSwitchPort src_ = ME$MEStreamSwitchPort.getDefaultInstance();
    // Set once getSrcBuilder has been called; it then holds the value until the next build.
    private StreamSwitchPortBuilder srcBuilder_;
    private ME$MEStreamSwitchPort dst_ = ME$MEStreamSwitchPort.getDefaultInstance();
    // Set once getDstBuilder has been called; it then holds the value until the next build.
    private StreamSwitchPortBuilder dstBuilder_;

    public MEConnectionBuilder clear() {
        // Base state such as unknown fields is reset first, then both ends and their sub-builders,
        // and finally the bits.
        super.clear();
        src_ = ME$MEStreamSwitchPort.getDefaultInstance();
        srcBuilder_ = null;
        dst_ = ME$MEStreamSwitchPort.getDefaultInstance();
        dstBuilder_ = null;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEConnection getDefaultInstanceForType() {
        return ME$MEConnection.getDefaultInstance();
    }

    public ME$MEConnection build() {
        ME$MEConnection result = buildPartial();
        // The check runs on the built message; buildParsed uses the same check but throws
        // InvalidProtocolBufferException.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MEConnection buildParsed() throws InvalidProtocolBufferException {
        ME$MEConnection result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MEConnection buildPartial() {
        ME$MEConnection result = new ME$MEConnection(this);
        // A live sub-builder is built partially, so edits made through it after it was handed out
        // appear in the result.
        result.src_ = srcBuilder_ == null ? src_ : srcBuilder_.buildPartial();
        result.dst_ = dstBuilder_ == null ? dst_ : dstBuilder_.buildPartial();
        // Presence goes across unchanged, so an end set to the default instance still counts as
        // set.
        result.bitField0_ = bitField0_;
        // Records the build so the next change is reported to any parent.
        onBuilt();
        return result;
    }

    public MEConnectionBuilder mergeFrom(Message other) {
        // Only an ME$MEConnection takes the typed merge; other messages use the base builder's
        // descriptor-driven merge.
        if (other instanceof ME$MEConnection) {
            return mergeFrom((ME$MEConnection) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MEConnectionBuilder mergeFrom(ME$MEConnection other) {
        // Identity with the shared default instance returns at once, skipping onChanged and the
        // unknown-field merge.
        if (other == ME$MEConnection.getDefaultInstance()) return this;
        // Each end present in other is merged into ours, not swapped in whole; an end missing from
        // other leaves ours untouched.
        if (other.hasSrc()) {
            mergeSrc(other.src_);
        }
        if (other.hasDst()) {
            mergeDst(other.dst_);
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Always true; only the message's own isInitialized can make build fail.
        return true;
    }

    public MEConnectionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Starts from the unknown fields already held, so a parse adds to them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // 0 marks end of input; other tags are (field number << 3) | wire type.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // 82 = (10 << 3) | 2: field 10, length-delimited, the source port.
                case 82: {
                    var subBuilder = ME$MEStreamSwitchPort.newBuilder();
                    // A second field 10 merges into the src already held, so two chunks setting
                    // different port fields give one src with both.
                    if (hasSrc()) {
                        subBuilder.mergeFrom(getSrc());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    // setSrc also sets bit 0x1 and drops srcBuilder_, so a sub-builder handed out
                    // before the parse no longer feeds this builder.
                    setSrc(subBuilder.buildPartial());
                    break;
                }
                // 162 = (20 << 3) | 2: field 20, length-delimited, the destination port.
                case 162: {
                    var subBuilder = ME$MEStreamSwitchPort.newBuilder();
                    if (hasDst()) {
                        subBuilder.mergeFrom(getDst());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setDst(subBuilder.buildPartial());
                    break;
                }
                default: {
                    // Unknown tags are kept in unknownFields; false means an end-group tag, which
                    // ends this message inside an enclosing group.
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

    public boolean hasSrc() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public ME$MEStreamSwitchPort getSrc() {
        return srcBuilder_ == null ? src_ : srcBuilder_.buildPartial();
    }
    /**
     * Built from src_ on the first call and reused after; the call marks src present even if
     * nothing is changed.
     */
    public StreamSwitchPortBuilder getSrcBuilder() {
        if (srcBuilder_ == null) {
            srcBuilder_ = ME$MEStreamSwitchPort.newBuilder(src_);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return srcBuilder_;
    }
    public MEConnectionBuilder setSrc(ME$MEStreamSwitchPort value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        src_ = value;
        srcBuilder_ = null;
        onChanged();
        return this;
    }
    public MEConnectionBuilder mergeSrc(ME$MEStreamSwitchPort value) {
        // Merges only if src is present and not the default instance by identity; otherwise value
        // is stored as given, so mergeSrc(p) on a fresh builder just keeps p.
        if ((bitField0_ & 0x00000001) == 0x00000001 && getSrc() != ME$MEStreamSwitchPort.getDefaultInstance()) {
            // getSrc builds any live sub-builder first, so its edits are taken in before
            // srcBuilder_ is nulled below.
            src_ = ME$MEStreamSwitchPort.newBuilder(getSrc()).mergeFrom(value).buildPartial();
        } else {
            src_ = value;
        }
        srcBuilder_ = null;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    public MEConnectionBuilder clearSrc() {
        // After this hasSrc is false and getSrc returns the default instance.
        bitField0_ &= ~0x00000001;
        src_ = ME$MEStreamSwitchPort.getDefaultInstance();
        srcBuilder_ = null;
        onChanged();
        return this;
    }

    public boolean hasDst() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    public ME$MEStreamSwitchPort getDst() {
        return dstBuilder_ == null ? dst_ : dstBuilder_.buildPartial();
    }
    public StreamSwitchPortBuilder getDstBuilder() {
        if (dstBuilder_ == null) {
            dstBuilder_ = ME$MEStreamSwitchPort.newBuilder(dst_);
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return dstBuilder_;
    }
    public MEConnectionBuilder setDst(ME$MEStreamSwitchPort value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        dst_ = value;
        dstBuilder_ = null;
        onChanged();
        return this;
    }
    public MEConnectionBuilder mergeDst(ME$MEStreamSwitchPort value) {
        // Same rule as mergeSrc, applied to bit 0x2 and dstBuilder_.
        if ((bitField0_ & 0x00000002) == 0x00000002 && getDst() != ME$MEStreamSwitchPort.getDefaultInstance()) {
            dst_ = ME$MEStreamSwitchPort.newBuilder(getDst()).mergeFrom(value).buildPartial();
        } else {
            dst_ = value;
        }
        dstBuilder_ = null;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    public MEConnectionBuilder clearDst() {
        // Clears only bit 0x2 and the destination, leaving src untouched.
        bitField0_ &= ~0x00000002;
        dst_ = ME$MEStreamSwitchPort.getDefaultInstance();
        dstBuilder_ = null;
        onChanged();
        return this;
    }

}
