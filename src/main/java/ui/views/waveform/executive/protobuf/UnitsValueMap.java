/*
 * Maps a wire number to its Units constant through forNumber; unmatched numbers give null.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Internal.EnumLiteMap;

class UnitsValueMap implements EnumLiteMap<WVPrefs$WVTimeValuePrefs$Units> {public WVPrefs$WVTimeValuePrefs$Units findValueByNumber(int number) { return WVPrefs$WVTimeValuePrefs$Units.forNumber(number); } }
