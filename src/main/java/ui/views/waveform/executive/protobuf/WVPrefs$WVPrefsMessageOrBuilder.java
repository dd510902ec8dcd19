/*
 * Read access shared by the prefs message and its builder: for each of the three sub-messages, a
 * presence check, a getter for the value and a getter that may return a live builder view.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface WVPrefs$WVPrefsMessageOrBuilder extends MessageOrBuilder {

	boolean hasGeneralPrefs();

	ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs getGeneralPrefs();

	ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefsOrBuilder getGeneralPrefsOrBuilder();

	boolean hasColorPrefs();

	ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs getColorPrefs();

	ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefsOrBuilder getColorPrefsOrBuilder();

	boolean hasTimeValuePrefs();

	ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefs getTimeValuePrefs();

	ui.views.waveform.executive.protobuf.WVPrefs$WVTimeValuePrefsOrBuilder getTimeValuePrefsOrBuilder();
}
