/*
 * Collects seven preference values in mutable fields and turns them into an immutable
 * WVPrefs$WVGeneralPrefs message. The private bitField0_ records which fields were explicitly set,
 * one bit per field, and every setter, clear method, merge and buildPartial updates or reads it
 * together with the value fields. Values arrive through the typed setters, through mergeFrom from
 * another message or a CodedInputStream, or reflectively through the descriptor-based overrides.
 * build succeeds only once the four fields checked by isInitialized have been set.
 */
package ui.views.waveform.executive.protobuf;

/**
 * Protobuf type {@code WVGeneralPrefs}
 */
public  final class WVPrefs$WVGeneralPrefs$Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<WVPrefs$WVGeneralPrefs$Builder> implements
        WVPrefs$WVGeneralPrefsOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return WVPrefs.internal_static_WVGeneralPrefs_descriptor;
    }

    /**
     * Gives protobuf reflection the accessors that bind descriptor fields to this builder and the
     * message class; ensureFieldAccessorsInitialized fills the shared table on first use, and
     * later calls reuse it.
     */
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return WVPrefs.internal_static_WVGeneralPrefs_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WVPrefs$WVGeneralPrefs.class, WVPrefs$WVGeneralPrefs$Builder.class);
    }

    WVPrefs$WVGeneralPrefs$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested inside a parent builder; the wrapped parent is what
     * onChanged notifies when a field here changes.
     */
    WVPrefs$WVGeneralPrefs$Builder(
            Object parent) {
        super(WVPrefs$WVGeneralPrefs.builderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (WVPrefs$WVGeneralPrefs.alwaysUseFieldBuilders) {
        }
    }

    /**
     * Restores every field to the default its declaration uses and clears all seven presence bits,
     * so afterwards each has-method returns false while the getters return false, false, 0, Binary
     * (number 1), true, true and true.
     */
    public WVPrefs$WVGeneralPrefs$Builder clear() {
        super.clear();
        isWaveformShadowOn_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        isNumDisplayedElementsLimited_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        maxNumDisplayedElements_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        defaultRadix_ = 1;
        bitField0_ = (bitField0_ & ~0x00000008);
        areTriggerMarksOn_ = true;
        bitField0_ = (bitField0_ & ~0x00000010);
        areGridLinesOn_ = true;
        bitField0_ = (bitField0_ & ~0x00000020);
        areNameTooltipsOn_ = true;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
        return WVPrefs.internal_static_WVGeneralPrefs_descriptor;
    }

    public WVPrefs$WVGeneralPrefs getDefaultInstanceForType() {
        return WVPrefs$WVGeneralPrefs.getDefaultInstance();
    }

    /**
     * Adds the isInitialized check to buildPartial: if only isWaveformShadowOn was set, bits 0x02,
     * 0x04 and 0x08 are still clear, so this throws instead of returning a message without those
     * values.
     */
    public WVPrefs$WVGeneralPrefs build() {
        WVPrefs$WVGeneralPrefs result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies all seven values to the new message whether or not they were set, so an unset field
     * carries the builder's current default value. Presence travels separately, bit by bit, into
     * the message's own bitField0_. For example, after setDefaultRadix and setAreGridLinesOn,
     * bitField0_ is 0x08 | 0x20 = 0x28, and the message receives 0x28.
     */
    public WVPrefs$WVGeneralPrefs buildPartial() {
        WVPrefs$WVGeneralPrefs result = new WVPrefs$WVGeneralPrefs(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.isWaveformShadowOn_ = isWaveformShadowOn_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.isNumDisplayedElementsLimited_ = isNumDisplayedElementsLimited_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.maxNumDisplayedElements_ = maxNumDisplayedElements_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.defaultRadix_ = defaultRadix_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.areTriggerMarksOn_ = areTriggerMarksOn_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.areGridLinesOn_ = areGridLinesOn_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        result.areNameTooltipsOn_ = areNameTooltipsOn_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    public WVPrefs$WVGeneralPrefs$Builder clone() {
        return (WVPrefs$WVGeneralPrefs$Builder) super.clone();
    }

    /**
     * The reflective setters delegate to the superclass and only cast its result back to this
     * builder type, so chained calls keep the concrete type.
     */
    public WVPrefs$WVGeneralPrefs$Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
        return (WVPrefs$WVGeneralPrefs$Builder) super.setField(field, value);
    }

    public WVPrefs$WVGeneralPrefs$Builder clearField(
            com.google.protobuf.Descriptors.FieldDescriptor field) {
        return (WVPrefs$WVGeneralPrefs$Builder) super.clearField(field);
    }

    public WVPrefs$WVGeneralPrefs$Builder clearOneof(
            com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return (WVPrefs$WVGeneralPrefs$Builder) super.clearOneof(oneof);
    }

    public WVPrefs$WVGeneralPrefs$Builder setRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            int index, Object value) {
        return (WVPrefs$WVGeneralPrefs$Builder) super.setRepeatedField(field, index, value);
    }

    public WVPrefs$WVGeneralPrefs$Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
        return (WVPrefs$WVGeneralPrefs$Builder) super.addRepeatedField(field, value);
    }

    /**
     * Sends a message of this same type to the typed merge below; any other message type goes
     * through the superclass's descriptor-based merge.
     */
    public WVPrefs$WVGeneralPrefs$Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof WVPrefs$WVGeneralPrefs) {
            return mergeFrom((WVPrefs$WVGeneralPrefs)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Overwrites only the fields that the other message reports as present, and leaves every other
     * value and presence bit here untouched. Because the setters set the matching bit, a field
     * that is present on either side is present afterwards. The default instance has no fields
     * set, so it returns at once. Unknown fields from the other message are merged in as well.
     */
    public WVPrefs$WVGeneralPrefs$Builder mergeFrom(WVPrefs$WVGeneralPrefs other) {
        if (other == WVPrefs$WVGeneralPrefs.getDefaultInstance()) return this;
        if (other.hasIsWaveformShadowOn()) {
            setIsWaveformShadowOn(other.getIsWaveformShadowOn());
        }
        if (other.hasIsNumDisplayedElementsLimited()) {
            setIsNumDisplayedElementsLimited(other.getIsNumDisplayedElementsLimited());
        }
        if (other.hasMaxNumDisplayedElements()) {
            setMaxNumDisplayedElements(other.getMaxNumDisplayedElements());
        }
        if (other.hasDefaultRadix()) {
            setDefaultRadix(other.getDefaultRadix());
        }
        if (other.hasAreTriggerMarksOn()) {
            setAreTriggerMarksOn(other.getAreTriggerMarksOn());
        }
        if (other.hasAreGridLinesOn()) {
            setAreGridLinesOn(other.getAreGridLinesOn());
        }
        if (other.hasAreNameTooltipsOn()) {
            setAreNameTooltipsOn(other.getAreNameTooltipsOn());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * Only the first four fields decide readiness; trigger marks, grid lines and name tooltips are
     * not checked, and when unset they read as their default of true.
     */
    public final boolean isInitialized() {
        if (!hasIsWaveformShadowOn()) {
            return false;
        }
        if (!hasIsNumDisplayedElementsLimited()) {
            return false;
        }
        if (!hasMaxNumDisplayedElements()) {
            return false;
        }
        if (!hasDefaultRadix()) {
            return false;
        }
        return true;
    }

    /**
     * Parses with parsePartialFrom, so missing required fields do not abort the read. If parsing
     * throws InvalidProtocolBufferException, the finally block still merges the partial message
     * that was recovered, and then the exception is rethrown, unwrapped to its IOException cause
     * when it has one. The builder can therefore hold part of the input after a failure.
     */
    public WVPrefs$WVGeneralPrefs$Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        WVPrefs$WVGeneralPrefs parsedMessage = null;
        try {
            parsedMessage = (WVPrefs$WVGeneralPrefs) WVPrefs$WVGeneralPrefs.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (WVPrefs$WVGeneralPrefs) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Presence mask with one bit per field in declaration order: 0x01 isWaveformShadowOn, 0x02
     * isNumDisplayedElementsLimited, 0x04 maxNumDisplayedElements, 0x08 defaultRadix, 0x10
     * areTriggerMarksOn, 0x20 areGridLinesOn, 0x40 areNameTooltipsOn.
     */
    private int bitField0_;

    private boolean isWaveformShadowOn_ ;
    public boolean hasIsWaveformShadowOn() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public boolean getIsWaveformShadowOn() {
        return isWaveformShadowOn_;
    }
    /**
     * Each setter sets its bit, stores the value, calls onChanged and returns this for chaining.
     */
    public WVPrefs$WVGeneralPrefs$Builder setIsWaveformShadowOn(boolean value) {
        bitField0_ |= 0x00000001;
        isWaveformShadowOn_ = value;
        onChanged();
        return this;
    }
    /**
     * Each clear method drops its bit and resets the value, so has returns false while the getter
     * still answers with the default.
     */
    public WVPrefs$WVGeneralPrefs$Builder clearIsWaveformShadowOn() {
        bitField0_ = (bitField0_ & ~0x00000001);
        isWaveformShadowOn_ = false;
        onChanged();
        return this;
    }

    private boolean isNumDisplayedElementsLimited_ ;
    public boolean hasIsNumDisplayedElementsLimited() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getIsNumDisplayedElementsLimited() {
        return isNumDisplayedElementsLimited_;
    }
    public WVPrefs$WVGeneralPrefs$Builder setIsNumDisplayedElementsLimited(boolean value) {
        bitField0_ |= 0x00000002;
        isNumDisplayedElementsLimited_ = value;
        onChanged();
        return this;
    }
    public WVPrefs$WVGeneralPrefs$Builder clearIsNumDisplayedElementsLimited() {
        bitField0_ = (bitField0_ & ~0x00000002);
        isNumDisplayedElementsLimited_ = false;
        onChanged();
        return this;
    }

    private int maxNumDisplayedElements_ ;
    public boolean hasMaxNumDisplayedElements() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getMaxNumDisplayedElements() {
        return maxNumDisplayedElements_;
    }
    /**
     * Accepts any int, including zero or negative values; this method does no range check.
     */
    public WVPrefs$WVGeneralPrefs$Builder setMaxNumDisplayedElements(int value) {
        bitField0_ |= 0x00000004;
        maxNumDisplayedElements_ = value;
        onChanged();
        return this;
    }
    public WVPrefs$WVGeneralPrefs$Builder clearMaxNumDisplayedElements() {
        bitField0_ = (bitField0_ & ~0x00000004);
        maxNumDisplayedElements_ = 0;
        onChanged();
        return this;
    }

    /**
     * Holds the Radix wire number rather than the enum; 1 is Binary, the declared default.
     */
    private int defaultRadix_ = 1;
    public boolean hasDefaultRadix() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Radix.valueOf returns null for any number outside 1 to 7, and such a number reads as Binary
     * rather than null.
     */
    public WVPrefs$WVGeneralPrefs$Radix getDefaultRadix() {
        WVPrefs$WVGeneralPrefs$Radix result = WVPrefs$WVGeneralPrefs$Radix.valueOf(defaultRadix_);
        return result == null ? WVPrefs$WVGeneralPrefs$Radix.Binary : result;
    }
    /**
     * Throws NullPointerException on null before touching the presence bit, so a failed call
     * leaves the builder unchanged; Octal, for example, is stored as 5.
     */
    public WVPrefs$WVGeneralPrefs$Builder setDefaultRadix(WVPrefs$WVGeneralPrefs$Radix value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        defaultRadix_ = value.getNumber();
        onChanged();
        return this;
    }
    public WVPrefs$WVGeneralPrefs$Builder clearDefaultRadix() {
        bitField0_ = (bitField0_ & ~0x00000008);
        defaultRadix_ = 1;
        onChanged();
        return this;
    }

    /**
     * This field and the two after it default to true, both at declaration and when cleared, so an
     * unset value reads as on.
     */
    private boolean areTriggerMarksOn_ = true;
    public boolean hasAreTriggerMarksOn() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public boolean getAreTriggerMarksOn() {
        return areTriggerMarksOn_;
    }
    public WVPrefs$WVGeneralPrefs$Builder setAreTriggerMarksOn(boolean value) {
        bitField0_ |= 0x00000010;
        areTriggerMarksOn_ = value;
        onChanged();
        return this;
    }
    public WVPrefs$WVGeneralPrefs$Builder clearAreTriggerMarksOn() {
        bitField0_ = (bitField0_ & ~0x00000010);
        areTriggerMarksOn_ = true;
        onChanged();
        return this;
    }

    private boolean areGridLinesOn_ = true;
    public boolean hasAreGridLinesOn() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public boolean getAreGridLinesOn() {
        return areGridLinesOn_;
    }
    public WVPrefs$WVGeneralPrefs$Builder setAreGridLinesOn(boolean value) {
        bitField0_ |= 0x00000020;
        areGridLinesOn_ = value;
        onChanged();
        return this;
    }
    public WVPrefs$WVGeneralPrefs$Builder clearAreGridLinesOn() {
        bitField0_ = (bitField0_ & ~0x00000020);
        areGridLinesOn_ = true;
        onChanged();
        return this;
    }

    private boolean areNameTooltipsOn_ = true;
    public boolean hasAreNameTooltipsOn() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public boolean getAreNameTooltipsOn() {
        return areNameTooltipsOn_;
    }
    public WVPrefs$WVGeneralPrefs$Builder setAreNameTooltipsOn(boolean value) {
        bitField0_ |= 0x00000040;
        areNameTooltipsOn_ = value;
        onChanged();
        return this;
    }
    public WVPrefs$WVGeneralPrefs$Builder clearAreNameTooltipsOn() {
        bitField0_ = (bitField0_ & ~0x00000040);
        areNameTooltipsOn_ = true;
        onChanged();
        return this;
    }
    /**
     * Narrows the superclass results to this builder type so calls keep chaining.
     */
    public final WVPrefs$WVGeneralPrefs$Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    public final WVPrefs$WVGeneralPrefs$Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
