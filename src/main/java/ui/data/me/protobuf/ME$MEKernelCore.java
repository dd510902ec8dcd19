/*
 * Pairs a nested kernel message (field 10, of the ME$MEKernel type) with a nested core message
 * (field 20) and an unsigned 32-bit schedule number (field 30). Bits 0x1, 0x2 and 0x4 of
 * bitField0_ record which of the three are present, and writeTo and getSerializedSize emit only
 * those, in field-number order, followed by unknown fields. The nested sizes come from each nested
 * message's own getSerializedSize, so sizing a kernel core also fills the cached size of its
 * kernel. Construction, parsing and the default instance follow the same builder path as the other
 * two messages.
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

public final class ME$MEKernelCore extends GeneratedMessage
        implements KernelCoreOrBuilder {
    // Use MEKernelCore.newBuilder() to construct.
    ME$MEKernelCore(KernelCoreBuilder builder) {
        super(builder);
    }
    private ME$MEKernelCore(boolean noInit) {}
    
    private static final ME$MEKernelCore defaultInstance;
    public static ME$MEKernelCore getDefaultInstance() {
        return defaultInstance;
    }
    
    public ME$MEKernelCore getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    public static final Descriptor
    getDescriptor() {
        return ui.data.me.protobuf.ME.kernelCoreDescriptor;
    }
    
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ui.data.me.protobuf.ME.kernelCoreFieldAccessorTable;
    }
    
    /**
     * Bit 0x1 is kernel, 0x2 core and 0x4 schedule; 0x6 means core and schedule are set but kernel
     * is not.
     */
    int bitField0_;
    // optional .MEKernel kernel = 10;
    public static final int KERNEL_FIELD_NUMBER = 10;
    ME$MEKernel kernel_;
    public boolean hasKernel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Does not check the presence bit; an unset kernel returns whatever kernel_ holds, the default
     * kernel on the default instance, so use hasKernel to tell unset from empty.
     */
    public ME$MEKernel getKernel() {
        return kernel_;
    }
    public KernelOrBuilder getKernelOrBuilder() {
        return kernel_;
    }
    
    // optional .MECore core = 20;
    public static final int CORE_FIELD_NUMBER = 20;
    ME$MECore core_;
    public boolean hasCore() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public ME$MECore getCore() {
        return core_;
    }
    /**
     * Returns core_ itself, since a built message serves as its own read-only view.
     */
    public CoreLocationOrBuilder getCoreOrBuilder() {
        return core_;
    }
    
    // optional uint32 schedule = 30;
    public static final int SCHEDULE_FIELD_NUMBER = 30;
    /**
     * A uint32 kept in a signed int: values above 2^31-1 read back negative, so 4294967295 comes
     * out as -1.
     */
    int schedule_;
    public boolean hasSchedule() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getSchedule() {
        return schedule_;
    }
    
    private void initFields() {
        // Needs ME$MEKernel and ME$MECore to have their own default instances ready, which loading
        // those classes provides.
        kernel_ = ME$MEKernel.getDefaultInstance();
        core_ = ME$MECore.getDefaultInstance();
        schedule_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        // No field is required and neither nested message is asked, so the answer is always true.
        memoizedIsInitialized = 1;
        return true;
    }
    
    public void writeTo(CodedOutputStream output)
                                        throws java.io.IOException {
        // Filling the size cache first also fills the nested kernel's and core's caches, which the
        // length prefixes written below depend on.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(10, kernel_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(20, core_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(30, schedule_);
        }
        getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // The nested size is the kernel's own getSerializedSize: a kernel with only cptr = 300
            // has a 3-byte body, so field 10 costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream
                .computeMessageSize(10, kernel_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                .computeMessageSize(20, core_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Tag 240 needs two bytes: schedule 5 costs 3 bytes, and a negative int, taken as
            // unsigned 32-bit, costs 2 + 5 = 7.
            size += CodedOutputStream
                .computeUInt32Size(30, schedule_);
        }
        size += getUnknownFields().getSerializedSize();
        // Cached on the first call and returned unchanged afterwards, so the fields must not
        // change once the size has been read.
        memoizedSerializedSize = size;
        return size;
    }
    
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    
    public static ME$MEKernelCore parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ME$MEKernelCore parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEKernelCore parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ME$MEKernelCore parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEKernelCore parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ME$MEKernelCore parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    public static ME$MEKernelCore parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        KernelCoreBuilder builder = newBuilder();
        // mergeDelimitedFrom returns false only when the stream ends before the length prefix,
        // which this turns into null.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static ME$MEKernelCore parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        KernelCoreBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static ME$MEKernelCore parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ME$MEKernelCore parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    
    public static KernelCoreBuilder newBuilder() { return KernelCoreBuilder.create(); }
    public KernelCoreBuilder newBuilderForType() { return newBuilder(); }
    public static KernelCoreBuilder newBuilder(ME$MEKernelCore prototype) {
        // Copies the prototype's set fields and unknown fields into a fresh builder; the nested
        // kernel and core are taken over as they are.
        return newBuilder().mergeFrom(prototype);
    }
    public KernelCoreBuilder toBuilder() { return newBuilder(this); }
    
    @Override
    protected KernelCoreBuilder newBuilderForType(
            BuilderParent parent) {
        // Gives the base class a builder bound to a parent, used when this message is edited as a
        // nested field of another builder.
        KernelCoreBuilder builder = new KernelCoreBuilder(parent);
        return builder;
    }
    static {
        // Assigned before initFields, which then loads the ME$MEKernel and ME$MECore defaults,
        // running their static blocks first if they have not run yet.
        defaultInstance = new ME$MEKernelCore(true);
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
