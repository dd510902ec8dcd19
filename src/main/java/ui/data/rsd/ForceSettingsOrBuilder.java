package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * forceType, objectName, radix, leadingEdgeValue, startTimeOffset and cancelTimeOffset are
 * required. trailingEdgeValue, dutyCycle and period are optional. Time offsets, edge values and
 * period are carried as strings, so nothing here checks their format. Unset optional fields read
 * as the field default, so use the has methods to tell unset from a real value. Each string field
 * also has a Bytes getter with its UTF-8 encoding.
 */
public interface ForceSettingsOrBuilder
        extends MessageOrBuilder {

    /**
     * <code>required .RSDForceSettings.ForceType forceType = 1;</code>
     */
    boolean hasForceType();

    /**
     * <code>required .RSDForceSettings.ForceType forceType = 1;</code>
     */
    ForceType getForceType();

    /**
     * <code>required string objectName = 2;</code>
     */
    boolean hasObjectName();

    /**
     * <code>required string objectName = 2;</code>
     */
    String getObjectName();

    /**
     * <code>required string objectName = 2;</code>
     */
    ByteString
    getObjectNameBytes();

    /**
     * <code>required .RSDForceSettings.Radix radix = 3;</code>
     */
    boolean hasRadix();

    /**
     * <code>required .RSDForceSettings.Radix radix = 3;</code>
     */
    Radix getRadix();

    /**
     * <code>required string leadingEdgeValue = 4;</code>
     */
    boolean hasLeadingEdgeValue();

    /**
     * <code>required string leadingEdgeValue = 4;</code>
     */
    String getLeadingEdgeValue();

    /**
     * <code>required string leadingEdgeValue = 4;</code>
     */
    ByteString
    getLeadingEdgeValueBytes();

    /**
     * <code>optional string trailingEdgeValue = 5;</code>
     */
    boolean hasTrailingEdgeValue();

    /**
     * <code>optional string trailingEdgeValue = 5;</code>
     */
    String getTrailingEdgeValue();

    /**
     * <code>optional string trailingEdgeValue = 5;</code>
     */
    ByteString
    getTrailingEdgeValueBytes();

    /**
     * <code>required string startTimeOffset = 6;</code>
     */
    boolean hasStartTimeOffset();

    /**
     * <code>required string startTimeOffset = 6;</code>
     */
    String getStartTimeOffset();

    /**
     * <code>required string startTimeOffset = 6;</code>
     */
    ByteString
    getStartTimeOffsetBytes();

    /**
     * <code>required string cancelTimeOffset = 7;</code>
     */
    boolean hasCancelTimeOffset();

    /**
     * <code>required string cancelTimeOffset = 7;</code>
     */
    String getCancelTimeOffset();

    /**
     * <code>required string cancelTimeOffset = 7;</code>
     */
    ByteString
    getCancelTimeOffsetBytes();

    /**
     * <code>optional double dutyCycle = 8;</code>
     */
    boolean hasDutyCycle();

    /**
     * <code>optional double dutyCycle = 8;</code>
     */
    double getDutyCycle();

    /**
     * <code>optional string period = 9;</code>
     */
    boolean hasPeriod();

    /**
     * <code>optional string period = 9;</code>
     */
    String getPeriod();

    /**
     * <code>optional string period = 9;</code>
     */
    ByteString
    getPeriodBytes();
}
