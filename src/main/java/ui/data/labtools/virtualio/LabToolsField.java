/*
 * Virtual I/O view of a debug probe that reads its activity, input and output values and radixes
 * from native code and extracts single bits from the radix-formatted value strings. A VioRegistry
 * parsed from the probe's stored display hint decides, bit by bit, whether an input shows as LED
 * or text, which LED colors apply and which output kind is used. Edits go into that registry and
 * reach native code only when saveGuiDisplayHint writes the rebuilt hint back.
 */
package ui.data.labtools.virtualio;

import java.awt.Color;

import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.debugprobei;
import ui.icon.HIcon;
import ui.utils.Strings;

public class LabToolsField extends DebugProbe {
	private VioRegistry display;
	
	public LabToolsField(long cPtr) {
		super(cPtr);
		// Builds the registry right away, so it reflects the display hint stored at construction
		// time.
		initDisplay();
	}

	public String getActivity() {
		return debugprobei.DebugProbe_getVIOActivity(m_cPtr);
	}
	
	public String getActivityPersistence() {
		return debugprobei.DebugProbe_getVIOActivityPersistence(m_cPtr);
	}

	public String getInputValue() {
		return debugprobei.DebugProbe_getVIOInputValue(m_cPtr);
	}
	
	public String getInputValueRadix() {
		return debugprobei.DebugProbe_getVIOInputValueRadix(m_cPtr);
	}
	
	/**
	 * Formats the raw input value with the input radix and the probe width, then returns the
	 * character at bit; a null or too-short string gives '0'.
	 */
	public char getInputBit(int bit) {
		String value = null;
		NumberFormat2 numberFormat = NumberFormat2.fromCaption(getInputValueRadix());
		String input = debugprobei.DebugProbe_getVIOInputValue(m_cPtr);
		value = DebugProbe.formatForRadix(numberFormat, getWidth(), input);
		if (value != null && value.length() > bit) {
			return value.charAt(bit);
		} else {
			return '0';
		}
	}
	
	public String getOutputValueRadix() {
		return debugprobei.DebugProbe_getVIOOutputValueRadix(m_cPtr);
	}
	
	public String getOutputValue() {
		return debugprobei.DebugProbe_getVIOOutputValue(m_cPtr);
	}
	
	public char getOutputBit(int bit) {
		String value = null;
		NumberFormat2 numberFormat = NumberFormat2.fromCaption(getOutputValueRadix());
		String input = debugprobei.DebugProbe_getVIOOutputValue(m_cPtr);
		value = DebugProbe.formatForRadix(numberFormat, getWidth(), input);
		if (value != null && value.length() > bit) {
			return value.charAt(bit);
		} else {
			return '0';
		}
	}
	
	/**
	 * Input probes read the input side and output probes the output side; any character other than
	 * '0' counts as 1, and a probe that is neither returns 0.
	 */
	public int getBitState(int position) {
		int bitState = 0;
		String value = null;
		if (isVioInput()) {
			NumberFormat2 numberFormat = NumberFormat2.fromCaption(getInputValueRadix());
			String input = getInputValue();
			value = DebugProbe.formatForRadix(numberFormat, getWidth(), input);
			if (!Strings.isEmpty(value)) {
				bitState = (value.charAt(position) == '0') ? 0 : 1;
			}
		}
		else if (isVioOutput()) {
			NumberFormat2 numberFormat = NumberFormat2.fromCaption(getOutputValueRadix());
			String output = getOutputValue();
			value = DebugProbe.formatForRadix(numberFormat, getWidth(), output);
			if (!Strings.isEmpty(value)) {
				bitState = (value.charAt(position) == '0') ? 0 : 1;
			}
		}
		return bitState;
	}
	
	public String getGuiDisplayHint() {
		return debugprobei.DebugProbe_getGUIDisplayHint(m_cPtr);
	}
	
	/**
	 * Gets the output as a per-digit string (formatted unless already BINARY), overwrites position
	 * i with value, then converts back to the output radix with the binTo helper that matches it,
	 * passing defaultValue to each. Returns null when the output is empty or i lies beyond its
	 * length.
	 */
	public String withDigit(int i, char value) {
		String output = null;
		String defaultValue = "    ";
		
		int digitCount = getWidth();
		NumberFormat2 numberFormat = NumberFormat2.fromCaption(getOutputValueRadix());
		
		if (numberFormat != NumberFormat2.BINARY) {
			output = formatForRadix(numberFormat, digitCount, getOutputValue());
		} else {
			output = getOutputValue();
		}

		if (!Strings.isEmpty(output) && i < output.length()) {
			StringBuilder builder = new StringBuilder().append(output);
			builder.setCharAt(i, value);
			output = builder.toString();
			switch(numberFormat) {
			case HEX:
				return binToHex(output, digitCount, defaultValue);
			case OCTAL:
				return binToOct(output, digitCount, defaultValue);
			case UNSIGNED_DECIMAL:
				return binToUInt(output, digitCount, defaultValue);
			case SIGNED_DECIMAL:
				return binToInt(output, digitCount, defaultValue);
			default:
				// BINARY, and any format without its own case, returns the edited string
				// unchanged.
				return builder.toString();
			}
		}
		return null;
	}
	
