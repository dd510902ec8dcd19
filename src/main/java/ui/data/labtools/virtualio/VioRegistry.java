/*
 * Holds the per-bit display configuration of one LabToolsField, kept as VioConfig objects keyed by
 * bit index, with the same index as key in a map of raw entry text. The constructor parses the
 * probe's stored display hint; setters then create or update channels; buildHint serializes the
 * configured channels back into hint text. The key equal to the probe width stands for the whole
 * probe, so lookups accept indices from 0 through the width. Three static maps shared by all
 * registries turn names back into VioKey, InputKind and OutputKind values.
 */
package ui.data.labtools.virtualio;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.utils.HSystem;
import ui.utils.Strings;

public class VioRegistry {
	/**
	 * Keys are each constant's toString text, which is the same text that setDisplayMode passes
	 * in.
	 */
	public static HashMap entryTypeByName; //name of correspondent ENUMs 
	public static HashMap displayTypeByName;
	public static HashMap outputTypeByName;
	
	private LabToolsField probe;
	private HashMap netNames;
	private HashMap channels;
		
	public VioRegistry(LabToolsField probe) {
		this.probe = probe;
		netNames = new HashMap();
		channels = new HashMap();
		// Maps must exist before loadHint, because parsing and the setters look names up in them.
		initMaps();
		loadHint();
	}
	
	/**
	 * Each map is rebuilt only when it is null or empty, so later registries reuse the ones
	 * already built.
	 */
	private synchronized void initMaps() {
		if (entryTypeByName == null || entryTypeByName.isEmpty()) {
			entryTypeByName = new HashMap();
			for (VioKey key : VioKey.values()) {
				entryTypeByName.put(key.toString(), key);
			}
		}
		if (displayTypeByName == null || displayTypeByName.isEmpty()) {
			displayTypeByName = new HashMap();
			for (InputKind type : InputKind.values()) {
				displayTypeByName.put(type.toString(), type);
			}
		}
		if (outputTypeByName == null || outputTypeByName.isEmpty()) {
			outputTypeByName = new HashMap();
			for (OutputKind type : OutputKind.values()) {
				outputTypeByName.put(type.toString(), type);
			}
		}
	}
	
	public Color getColorOn(int index) {
		// A missing channel or an index outside 0 through the width gives gray; for an existing
		// channel the low color serves as the on color.
		if (index >= 0 && index <= probe.getWidth()) {
			VioConfig channel = (VioConfig)channels.get(index);
			if (channel == null) {
				return Color.GRAY;
			}
			return channel.getLowColor();
		} else {
			return Color.GRAY;
		}
	}
	
	public Color getColorOff(int index) {
		if (index >= 0 && index <= probe.getWidth()) {
			VioConfig channel = (VioConfig)channels.get(index);
			if (channel == null) {
				return Color.GRAY;
			}
			return channel.getHighColor();
		} else {
			return Color.GRAY;
		}
	}

	public InputKind getDisplayTypeAt(int index) {
		// TEXT is the default for a missing channel, an unset input type or an out-of-range index.
		if (index >= 0 && index <= probe.getWidth()) {
			VioConfig channel = (VioConfig)channels.get(index);
			if (channel == null) {
				return InputKind.TEXT;
			}
			InputKind displayType = channel.getInputType();
			return (displayType == null) ? InputKind.TEXT : displayType;
		} else {
			return InputKind.TEXT;
		}
	}

	public OutputKind getOutputTypeAt(int index) {
		if (index >= 0 && index <= probe.getWidth()) {
			VioConfig channel = (VioConfig)channels.get(index);
			if (channel == null) {
				return OutputKind.TEXT;
			}
			OutputKind outputType = channel.getOutputType();
			return (outputType == null) ? OutputKind.TEXT : outputType;
		} else {
			return OutputKind.TEXT;
		}
	}

	public void loadHint() {
		String displayHint = probe.getGuiDisplayHint();
		parseHint(displayHint);
	}

