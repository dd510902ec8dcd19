/*
 * Lists the seven display radixes with their labels, which toString returns so combo boxes show
 * them. Static helpers convert to and from the protobuf Radix and look a radix up by its label. A
 * lookup that finds no match returns BINARY.
 */
package ui.views.waveform;

import java.util.ArrayList;

import ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs$Radix;

enum WaveformRadix {
	BINARY("Binary"),
	
	HEXADECIMAL("Hexadecimal"),
	
	UNSIGNED_DECIMAL("Unsigned Decimal"),
	
	SIGNED_DECIMAL("Signed Decimal"),
	
	SIGNED_MAGNITUDE("Signed Magnitude"),
	
	OCTAL("Octal"),
	
	ASCII("Ascii");

	public static WaveformRadix fromOrdinal(int ord) {
		// Indexes values() directly: 0 gives BINARY and 1 gives HEXADECIMAL. Any value outside 0
		// to 6 throws an ArrayIndexOutOfBoundsException.
		return WaveformRadix.values()[ord];
	}

	public static WVPrefs$WVGeneralPrefs$Radix toProtoRadix(WaveformRadix this_) {

		switch (this_) {
		case BINARY:
			return WVPrefs$WVGeneralPrefs$Radix.Binary;
		
		case HEXADECIMAL:
			return WVPrefs$WVGeneralPrefs$Radix.Hexadecimal;
		
		case UNSIGNED_DECIMAL:
			return WVPrefs$WVGeneralPrefs$Radix.UnsignedDecimal;
		
		case SIGNED_DECIMAL:
			return WVPrefs$WVGeneralPrefs$Radix.SignedDecimal;
		
		case SIGNED_MAGNITUDE:
			return WVPrefs$WVGeneralPrefs$Radix.SignedMagnitude;
		
		case OCTAL:
			return WVPrefs$WVGeneralPrefs$Radix.Octal;
		
		case ASCII:
			return WVPrefs$WVGeneralPrefs$Radix.Ascii;
		
		default:
			return WVPrefs$WVGeneralPrefs$Radix.Binary; // should never happen
		}
	}

	public static WaveformRadix fromName(String name) {
		// Matches the label exactly and case-sensitively: "Octal" gives OCTAL, while "octal" falls
		// through to BINARY.
		for (WaveformRadix radix : WaveformRadix.values())
			if (radix.getName().equals(name))
				return radix;
		return BINARY; // shouldn't happen
	}
	
	public static WaveformRadix fromProtoRadix( WVPrefs$WVGeneralPrefs$Radix protoRadix) {
		// Maps each constant through toProtoRadix, so this stays the inverse of it only while
		// every case there returns a distinct proto value.
		for( WaveformRadix radix : WaveformRadix.values() )
			if( WaveformRadix.toProtoRadix( radix ).equals( protoRadix ) )
				return radix;
		return BINARY; // shouldn't happen
	}

	public static ArrayList allRadixes() {
		// Returns the constants in declaration order, which is the order the radix combo box lists
		// them in.
		ArrayList m = new ArrayList(6);
		for (WaveformRadix m_ : WaveformRadix.values()) {
			m.add(m_);
		}
		return m;
	}
	
// ==================
// CONSTRUCTORS
// ==================
	WaveformRadix( String name ) {
		m_name = name;
	}
	
	@Override
	public String toString() {
		return m_name;
	}
	
	public String getName() {
		return m_name;
	}

	public String m_name;
	public WVPrefs$WVGeneralPrefs$Radix m_radix;
}