	//---------- VIO REGISTRY ----------------

	public void initDisplay() {
		display = new VioRegistry(this);
	}

	public VioRegistry getDisplay() {
		return display;
	}

	public void setLedColors(int index, VioLedColor green, VioLedColor red) {
		display.setLedColors(index, green, red);
	}

	/**
	 * Used only for probes that are not outputs; the registry color is matched by exact equality
	 * against the three Color constants, so any other shade falls back to the gray icon.
	 */
	public HIcon getLedIcon(int bit, boolean on) {
		if (!isVioOutput() && display != null) {
			Color color = (on) ? display.getColorOn(bit) : display.getColorOff(bit);
			if (color.equals(Color.RED)) {
				return VioLedColor.RED.getIcon();
			} else if (color.equals(Color.GREEN)) {
				return VioLedColor.GREEN.getIcon();
			} else if (color.equals(Color.BLUE)) {
				return VioLedColor.BLUE.getIcon();
			} else {
				return VioLedColor.GRAY.getIcon();
			}
		} else {
			return null;
		}
	}

	public InputKind getDisplayTypeAt(int bit) {
		if (display == null) {
			initDisplay();
		}
		return display.getDisplayTypeAt(bit);
	}
	
	public InputKind getDisplayType() {
		// For a one-bit probe, index 1 equals the width, which is the registry key used for the
		// entry that covers the whole probe.
		if (getWidth() == 1) {
			return getDisplayTypeAt(1);
		} else {
			long rightIndex = getCachedRightIdx();
			// Scans every bit from the right index up to the left index inclusive, so with indices
			// 0 and 3 it checks bits 0 to 3; a single TEXT bit makes the whole probe TEXT.
			for (; rightIndex <= getCachedLeftIdx(); rightIndex++) {
				if (getDisplayTypeAt((int)rightIndex) == InputKind.TEXT) {
					return InputKind.TEXT;
				}
			}
			return InputKind.LED;
		}
	}

	public OutputKind getOutputTypeAt(int bit) {
		if (display == null) {
			initDisplay();
		}
		return display.getOutputTypeAt(bit);
	}
	
	public OutputKind getOutputType() {
		// Looks up the width index, which is where the registry stores the entry for the whole
		// probe.
		return getOutputTypeAt(getWidth());
	}

	/**
	 * Maps an ElementKind to the name of the matching InputKind or OutputKind for the chosen side;
	 * the registry resolves that name back through its toString maps.
	 */
	public void setDisplayMode(int bit, ElementKind type, boolean isInput) {
		String[] values = new String[1];
		switch (type) {
		case ACTIVE_LOW:
			if (!isInput) {
				values[0] = OutputKind.ACTIVE_LOW.toString();
			}
			break;
		case ACTIVE_HIGH:
			if (!isInput) {
				values[0] = OutputKind.ACTIVE_HIGH.toString();
			}
			break;
		case TOGGLE:
			if (!isInput) {
				values[0] = OutputKind.TOGGLE.toString();
			}
			break;
		case LED:
			if (isInput) {
				values[0] = InputKind.LED.toString();
			}
			break;
		case TEXT:
			if (isInput) {
				values[0] = InputKind.TEXT.toString();
			} else {
				values[0] = OutputKind.TEXT.toString();
			}
			break;
		default:
			break;
		}
		// Combinations that do not fit the side, such as LED for an output or ACTIVE_LOW for an
		// input, leave the slot null and change nothing.
		if (values[0] == null) {
			return;
		}
		if (isInput) {
			display.setDisplayType(bit, values);
		} else {
			display.setOutputType(bit, values);
		}
	}
	
	public void saveGuiDisplayHint() {
		if (display != null) {
			String displayHint = display.buildHint();
			// An empty registry builds a null hint, so nothing is written and the previously
			// stored hint stays in native code.
			if (!Strings.isEmpty(displayHint)) {
				debugprobei.DebugProbe_setGUIDisplayHint(getCPtr(), displayHint);
			}
		}
	}
}
