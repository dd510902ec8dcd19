/*
 * Accumulates the six settings of a WVTimeValuePrefs message in mutable fields: a link-to-ruler
 * flag, three Units choices and two decimal-place counts. bitField0_ records which of them have
 * been set. Values arrive through the typed setters, through mergeFrom from another message or
 * from a CodedInputStream, or through the reflective setField family inherited from the protobuf
 * Builder base. buildPartial turns the fields and presence bits into a message, and build does the
 * same but throws unless all six fields have been set. Each mutator calls onChanged so that a
 * parent builder, if there is one, sees the change.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.Builder;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code WVTimeValuePrefs}
 */
public  final class WVPrefs$WVTimeValuePrefs$Builder extends
        Builder<WVPrefs$WVTimeValuePrefs$Builder> implements
        // @@protoc_insertion_point(builder_implements:WVTimeValuePrefs)
        WVPrefs$WVTimeValuePrefsOrBuilder {
    /**
     * Static access to the WVTimeValuePrefs descriptor held by WVPrefs; getDescriptorForType
     * returns the same object.
     */
    public static final Descriptor getDescriptor() {
        return WVPrefs.internal_static_WVTimeValuePrefs_descriptor;
    }

    /**
     * Binds the reflective accessor table to this message and builder class on first use, so
     * setField, clearField and the other reflective calls in the base Builder can reach the typed
     * fields.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return WVPrefs.internal_static_WVTimeValuePrefs_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WVPrefs$WVTimeValuePrefs.class, WVPrefs$WVTimeValuePrefs$Builder.class);
    }

    WVPrefs$WVTimeValuePrefs$Builder() {
        maybeForceBuilderInitialization();
    }

    WVPrefs$WVTimeValuePrefs$Builder(
            Object parent) {
        super(WVPrefs$WVTimeValuePrefs.builderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (WVPrefs$WVTimeValuePrefs.alwaysUseFieldBuilders) {
        }
    }

    /**
     * Returns every field to its default and drops its presence bit: the flag to false, all three
     * Units fields to 1 (Auto), and both decimal-place counts to 0. super.clear() runs first so
     * the base Builder's own state, such as unknown fields, is reset too. Afterwards isInitialized
     * is false until all six fields are set again.
     */
    public WVPrefs$WVTimeValuePrefs$Builder clear() {
        super.clear();
        isLinkToRulerOn_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        rulerUnits_ = 1;
        bitField0_ = (bitField0_ & ~0x00000002);
        cursorUnits_ = 1;
        bitField0_ = (bitField0_ & ~0x00000004);
        cursorDecPlaces_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        measureBubbleUnits_ = 1;
        bitField0_ = (bitField0_ & ~0x00000010);
        measureBubbleDecPlaces_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public Descriptor getDescriptorForType() {
        return WVPrefs.internal_static_WVTimeValuePrefs_descriptor;
    }

    public WVPrefs$WVTimeValuePrefs getDefaultInstanceForType() {
        return WVPrefs$WVTimeValuePrefs.getDefaultInstance();
    }

    /**
     * Fails with an UninitializedMessageException when the result is incomplete; use buildPartial
     * to get a message regardless.
     */
    public WVPrefs$WVTimeValuePrefs build() {
        WVPrefs$WVTimeValuePrefs result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Values are written to the result whether or not they were set, but only the presence bits
     * that are set travel into the result's bitField0_, so an unset field keeps its default and
     * reads as absent. Example: after only setIsLinkToRulerOn(true) and setCursorDecPlaces(3),
     * bitField0_ is 0x01|0x08 = 0x09, the result gets 0x09, and its rulerUnits_ is 1 and
     * measureBubbleDecPlaces_ is 0.
     */
    public WVPrefs$WVTimeValuePrefs buildPartial() {
        WVPrefs$WVTimeValuePrefs result = new WVPrefs$WVTimeValuePrefs(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.isLinkToRulerOn_ = isLinkToRulerOn_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.rulerUnits_ = rulerUnits_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.cursorUnits_ = cursorUnits_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.cursorDecPlaces_ = cursorDecPlaces_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.measureBubbleUnits_ = measureBubbleUnits_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.measureBubbleDecPlaces_ = measureBubbleDecPlaces_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    /**
     * This override and the reflective ones below it only narrow the return type to this builder
     * so calls can be chained; the work is done in the base Builder.
     */
    public WVPrefs$WVTimeValuePrefs$Builder clone() {
        return (WVPrefs$WVTimeValuePrefs$Builder) super.clone();
    }
    public WVPrefs$WVTimeValuePrefs$Builder setField(
            FieldDescriptor field,
            Object value) {
        return (WVPrefs$WVTimeValuePrefs$Builder) super.setField(field, value);
    }
    public WVPrefs$WVTimeValuePrefs$Builder clearField(
            FieldDescriptor field) {
        return (WVPrefs$WVTimeValuePrefs$Builder) super.clearField(field);
    }
    public WVPrefs$WVTimeValuePrefs$Builder clearOneof(
            OneofDescriptor oneof) {
        return (WVPrefs$WVTimeValuePrefs$Builder) super.clearOneof(oneof);
    }
    public WVPrefs$WVTimeValuePrefs$Builder setRepeatedField(
            FieldDescriptor field,
            int index, Object value) {
        return (WVPrefs$WVTimeValuePrefs$Builder) super.setRepeatedField(field, index, value);
    }
    public WVPrefs$WVTimeValuePrefs$Builder addRepeatedField(
            FieldDescriptor field,
            Object value) {
        return (WVPrefs$WVTimeValuePrefs$Builder) super.addRepeatedField(field, value);
    }
    /**
     * Takes the typed field-by-field path when other is a WVTimeValuePrefs; any other message type
     * falls back to the base Builder's descriptor-driven merge.
     */
    public WVPrefs$WVTimeValuePrefs$Builder mergeFrom(Message other) {
        if (other instanceof WVPrefs$WVTimeValuePrefs) {
            return mergeFrom((WVPrefs$WVTimeValuePrefs)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Overwrites only the fields that other has set, and leaves this builder's other values and
     * presence bits alone. Example: if this builder has cursorDecPlaces 2 and other has only
     * rulerUnits Ns set, the builder keeps cursorDecPlaces 2 and gains rulerUnits Ns. The method
     * returns at once when other is the shared default instance.
     */
    public WVPrefs$WVTimeValuePrefs$Builder mergeFrom(WVPrefs$WVTimeValuePrefs other) {
        if (other == WVPrefs$WVTimeValuePrefs.getDefaultInstance()) return this;
        if (other.hasIsLinkToRulerOn()) {
            setIsLinkToRulerOn(other.getIsLinkToRulerOn());
        }
        if (other.hasRulerUnits()) {
            setRulerUnits(other.getRulerUnits());
        }
        if (other.hasCursorUnits()) {
            setCursorUnits(other.getCursorUnits());
        }
        if (other.hasCursorDecPlaces()) {
            setCursorDecPlaces(other.getCursorDecPlaces());
        }
        if (other.hasMeasureBubbleUnits()) {
            setMeasureBubbleUnits(other.getMeasureBubbleUnits());
        }
        if (other.hasMeasureBubbleDecPlaces()) {
            setMeasureBubbleDecPlaces(other.getMeasureBubbleDecPlaces());
        }
        // Unknown fields from other are merged rather than replaced, so unknown data already held
        // by this builder survives.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * True only when every one of the six required fields has its presence bit, so a fresh or
     * cleared builder returns false.
     */
    public final boolean isInitialized() {
        if (!hasIsLinkToRulerOn()) {

            return false;
        }
        if (!hasRulerUnits()) {

            return false;
        }
        if (!hasCursorUnits()) {

            return false;
        }
        if (!hasCursorDecPlaces()) {

            return false;
        }
        if (!hasMeasureBubbleUnits()) {

            return false;
        }
        if (!hasMeasureBubbleDecPlaces()) {

            return false;
        }
        return true;
    }

    /**
     * Parses a message from the stream and merges it in. If parsing fails with
     * InvalidProtocolBufferException, the finally block still merges the partly parsed message
     * taken from the exception before the unwrapped exception is rethrown, so fields read before
     * the error remain in this builder. The outer catch passes every Throwable through sneakyThrow
     * unchanged, so the IOException escapes without being declared.
     */
    public WVPrefs$WVTimeValuePrefs$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            // Stays null if parsing throws anything other than InvalidProtocolBufferException, and
            // the finally block then merges nothing.
            WVPrefs$WVTimeValuePrefs parsedMessage = null;
            try {
                parsedMessage = WVPrefs$WVTimeValuePrefs.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (WVPrefs$WVTimeValuePrefs) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Presence bits, one per field in field-number order: 0x01 isLinkToRulerOn, 0x02 rulerUnits,
     * 0x04 cursorUnits, 0x08 cursorDecPlaces, 0x10 measureBubbleUnits, 0x20
     * measureBubbleDecPlaces. The has- methods read these bits and not the values, so a field that
     * holds its default still counts as set once its setter has run.
     */
    private int bitField0_;

    private boolean isLinkToRulerOn_ ;
    /**
     * <code>required bool isLinkToRulerOn = 1;</code>
     */
    public boolean hasIsLinkToRulerOn() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required bool isLinkToRulerOn = 1;</code>
     */
    public boolean getIsLinkToRulerOn() {
        return isLinkToRulerOn_;
    }
    /**
     * <code>required bool isLinkToRulerOn = 1;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder setIsLinkToRulerOn(boolean value) {
        // Setting the bit marks the field present even when value is false, its default.
        bitField0_ |= 0x00000001;
        isLinkToRulerOn_ = value;
        onChanged();
        return this;
    }
    /**
     * <code>required bool isLinkToRulerOn = 1;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder clearIsLinkToRulerOn() {
        // Clearing drops the bit and restores false, so isInitialized stays false until the flag
        // is set again.
        bitField0_ = (bitField0_ & ~0x00000001);
        isLinkToRulerOn_ = false;
        onChanged();
        return this;
    }

    /**
     * Holds the enum's wire number rather than the constant; 1 is Auto, the value that clear and
     * clearRulerUnits restore.
     */
    private int rulerUnits_ = 1;
    /**
     * <code>required .Units rulerUnits = 2;</code>
     */
    public boolean hasRulerUnits() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .Units rulerUnits = 2;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Units getRulerUnits() {
        // valueOf returns null for a number with no Units constant, and Auto is reported in that
        // case; a stored 0, for example, would read back as Auto.
        WVPrefs$WVTimeValuePrefs$Units result = WVPrefs$WVTimeValuePrefs$Units.valueOf(rulerUnits_);
        return result == null ? WVPrefs$WVTimeValuePrefs$Units.Auto : result;
    }
    /**
     * <code>required .Units rulerUnits = 2;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder setRulerUnits(WVPrefs$WVTimeValuePrefs$Units value) {
        // Null is rejected before any state changes, so a failed call leaves the presence bit and
        // the value untouched.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        // Only the wire number is stored; getRulerUnits maps it back to a constant.
        rulerUnits_ = value.getNumber();
        onChanged();
        return this;
    }
    /**
     * <code>required .Units rulerUnits = 2;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder clearRulerUnits() {
        bitField0_ = (bitField0_ & ~0x00000002);
        rulerUnits_ = 1;
        onChanged();
        return this;
    }

    private int cursorUnits_ = 1;
    /**
     * <code>required .Units cursorUnits = 3;</code>
     */
    public boolean hasCursorUnits() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required .Units cursorUnits = 3;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Units getCursorUnits() {
        // Uses the same fallback as getRulerUnits: an unmatched number reads as Auto.
        WVPrefs$WVTimeValuePrefs$Units result = WVPrefs$WVTimeValuePrefs$Units.valueOf(cursorUnits_);
        return result == null ? WVPrefs$WVTimeValuePrefs$Units.Auto : result;
    }
    /**
     * <code>required .Units cursorUnits = 3;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder setCursorUnits(WVPrefs$WVTimeValuePrefs$Units value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        cursorUnits_ = value.getNumber();
        onChanged();
        return this;
    }
    /**
     * <code>required .Units cursorUnits = 3;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder clearCursorUnits() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to 1, the number of Auto, not to 0, which has no Units constant.
        cursorUnits_ = 1;
        onChanged();
        return this;
    }

    /**
     * Defaults to 0, and no range is enforced, so setCursorDecPlaces stores negative numbers as
     * given.
     */
    private int cursorDecPlaces_ ;
    /**
     * <pre>
     * Decimal places for cursor measured times
     * </pre>
     *
     * <code>required int32 cursorDecPlaces = 4;</code>
     */
    public boolean hasCursorDecPlaces() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     * Decimal places for cursor measured times
     * </pre>
     *
     * <code>required int32 cursorDecPlaces = 4;</code>
     */
    public int getCursorDecPlaces() {
        return cursorDecPlaces_;
    }
    /**
     * <pre>
     * Decimal places for cursor measured times
     * </pre>
     *
     * <code>required int32 cursorDecPlaces = 4;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder setCursorDecPlaces(int value) {
        bitField0_ |= 0x00000008;
        cursorDecPlaces_ = value;
        onChanged();
        return this;
    }
    /**
     * <pre>
     * Decimal places for cursor measured times
     * </pre>
     *
     * <code>required int32 cursorDecPlaces = 4;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder clearCursorDecPlaces() {
        bitField0_ = (bitField0_ & ~0x00000008);
        cursorDecPlaces_ = 0;
        onChanged();
        return this;
    }

    /**
     * Same layout as rulerUnits_: a wire number with default 1 (Auto), tracked by presence bit
     * 0x10.
     */
    private int measureBubbleUnits_ = 1;
    /**
     * <code>required .Units measureBubbleUnits = 5;</code>
     */
    public boolean hasMeasureBubbleUnits() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required .Units measureBubbleUnits = 5;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Units getMeasureBubbleUnits() {
        // Falls back to Auto for numbers without a constant.
        WVPrefs$WVTimeValuePrefs$Units result = WVPrefs$WVTimeValuePrefs$Units.valueOf(measureBubbleUnits_);
        return result == null ? WVPrefs$WVTimeValuePrefs$Units.Auto : result;
    }
    /**
     * <code>required .Units measureBubbleUnits = 5;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder setMeasureBubbleUnits(WVPrefs$WVTimeValuePrefs$Units value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        measureBubbleUnits_ = value.getNumber();
        onChanged();
        return this;
    }
    /**
     * <code>required .Units measureBubbleUnits = 5;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder clearMeasureBubbleUnits() {
        bitField0_ = (bitField0_ & ~0x00000010);
        measureBubbleUnits_ = 1;
        onChanged();
        return this;
    }

    /**
     * Tracked by presence bit 0x20; like cursorDecPlaces_, it defaults to 0 and has no range
     * check.
     */
    private int measureBubbleDecPlaces_ ;
    /**
     * <pre>
     * Decimal places for measure measured times
     * </pre>
     *
     * <code>required int32 measureBubbleDecPlaces = 6;</code>
     */
    public boolean hasMeasureBubbleDecPlaces() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     * Decimal places for measure measured times
     * </pre>
     *
     * <code>required int32 measureBubbleDecPlaces = 6;</code>
     */
    public int getMeasureBubbleDecPlaces() {
        return measureBubbleDecPlaces_;
    }
    /**
     * <pre>
     * Decimal places for measure measured times
     * </pre>
     *
     * <code>required int32 measureBubbleDecPlaces = 6;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder setMeasureBubbleDecPlaces(int value) {
        bitField0_ |= 0x00000020;
        measureBubbleDecPlaces_ = value;
        onChanged();
        return this;
    }
    /**
     * <pre>
     * Decimal places for measure measured times
     * </pre>
     *
     * <code>required int32 measureBubbleDecPlaces = 6;</code>
     */
    public WVPrefs$WVTimeValuePrefs$Builder clearMeasureBubbleDecPlaces() {
        // Drops bit 0x20 and restores 0, after which build rejects the builder until the field is
        // set again.
        bitField0_ = (bitField0_ & ~0x00000020);
        measureBubbleDecPlaces_ = 0;
        onChanged();
        return this;
    }
    /**
     * Both unknown-field overrides only narrow the base method's return type to this builder for
     * chaining.
     */
    public final WVPrefs$WVTimeValuePrefs$Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    public final WVPrefs$WVTimeValuePrefs$Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    // @@protoc_insertion_point(builder_scope:WVTimeValuePrefs)
}
