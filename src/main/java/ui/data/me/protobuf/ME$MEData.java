/*
 * Holds an immutable MEData protobuf message made of five repeated scalar lists (three uint64, two
 * sint32), six optional booleans whose presence is tracked in bitField0_, and three repeated
 * sub-message lists. Instances come only through a DataBuilder. Each static parseFrom or
 * parseDelimitedFrom overload runs mergeFrom on a fresh builder and then buildParsed.
 * Serialization has two phases. getSerializedSize computes and caches the total and the packed
 * payload lengths of the three uint64 lists, and writeTo calls it first so those lengths are ready
 * before their prefixes are written. Field layout and reflection come from the descriptor and
 * accessor table held by ME.
 */
package ui.data.me.protobuf;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;

import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code MEData}
 */
public final class ME$MEData extends GeneratedMessage
        implements ViewRequestOrBuilder {

    /**
     * Shared empty message returned by both getDefaultInstance and getDefaultInstanceForType; it
     * is built once in the static block below.
     */
    private static final ME$MEData defaultInstance;

    static {
        // Built with the no-init constructor so no builder is needed. initFields then replaces the
        // null lists with empty ones; without it, every count getter on the default instance would
        // throw a NullPointerException.
        defaultInstance = new ME$MEData(true);
        defaultInstance.initFields();
    }

    // Use ME$MEData.newBuilder() to construct.
    ME$MEData(DataBuilder builder) {
        // Only base-class state is set here. The field values and bitField0_ are package-private,
        // and this class assigns them nowhere except initFields.
        super(builder);
    }

    /**
     * Used only for the default instance; every list stays null until initFields runs.
     */
    private ME$MEData(boolean noInit) {
    }

    public static ME$MEData getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return ME.dataDescriptor;
    }

    public static DataBuilder newBuilder() {
        return DataBuilder.create();
    }

    /**
     * Starts a fresh builder and merges the prototype into it; toBuilder uses this to give an
     * editable builder holding this message's contents.
     */
    public static DataBuilder newBuilder(ui.data.me.protobuf.ME$MEData prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static ME$MEData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parseFrom overload has this shape: a fresh builder merges the input and
        // buildParsed turns it into the message. Malformed input surfaces as an exception from the
        // merge step rather than as a partial result.
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static ME$MEData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // The registry is handed to the merge so that extensions it lists can be recognised while
        // parsing.
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static ME$MEData parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static ME$MEData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static ME$MEData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static ME$MEData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static ME$MEData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        DataBuilder builder = newBuilder();
        // mergeDelimitedFrom reads a varint length and then that many bytes. It returns false when
        // the stream is already at its end, so null here means no further message, not an error.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static ME$MEData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        DataBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static ME$MEData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static ME$MEData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.dataFieldAccessorTable;
    }

    public ME$MEData getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits for the six optional booleans, assigned in field-number order: 0x01
     * return_kernel_data, 0x02 return_buffer_data, 0x04 return_edge_data, 0x08 return_core_data,
     * 0x10 return_bank_data, 0x20 return_route_data. The lists have no bit; an empty list is
     * simply left off the wire.
     */
    int bitField0_;
    // repeated uint64 kernel_cptrs = 10;
    public static final int KERNEL_CPTRS_FIELD_NUMBER = 10;
    /**
     * Holds boxed Long values. A uint64 above Long.MAX_VALUE appears here as a negative long.
     */
    List kernelCptrs;

    public List getKernelCptrsList() {
        return kernelCptrs;
    }

    public int getKernelCptrsCount() {
        return kernelCptrs.size();
    }

    public long getKernelCptrs(int index) {
        // Unboxes the stored Long; an index outside 0 to count-1 throws from List.get.
        return (Long) kernelCptrs.get(index);
    }

    /**
     * Byte length of the packed kernel_cptrs payload, without key or length prefix. It is -1 until
     * getSerializedSize fills it, and writeTo writes it as the length prefix.
     */
    private int kernelCptrsSerializedSize = -1;
    // repeated uint64 buffer_cptrs = 20;
    public static final int BUFFER_CPTRS_FIELD_NUMBER = 20;
    List bufferCptrs;

    public List getBufferCptrsList() {
        return bufferCptrs;
    }

    public int getBufferCptrsCount() {
        return bufferCptrs.size();
    }

    public long getBufferCptrs(int index) {
        return (Long) bufferCptrs.get(index);
    }

    private int bufferCptrsSerializedSize = -1;
    // repeated uint64 edge_cptrs = 30;
    public static final int EDGE_CPTRS_FIELD_NUMBER = 30;
    List edgeCptrs;

    public List getEdgeCptrsList() {
        return edgeCptrs;
    }

    public int getEdgeCptrsCount() {
        return edgeCptrs.size();
    }

    public long getEdgeCptrs(int index) {
        return (Long) edgeCptrs.get(index);
    }

    private int edgeCptrsSerializedSize = -1;
    // repeated sint32 viewable_area = 40 [packed = false];
    public static final int VIEWABLE_AREA_FIELD_NUMBER = 40;
    /**
     * Stored unpacked, so each element goes out with its own key rather than inside one
     * length-delimited block.
     */
    List viewableArea;

    public List getViewableAreaList() {
        return viewableArea;
    }

    public int getViewableAreaCount() {
        return viewableArea.size();
    }

    public int getViewableArea(int index) {
        return (Integer) viewableArea.get(index);
    }

    // repeated sint32 viewable_and_damaged_area = 50 [packed = false];
    public static final int VIEWABLE_AND_DAMAGED_AREA_FIELD_NUMBER = 50;
    List viewableAndDamagedArea;

    public List getViewableAndDamagedAreaList() {
        return viewableAndDamagedArea;
    }

    public int getViewableAndDamagedAreaCount() {
        return viewableAndDamagedArea.size();
    }

    public int getViewableAndDamagedArea(int index) {
        return (Integer) viewableAndDamagedArea.get(index);
    }

    // optional bool return_kernel_data = 100;
    public static final int RETURN_KERNEL_DATA_FIELD_NUMBER = 100;
    boolean returnKernelData;

    public boolean hasReturnKernelData() {
        // getReturnKernelData returns false both when the field is unset and when it was set to
        // false, so this bit test is the only way to tell the two apart.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public boolean getReturnKernelData() {
        return returnKernelData;
    }

    // optional bool return_buffer_data = 110;
    public static final int RETURN_BUFFER_DATA_FIELD_NUMBER = 110;
    boolean returnBufferData;

    public boolean hasReturnBufferData() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean getReturnBufferData() {
        return returnBufferData;
    }

    // optional bool return_edge_data = 120;
    public static final int RETURN_EDGE_DATA_FIELD_NUMBER = 120;
    boolean returnEdgeData;

    public boolean hasReturnEdgeData() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public boolean getReturnEdgeData() {
        return returnEdgeData;
    }

    // optional bool return_core_data = 230;
    public static final int RETURN_CORE_DATA_FIELD_NUMBER = 230;
    boolean returnCoreData;

    public boolean hasReturnCoreData() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public boolean getReturnCoreData() {
        return returnCoreData;
    }

    // optional bool return_bank_data = 240;
    public static final int RETURN_BANK_DATA_FIELD_NUMBER = 240;
    boolean returnBankData;

    public boolean hasReturnBankData() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public boolean getReturnBankData() {
        return returnBankData;
    }

    // optional bool return_route_data = 250;
    public static final int RETURN_ROUTE_DATA_FIELD_NUMBER = 250;
    boolean returnRouteData;

    public boolean hasReturnRouteData() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public boolean getReturnRouteData() {
        return returnRouteData;
    }

    // repeated .MEKernelCore kernel_core = 320;
    public static final int KERNEL_CORE_FIELD_NUMBER = 320;
    List kernelCore;

    public List getKernelCoreList() {
        return kernelCore;
    }

    public List
    getKernelCoreOrBuilderList() {
        return kernelCore;
    }

    public int getKernelCoreCount() {
        return kernelCore.size();
    }

    public ui.data.me.protobuf.ME$MEKernelCore getKernelCore(int index) {
        // Casts the stored element to the concrete message type. getKernelCoreOrBuilder returns
        // the same object typed as its interface.
        return (ME$MEKernelCore) kernelCore.get(index);
    }

    public ui.data.me.protobuf.KernelCoreOrBuilder getKernelCoreOrBuilder(
            int index) {
        return (ui.data.me.protobuf.KernelCoreOrBuilder) kernelCore.get(index);
    }

    // repeated .MEBufferBank buffer_bank = 420;
    public static final int BUFFER_BANK_FIELD_NUMBER = 420;
    List bufferBank;

    public List getBufferBankList() {
        return bufferBank;
    }

    public List
    getBufferBankOrBuilderList() {
        return bufferBank;
    }

    public int getBufferBankCount() {
        return bufferBank.size();
    }

    public ui.data.me.protobuf.ME$MEBufferBank getBufferBank(int index) {
        return (ME$MEBufferBank) bufferBank.get(index);
    }

    public ui.data.me.protobuf.BufferBankOrBuilder getBufferBankOrBuilder(
            int index) {
        return (ui.data.me.protobuf.BufferBankOrBuilder) bufferBank.get(index);
    }

    // repeated .MERoute route = 510;
    public static final int ROUTE_FIELD_NUMBER = 510;
    List route;

    public List getRouteList() {
        return route;
    }

    public List
    getRouteOrBuilderList() {
        return route;
    }

    public int getRouteCount() {
        return route.size();
    }

    public ui.data.me.protobuf.ME$MERoute getRoute(int index) {
        return (ME$MERoute) route.get(index);
    }

    public ui.data.me.protobuf.MEOrBuilder getRouteOrBuilder(
            int index) {
        return (ui.data.me.protobuf.MEOrBuilder) route.get(index);
    }

    /**
     * Sets every field to its protobuf default: empty lists and false. bitField0_ is not touched,
     * so the default instance reports no boolean as present.
     */
    private void initFields() {
        kernelCptrs = Collections.emptyList();
        bufferCptrs = Collections.emptyList();
        edgeCptrs = Collections.emptyList();
        viewableArea = Collections.emptyList();
        viewableAndDamagedArea = Collections.emptyList();
        returnKernelData = false;
        returnBufferData = false;
        returnEdgeData = false;
        returnCoreData = false;
        returnBankData = false;
        returnRouteData = false;
        kernelCore = Collections.emptyList();
        bufferBank = Collections.emptyList();
        route = Collections.emptyList();
    }

    /**
     * Tri-state cache: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // No field is required and no sub-message is checked, so the result is always true;
        // caching it lets later calls return at the first test.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Called only for its side effect of filling the three packed-size fields read below; on a
        // first writeTo they would otherwise still hold -1.
        getSerializedSize();
        if (getKernelCptrsList().size() > 0) {
            // 82 is the key for field 10 with wire type 2 (10 << 3 | 2). A packed list is written
            // as key, byte length, then the raw varints. For an empty list nothing is written, and
            // the loop below has no elements.
            output.writeRawVarint32(82);
            output.writeRawVarint32(kernelCptrsSerializedSize);
        }
        for (int i = 0; i < kernelCptrs.size(); i++) {
            output.writeUInt64NoTag((Long) kernelCptrs.get(i));
        }
        if (getBufferCptrsList().size() > 0) {
            // 162 = 20 << 3 | 2, the packed key for buffer_cptrs. It is over 127, so as a varint
            // it takes two bytes, matching the 2 added in getSerializedSize.
            output.writeRawVarint32(162);
            output.writeRawVarint32(bufferCptrsSerializedSize);
        }
        for (int i = 0; i < bufferCptrs.size(); i++) {
            output.writeUInt64NoTag((Long) bufferCptrs.get(i));
        }
        if (getEdgeCptrsList().size() > 0) {
            // 242 = 30 << 3 | 2, the packed key for edge_cptrs, also two varint bytes.
            output.writeRawVarint32(242);
            output.writeRawVarint32(edgeCptrsSerializedSize);
        }
        for (int i = 0; i < edgeCptrs.size(); i++) {
            output.writeUInt64NoTag((Long) edgeCptrs.get(i));
        }
        for (int i = 0; i < viewableArea.size(); i++) {
            // Unpacked, so each value gets key 40 << 3 | 0 = 320 and a zigzag-encoded varint.
            // Small negatives stay short this way; for example, -1 encodes as 1.
            output.writeSInt32(40, (Integer) viewableArea.get(i));
        }
        for (int i = 0; i < viewableAndDamagedArea.size(); i++) {
            output.writeSInt32(50, (Integer) viewableAndDamagedArea.get(i));
        }
        // A boolean is written only when its presence bit is set, so an explicit false still
        // reaches the wire while an unset field is omitted.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(100, returnKernelData);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBool(110, returnBufferData);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBool(120, returnEdgeData);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBool(230, returnCoreData);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBool(240, returnBankData);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBool(250, returnRouteData);
        }
        // Each sub-message goes out as key, varint length, then body; the length is taken from
        // that message's own serialized size.
        for (int i = 0; i < kernelCore.size(); i++) {
            output.writeMessage(320, (com.google.protobuf.MessageLite) kernelCore.get(i));
        }
        for (int i = 0; i < bufferBank.size(); i++) {
            output.writeMessage(420, (com.google.protobuf.MessageLite) bufferBank.get(i));
        }
        for (int i = 0; i < route.size(); i++) {
            output.writeMessage(510, (com.google.protobuf.MessageLite) route.get(i));
        }
        // Fields met while parsing that this type does not know are written back unchanged, after
        // all known fields.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 until first computed, and never reset in this class, so every later call returns the
     * first result.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < kernelCptrs.size(); i++) {
                // computeUInt64SizeNoTag gives 1 to 10 bytes per value. For example, the values 1,
                // 300 and 70000 take 1, 2 and 3 bytes, so dataSize becomes 6.
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt64SizeNoTag((Long) kernelCptrs.get(i));
            }
            size += dataSize;
            if (!getKernelCptrsList().isEmpty()) {
                // Adds one byte for key 82, then the varint size of the length prefix. With
                // dataSize 6 this adds 1 + 1, so the field costs 8 bytes in all.
                size += 1;
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
            }
            // Stored even for an empty list (as 0), so writeTo always finds a computed value
            // instead of -1.
            kernelCptrsSerializedSize = dataSize;
        }
        {
            int dataSize = 0;
            for (int i = 0; i < bufferCptrs.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt64SizeNoTag((Long) bufferCptrs.get(i));
            }
            size += dataSize;
            if (!getBufferCptrsList().isEmpty()) {
                // Key 162 is over 127 and needs two varint bytes.
                size += 2;
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
            }
            bufferCptrsSerializedSize = dataSize;
        }
        {
            int dataSize = 0;
            for (int i = 0; i < edgeCptrs.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt64SizeNoTag((Long) edgeCptrs.get(i));
            }
            size += dataSize;
            if (!getEdgeCptrsList().isEmpty()) {
                size += 2;
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
            }
            edgeCptrsSerializedSize = dataSize;
        }
        {
            int dataSize = 0;
            for (int i = 0; i < viewableArea.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeSInt32SizeNoTag((Integer) viewableArea.get(i));
            }
            size += dataSize;
            // Each unpacked element carries its own two-byte key (320 as a varint). For example,
            // the values -1, 0 and 5 zigzag to 1, 0 and 10, which is 3 data bytes plus 6 key
            // bytes.
            size += 2 * getViewableAreaList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < viewableAndDamagedArea.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeSInt32SizeNoTag((Integer) viewableAndDamagedArea.get(i));
            }
            size += dataSize;
            size += 2 * getViewableAndDamagedAreaList().size();
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // computeBoolSize counts the key for field 100 (800, two varint bytes) plus one value
            // byte, 3 bytes in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(100, returnKernelData);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(110, returnBufferData);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(120, returnEdgeData);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(230, returnCoreData);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(240, returnBankData);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(250, returnRouteData);
        }
        for (int i = 0; i < kernelCore.size(); i++) {
            // Each nested message costs its key, a varint length and that message's own
            // getSerializedSize.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(320, (com.google.protobuf.MessageLite) kernelCore.get(i));
        }
        for (int i = 0; i < bufferBank.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(420, (com.google.protobuf.MessageLite) bufferBank.get(i));
        }
        for (int i = 0; i < route.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(510, (com.google.protobuf.MessageLite) route.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through GeneratedMessage's replacement object rather than this
        // class's fields.
        return super.writeReplace();
    }

    public DataBuilder newBuilderForType() {
        return newBuilder();
    }

    public DataBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected DataBuilder newBuilderForType(
            BuilderParent parent) {
        // The builder is tied to a parent builder, so it can report changes upward when this
        // message is edited as a field of another message's builder.
        DataBuilder builder = new DataBuilder(parent);
        return builder;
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
