/*
 * Builds and parses a message made of five repeated number lists, six boolean request flags and
 * three repeated sub-message lists. Each list starts as the shared empty list and is copied into a
 * private ArrayList by its ensure helper on first write, so an untouched list allocates nothing.
 * Sub-message entries can be edited in place through per-index builders kept in maps. The flush
 * helpers write those builders back into their lists on every read and in buildPartial. Only the
 * six flags carry presence bits; a list counts as present when it is non-empty.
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
 * Builder of ME$MEData (message MEData of ME.proto, descriptor held by ME). It keeps the fields and their
 * presence bits in the order of the message, and buildPartial hands them to the message.
 */
@SuppressWarnings("all")
public final class DataBuilder extends GeneratedMessage.Builder<DataBuilder> {
    public static final Descriptors.Descriptor getDescriptor() {
        return ME.dataDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ME.dataFieldAccessorTable;
    }

    private DataBuilder() {
    }

    // The parent is GeneratedMessage.BuilderParent, a type only message classes may name.
    DataBuilder(Object parent) {
        // Same parent hook as BankBuilder: the parent hears of changes when onChanged marks this
        // builder dirty.
        super(ME$MEData.builderParent(parent));
    }

    static DataBuilder create() {
        return new DataBuilder();
    }

    /**
     * Presence bits exist only for the flags: 0x1 kernel, 0x2 buffer, 0x4 edge, 0x8 core, 0x10
     * bank and 0x20 route.
     */
    private int bitField0_;
    /**
     * Each of the five number lists holds either the shared immutable empty list or a private
     * ArrayList. Every write goes through an ensure helper, which makes that switch.
     */
    private List<Long> kernelCptrs = Collections.emptyList();
    private List<Long> bufferCptrs = Collections.emptyList();
    private List<Long> edgeCptrs = Collections.emptyList();
    private List<Integer> viewableArea = Collections.emptyList();
    private List<Integer> viewableAndDamagedArea = Collections.emptyList();
    /**
     * The flags default to false and count as set only once their bit in bitField0_ is on.
     */
    private boolean returnKernelData = false;
    private boolean returnBufferData = false;
    private boolean returnEdgeData = false;
    private boolean returnCoreData = false;
    private boolean returnBankData = false;
    private boolean returnRouteData = false;
    /**
     * Follows the same empty-or-ArrayList rule. An entry here may be stale while a builder for its
     * index sits in kernelCoreBuilders_.
     */
    private List<ME$MEKernelCore> kernelCore = Collections.emptyList();
    // Builders handed out by getKernelCoreBuilder(int), by index; their values are read back into the list on each read.
    private java.util.Map<Integer, KernelCoreBuilder> kernelCoreBuilders_;
    private List<ME$MEBufferBank> bufferBank = Collections.emptyList();
    // Builders handed out by getBufferBankBuilder(int), by index; their values are read back into the list on each read.
    private java.util.Map<Integer, MEBufferBankBuilder> bufferBankBuilders_;
    private List<ME$MERoute> route = Collections.emptyList();
    // Builders handed out by getRouteBuilder(int), by index; their values are read back into the list on each read.
    private java.util.Map<Integer, RouteBuilder> routeBuilders_;

