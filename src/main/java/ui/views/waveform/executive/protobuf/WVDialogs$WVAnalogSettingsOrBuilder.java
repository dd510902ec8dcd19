package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the settings message and its builder; every field is optional, so check the
 * has method before trusting a getter's default.
 */
public interface WVDialogs$WVAnalogSettingsOrBuilder extends
        MessageOrBuilder {

    boolean hasRowHeight();

    int getRowHeight();

    boolean hasMinRowHeight();

    int getMinRowHeight();

    boolean hasMaxRowHeight();

    int getMaxRowHeight();

    /**
     * <pre>
     ** False means manual range
     * </pre>
     */
    boolean hasIsAutoYRange();

    /**
     * <pre>
     ** False means manual range
     * </pre>
     */
    boolean getIsAutoYRange();

    boolean hasYRangeLow();

    double getYRangeLow();

    boolean hasYRangeHigh();

    double getYRangeHigh();

    /**
     * <pre>
     * waveform display style
     * </pre>
     */
    boolean hasInterpolationStyle();

    /**
     * <pre>
     * waveform display style
     * </pre>
     */
    WVDialogs$WVAnalogSettings$InterpolationStyle getInterpolationStyle();

    /**
     * When unset, the getter returns the schema default rather than null.
     */
    boolean hasOffScaleStyle();

    WVDialogs$WVAnalogSettings$OffScaleStyle getOffScaleStyle();

    /**
     * <pre>
     * Draw a reference horizontal line in waveform?
     * </pre>
     */
    boolean hasHasHorizontalLine();

    /**
     * <pre>
     * Draw a reference horizontal line in waveform?
     * </pre>
     */
    boolean getHasHorizontalLine();

    /**
     * <pre>
     * value of horizontal reference line
     * </pre>
     */
    boolean hasHorizontalLineValue();

    /**
     * <pre>
     * value of horizontal reference line
     * </pre>
     */
    double getHorizontalLineValue();
}
