/*
 * Read-only accessors that WVPrefs$WVGeneralPrefs$Builder implements. Each of the seven fields
 * pairs a has-method, which reports whether the field was explicitly set, with a getter; the radix
 * getter returns the Radix enum rather than its number.
 */
package ui.views.waveform.executive.protobuf;

/**
 * Protobuf type {@code WVGeneralPrefs}
 */
public
interface WVPrefs$WVGeneralPrefsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasIsWaveformShadowOn();
    boolean getIsWaveformShadowOn();

    boolean hasIsNumDisplayedElementsLimited();
    boolean getIsNumDisplayedElementsLimited();

    boolean hasMaxNumDisplayedElements();
    int getMaxNumDisplayedElements();

    boolean hasDefaultRadix();
    WVPrefs$WVGeneralPrefs$Radix getDefaultRadix();

    boolean hasAreTriggerMarksOn();
    boolean getAreTriggerMarksOn();

    boolean hasAreGridLinesOn();
    boolean getAreGridLinesOn();

    boolean hasAreNameTooltipsOn();
    boolean getAreNameTooltipsOn();
}