    public DataBuilder clear() {
        super.clear();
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
        // The builder maps must be dropped with their lists. A leftover entry would be flushed
        // into the new empty list and fail.
        kernelCoreBuilders_ = null;
        bufferBank = Collections.emptyList();
        bufferBankBuilders_ = null;
        route = Collections.emptyList();
        routeBuilders_ = null;
        // Resets the presence bits of all six flags at once.
        bitField0_ = 0;
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    public ME$MEData getDefaultInstanceForType() {
        return ME$MEData.getDefaultInstance();
    }

    public ME$MEData build() {
        ME$MEData result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Same check as build, but a failure becomes InvalidProtocolBufferException for parse callers.
     */
    ME$MEData buildParsed() throws InvalidProtocolBufferException {
        ME$MEData result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public ME$MEData buildPartial() {
        ME$MEData result = new ME$MEData(this);
        // Each list is copied into a fresh ArrayList and wrapped read-only, so later add calls on
        // this builder cannot reach the message.
        result.kernelCptrs = Collections.unmodifiableList(new ArrayList<>(kernelCptrs));
        result.bufferCptrs = Collections.unmodifiableList(new ArrayList<>(bufferCptrs));
        result.edgeCptrs = Collections.unmodifiableList(new ArrayList<>(edgeCptrs));
        result.viewableArea = Collections.unmodifiableList(new ArrayList<>(viewableArea));
        result.viewableAndDamagedArea = Collections.unmodifiableList(new ArrayList<>(viewableAndDamagedArea));
        result.returnKernelData = returnKernelData;
        result.returnBufferData = returnBufferData;
        result.returnEdgeData = returnEdgeData;
        result.returnCoreData = returnCoreData;
        result.returnBankData = returnBankData;
        result.returnRouteData = returnRouteData;
        // Flushes before copying, because edits made through getKernelCoreBuilder live only in the
        // map until written back. The map is kept, so those builders stay attached and later edits
        // show up in the next build.
        flushKernelCore();
        result.kernelCore = Collections.unmodifiableList(new ArrayList<>(kernelCore));
        flushBufferBank();
        result.bufferBank = Collections.unmodifiableList(new ArrayList<>(bufferBank));
        flushRoute();
        result.route = Collections.unmodifiableList(new ArrayList<>(route));
        // Only the flag bits are copied, since list presence is judged by emptiness.
        result.bitField0_ = bitField0_;
        onBuilt();
        return result;
    }

    public DataBuilder mergeFrom(Message other) {
        if (other instanceof ME$MEData) {
            return mergeFrom((ME$MEData) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public DataBuilder mergeFrom(ME$MEData other) {
        // The default instance is empty, so an identity check skips the merge entirely.
        if (other == ME$MEData.getDefaultInstance()) return this;
        // Lists are appended, not replaced: merging [3] into [1,2] yields [1,2,3]. An empty source
        // list is skipped, so the builder keeps its shared empty list.
        if (!other.kernelCptrs.isEmpty()) {
            ensureKernelCptrs();
            kernelCptrs.addAll(other.kernelCptrs);
            onChanged();
        }
        if (!other.bufferCptrs.isEmpty()) {
            ensureBufferCptrs();
            bufferCptrs.addAll(other.bufferCptrs);
            onChanged();
        }
        if (!other.edgeCptrs.isEmpty()) {
            ensureEdgeCptrs();
            edgeCptrs.addAll(other.edgeCptrs);
            onChanged();
        }
        if (!other.viewableArea.isEmpty()) {
            ensureViewableArea();
            viewableArea.addAll(other.viewableArea);
            onChanged();
        }
        if (!other.viewableAndDamagedArea.isEmpty()) {
            ensureViewableAndDamagedArea();
            viewableAndDamagedArea.addAll(other.viewableAndDamagedArea);
            onChanged();
        }
        // A flag is copied only when set in other, so an unset false there never overrides a true
        // already here.
        if (other.hasReturnKernelData()) {
            setReturnKernelData(other.returnKernelData);
        }
        if (other.hasReturnBufferData()) {
            setReturnBufferData(other.returnBufferData);
        }
        if (other.hasReturnEdgeData()) {
            setReturnEdgeData(other.returnEdgeData);
        }
        if (other.hasReturnCoreData()) {
            setReturnCoreData(other.returnCoreData);
        }
        if (other.hasReturnBankData()) {
            setReturnBankData(other.returnBankData);
        }
        if (other.hasReturnRouteData()) {
            setReturnRouteData(other.returnRouteData);
        }
        // Appended sub-messages go after the existing ones, so existing indices and their entries
        // in the builder maps stay valid.
        if (!other.kernelCore.isEmpty()) {
            ensureKernelCore();
            kernelCore.addAll(other.kernelCore);
            onChanged();
        }
        if (!other.bufferBank.isEmpty()) {
            ensureBufferBank();
            bufferBank.addAll(other.bufferBank);
            onChanged();
        }
        if (!other.route.isEmpty()) {
            ensureRoute();
            route.addAll(other.route);
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always true, since this builder checks no field itself.
     */
    public final boolean isInitialized() {
        return true;
    }

    public DataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Starts from the unknown fields already held, so a parse keeps them and adds any new
        // ones.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // Each number list accepts both wire forms of its field. Tag 80 (field 10, varint)
                // carries one element and tag 82 (field 10, length-delimited) carries a packed
                // run, so either encoding parses to the same values.
                case 80: {
                    addKernelCptrs(input.readUInt64());
                    break;
                }
                case 82: {
                    // pushLimit confines reading to the packed run's byte length, and popLimit
                    // restores the outer limit. A length of 3 covering varints 1 and 300 (one byte
                    // and two bytes) adds two elements.
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) {
                        addKernelCptrs(input.readUInt64());
                    }
                    input.popLimit(limit);
                    break;
                }
                case 160: {
                    addBufferCptrs(input.readUInt64());
                    break;
                }
                case 162: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) {
                        addBufferCptrs(input.readUInt64());
                    }
                    input.popLimit(limit);
                    break;
                }
                case 240: {
                    addEdgeCptrs(input.readUInt64());
                    break;
                }
                case 242: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) {
                        addEdgeCptrs(input.readUInt64());
                    }
                    input.popLimit(limit);
                    break;
                }
                // Fields 40 and 50 (tags 320/322 and 400/402) use zigzag sint32, so -1 travels as
                // 1 and small negatives stay short.
                case 320: {
                    addViewableArea(input.readSInt32());
                    break;
                }
                case 322: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) {
                        addViewableArea(input.readSInt32());
                    }
                    input.popLimit(limit);
                    break;
                }
                case 400: {
                    addViewableAndDamagedArea(input.readSInt32());
                    break;
                }
                case 402: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) {
                        addViewableAndDamagedArea(input.readSInt32());
                    }
                    input.popLimit(limit);
                    break;
                }
                // Each flag has a single varint tag: 800 is field 100, 880 is field 110, 960 is
                // field 120, 1840 is field 230, 1920 is field 240 and 2000 is field 250.
                case 800: {
                    setReturnKernelData(input.readBool());
                    break;
                }
                case 880: {
                    setReturnBufferData(input.readBool());
                    break;
                }
                case 960: {
                    setReturnEdgeData(input.readBool());
                    break;
                }
                case 1840: {
                    setReturnCoreData(input.readBool());
                    break;
                }
                case 1920: {
                    setReturnBankData(input.readBool());
                    break;
                }
                case 2000: {
                    setReturnRouteData(input.readBool());
                    break;
                }
                // 2562 is field 320 as a length-delimited message (320*8+2). Each occurrence is
                // parsed into a fresh sub-builder and appended, so repeated tags add entries
                // instead of merging into one.
                case 2562: {
                    var subBuilder = ME$MEKernelCore.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    // buildPartial skips the required-field check, so a sub-message lacking
                    // required fields is still added.
                    addKernelCore(subBuilder.buildPartial());
                    break;
                }
                // 3362 is field 420 and 4082 is field 510, both length-delimited, and they are
                // handled the same way.
                case 3362: {
                    var subBuilder = ME$MEBufferBank.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addBufferBank(subBuilder.buildPartial());
                    break;
                }
                case 4082: {
                    var subBuilder = ME$MERoute.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addRoute(subBuilder.buildPartial());
                    break;
                }
                // Stores unrecognised fields. A false return signals an end-group tag and ends the
                // message.
                default: {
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

    /**
     * Copy-on-first-write swaps the shared empty list for a private ArrayList. Once the list is an
     * ArrayList, later calls do nothing until clear puts the empty list back.
     */
    private void ensureKernelCptrs() {
        if (!(kernelCptrs instanceof ArrayList)) {
            kernelCptrs = new ArrayList<>(kernelCptrs);
        }
    }
    /**
     * Returns a read-only view, not a copy. It reflects later writes until a clear call replaces
     * the list.
     */
    public List<Long> getKernelCptrsList() {
        return Collections.unmodifiableList(kernelCptrs);
    }
    public int getKernelCptrsCount() {
        return kernelCptrs.size();
    }
    /**
     * Unboxes the stored Long. An index outside 0..count-1 throws IndexOutOfBoundsException from
     * the list.
     */
    public long getKernelCptrs(int index) {
        return kernelCptrs.get(index);
    }
    /**
     * set needs an existing index. On an untouched builder the list is empty, so any index throws.
     */
    public DataBuilder setKernelCptrs(int index, long value) {
        ensureKernelCptrs();
        kernelCptrs.set(index, value);
        onChanged();
        return this;
    }
    public DataBuilder addKernelCptrs(long value) {
        ensureKernelCptrs();
        kernelCptrs.add(value);
        onChanged();
        return this;
    }
    /**
     * onChanged runs once after all values are added, not once per element.
     */
    public DataBuilder addAllKernelCptrs(Iterable<? extends Long> values) {
        ensureKernelCptrs();
        for (Long value : values) {
            kernelCptrs.add(value);
        }
        onChanged();
        return this;
    }
    /**
     * Puts back the shared empty list instead of emptying the ArrayList, so views taken earlier
     * still show the old elements.
     */
    public DataBuilder clearKernelCptrs() {
        kernelCptrs = Collections.emptyList();
        onChanged();
        return this;
    }

    /**
     * Same copy-on-first-write rule as ensureKernelCptrs, applied to field 20.
     */
    private void ensureBufferCptrs() {
        if (!(bufferCptrs instanceof ArrayList)) {
            bufferCptrs = new ArrayList<>(bufferCptrs);
        }
    }
    public List<Long> getBufferCptrsList() {
        return Collections.unmodifiableList(bufferCptrs);
    }
    public int getBufferCptrsCount() {
        return bufferCptrs.size();
    }
    public long getBufferCptrs(int index) {
        return bufferCptrs.get(index);
    }
    public DataBuilder setBufferCptrs(int index, long value) {
        ensureBufferCptrs();
        bufferCptrs.set(index, value);
        onChanged();
        return this;
    }
    public DataBuilder addBufferCptrs(long value) {
        ensureBufferCptrs();
        bufferCptrs.add(value);
        onChanged();
        return this;
    }
    public DataBuilder addAllBufferCptrs(Iterable<? extends Long> values) {
        ensureBufferCptrs();
        for (Long value : values) {
            bufferCptrs.add(value);
        }
        onChanged();
        return this;
    }
    public DataBuilder clearBufferCptrs() {
        bufferCptrs = Collections.emptyList();
        onChanged();
        return this;
    }

    /**
     * Same copy-on-first-write rule, applied to field 30.
     */
    private void ensureEdgeCptrs() {
        if (!(edgeCptrs instanceof ArrayList)) {
            edgeCptrs = new ArrayList<>(edgeCptrs);
        }
    }
    public List<Long> getEdgeCptrsList() {
        return Collections.unmodifiableList(edgeCptrs);
    }
    public int getEdgeCptrsCount() {
        return edgeCptrs.size();
    }
    public long getEdgeCptrs(int index) {
        return edgeCptrs.get(index);
    }
    public DataBuilder setEdgeCptrs(int index, long value) {
        ensureEdgeCptrs();
        edgeCptrs.set(index, value);
        onChanged();
        return this;
    }
    public DataBuilder addEdgeCptrs(long value) {
        ensureEdgeCptrs();
        edgeCptrs.add(value);
        onChanged();
        return this;
    }
    public DataBuilder addAllEdgeCptrs(Iterable<? extends Long> values) {
        ensureEdgeCptrs();
        for (Long value : values) {
            edgeCptrs.add(value);
        }
        onChanged();
        return this;
    }
    public DataBuilder clearEdgeCptrs() {
        edgeCptrs = Collections.emptyList();
        onChanged();
        return this;
    }

    private void ensureViewableArea() {
        if (!(viewableArea instanceof ArrayList)) {
            viewableArea = new ArrayList<>(viewableArea);
        }
    }
    /**
     * Holds the decoded sint32 values as plain ints; the zigzag form exists only on the wire.
     */
    public List<Integer> getViewableAreaList() {
        return Collections.unmodifiableList(viewableArea);
    }
    public int getViewableAreaCount() {
        return viewableArea.size();
    }
    public int getViewableArea(int index) {
        return viewableArea.get(index);
    }
    public DataBuilder setViewableArea(int index, int value) {
        ensureViewableArea();
        viewableArea.set(index, value);
        onChanged();
        return this;
    }
    public DataBuilder addViewableArea(int value) {
        ensureViewableArea();
        viewableArea.add(value);
        onChanged();
        return this;
    }
    public DataBuilder addAllViewableArea(Iterable<? extends Integer> values) {
        ensureViewableArea();
        for (Integer value : values) {
            viewableArea.add(value);
        }
        onChanged();
        return this;
    }
    public DataBuilder clearViewableArea() {
        viewableArea = Collections.emptyList();
        onChanged();
        return this;
    }

    /**
     * Same copy-on-first-write rule, applied to field 50.
     */
    private void ensureViewableAndDamagedArea() {
        if (!(viewableAndDamagedArea instanceof ArrayList)) {
            viewableAndDamagedArea = new ArrayList<>(viewableAndDamagedArea);
        }
    }
    public List<Integer> getViewableAndDamagedAreaList() {
        return Collections.unmodifiableList(viewableAndDamagedArea);
    }
    public int getViewableAndDamagedAreaCount() {
        return viewableAndDamagedArea.size();
    }
    public int getViewableAndDamagedArea(int index) {
        return viewableAndDamagedArea.get(index);
    }
    public DataBuilder setViewableAndDamagedArea(int index, int value) {
        ensureViewableAndDamagedArea();
        viewableAndDamagedArea.set(index, value);
        onChanged();
        return this;
    }
    public DataBuilder addViewableAndDamagedArea(int value) {
        ensureViewableAndDamagedArea();
        viewableAndDamagedArea.add(value);
        onChanged();
        return this;
    }
    public DataBuilder addAllViewableAndDamagedArea(Iterable<? extends Integer> values) {
        ensureViewableAndDamagedArea();
        for (Integer value : values) {
            viewableAndDamagedArea.add(value);
        }
        onChanged();
        return this;
    }
    public DataBuilder clearViewableAndDamagedArea() {
        viewableAndDamagedArea = Collections.emptyList();
        onChanged();
        return this;
    }

    /**
     * Presence is separate from value. After setReturnKernelData(false) this returns true, so a
     * built message passes the false on through mergeFrom.
     */
    public boolean hasReturnKernelData() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    public boolean getReturnKernelData() {
        return returnKernelData;
    }
    public DataBuilder setReturnKernelData(boolean value) {
        bitField0_ |= 0x00000001;
        returnKernelData = value;
        onChanged();
        return this;
    }
    /**
     * Drops the bit, so the flag counts as unset again even though its value is the same false.
     */
    public DataBuilder clearReturnKernelData() {
        bitField0_ &= ~0x00000001;
        returnKernelData = false;
        onChanged();
        return this;
    }

    public boolean hasReturnBufferData() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    public boolean getReturnBufferData() {
        return returnBufferData;
    }
    public DataBuilder setReturnBufferData(boolean value) {
        bitField0_ |= 0x00000002;
        returnBufferData = value;
        onChanged();
        return this;
    }
    public DataBuilder clearReturnBufferData() {
        bitField0_ &= ~0x00000002;
        returnBufferData = false;
        onChanged();
        return this;
    }

    public boolean hasReturnEdgeData() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    public boolean getReturnEdgeData() {
        return returnEdgeData;
    }
    public DataBuilder setReturnEdgeData(boolean value) {
        bitField0_ |= 0x00000004;
        returnEdgeData = value;
        onChanged();
        return this;
    }
    public DataBuilder clearReturnEdgeData() {
        bitField0_ &= ~0x00000004;
        returnEdgeData = false;
        onChanged();
        return this;
    }

    public boolean hasReturnCoreData() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }
    public boolean getReturnCoreData() {
        return returnCoreData;
    }
    public DataBuilder setReturnCoreData(boolean value) {
        bitField0_ |= 0x00000008;
        returnCoreData = value;
        onChanged();
        return this;
    }
    public DataBuilder clearReturnCoreData() {
        bitField0_ &= ~0x00000008;
        returnCoreData = false;
        onChanged();
        return this;
    }

    public boolean hasReturnBankData() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }
    public boolean getReturnBankData() {
        return returnBankData;
    }
    public DataBuilder setReturnBankData(boolean value) {
        bitField0_ |= 0x00000010;
        returnBankData = value;
        onChanged();
        return this;
    }
    public DataBuilder clearReturnBankData() {
        bitField0_ &= ~0x00000010;
        returnBankData = false;
        onChanged();
        return this;
    }

    public boolean hasReturnRouteData() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }
    public boolean getReturnRouteData() {
        return returnRouteData;
    }
    public DataBuilder setReturnRouteData(boolean value) {
        bitField0_ |= 0x00000020;
        returnRouteData = value;
        onChanged();
        return this;
    }
    public DataBuilder clearReturnRouteData() {
        bitField0_ &= ~0x00000020;
        returnRouteData = false;
        onChanged();
        return this;
    }

    /**
     * Same copy-on-first-write rule. It runs before any set, add or builder lookup so that the
     * list is mutable.
     */
    private void ensureKernelCore() {
        if (!(kernelCore instanceof ArrayList)) {
            kernelCore = new ArrayList<>(kernelCore);
        }
    }
    /**
     * Writes each held builder's current state into its index. The builders stay in the map, so
     * every read repeats this and picks up edits made since an earlier flush.
     */
    private void flushKernelCore() {
        if (kernelCoreBuilders_ != null) {
            for (java.util.Map.Entry<Integer, KernelCoreBuilder> e : kernelCoreBuilders_.entrySet()) {
                // The indices stay valid because this list never loses entries except through
                // clearKernelCore, which drops the map too.
                kernelCore.set(e.getKey(), e.getValue().buildPartial());
            }
        }
    }
    /**
     * Repeated calls with one index return the same builder, seeded from the entry stored there at
     * the first call. The index must already exist; otherwise kernelCore.get throws, and by then
     * the map has been created.
     */
    public KernelCoreBuilder getKernelCoreBuilder(int index) {
        ensureKernelCore();
        if (kernelCoreBuilders_ == null) {
            kernelCoreBuilders_ = new java.util.HashMap<>();
        }
        KernelCoreBuilder builder = kernelCoreBuilders_.get(index);
        if (builder == null) {
            builder = ME$MEKernelCore.newBuilder(kernelCore.get(index));
            kernelCoreBuilders_.put(index, builder);
        }
        // Runs even on a plain lookup, so every builder request marks this builder dirty.
        onChanged();
        return builder;
    }
    public List<ME$MEKernelCore> getKernelCoreList() {
        flushKernelCore();
        return Collections.unmodifiableList(kernelCore);
    }
    /**
     * Skips the flush, because builders never change the number of entries.
     */
    public int getKernelCoreCount() {
        return kernelCore.size();
    }
    public ME$MEKernelCore getKernelCore(int index) {
        flushKernelCore();
        return kernelCore.get(index);
    }
    /**
     * The index's builder must be removed, or the next flush would overwrite value with that
     * builder's older contents.
     */
    public DataBuilder setKernelCore(int index, ME$MEKernelCore value) {
        ensureKernelCore();
        kernelCore.set(index, value);
        if (kernelCoreBuilders_ != null) {
            kernelCoreBuilders_.remove(index);
        }
        onChanged();
        return this;
    }
    /**
     * A new entry gets no builder until getKernelCoreBuilder asks for its index.
     */
    public DataBuilder addKernelCore(ME$MEKernelCore value) {
        ensureKernelCore();
        kernelCore.add(value);
        onChanged();
        return this;
    }
    public DataBuilder addAllKernelCore(Iterable<? extends ME$MEKernelCore> values) {
        ensureKernelCore();
        for (ME$MEKernelCore value : values) {
            kernelCore.add(value);
        }
        onChanged();
        return this;
    }
    /**
     * Drops the builder map with the list, so builders handed out earlier no longer affect this
     * builder.
     */
    public DataBuilder clearKernelCore() {
        kernelCore = Collections.emptyList();
        kernelCoreBuilders_ = null;
        onChanged();
        return this;
    }

    private void ensureBufferBank() {
        if (!(bufferBank instanceof ArrayList)) {
            bufferBank = new ArrayList<>(bufferBank);
        }
    }
    /**
     * Same write-back as flushKernelCore, applied to buffer banks; buildPartial and the
     * buffer-bank getters call it.
     */
    private void flushBufferBank() {
        if (bufferBankBuilders_ != null) {
            for (java.util.Map.Entry<Integer, MEBufferBankBuilder> e : bufferBankBuilders_.entrySet()) {
                bufferBank.set(e.getKey(), e.getValue().buildPartial());
            }
        }
    }
    /**
     * Same per-index builder cache as getKernelCoreBuilder, and the index must already exist.
     */
    public MEBufferBankBuilder getBufferBankBuilder(int index) {
        ensureBufferBank();
        if (bufferBankBuilders_ == null) {
            bufferBankBuilders_ = new java.util.HashMap<>();
        }
        MEBufferBankBuilder builder = bufferBankBuilders_.get(index);
        if (builder == null) {
            builder = ME$MEBufferBank.newBuilder(bufferBank.get(index));
            bufferBankBuilders_.put(index, builder);
        }
        onChanged();
        return builder;
    }
    public List<ME$MEBufferBank> getBufferBankList() {
        flushBufferBank();
        return Collections.unmodifiableList(bufferBank);
    }
    public int getBufferBankCount() {
        return bufferBank.size();
    }
    public ME$MEBufferBank getBufferBank(int index) {
        flushBufferBank();
        return bufferBank.get(index);
    }
    /**
     * Removing the cached builder keeps a later flush from overwriting value.
     */
    public DataBuilder setBufferBank(int index, ME$MEBufferBank value) {
        ensureBufferBank();
        bufferBank.set(index, value);
        if (bufferBankBuilders_ != null) {
            bufferBankBuilders_.remove(index);
        }
        onChanged();
        return this;
    }
    public DataBuilder addBufferBank(ME$MEBufferBank value) {
        ensureBufferBank();
        bufferBank.add(value);
        onChanged();
        return this;
    }
    public DataBuilder addAllBufferBank(Iterable<? extends ME$MEBufferBank> values) {
        ensureBufferBank();
        for (ME$MEBufferBank value : values) {
            bufferBank.add(value);
        }
        onChanged();
        return this;
    }
    /**
     * Drops the map too, so earlier buffer-bank builders are detached.
     */
    public DataBuilder clearBufferBank() {
        bufferBank = Collections.emptyList();
        bufferBankBuilders_ = null;
        onChanged();
        return this;
    }

    private void ensureRoute() {
        if (!(route instanceof ArrayList)) {
            route = new ArrayList<>(route);
        }
    }
    /**
     * Same write-back as flushKernelCore, applied to routes.
     */
    private void flushRoute() {
        if (routeBuilders_ != null) {
            for (java.util.Map.Entry<Integer, RouteBuilder> e : routeBuilders_.entrySet()) {
                route.set(e.getKey(), e.getValue().buildPartial());
            }
        }
    }
    /**
     * Same per-index builder cache as getKernelCoreBuilder, and the index must already exist.
     */
    public RouteBuilder getRouteBuilder(int index) {
        ensureRoute();
        if (routeBuilders_ == null) {
            routeBuilders_ = new java.util.HashMap<>();
        }
        RouteBuilder builder = routeBuilders_.get(index);
        if (builder == null) {
            builder = ME$MERoute.newBuilder(route.get(index));
            routeBuilders_.put(index, builder);
        }
        onChanged();
        return builder;
    }
    public List<ME$MERoute> getRouteList() {
        flushRoute();
        return Collections.unmodifiableList(route);
    }
    public int getRouteCount() {
        return route.size();
    }
    public ME$MERoute getRoute(int index) {
        flushRoute();
        return route.get(index);
    }
    /**
     * Removing the cached builder keeps a later flush from overwriting value.
     */
    public DataBuilder setRoute(int index, ME$MERoute value) {
        ensureRoute();
        route.set(index, value);
        if (routeBuilders_ != null) {
            routeBuilders_.remove(index);
        }
        onChanged();
        return this;
    }
    public DataBuilder addRoute(ME$MERoute value) {
        ensureRoute();
        route.add(value);
        onChanged();
        return this;
    }
    public DataBuilder addAllRoute(Iterable<? extends ME$MERoute> values) {
        ensureRoute();
        for (ME$MERoute value : values) {
            route.add(value);
        }
        onChanged();
        return this;
    }
    /**
     * Drops the map too, so earlier route builders are detached.
     */
    public DataBuilder clearRoute() {
        route = Collections.emptyList();
        routeBuilders_ = null;
        onChanged();
        return this;
    }

}