	/**
	 * Clears both maps first, so an empty hint leaves the registry with no channels. The entry
	 * separator is escaped because split takes a regular expression, in which | means alternation.
	 */
	public void parseHint(String displayHit) {
		netNames.clear();
		channels.clear();
		if (Strings.isEmpty(displayHit)) {
			return;
		}
		String[] entries = displayHit.split("\\" + ChoiceSeparators.ENTRY_SEPARATOR.toString());
		for (String entry : entries) {
			parseEntry(entry);
		}
	}

	/**
	 * An entry like "2.A:1,2;B:3" is keyed to bit 2, and its text after the dot is split on ';'
	 * into choices "A:1,2" and "B:3". An entry without a dot in any position after the first
	 * character applies to the whole probe, under the width index.
	 */
	private void parseEntry(String entry) {
		int index = probe.getWidth();
		String[] choices = null;
		if (entry.indexOf(ChoiceSeparators.PROBED_NET_ENTRY.toString()) > 0) {
			String[] keyValue = entry.split("\\.");
			String sBit = keyValue[0].trim();
			try {
				index = Integer.parseInt(sBit);
				// An index outside 0 up to width minus 1 leaves choices null, so the entry is
				// dropped.
				if (index >= 0 && index < probe.getWidth()) {
					netNames.put(index, keyValue[1]);
					choices = keyValue[1].split(ChoiceSeparators.CHOICES_ENTITY_SEPARATOR.toString());
				}
			} catch(Exception ex) {
				// Covers a non-numeric index and also text such as "3.", whose split yields a
				// single element, so reading keyValue[1] throws.
				index = -1;
			}
		} else {
			netNames.put(index, entry);
			choices = entry.split(ChoiceSeparators.CHOICES_ENTITY_SEPARATOR.toString());
		}
		if (choices == null || index == -1) {
			return;
		}
		VioConfig channel = new VioConfig(index);
		for (String s : choices) {
			String[] tokens = s.split(ChoiceSeparators.CHOICE_NAME_VALUES_SEPARATOR.toString());
			// Only a choice with exactly one ':' counts; its value part is split on ',' before the
			// channel applies it.
			if (tokens.length == 2) {
				String[] sValues = tokens[1].split(ChoiceSeparators.CHOICE_VALUE_SEPARATOR.toString());
				channel.applyEntry(tokens, sValues);
			}
		}
		channels.put(index, channel);
	}

	/**
	 * Joins the entries of configured channels with '|' in HashMap iteration order, which need not
	 * follow bit order; returns null when none yields text.
	 */
	public String buildHint() {
		StringBuilder buffer = new StringBuilder();
		Integer key = null;
		for (Iterator it = channels.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, VioConfig> twix = (Map.Entry)it.next();
			key = twix.getKey();
			VioConfig channel = (VioConfig)channels.get(key);
			if (channel == null || !channel.isConfigured()) {
				continue;
			}
			String channelHint = buildEntry(channel);
			if (!Strings.isEmpty(channelHint)) {
				if (buffer.length() > 0) {
					buffer.append(ChoiceSeparators.ENTRY_SEPARATOR);
				}
				buffer.append(channelHint);
			}
		}
		return (buffer.length() > 0) ? buffer.toString() : null;
	}

	/**
	 * Collects up to four pieces in a fixed order (input, low, high, output) in an array sized by
	 * the VioKey count; slots past the fourth stay null. The "index." prefix is left out for the
	 * whole-probe channel, matching how parseEntry reads entries without a dot.
	 */
	private String buildEntry(VioConfig channel) {
		StringBuilder buffer = new StringBuilder();
		StringBuilder[] handles = new StringBuilder[VioKey.values().length];
		if (channel == null || !channel.isConfigured()) {
			return null;
		}
		int index = channel.getIndex();
		boolean hasContent = false;
		for (int i = 0; i < handles.length; i++) {
			switch (i) {
			case 0:
				handles[i] = channel.buildInputString();
				break;
			case 1:
				handles[i] = channel.buildLowString();
				break;
			case 2:
				handles[i] = channel.buildHighString();
				break;
			case 3:
				handles[i] = channel.buildOutputString();
				break;
			default:
				break;
			}
		}
		int len = handles.length;
		for (int i = len - 1; i >= 0; i--) {
			if (!(handles[i] == null || handles[i].length() <= 0)) {
				hasContent = true;
			}
		}
		if (hasContent) {
			if (index != probe.getWidth()) {
				buffer.append(channel.getIndex()).append(".");
			}
			for (int i = 0; i < handles.length; i++) {
				if (!(handles[i] == null || handles[i].length() <= 0)) {
					buffer.append(handles[i]);
				}
			}
		} else {
			return null;
		}
		return buffer.toString();
	}

