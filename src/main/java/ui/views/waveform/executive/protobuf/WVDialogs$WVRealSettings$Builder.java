package ui.views.waveform.executive.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

/**
 * <pre>
 *Settings used in waveform viewer as to exactly how to represent a wave
 * </pre>
 *
 * Protobuf type {@code WVRealSettings}
 */
public final class WVDialogs$WVRealSettings$Builder extends
        GeneratedMessageV3.Builder<WVDialogs$WVRealSettings$Builder> implements
        WVDialogs$WVRealSettingsOrBuilder {
    /**
     * Same descriptor as getDescriptorForType; both read the shared WVDialogs field, so field
     * numbers and names come from one place.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return WVDialogs.internal_static_WVRealSettings_descriptor;
    }

    /**
     * The accessor table links descriptor fields to this builder's has/get/set methods, so
     * reflective setField and clearField reach the same fields and presence bits as the typed
     * setters.
     */
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return WVDialogs.internal_static_WVRealSettings_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WVDialogs$WVRealSettings.class, WVDialogs$WVRealSettings$Builder.class);
    }

    /**
     * Package-private, so outside code gets builders through the message type rather than
     * constructing them directly.
     */
    WVDialogs$WVRealSettings$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The parent is told through onChanged when this builder is edited, so a builder nested in
     * another builder's tree keeps that parent up to date.
     */
    WVDialogs$WVRealSettings$Builder(
            Object parent) {
        super(WVDialogs$WVRealSettings.builderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * Every field is a scalar or an enum, so there are no nested builders to create and the branch
     * does nothing even when the flag is set.
     */
    private void maybeForceBuilderInitialization() {
        if (WVDialogs$WVRealSettings.alwaysUseFieldBuilders) {
        }
    }

    /**
     * Each value goes back to its default and its presence bit is cleared; presence is tracked
     * separately from the value, so a field set to 0 is still "set".
     */
    public WVDialogs$WVRealSettings$Builder clear() {
        super.clear();
        // The default for realType is 1 (FixedPoint), not 0, because 0 is not a defined RealType
        // number.
        realType_ = 1;
        bitField0_ = (bitField0_ & ~0x00000001);
        isSigned_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        binaryPoint_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        minBinaryPoint_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        maxBinaryPoint_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        exponentWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        fractionWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        minExponentWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        maxExponentWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        minFractionWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        maxFractionWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        maxTotalWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    public Descriptors.Descriptor
    getDescriptorForType() {
        return WVDialogs.internal_static_WVRealSettings_descriptor;
    }

    public WVDialogs$WVRealSettings getDefaultInstanceForType() {
        return WVDialogs$WVRealSettings.getDefaultInstance();
    }

    /**
     * Fails with an uninitialized-message exception unless all nine required fields have their
     * presence bit set; use buildPartial to get a message without that check.
     */
    public WVDialogs$WVRealSettings build() {
        WVDialogs$WVRealSettings result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies every value, set or not, but copies only the presence bits that are set. An unset
     * field therefore carries its default value and still reports has...() as false on the result.
     */
    public WVDialogs$WVRealSettings buildPartial() {
        WVDialogs$WVRealSettings result = new WVDialogs$WVRealSettings(this);
        // Bit layout shared with the message: 0x1 realType, 0x2 isSigned, 0x4 binaryPoint, 0x8
        // minBinaryPoint, 0x10 maxBinaryPoint, 0x20 exponentWidth, 0x40 fractionWidth, 0x80
        // minExponentWidth, 0x100 maxExponentWidth, 0x200 minFractionWidth, 0x400
        // maxFractionWidth, 0x800 maxTotalWidth.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.realType_ = realType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.isSigned_ = isSigned_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.binaryPoint_ = binaryPoint_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.minBinaryPoint_ = minBinaryPoint_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.maxBinaryPoint_ = maxBinaryPoint_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.exponentWidth_ = exponentWidth_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        result.fractionWidth_ = fractionWidth_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
        }
        result.minExponentWidth_ = minExponentWidth_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
        }
        result.maxExponentWidth_ = maxExponentWidth_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
            to_bitField0_ |= 0x00000200;
        }
        result.minFractionWidth_ = minFractionWidth_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
            to_bitField0_ |= 0x00000400;
        }
        result.maxFractionWidth_ = maxFractionWidth_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
            to_bitField0_ |= 0x00000800;
        }
        result.maxTotalWidth_ = maxTotalWidth_;
        // Presence bits are assigned only after all the values are copied, so the result's
        // has...() answers match this builder at the moment of the call.
        result.bitField0_ = to_bitField0_;
        // Lets the base builder know a message was built, so a later edit to this builder notifies
        // its parent again.
        onBuilt();
        return result;
    }

    public WVDialogs$WVRealSettings$Builder clone() {
        return (WVDialogs$WVRealSettings$Builder) super.clone();
    }

    public WVDialogs$WVRealSettings$Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVDialogs$WVRealSettings$Builder) super.setField(field, value);
    }

    public WVDialogs$WVRealSettings$Builder clearField(
            Descriptors.FieldDescriptor field) {
        return (WVDialogs$WVRealSettings$Builder) super.clearField(field);
    }

    public WVDialogs$WVRealSettings$Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
        return (WVDialogs$WVRealSettings$Builder) super.clearOneof(oneof);
    }

    public WVDialogs$WVRealSettings$Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return (WVDialogs$WVRealSettings$Builder) super.setRepeatedField(field, index, value);
    }

    public WVDialogs$WVRealSettings$Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVDialogs$WVRealSettings$Builder) super.addRepeatedField(field, value);
    }

    /**
     * A WVRealSettings goes through the typed field-by-field merge. Any other Message is merged
     * reflectively by the base class, which works by descriptor.
     */
    public WVDialogs$WVRealSettings$Builder mergeFrom(Message other) {
        if (other instanceof WVDialogs$WVRealSettings) {
            return mergeFrom((WVDialogs$WVRealSettings) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merging the default instance is skipped because it has no presence bits set, so it would
     * change nothing.
     */
    public WVDialogs$WVRealSettings$Builder mergeFrom(WVDialogs$WVRealSettings other) {
        if (other == WVDialogs$WVRealSettings.getDefaultInstance()) return this;
        // Only fields set in other are copied, and each one overwrites this builder's value.
        // Fields unset in other keep their current value here, e.g. merging {isSigned=true} onto
        // {isSigned=false, maxTotalWidth=8} gives {isSigned=true, maxTotalWidth=8}.
        if (other.hasRealType()) {
            setRealType(other.getRealType());
        }
        if (other.hasIsSigned()) {
            setIsSigned(other.getIsSigned());
        }
        if (other.hasBinaryPoint()) {
            setBinaryPoint(other.getBinaryPoint());
        }
        if (other.hasMinBinaryPoint()) {
            setMinBinaryPoint(other.getMinBinaryPoint());
        }
        if (other.hasMaxBinaryPoint()) {
            setMaxBinaryPoint(other.getMaxBinaryPoint());
        }
        if (other.hasExponentWidth()) {
            setExponentWidth(other.getExponentWidth());
        }
        if (other.hasFractionWidth()) {
            setFractionWidth(other.getFractionWidth());
        }
        if (other.hasMinExponentWidth()) {
            setMinExponentWidth(other.getMinExponentWidth());
        }
        if (other.hasMaxExponentWidth()) {
            setMaxExponentWidth(other.getMaxExponentWidth());
        }
        if (other.hasMinFractionWidth()) {
            setMinFractionWidth(other.getMinFractionWidth());
        }
        if (other.hasMaxFractionWidth()) {
            setMaxFractionWidth(other.getMaxFractionWidth());
        }
        if (other.hasMaxTotalWidth()) {
            setMaxTotalWidth(other.getMaxTotalWidth());
        }
        // Unknown fields from other are combined with ours rather than replacing them, so data
        // from newer senders survives the merge.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * binaryPoint, exponentWidth and fractionWidth are optional, while their min/max counterparts
     * are required. A message that sets binaryPoint must therefore still set minBinaryPoint and
     * maxBinaryPoint to pass this check.
     */
    public final boolean isInitialized() {
        if (!hasRealType()) {
            return false;
        }
        if (!hasIsSigned()) {
            return false;
        }
        if (!hasMinBinaryPoint()) {
            return false;
        }
        if (!hasMaxBinaryPoint()) {
            return false;
        }
        if (!hasMinExponentWidth()) {
            return false;
        }
        if (!hasMaxExponentWidth()) {
            return false;
        }
        if (!hasMinFractionWidth()) {
            return false;
        }
        if (!hasMaxFractionWidth()) {
            return false;
        }
        if (!hasMaxTotalWidth()) {
            return false;
        }
        return true;
    }

    /**
     * The parse is partial, so missing required fields do not fail here; they are caught later by
     * build.
     */
    public WVDialogs$WVRealSettings$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        WVDialogs$WVRealSettings parsedMessage = null;
        try {
            parsedMessage = (WVDialogs$WVRealSettings) WVDialogs$WVRealSettings.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On malformed input, the fields read before the error are kept in parsedMessage. The
            // finally block merges them into this builder before the exception propagates, so a
            // failed parse can still leave the builder changed.
            parsedMessage = (WVDialogs$WVRealSettings) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * One presence bit per field, in the low 12 bits; see the layout noted in buildPartial.
     */
    private int bitField0_;

    private int realType_ = 1;

    /**
     * <pre>
     **
     * Type of waveform. Must always be specified
     * </pre>
     * <p>
     * <code>required .WVRealSettings.RealType realType = 1;</code>
     */
    public boolean hasRealType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <pre>
     **
     * Type of waveform. Must always be specified
     * </pre>
     * <p>
     * <code>required .WVRealSettings.RealType realType = 1;</code>
     */
    public WVDialogs$WVRealSettings$RealType getRealType() {
        // A stored number that matches no RealType is read back as FixedPoint instead of null.
        WVDialogs$WVRealSettings$RealType result = WVDialogs$WVRealSettings$RealType.valueOf(realType_);
        return result == null ? WVDialogs$WVRealSettings$RealType.FixedPoint : result;
    }

    /**
     * <pre>
     **
     * Type of waveform. Must always be specified
     * </pre>
     * <p>
     * <code>required .WVRealSettings.RealType realType = 1;</code>
     */
    public WVDialogs$WVRealSettings$Builder setRealType(WVDialogs$WVRealSettings$RealType value) {
        // Null is refused so that realType cannot be marked present without a valid number.
        if (value == null) {
            throw new NullPointerException();
        }
        // The presence bit is set before the value is stored. Both happen before onChanged, so a
        // listening parent sees a consistent state.
        bitField0_ |= 0x00000001;
        realType_ = value.getNumber();
        onChanged();
        return this;
    }

    /**
     * <pre>
     **
     * Type of waveform. Must always be specified
     * </pre>
     * <p>
     * <code>required .WVRealSettings.RealType realType = 1;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearRealType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Returns to FixedPoint's number, the same default that clear uses.
        realType_ = 1;
        onChanged();
        return this;
    }

    private boolean isSigned_;

    /**
     * <pre>
     **
     * Whether to treat it as two's complement or unsigned
     * </pre>
     * <p>
     * <code>required bool isSigned = 2;</code>
     */
    public boolean hasIsSigned() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <pre>
     **
     * Whether to treat it as two's complement or unsigned
     * </pre>
     * <p>
     * <code>required bool isSigned = 2;</code>
     */
    public boolean getIsSigned() {
        return isSigned_;
    }

    /**
     * <pre>
     **
     * Whether to treat it as two's complement or unsigned
     * </pre>
     * <p>
     * <code>required bool isSigned = 2;</code>
     */
    public WVDialogs$WVRealSettings$Builder setIsSigned(boolean value) {
        // Setting false still marks the field present; has and get answer separate questions.
        bitField0_ |= 0x00000002;
        isSigned_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     **
     * Whether to treat it as two's complement or unsigned
     * </pre>
     * <p>
     * <code>required bool isSigned = 2;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearIsSigned() {
        bitField0_ = (bitField0_ & ~0x00000002);
        isSigned_ = false;
        onChanged();
        return this;
    }

    /**
     * A uint32 is held in a Java int, so values above 2147483647 read as negative, e.g. 4294967295
     * reads as -1. The same holds for every uint32 field below.
     */
    private int binaryPoint_;

    /**
     * <pre>
     **
     * Optional value for binary point
     * </pre>
     * <p>
     * <code>optional uint32 binaryPoint = 3;</code>
     */
    public boolean hasBinaryPoint() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <pre>
     **
     * Optional value for binary point
     * </pre>
     * <p>
     * <code>optional uint32 binaryPoint = 3;</code>
     */
    public int getBinaryPoint() {
        return binaryPoint_;
    }

    /**
     * <pre>
     **
     * Optional value for binary point
     * </pre>
     * <p>
     * <code>optional uint32 binaryPoint = 3;</code>
     */
    public WVDialogs$WVRealSettings$Builder setBinaryPoint(int value) {
        // Setting 0 marks the field present, which differs from clearing it even though
        // getBinaryPoint returns 0 in both cases.
        bitField0_ |= 0x00000004;
        binaryPoint_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     **
     * Optional value for binary point
     * </pre>
     * <p>
     * <code>optional uint32 binaryPoint = 3;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearBinaryPoint() {
        bitField0_ = (bitField0_ & ~0x00000004);
        binaryPoint_ = 0;
        onChanged();
        return this;
    }

    private int minBinaryPoint_;

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 minBinaryPoint = 4;</code>
     */
    public boolean hasMinBinaryPoint() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 minBinaryPoint = 4;</code>
     */
    public int getMinBinaryPoint() {
        return minBinaryPoint_;
    }

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 minBinaryPoint = 4;</code>
     */
    public WVDialogs$WVRealSettings$Builder setMinBinaryPoint(int value) {
        // This setter does not consult binaryPoint; the "only valid if" rule above is not enforced
        // in this builder.
        bitField0_ |= 0x00000008;
        minBinaryPoint_ = value;
        onChanged();
        return this;
    }

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 minBinaryPoint = 4;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearMinBinaryPoint() {
        bitField0_ = (bitField0_ & ~0x00000008);
        minBinaryPoint_ = 0;
        onChanged();
        return this;
    }

    private int maxBinaryPoint_;

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 maxBinaryPoint = 5;</code>
     */
    public boolean hasMaxBinaryPoint() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 maxBinaryPoint = 5;</code>
     */
    public int getMaxBinaryPoint() {
        return maxBinaryPoint_;
    }

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 maxBinaryPoint = 5;</code>
     */
    public WVDialogs$WVRealSettings$Builder setMaxBinaryPoint(int value) {
        bitField0_ |= 0x00000010;
        maxBinaryPoint_ = value;
        onChanged();
        return this;
    }

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 maxBinaryPoint = 5;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearMaxBinaryPoint() {
        bitField0_ = (bitField0_ & ~0x00000010);
        maxBinaryPoint_ = 0;
        onChanged();
        return this;
    }

    private int exponentWidth_;

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 exponentWidth = 6;</code>
     */
    public boolean hasExponentWidth() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 exponentWidth = 6;</code>
     */
    public int getExponentWidth() {
        return exponentWidth_;
    }

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 exponentWidth = 6;</code>
     */
    public WVDialogs$WVRealSettings$Builder setExponentWidth(int value) {
        // This setter does not check realType; a FixedPoint message can still carry an
        // exponentWidth.
        bitField0_ |= 0x00000020;
        exponentWidth_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 exponentWidth = 6;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearExponentWidth() {
        bitField0_ = (bitField0_ & ~0x00000020);
        exponentWidth_ = 0;
        onChanged();
        return this;
    }

    private int fractionWidth_;

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 fractionWidth = 7;</code>
     */
    public boolean hasFractionWidth() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 fractionWidth = 7;</code>
     */
    public int getFractionWidth() {
        return fractionWidth_;
    }

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 fractionWidth = 7;</code>
     */
    public WVDialogs$WVRealSettings$Builder setFractionWidth(int value) {
        bitField0_ |= 0x00000040;
        fractionWidth_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 fractionWidth = 7;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearFractionWidth() {
        bitField0_ = (bitField0_ & ~0x00000040);
        fractionWidth_ = 0;
        onChanged();
        return this;
    }

    private int minExponentWidth_;

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minExponentWidth = 8;</code>
     */
    public boolean hasMinExponentWidth() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minExponentWidth = 8;</code>
     */
    public int getMinExponentWidth() {
        return minExponentWidth_;
    }

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minExponentWidth = 8;</code>
     */
    public WVDialogs$WVRealSettings$Builder setMinExponentWidth(int value) {
        bitField0_ |= 0x00000080;
        minExponentWidth_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minExponentWidth = 8;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearMinExponentWidth() {
        bitField0_ = (bitField0_ & ~0x00000080);
        minExponentWidth_ = 0;
        onChanged();
        return this;
    }

    private int maxExponentWidth_;

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxExponentWidth = 9;</code>
     */
    public boolean hasMaxExponentWidth() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxExponentWidth = 9;</code>
     */
    public int getMaxExponentWidth() {
        return maxExponentWidth_;
    }

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxExponentWidth = 9;</code>
     */
    public WVDialogs$WVRealSettings$Builder setMaxExponentWidth(int value) {
        bitField0_ |= 0x00000100;
        maxExponentWidth_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxExponentWidth = 9;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearMaxExponentWidth() {
        bitField0_ = (bitField0_ & ~0x00000100);
        maxExponentWidth_ = 0;
        onChanged();
        return this;
    }

    private int minFractionWidth_;

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minFractionWidth = 10;</code>
     */
    public boolean hasMinFractionWidth() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minFractionWidth = 10;</code>
     */
    public int getMinFractionWidth() {
        return minFractionWidth_;
    }

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minFractionWidth = 10;</code>
     */
    public WVDialogs$WVRealSettings$Builder setMinFractionWidth(int value) {
        bitField0_ |= 0x00000200;
        minFractionWidth_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minFractionWidth = 10;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearMinFractionWidth() {
        bitField0_ = (bitField0_ & ~0x00000200);
        minFractionWidth_ = 0;
        onChanged();
        return this;
    }

    private int maxFractionWidth_;

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxFractionWidth = 11;</code>
     */
    public boolean hasMaxFractionWidth() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxFractionWidth = 11;</code>
     */
    public int getMaxFractionWidth() {
        return maxFractionWidth_;
    }

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxFractionWidth = 11;</code>
     */
    public WVDialogs$WVRealSettings$Builder setMaxFractionWidth(int value) {
        bitField0_ |= 0x00000400;
        maxFractionWidth_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxFractionWidth = 11;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearMaxFractionWidth() {
        bitField0_ = (bitField0_ & ~0x00000400);
        maxFractionWidth_ = 0;
        onChanged();
        return this;
    }

    private int maxTotalWidth_;

    /**
     * <pre>
     * Max length of the total number (exponent.fraction or magnitude)
     * </pre>
     * <p>
     * <code>required uint32 maxTotalWidth = 12;</code>
     */
    public boolean hasMaxTotalWidth() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }

    /**
     * <pre>
     * Max length of the total number (exponent.fraction or magnitude)
     * </pre>
     * <p>
     * <code>required uint32 maxTotalWidth = 12;</code>
     */
    public int getMaxTotalWidth() {
        return maxTotalWidth_;
    }

    /**
     * <pre>
     * Max length of the total number (exponent.fraction or magnitude)
     * </pre>
     * <p>
     * <code>required uint32 maxTotalWidth = 12;</code>
     */
    public WVDialogs$WVRealSettings$Builder setMaxTotalWidth(int value) {
        // No check ties this value to the widths above; it is stored as given.
        bitField0_ |= 0x00000800;
        maxTotalWidth_ = value;
        onChanged();
        return this;
    }

    /**
     * <pre>
     * Max length of the total number (exponent.fraction or magnitude)
     * </pre>
     * <p>
     * <code>required uint32 maxTotalWidth = 12;</code>
     */
    public WVDialogs$WVRealSettings$Builder clearMaxTotalWidth() {
        bitField0_ = (bitField0_ & ~0x00000800);
        maxTotalWidth_ = 0;
        onChanged();
        return this;
    }

    public final WVDialogs$WVRealSettings$Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return (WVDialogs$WVRealSettings$Builder) super.setUnknownFields(unknownFields);
    }

    public final WVDialogs$WVRealSettings$Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return (WVDialogs$WVRealSettings$Builder) super.mergeUnknownFields(unknownFields);
    }
}
