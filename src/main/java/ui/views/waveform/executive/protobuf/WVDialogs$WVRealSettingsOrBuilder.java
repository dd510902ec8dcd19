package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read side shared by the message and its builder. Each has...() reports presence, and each
 * get...() returns the stored value or its default when unset: FixedPoint for realType, false for
 * isSigned and 0 for the widths. So get...() alone cannot tell "set to 0" from "unset".
 */
public interface WVDialogs$WVRealSettingsOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     **
     * Type of waveform. Must always be specified
     * </pre>
     * <p>
     * <code>required .WVRealSettings.RealType realType = 1;</code>
     */
    boolean hasRealType();

    /**
     * <pre>
     **
     * Type of waveform. Must always be specified
     * </pre>
     * <p>
     * <code>required .WVRealSettings.RealType realType = 1;</code>
     */
    WVDialogs$WVRealSettings$RealType getRealType();

    /**
     * <pre>
     **
     * Whether to treat it as two's complement or unsigned
     * </pre>
     * <p>
     * <code>required bool isSigned = 2;</code>
     */
    boolean hasIsSigned();

    /**
     * <pre>
     **
     * Whether to treat it as two's complement or unsigned
     * </pre>
     * <p>
     * <code>required bool isSigned = 2;</code>
     */
    boolean getIsSigned();

    /**
     * <pre>
     **
     * Optional value for binary point
     * </pre>
     * <p>
     * <code>optional uint32 binaryPoint = 3;</code>
     */
    boolean hasBinaryPoint();

    /**
     * <pre>
     **
     * Optional value for binary point
     * </pre>
     * <p>
     * <code>optional uint32 binaryPoint = 3;</code>
     */
    int getBinaryPoint();

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 minBinaryPoint = 4;</code>
     */
    boolean hasMinBinaryPoint();

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 minBinaryPoint = 4;</code>
     */
    int getMinBinaryPoint();

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 maxBinaryPoint = 5;</code>
     */
    boolean hasMaxBinaryPoint();

    /**
     * Only valid if binaryPoint not set
     *
     * <code>required uint32 maxBinaryPoint = 5;</code>
     */
    int getMaxBinaryPoint();

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 exponentWidth = 6;</code>
     */
    boolean hasExponentWidth();

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 exponentWidth = 6;</code>
     */
    int getExponentWidth();

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 fractionWidth = 7;</code>
     */
    boolean hasFractionWidth();

    /**
     * <pre>
     * Only valid if realType is FloatingPoint
     * </pre>
     * <p>
     * <code>optional uint32 fractionWidth = 7;</code>
     */
    int getFractionWidth();

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minExponentWidth = 8;</code>
     */
    boolean hasMinExponentWidth();

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minExponentWidth = 8;</code>
     */
    int getMinExponentWidth();

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxExponentWidth = 9;</code>
     */
    boolean hasMaxExponentWidth();

    /**
     * <pre>
     * Only valid if exponentWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxExponentWidth = 9;</code>
     */
    int getMaxExponentWidth();

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minFractionWidth = 10;</code>
     */
    boolean hasMinFractionWidth();

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 minFractionWidth = 10;</code>
     */
    int getMinFractionWidth();

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxFractionWidth = 11;</code>
     */
    boolean hasMaxFractionWidth();

    /**
     * <pre>
     * Only valid if fractionWidth not set
     * </pre>
     * <p>
     * <code>required uint32 maxFractionWidth = 11;</code>
     */
    int getMaxFractionWidth();

    /**
     * <pre>
     * Max length of the total number (exponent.fraction or magnitude)
     * </pre>
     * <p>
     * <code>required uint32 maxTotalWidth = 12;</code>
     */
    boolean hasMaxTotalWidth();

    /**
     * <pre>
     * Max length of the total number (exponent.fraction or magnitude)
     * </pre>
     * <p>
     * <code>required uint32 maxTotalWidth = 12;</code>
     */
    int getMaxTotalWidth();
}