	/**
	 * Sets the channel's input type to LED, then stores the on color's RGB with the flag true and
	 * the off color's with false, creating the channel if needed.
	 */
	public void setLedColors(int index, VioLedColor onNet, VioLedColor offNet) {
		VioConfig channel = (VioConfig)channels.get(index);
		if (channel == null) {
			channel = new VioConfig(index);
		}
		channel.setInputType(InputKind.LED);
		Color c = onNet.getColor();
		int[] rgb = new int[3];
		rgb[0] = c.getRed();
		rgb[1] = c.getGreen();
		rgb[2] = c.getBlue();
		channel.setColorRgb(rgb, true);
		c = offNet.getColor();
		rgb[0] = c.getRed();
		rgb[1] = c.getGreen();
		rgb[2] = c.getBlue();
		channel.setColorRgb(rgb, false);
		channels.put(index, channel);
	}
	
	public void setDisplayType(int index, String[] value) {
		if (value == null || value.length <= 0) {
			return;
		}
		setDisplayTypeByName(index, value[0]);
	}

	/**
	 * A name not found in displayTypeByName changes nothing, and a channel created here is then
	 * never stored.
	 */
	public void setDisplayTypeByName(int index, String value) {
		VioConfig channel = (VioConfig)channels.get(index);
		if (channel == null) {
			channel = new VioConfig(index);
		}
		InputKind type = (InputKind)displayTypeByName.get(value);
		if (type != null) {
			channel.setInputType(type);
			channels.put(index, channel);
		}
	}

	public void setOutputType(int index, String[] value) {
		if (value == null || value.length <= 0) {
			return;
		}
		setOutputTypeByName(index, value[0]);
	}

	public void setOutputTypeByName(int index, String value) {
		VioConfig channel = (VioConfig)channels.get(index);
		if (channel == null) {
			channel = new VioConfig(index);
		}
		OutputKind type = (OutputKind)outputTypeByName.get(value);
		if (type != null) {
			channel.setOutputType(type);
			channels.put(index, channel);
		}
	}
	
	/**
	 * Parses the first three strings as RGB; a component outside 0 to 255 returns with nothing
	 * stored, and a parse failure is logged through HSystem.debug. For example, {"255","128","0"}
	 * stores orange for the chosen state.
	 */
	public void setColorFromStrings(int index, boolean onNet, String[] value) {
		if (value == null || value.length < 3) {
			return;
		}
		try {
			int[] colors = new int[3];
			for (int i = 0; i < colors.length; i++) {
				colors[i] = Integer.parseInt(value[i]);
				if (colors[i] > 255 || colors[i] < 0) {
					return;
				}
			}
			VioConfig channel = (VioConfig)channels.get(index);
			if (channel == null) {
				channel = new VioConfig(index);
			}
			channel.setColorRgb(colors, onNet);
			channels.put(index, channel);
		} catch(Exception ex) {
			HSystem.debug(ex);
		}
	}
	
	public void setColor(int index, boolean onNet, int[] colors) {
		if (colors == null || colors.length < 3) {
			return;
		}
		// Checks every element, not just the first three, so any out-of-range extra value rejects
		// the whole array.
		for (int i = 0; i < colors.length; i++) {
			if (colors[i] > 255 || colors[i] < 0) {
				return;
			}
		}
		VioConfig channel = (VioConfig)channels.get(index);
		if (channel == null) {
			channel = new VioConfig(index);
		}
		channel.setColorRgb(colors, onNet);
		channels.put(index, channel);
	}
	
	public void setColor(int index, boolean onNet, Color color) {
		VioConfig channel = (VioConfig)channels.get(index);
		if (channel == null) {
			channel = new VioConfig(index);
		}
		// A null color returns without storing the channel.
		if (color != null) {
			channel.setColor(color, onNet);
			channels.put(index, channel);
		}
	}
}
