/*
 * Builds WVAnalogSettings messages one field at a time. Each setter stores a value and raises that
 * field's bit in bitField0_. Each clearer resets the value and drops the bit. buildPartial copies
 * the values and bits into a new message. The presence bits drive the other members: has* methods
 * read them, isInitialized needs seven of them, and the typed mergeFrom copies only the fields
 * whose bit is set on the source. Setters call onChanged, which lets the library pass a change on
 * to a parent builder.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import lombok.SneakyThrows;

/**
 * Protobuf type {@code WVAnalogSettings}
 */
public final class WVDialogs$WVAnalogSettings$Builder extends
        GeneratedMessageV3.Builder<WVDialogs$WVAnalogSettings$Builder> implements
        WVDialogs$WVAnalogSettingsOrBuilder {
    /**
     * Creates a standalone builder in which every field is unset and holds its initializer
     * default.
     */
    WVDialogs$WVAnalogSettings$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Creates a builder tied to a parent object. The parent is converted by builderParent before
     * it reaches the superclass.
     */
    WVDialogs$WVAnalogSettings$Builder(
            Object parent) {
        super(WVDialogs$WVAnalogSettings.builderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (WVDialogs$WVAnalogSettings.alwaysUseFieldBuilders) {
        }
    }

    /**
     * Resets every field to its default and clears all ten presence bits, so each has* method then
     * returns false and isInitialized returns false. The two enum fields go back to 1, matching
     * their field initializers; numbers go back to 0 and booleans to false.
     */
    @Override
    public WVDialogs$WVAnalogSettings$Builder clear() {
        // The base class runs first so it can reset its own state, such as unknown fields, before
        // the fields here are reset.
        super.clear();
        rowHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        minRowHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        maxRowHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        isAutoYRange_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        yRangeLow_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000010);
        yRangeHigh_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000020);
        interpolationStyle_ = 1;
        bitField0_ = (bitField0_ & ~0x00000040);
        offScaleStyle_ = 1;
        bitField0_ = (bitField0_ & ~0x00000080);
        hasHorizontalLine_ = false;
        bitField0_ = (bitField0_ & ~0x00000100);
        horizontalLineValue_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    /**
     * Both this method and the static getDescriptor return the descriptor that WVDialogs sets up
     * in its static initializer. The reflective operations of the base class depend on it.
     */
    public Descriptors.Descriptor
    getDescriptorForType() {
        return WVDialogs.internal_static_WVAnalogSettings_descriptor;
    }

    @Override
    public WVDialogs$WVAnalogSettings getDefaultInstanceForType() {
        return WVDialogs$WVAnalogSettings.getDefaultInstance();
    }

    /**
     * Calls buildPartial and rejects the result if its isInitialized check fails, throwing the
     * library's uninitialized-message exception. buildPartial itself returns the message without
     * any such check.
     */
    @Override
    public WVDialogs$WVAnalogSettings build() {
        WVDialogs$WVAnalogSettings result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public WVDialogs$WVAnalogSettings buildPartial() {
        // The new message is created from this builder, then each field is copied into it below.
        WVDialogs$WVAnalogSettings result = new WVDialogs$WVAnalogSettings(this);
        // Presence bits are rebuilt one at a time into to_bitField0_, so the message carries
        // exactly the bits set here. For example, with only rowHeight and interpolationStyle set,
        // bitField0_ is 0x41 and the message also gets 0x41. Values are copied whether or not
        // their bit is set, so an unset field carries its default.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.rowHeight_ = rowHeight_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.minRowHeight_ = minRowHeight_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.maxRowHeight_ = maxRowHeight_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.isAutoYRange_ = isAutoYRange_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.yRangeLow_ = yRangeLow_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.yRangeHigh_ = yRangeHigh_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        result.interpolationStyle_ = interpolationStyle_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
        }
        result.offScaleStyle_ = offScaleStyle_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
        }
        result.hasHorizontalLine_ = hasHorizontalLine_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
            to_bitField0_ |= 0x00000200;
        }
        result.horizontalLineValue_ = horizontalLineValue_;
        result.bitField0_ = to_bitField0_;
        // Tells the library that this builder's current state has been turned into a message.
        onBuilt();
        return result;
    }

    @Override
    public WVDialogs$WVAnalogSettings$Builder clone() {
        return (WVDialogs$WVAnalogSettings$Builder) super.clone();
    }

    /**
     * These overrides only narrow the return type of the base class's reflective methods to this
     * builder so calls can be chained. The base class does the work through the field accessor
     * table.
     */
    @Override
    public WVDialogs$WVAnalogSettings$Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVDialogs$WVAnalogSettings$Builder) super.setField(field, value);
    }

    @Override
    public WVDialogs$WVAnalogSettings$Builder clearField(
            Descriptors.FieldDescriptor field) {
        return (WVDialogs$WVAnalogSettings$Builder) super.clearField(field);
    }

    @Override
    public WVDialogs$WVAnalogSettings$Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
        return (WVDialogs$WVAnalogSettings$Builder) super.clearOneof(oneof);
    }

    @Override
    public WVDialogs$WVAnalogSettings$Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return (WVDialogs$WVAnalogSettings$Builder) super.setRepeatedField(field, index, value);
    }

    @Override
    public WVDialogs$WVAnalogSettings$Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVDialogs$WVAnalogSettings$Builder) super.addRepeatedField(field, value);
    }

    /**
     * A message of this exact type goes to the typed merge below, which reads presence bits
     * directly. Any other message goes through the base class's descriptor-driven merge.
     */
    @Override
    public WVDialogs$WVAnalogSettings$Builder mergeFrom(Message other) {
        if (other instanceof WVDialogs$WVAnalogSettings) {
            return mergeFrom((WVDialogs$WVAnalogSettings) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Overwrites each field here whose bit is set on other and leaves every other field untouched.
     * For example, merging a message that has only yRangeLow = 2.5 set changes only yRangeLow.
     * Each copy goes through the setter, which also raises the bit here.
     */
    public WVDialogs$WVAnalogSettings$Builder mergeFrom(WVDialogs$WVAnalogSettings other) {
        // The shared default instance is compared by identity and returns at once. That skips the
        // field checks, the unknown-field merge and onChanged.
        if (other == WVDialogs$WVAnalogSettings.getDefaultInstance()) return this;
        if (other.hasRowHeight()) {
            setRowHeight(other.getRowHeight());
        }
        if (other.hasMinRowHeight()) {
            setMinRowHeight(other.getMinRowHeight());
        }
        if (other.hasMaxRowHeight()) {
            setMaxRowHeight(other.getMaxRowHeight());
        }
        if (other.hasIsAutoYRange()) {
            setIsAutoYRange(other.getIsAutoYRange());
        }
        if (other.hasYRangeLow()) {
            setYRangeLow(other.getYRangeLow());
        }
        if (other.hasYRangeHigh()) {
            setYRangeHigh(other.getYRangeHigh());
        }
        if (other.hasInterpolationStyle()) {
            setInterpolationStyle(other.getInterpolationStyle());
        }
        if (other.hasOffScaleStyle()) {
            setOffScaleStyle(other.getOffScaleStyle());
        }
        if (other.hasHasHorizontalLine()) {
            setHasHorizontalLine(other.getHasHorizontalLine());
        }
        if (other.hasHorizontalLineValue()) {
            setHorizontalLineValue(other.getHorizontalLineValue());
        }
        // Unknown fields from other are merged as well, so data this schema does not describe is
        // kept through a merge.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * Checks this builder's own presence bits. rowHeight, minRowHeight, maxRowHeight,
     * isAutoYRange, interpolationStyle, offScaleStyle and hasHorizontalLine must all be set;
     * yRangeLow, yRangeHigh and horizontalLineValue may stay unset. The first missing field ends
     * the check, so a freshly cleared builder returns false.
     */
    public final boolean isInitialized() {
        if (!hasRowHeight()) {
            return false;
        }
        if (!hasMinRowHeight()) {
            return false;
        }
        if (!hasMaxRowHeight()) {
            return false;
        }
        if (!hasIsAutoYRange()) {
            return false;
        }
        if (!hasInterpolationStyle()) {
            return false;
        }
        if (!hasOffScaleStyle()) {
            return false;
        }
        if (!hasHasHorizontalLine()) {
            return false;
        }
        return true;
    }

    /**
     * Parses one message from the stream and merges it into this builder through the typed
     * mergeFrom. SneakyThrows lets the IOException from unwrapIOException escape even though the
     * signature declares no checked exception.
     */
    @Override
    @SneakyThrows
    public WVDialogs$WVAnalogSettings$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        WVDialogs$WVAnalogSettings parsedMessage = null;
        try {
            parsedMessage = WVDialogs$WVAnalogSettings.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly read message is kept so the finally block can still
            // merge the fields read before the failure. The error is then rethrown, unwrapped to
            // its underlying IOException where there is one.
            parsedMessage = (WVDialogs$WVAnalogSettings) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            // parsedMessage stays null if parsing failed before yielding any message, and then
            // nothing is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }


    /**
     * Holds the uint32 rowHeight in a Java int, so values above Integer.MAX_VALUE read back as
     * negative. Its presence is bit 0x1 of bitField0_.
     */
    private int rowHeight_;

    /**
     * <code>required uint32 rowHeight = 1;</code>
     */
    @Override
    public boolean hasRowHeight() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required uint32 rowHeight = 1;</code>
     */
    @Override
    public int getRowHeight() {
        // Returns the stored value even when the field is unset, so an unset rowHeight reads as 0.
        // Only hasRowHeight can tell the two cases apart.
        return rowHeight_;
    }

    /**
     * <code>required uint32 rowHeight = 1;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setRowHeight(int value) {
        // The bit is raised even for 0, so an explicit zero counts as set and passes
        // isInitialized.
        bitField0_ |= 0x00000001;
        rowHeight_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required uint32 rowHeight = 1;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearRowHeight() {
        // Drops the bit and restores 0, so a later build carries neither the value nor its
        // presence.
        bitField0_ = (bitField0_ & ~0x00000001);
        rowHeight_ = 0;
        onChanged();
        return this;
    }

    /**
     * Holds minRowHeight; presence is bit 0x2 and the field is required by isInitialized.
     */
    private int minRowHeight_;

    /**
     * <code>required uint32 minRowHeight = 2;</code>
     */
    @Override
    public boolean hasMinRowHeight() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required uint32 minRowHeight = 2;</code>
     */
    @Override
    public int getMinRowHeight() {
        return minRowHeight_;
    }

    /**
     * <code>required uint32 minRowHeight = 2;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setMinRowHeight(int value) {
        bitField0_ |= 0x00000002;
        minRowHeight_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required uint32 minRowHeight = 2;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearMinRowHeight() {
        bitField0_ = (bitField0_ & ~0x00000002);
        minRowHeight_ = 0;
        onChanged();
        return this;
    }

    /**
     * Holds maxRowHeight; presence is bit 0x4 and the field is required by isInitialized.
     */
    private int maxRowHeight_;

    /**
     * <code>required uint32 maxRowHeight = 3;</code>
     */
    @Override
    public boolean hasMaxRowHeight() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>required uint32 maxRowHeight = 3;</code>
     */
    @Override
    public int getMaxRowHeight() {
        return maxRowHeight_;
    }

    /**
     * <code>required uint32 maxRowHeight = 3;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setMaxRowHeight(int value) {
        bitField0_ |= 0x00000004;
        maxRowHeight_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required uint32 maxRowHeight = 3;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearMaxRowHeight() {
        bitField0_ = (bitField0_ & ~0x00000004);
        maxRowHeight_ = 0;
        onChanged();
        return this;
    }

    /**
     * Holds isAutoYRange; presence is bit 0x8. Setting false still marks it present.
     */
    private boolean isAutoYRange_;

    /**
     * <code>required bool isAutoYRange = 4;</code>
     */
    @Override
    public boolean hasIsAutoYRange() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>required bool isAutoYRange = 4;</code>
     */
    @Override
    public boolean getIsAutoYRange() {
        return isAutoYRange_;
    }

    /**
     * <code>required bool isAutoYRange = 4;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setIsAutoYRange(boolean value) {
        bitField0_ |= 0x00000008;
        isAutoYRange_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required bool isAutoYRange = 4;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearIsAutoYRange() {
        bitField0_ = (bitField0_ & ~0x00000008);
        isAutoYRange_ = false;
        onChanged();
        return this;
    }

    /**
     * Holds yRangeLow; presence is bit 0x10. isInitialized does not check it, so it may stay unset
     * and read as 0.0.
     */
    private double yRangeLow_;

    /**
     * <code>optional double yRangeLow = 5;</code>
     */
    @Override
    public boolean hasYRangeLow() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional double yRangeLow = 5;</code>
     */
    @Override
    public double getYRangeLow() {
        return yRangeLow_;
    }

    /**
     * <code>optional double yRangeLow = 5;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setYRangeLow(double value) {
        bitField0_ |= 0x00000010;
        yRangeLow_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional double yRangeLow = 5;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearYRangeLow() {
        bitField0_ = (bitField0_ & ~0x00000010);
        yRangeLow_ = 0D;
        onChanged();
        return this;
    }

    /**
     * Holds yRangeHigh; presence is bit 0x20, and isInitialized does not check it.
     */
    private double yRangeHigh_;

    /**
     * <code>optional double yRangeHigh = 6;</code>
     */
    @Override
    public boolean hasYRangeHigh() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * <code>optional double yRangeHigh = 6;</code>
     */
    @Override
    public double getYRangeHigh() {
        return yRangeHigh_;
    }

    /**
     * <code>optional double yRangeHigh = 6;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setYRangeHigh(double value) {
        bitField0_ |= 0x00000020;
        yRangeHigh_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional double yRangeHigh = 6;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearYRangeHigh() {
        bitField0_ = (bitField0_ & ~0x00000020);
        yRangeHigh_ = 0D;
        onChanged();
        return this;
    }

    /**
     * Stores the enum's number rather than the constant; it starts at 1, and presence is bit 0x40.
     */
    private int interpolationStyle_ = 1;

    /**
     * <code>required .WVAnalogSettings.InterpolationStyle interpolationStyle = 7;</code>
     */
    @Override
    public boolean hasInterpolationStyle() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    /**
     * <code>required .WVAnalogSettings.InterpolationStyle interpolationStyle = 7;</code>
     */
    @Override
    public WVDialogs$WVAnalogSettings$InterpolationStyle getInterpolationStyle() {
        // valueOf returns null for a number with no constant, so this method then returns
        // LinearInterpolation and never returns null.
        WVDialogs$WVAnalogSettings$InterpolationStyle result = WVDialogs$WVAnalogSettings$InterpolationStyle.valueOf(interpolationStyle_);
        return result == null ? WVDialogs$WVAnalogSettings$InterpolationStyle.LinearInterpolation : result;
    }

    /**
     * <code>required .WVAnalogSettings.InterpolationStyle interpolationStyle = 7;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setInterpolationStyle(WVDialogs$WVAnalogSettings$InterpolationStyle value) {
        // A null value throws before any state changes, so the bit and the stored number stay as
        // they were.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        interpolationStyle_ = value.getNumber();
        onChanged();
        return this;
    }

    /**
     * <code>required .WVAnalogSettings.InterpolationStyle interpolationStyle = 7;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearInterpolationStyle() {
        // Restores 1, the same number used by the field initializer and by clear().
        bitField0_ = (bitField0_ & ~0x00000040);
        interpolationStyle_ = 1;
        onChanged();
        return this;
    }

    /**
     * Stores the OffScaleStyle number, starting at 1; presence is bit 0x80.
     */
    private int offScaleStyle_ = 1;

    /**
     * <code>required .WVAnalogSettings.OffScaleStyle offScaleStyle = 8;</code>
     */
    @Override
    public boolean hasOffScaleStyle() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    /**
     * <code>required .WVAnalogSettings.OffScaleStyle offScaleStyle = 8;</code>
     */
    @Override
    public WVDialogs$WVAnalogSettings$OffScaleStyle getOffScaleStyle() {
        WVDialogs$WVAnalogSettings$OffScaleStyle result = WVDialogs$WVAnalogSettings$OffScaleStyle.valueOf(offScaleStyle_);
        // A number with no matching constant yields HideOffScale instead of null.
        return result == null ? WVDialogs$WVAnalogSettings$OffScaleStyle.HideOffScale : result;
    }

    /**
     * <code>required .WVAnalogSettings.OffScaleStyle offScaleStyle = 8;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setOffScaleStyle(WVDialogs$WVAnalogSettings$OffScaleStyle value) {
        // A null value throws before the bit or the number changes.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        offScaleStyle_ = value.getNumber();
        onChanged();
        return this;
    }

    /**
     * <code>required .WVAnalogSettings.OffScaleStyle offScaleStyle = 8;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearOffScaleStyle() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Restores 1, matching the field initializer and clear().
        offScaleStyle_ = 1;
        onChanged();
        return this;
    }

    /**
     * Holds the value of the hasHorizontalLine field; presence is bit 0x100.
     */
    private boolean hasHorizontalLine_;

    /**
     * <code>required bool hasHorizontalLine = 9;</code>
     */
    @Override
    public boolean hasHasHorizontalLine() {
        // Reports whether the hasHorizontalLine field is present, not its value. After
        // setHasHorizontalLine(false) this returns true while getHasHorizontalLine returns false.
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    /**
     * <code>required bool hasHorizontalLine = 9;</code>
     */
    @Override
    public boolean getHasHorizontalLine() {
        return hasHorizontalLine_;
    }

    /**
     * <code>required bool hasHorizontalLine = 9;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setHasHorizontalLine(boolean value) {
        bitField0_ |= 0x00000100;
        hasHorizontalLine_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>required bool hasHorizontalLine = 9;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearHasHorizontalLine() {
        bitField0_ = (bitField0_ & ~0x00000100);
        hasHorizontalLine_ = false;
        onChanged();
        return this;
    }

    /**
     * Holds horizontalLineValue; presence is bit 0x200, and isInitialized does not check it.
     */
    private double horizontalLineValue_;

    /**
     * <code>optional double horizontalLineValue = 10;</code>
     */
    @Override
    public boolean hasHorizontalLineValue() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    /**
     * <code>optional double horizontalLineValue = 10;</code>
     */
    @Override
    public double getHorizontalLineValue() {
        return horizontalLineValue_;
    }

    /**
     * <code>optional double horizontalLineValue = 10;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder setHorizontalLineValue(double value) {
        bitField0_ |= 0x00000200;
        horizontalLineValue_ = value;
        onChanged();
        return this;
    }

    /**
     * <code>optional double horizontalLineValue = 10;</code>
     */
    public WVDialogs$WVAnalogSettings$Builder clearHorizontalLineValue() {
        bitField0_ = (bitField0_ & ~0x00000200);
        horizontalLineValue_ = 0D;
        onChanged();
        return this;
    }

    /**
     * Both unknown-field methods are final and delegate to the base class, which owns the
     * unknown-field set.
     */
    @Override
    public final WVDialogs$WVAnalogSettings$Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final WVDialogs$WVAnalogSettings$Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }


    /**
     * One presence bit per field, in field-number order from 0x1 for rowHeight to 0x200 for
     * horizontalLineValue, so only the low ten bits are used. Within this class, setters raise
     * bits and clearers and clear() drop them.
     */
    private int bitField0_;

    public static final Descriptors.Descriptor
    getDescriptor() {
        return WVDialogs.internal_static_WVAnalogSettings_descriptor;
    }

    /**
     * Returns the WVDialogs accessor table for this type and binds it to the message and builder
     * classes on first use. The base class's reflective paths use it to find the has, get and set
     * methods by the names listed in WVDialogs, such as "RowHeight".
     */
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return WVDialogs.internal_static_WVAnalogSettings_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WVDialogs$WVAnalogSettings.class, ui.views.waveform.executive.protobuf.WVDialogs$WVAnalogSettings$Builder.class);
    }
}
