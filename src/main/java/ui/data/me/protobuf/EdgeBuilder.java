/*
 * Collects the five fields of an ME$MEEdge message with one presence bit each in bitField0_: a
 * cptr number, a handle string, two ME$MEKernel values src and dst, and an ME$MERoute value. It
 * turns them into a message through buildPartial or build. Values arrive through the setters,
 * through mergeFrom from another message, or through mergeFrom from a CodedInputStream that
 * decodes the wire format tag by tag. Each sub-message is held either as a finished value or, once
 * its get...Builder method has been called, as a live nested builder, and every read, merge and
 * build checks the nested builder first. Every change calls onChanged so that a parent builder
 * holding this one is told.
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
 * Builder of ME$MEEdge (message MEEdge of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class EdgeBuilder extends GeneratedMessage.Builder<EdgeBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.edgeDescriptor;
    }

    /**
     * Gives the base class the table it uses to reach fields by descriptor, which the reflective
     * paths of GeneratedMessage.Builder need.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.edgeFieldAccessorTable;
    }

    private EdgeBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    EdgeBuilder(Object parent) {
        super(ME$MEEdge.builderParent(parent));
    }

    static EdgeBuilder create() {
        return new EdgeBuilder();
    }

    /**
     * Presence bits are 0x1 cptr, 0x2 handle, 0x4 src, 0x8 dst and 0x10 route. A has method tests
     * its bit, a set, merge or get...Builder call sets it, and a clear call drops it; buildPartial
     * copies the whole word into the message.
     */
    private int bitField0_;
    private long cptr = 0L;
    /**
     * Holds either a String or a ByteString. Setters and getHandleBytes decide which, the parser
     * stores raw bytes, and the getters convert on demand.
     */
    private Object handle = "";
    /**
     * The finished value of src, used while srcBuilder_ is null. It starts as the shared default
     * instance, which mergeSrc treats as empty.
     */
    private ME$MEKernel src = ME$MEKernel.getDefaultInstance();
    // Set once getSrcBuilder has been called; it then holds the value until the next build.
    private KernelBuilder srcBuilder_;
    private ME$MEKernel dst = ME$MEKernel.getDefaultInstance();
    // Set once getDstBuilder has been called; it then holds the value until the next build.
    private KernelBuilder dstBuilder_;
    private ME$MERoute route = ME$MERoute.getDefaultInstance();
    // Set once getRouteBuilder has been called; it then holds the value until the next build.
    private RouteBuilder routeBuilder_;

    /**
     * Resets every field to its start value and drops all nested builders. Zeroing bitField0_
     * makes every has method report false, so a cleared builder builds the same message as a fresh
     * one.
     */
    public EdgeBuilder clear() {
        super.clear();
        cptr = 0L;
        handle = "";
        src = ME$MEKernel.getDefaultInstance();
        srcBuilder_ = null;
        dst = ME$MEKernel.getDefaultInstance();
        dstBuilder_ = null;
        route = ME$MERoute.getDefaultInstance();
        routeBuilder_ = null;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEEdge getDefaultInstanceForType() {
        return ME$MEEdge.getDefaultInstance();
    }

    /**
     * Calls buildPartial, then asks the finished message whether it is initialized, and throws the
     * base class's uninitialized-message exception when it is not.
     */
    public ME$MEEdge build() {
        ME$MEEdge result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Makes the same check as build, but turns a failure into InvalidProtocolBufferException, the
     * checked type that parsing callers already declare.
     */
    ME$MEEdge buildParsed() throws InvalidProtocolBufferException {
        ME$MEEdge result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    /**
     * Copies each field into a new message without any check. A nested builder, when present, is
     * built partially on the spot; otherwise the held value is passed on as it is. The presence
     * word is copied whole, so the message's has methods match this builder's.
     */
    public ME$MEEdge buildPartial() {
        ME$MEEdge result = new ME$MEEdge(this);
        result.cptr = cptr;
        result.handle = handle;
        result.src = srcBuilder_ == null ? src : srcBuilder_.buildPartial();
        result.dst = dstBuilder_ == null ? dst : dstBuilder_.buildPartial();
        result.route = routeBuilder_ == null ? route : routeBuilder_.buildPartial();
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
    }

    /**
     * A message of the same type takes the field-by-field path below. Any other message goes to
     * the base class merge, which works through the descriptor.
     */
    public EdgeBuilder mergeFrom(Message other) {
        if (other instanceof ME$MEEdge) {
            return mergeFrom((ME$MEEdge) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Copies only the fields that other marks as present, so an unset field in other never clears
     * a value here. Scalars and handle overwrite, while src, dst and route are merged into the
     * current value. For example, other with only cptr 7 set leaves handle, src, dst and route
     * untouched and sets cptr to 7.
     */
    public EdgeBuilder mergeFrom(ME$MEEdge other) {
        // The shared default instance has no fields set, so it can be skipped by identity.
        if (other == ME$MEEdge.getDefaultInstance()) return this;
        if (other.hasCptr()) {
            setCptr(other.cptr);
        }
        if (other.hasHandle()) {
            // The raw handle object is copied, String or ByteString, so no UTF-8 conversion
            // happens here.
            bitField0_ |= 0x00000002;
            handle = other.handle;
            onChanged();
        }
        if (other.hasSrc()) {
            mergeSrc(other.src);
        }
        if (other.hasDst()) {
            mergeDst(other.dst);
        }
        if (other.hasRoute()) {
            mergeRoute(other.route);
        }
        // Adds other's unknown fields to this builder's set rather than replacing that set.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Reads tags until the end of input or an end-group tag, filling fields as it goes. Each tag
     * is the field number shifted left by three bits, with the wire type in the low bits. So 80 is
     * field 10 as a varint, and 162, 242, 322 and 402 are fields 20, 30, 40 and 50 as
     * length-delimited data.
     */
    public EdgeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Starts from the unknown fields already held, so parsing adds to them; the set is written
        // back on every exit.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                case 80: {
                    setCptr(input.readUInt64());
                    break;
                }
                case 162: {
                    // Sets the bit and the field directly; the single onChanged at exit covers
                    // them.
                    bitField0_ |= 0x00000002;
                    handle = input.readBytes();
                    break;
                }
                case 242: {
                    // Seeds a fresh builder with the current src when present, so a second src
                    // record in the stream merges into the first. setSrc then stores the result
                    // and drops any srcBuilder_.
                    var subBuilder = ME$MEKernel.newBuilder();
                    if (hasSrc()) {
                        subBuilder.mergeFrom(getSrc());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setSrc(subBuilder.buildPartial());
                    break;
                }
                case 322: {
                    var subBuilder = ME$MEKernel.newBuilder();
                    if (hasDst()) {
                        subBuilder.mergeFrom(getDst());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setDst(subBuilder.buildPartial());
                    break;
                }
                case 402: {
                    var subBuilder = ME$MERoute.newBuilder();
                    if (hasRoute()) {
                        subBuilder.mergeFrom(getRoute());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setRoute(subBuilder.buildPartial());
                    break;
                }
                default: {
                    // parseUnknownField keeps the field in unknownFields and returns false for an
                    // end-group tag, which ends this message when it is read as a group.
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
    public EdgeBuilder setCptr(long value) {
        bitField0_ |= 0x00000001;
        cptr = value;
        onChanged();
        return this;
    }
    public EdgeBuilder clearCptr() {
        bitField0_ &= ~0x00000001;
        cptr = 0L;
        onChanged();
        return this;
    }

    public boolean hasHandle() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    /**
     * Decodes a ByteString on every call without storing the String back, so after parsing each
     * call decodes again.
     */
    public String getHandle() {
        Object ref = handle;
        if (ref instanceof ByteString) {
            return ((ByteString) ref).toStringUtf8();
        }
        return (String) ref;
    }
    public EdgeBuilder setHandle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        handle = value;
        onChanged();
        return this;
    }
    /**
     * Encodes a String once and stores the ByteString in its place, so later calls and
     * buildPartial reuse the bytes. The presence bit is left unchanged.
     */
    public ByteString getHandleBytes() {
        Object ref = handle;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            handle = b;
            return b;
        }
        return (ByteString) ref;
    }
    public EdgeBuilder setHandleBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        handle = value;
        onChanged();
        return this;
    }
    public EdgeBuilder clearHandle() {
        bitField0_ &= ~0x00000002;
        // Resets to whatever handle the default message holds.
        handle = ME$MEEdge.getDefaultInstance().getHandle();
        onChanged();
        return this;
    }

    public boolean hasSrc() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    /**
     * With a nested builder present, each call builds a new partial message, so the result is a
     * snapshot that later edits through the builder do not change.
     */
    public ME$MEKernel getSrc() {
        return srcBuilder_ == null ? src : srcBuilder_.buildPartial();
    }
    /**
     * Creates the nested builder from the current src on the first call and marks src as present
     * even if nothing is changed on it. Edits through the returned builder show up in getSrc and
     * buildPartial until setSrc, mergeSrc or clearSrc drops it.
     */
    public KernelBuilder getSrcBuilder() {
        if (srcBuilder_ == null) {
            srcBuilder_ = ME$MEKernel.newBuilder(src);
        }
        bitField0_ |= 0x00000004;
        onChanged();
        return srcBuilder_;
    }
    public EdgeBuilder setSrc(ME$MEKernel value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        src = value;
        // Dropping the nested builder leaves src as the only source, so a KernelBuilder handed out
        // earlier no longer affects this builder.
        srcBuilder_ = null;
        onChanged();
        return this;
    }
    /**
     * When src is present and not the default instance, the two kernels are merged field by field
     * through a new KernelBuilder, and value wins for each field it sets; otherwise value simply
     * replaces src. For example, src with cptr 1 and a handle, merged with a value carrying only
     * cptr 2, ends with cptr 2 and the old handle.
     */
    public EdgeBuilder mergeSrc(ME$MEKernel value) {
        if ((bitField0_ & 0x00000004) == 0x00000004 && getSrc() != ME$MEKernel.getDefaultInstance()) {
            src = ME$MEKernel.newBuilder(getSrc()).mergeFrom(value).buildPartial();
        } else {
            src = value;
        }
        // The merged result now lives in src, so any nested builder is dropped.
        srcBuilder_ = null;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }
    public EdgeBuilder clearSrc() {
        bitField0_ &= ~0x00000004;
        src = ME$MEKernel.getDefaultInstance();
        srcBuilder_ = null;
        onChanged();
        return this;
    }

    /**
     * Same scheme as src, with presence bit 0x8.
     */
    public boolean hasDst() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }
    public ME$MEKernel getDst() {
        return dstBuilder_ == null ? dst : dstBuilder_.buildPartial();
    }
    public KernelBuilder getDstBuilder() {
        if (dstBuilder_ == null) {
            dstBuilder_ = ME$MEKernel.newBuilder(dst);
        }
        bitField0_ |= 0x00000008;
        onChanged();
        return dstBuilder_;
    }
    public EdgeBuilder setDst(ME$MEKernel value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        dst = value;
        dstBuilder_ = null;
        onChanged();
        return this;
    }
    public EdgeBuilder mergeDst(ME$MEKernel value) {
        if ((bitField0_ & 0x00000008) == 0x00000008 && getDst() != ME$MEKernel.getDefaultInstance()) {
            dst = ME$MEKernel.newBuilder(getDst()).mergeFrom(value).buildPartial();
        } else {
            dst = value;
        }
        dstBuilder_ = null;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }
    public EdgeBuilder clearDst() {
        bitField0_ &= ~0x00000008;
        dst = ME$MEKernel.getDefaultInstance();
        dstBuilder_ = null;
        onChanged();
        return this;
    }

    /**
     * Same scheme as src, with presence bit 0x10 and a RouteBuilder as the nested builder.
     */
    public boolean hasRoute() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }
    public ME$MERoute getRoute() {
        return routeBuilder_ == null ? route : routeBuilder_.buildPartial();
    }
    public RouteBuilder getRouteBuilder() {
        if (routeBuilder_ == null) {
            routeBuilder_ = ME$MERoute.newBuilder(route);
        }
        bitField0_ |= 0x00000010;
        onChanged();
        return routeBuilder_;
    }
    public EdgeBuilder setRoute(ME$MERoute value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        route = value;
        routeBuilder_ = null;
        onChanged();
        return this;
    }
    public EdgeBuilder mergeRoute(ME$MERoute value) {
        if ((bitField0_ & 0x00000010) == 0x00000010 && getRoute() != ME$MERoute.getDefaultInstance()) {
            route = ME$MERoute.newBuilder(getRoute()).mergeFrom(value).buildPartial();
        } else {
            route = value;
        }
        routeBuilder_ = null;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
    }
    public EdgeBuilder clearRoute() {
        bitField0_ &= ~0x00000010;
        route = ME$MERoute.getDefaultInstance();
        routeBuilder_ = null;
        onChanged();
        return this;
    }

}
