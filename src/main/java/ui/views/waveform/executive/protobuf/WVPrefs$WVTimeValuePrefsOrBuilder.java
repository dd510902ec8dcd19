package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder; every getter returns the stored value or
 * default even when has...() is false.
 */
public interface WVPrefs$WVTimeValuePrefsOrBuilder extends
        // @@protoc_insertion_point(interface_extends:WVTimeValuePrefs)
        MessageOrBuilder {

    /**
     * <code>required bool isLinkToRulerOn = 1;</code>
     */
    boolean hasIsLinkToRulerOn();
    /**
     * <code>required bool isLinkToRulerOn = 1;</code>
     */
    boolean getIsLinkToRulerOn();

    /**
     * <code>required .Units rulerUnits = 2;</code>
     */
    boolean hasRulerUnits();
    /**
     * <code>required .Units rulerUnits = 2;</code>
     */
    WVPrefs$WVTimeValuePrefs$Units getRulerUnits();

    /**
     * <code>required .Units cursorUnits = 3;</code>
     */
    boolean hasCursorUnits();
    /**
     * <code>required .Units cursorUnits = 3;</code>
     */
    WVPrefs$WVTimeValuePrefs$Units getCursorUnits();

    /**
     * <pre>
     * Decimal places for cursor measured times
     * </pre>
     *
     * <code>required int32 cursorDecPlaces = 4;</code>
     */
    boolean hasCursorDecPlaces();
    /**
     * <pre>
     * Decimal places for cursor measured times
     * </pre>
     *
     * <code>required int32 cursorDecPlaces = 4;</code>
     */
    int getCursorDecPlaces();

    /**
     * <code>required .Units measureBubbleUnits = 5;</code>
     */
    boolean hasMeasureBubbleUnits();
    /**
     * <code>required .Units measureBubbleUnits = 5;</code>
     */
    WVPrefs$WVTimeValuePrefs$Units getMeasureBubbleUnits();

    /**
     * <pre>
     * Decimal places for measure measured times
     * </pre>
     *
     * <code>required int32 measureBubbleDecPlaces = 6;</code>
     */
    boolean hasMeasureBubbleDecPlaces();
    /**
     * <pre>
     * Decimal places for measure measured times
     * </pre>
     *
     * <code>required int32 measureBubbleDecPlaces = 6;</code>
     */
    int getMeasureBubbleDecPlaces();
}
