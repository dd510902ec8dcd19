/*
 * Assembles an ME$MEKernelCore from a nested kernel message, a nested core message and a schedule
 * number, with one presence bit per field in bitField0_. Each nested value lives either as a
 * finished message in kernel_ or core_, or in kernelBuilder_ or coreBuilder_ once a caller asks
 * for a sub-builder. Every reader (getKernel, getCore, buildPartial) prefers that sub-builder
 * while it is non-null. Values arrive through setters, through mergeFrom of another message, or
 * through mergeFrom of a CodedInputStream, which decodes wire tags and routes each field to the
 * same setters. Set, merge and clear all null the matching sub-builder, so a sub-builder handed
 * out earlier stops feeding this builder after any of them.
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
 * Builder of ME$MEKernelCore (message MEKernelCore of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class KernelCoreBuilder extends GeneratedMessage.Builder<KernelCoreBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.kernelCoreDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table lets the base builder's reflective get, set and merge reach these
        // fields by descriptor.
        return ME.kernelCoreFieldAccessorTable;
    }

    private KernelCoreBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    KernelCoreBuilder(Object parent) {
        // Passing the parent to the base builder means onChanged calls here are reported up when
        // this builder sits inside another.
        super(ME$MEKernelCore.builderParent(parent));
    }

    static KernelCoreBuilder create() {
        return new KernelCoreBuilder();
    }

    /**
     * Presence bits: 0x1 kernel, 0x2 core, 0x4 schedule; buildPartial copies the whole word into
     * the message unchanged.
     */
    private int bitField0_;
    private ME$MEKernel kernel_ = ME$MEKernel.getDefaultInstance();
    // Set once getKernelBuilder has been called; it then holds the value until the next build.
    private KernelBuilder kernelBuilder_;
    private ME$MECore core_ = ME$MECore.getDefaultInstance();
    // Set once getCoreBuilder has been called; it then holds the value until the next build.
    private MECoreBuilder coreBuilder_;
    private int schedule_ = 0;

    public KernelCoreBuilder clear() {
        // super.clear resets state held by the base builder, such as unknown fields; the lines
        // after it reset this class's own fields and end with every presence bit off.
        super.clear();
        kernel_ = ME$MEKernel.getDefaultInstance();
        kernelBuilder_ = null;
        core_ = ME$MECore.getDefaultInstance();
        coreBuilder_ = null;
        schedule_ = 0;
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEKernelCore getDefaultInstanceForType() {
        return ME$MEKernelCore.getDefaultInstance();
    }

    public ME$MEKernelCore build() {
        ME$MEKernelCore result = buildPartial();
        // Checks the built message, not this builder; build throws the unchecked exception, while
        // buildParsed below turns the same failure into InvalidProtocolBufferException for parse
        // callers.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    ME$MEKernelCore buildParsed() throws InvalidProtocolBufferException {
        ME$MEKernelCore result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MEKernelCore buildPartial() {
        ME$MEKernelCore result = new ME$MEKernelCore(this);
        // A live sub-builder wins over kernel_ and is built partially, so nested values that would
        // fail their own build still pass through here.
        result.kernel_ = kernelBuilder_ == null ? kernel_ : kernelBuilder_.buildPartial();
        result.core_ = coreBuilder_ == null ? core_ : coreBuilder_.buildPartial();
        result.schedule_ = schedule_;
        // Copying the word keeps presence exactly as set, so a schedule explicitly set to 0 stays
        // marked present.
        result.bitField0_ = bitField0_;
        // Lets the base builder note that the current state was built, so the next onChanged
        // reports to any parent again.
        onBuilt();
        return result;
    }

    public KernelCoreBuilder mergeFrom(Message other) {
        if (other instanceof ME$MEKernelCore) {
            // Same-type messages take the typed merge below; any other Message goes to the base
            // builder's descriptor-driven merge.
            return mergeFrom((ME$MEKernelCore) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public KernelCoreBuilder mergeFrom(ME$MEKernelCore other) {
        // The identity check skips all work, including onChanged and the unknown-field merge, for
        // the shared default instance.
        if (other == ME$MEKernelCore.getDefaultInstance()) return this;
        // Nested fields present in other are merged into ours field by field, schedule is
        // overwritten, and fields absent from other leave ours as they are.
        if (other.hasKernel()) {
            mergeKernel(other.kernel_);
        }
        if (other.hasCore()) {
            mergeCore(other.core_);
        }
        if (other.hasSchedule()) {
            setSchedule(other.schedule_);
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Returns true without looking at any field, so build fails only through the message's own
        // isInitialized.
        return true;
    }

    public KernelCoreBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Seeded with the unknown fields already held, so parsing adds to them instead of
        // replacing them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // readTag returns 0 at end of input; any other tag is (field number << 3) | wire type.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // 82 = (10 << 3) | 2: field 10, length-delimited, holding the kernel.
                case 82: {
                    var subBuilder = ME$MEKernel.newBuilder();
                    // A field 10 seen twice is merged into the kernel already held, so two chunks
                    // that each set different kernel fields give one kernel with both.
                    if (hasKernel()) {
                        subBuilder.mergeFrom(getKernel());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    // setKernel also sets bit 0x1 and drops kernelBuilder_.
                    setKernel(subBuilder.buildPartial());
                    break;
                }
                // 162 = (20 << 3) | 2: field 20, length-delimited, holding the core.
                case 162: {
                    var subBuilder = ME$MECore.newBuilder();
                    if (hasCore()) {
                        subBuilder.mergeFrom(getCore());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCore(subBuilder.buildPartial());
                    break;
                }
                // 240 = (30 << 3) | 0: field 30, varint; readUInt32 keeps the raw 32 bits, so
                // 4294967295 on the wire is held as -1.
                case 240: {
                    setSchedule(input.readUInt32());
                    break;
                }
                default: {
                    // Unknown tags are stored in unknownFields; false comes back only for an
                    // end-group tag, which ends this message inside an enclosing group.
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

    public boolean hasKernel() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public ME$MEKernel getKernel() {
        return kernelBuilder_ == null ? kernel_ : kernelBuilder_.buildPartial();
    }
    /**
     * Made from kernel_ on the first call and reused afterwards; the call marks kernel present
     * even if the caller changes nothing.
     */
    public KernelBuilder getKernelBuilder() {
        if (kernelBuilder_ == null) {
            kernelBuilder_ = ME$MEKernel.newBuilder(kernel_);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return kernelBuilder_;
    }
    public KernelCoreBuilder setKernel(ME$MEKernel value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        kernel_ = value;
        kernelBuilder_ = null;
        onChanged();
        return this;
    }
    public KernelCoreBuilder mergeKernel(ME$MEKernel value) {
        // Merges only when kernel is present and not the default instance, compared by identity;
        // otherwise value is stored as given, so with no kernel set mergeKernel(k) just keeps k.
        if ((bitField0_ & 0x00000001) == 0x00000001 && getKernel() != ME$MEKernel.getDefaultInstance()) {
            // getKernel builds any live sub-builder first, so its pending edits are folded in
            // before kernelBuilder_ is dropped below.
            kernel_ = ME$MEKernel.newBuilder(getKernel()).mergeFrom(value).buildPartial();
        } else {
            kernel_ = value;
        }
        kernelBuilder_ = null;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    public KernelCoreBuilder clearKernel() {
        // After this hasKernel is false and getKernel returns the default instance.
        bitField0_ &= ~0x00000001;
        kernel_ = ME$MEKernel.getDefaultInstance();
        kernelBuilder_ = null;
        onChanged();
        return this;
    }

    public boolean hasCore() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    public ME$MECore getCore() {
        return coreBuilder_ == null ? core_ : coreBuilder_.buildPartial();
    }
    public MECoreBuilder getCoreBuilder() {
        if (coreBuilder_ == null) {
            coreBuilder_ = ME$MECore.newBuilder(core_);
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return coreBuilder_;
    }
    public KernelCoreBuilder setCore(ME$MECore value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        core_ = value;
        coreBuilder_ = null;
        onChanged();
        return this;
    }
    public KernelCoreBuilder mergeCore(ME$MECore value) {
        // Same rule as mergeKernel, applied to bit 0x2 and coreBuilder_.
        if ((bitField0_ & 0x00000002) == 0x00000002 && getCore() != ME$MECore.getDefaultInstance()) {
            core_ = ME$MECore.newBuilder(getCore()).mergeFrom(value).buildPartial();
        } else {
            core_ = value;
        }
        coreBuilder_ = null;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    public KernelCoreBuilder clearCore() {
        bitField0_ &= ~0x00000002;
        core_ = ME$MECore.getDefaultInstance();
        coreBuilder_ = null;
        onChanged();
        return this;
    }

    public boolean hasSchedule() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    /**
     * Returns 0 both when unset and after clearSchedule; only hasSchedule tells an explicit 0
     * apart.
     */
    public int getSchedule() {
        return schedule_;
    }
    public KernelCoreBuilder setSchedule(int value) {
        bitField0_ |= 0x00000004;
        schedule_ = value;
        onChanged();
        return this;
    }
    public KernelCoreBuilder clearSchedule() {
        bitField0_ &= ~0x00000004;
        schedule_ = 0;
        onChanged();
        return this;
    }

}
