/*
 * Represents one monitored channel of an HBM cell, identified by a memory-controller index and a
 * pseudo-channel index, with an optional display color and a color icon built on demand. Equality,
 * hashing and ordering use only the two indices. Channels with the same pair are therefore
 * interchangeable as map keys and in sorted lists.
 */
package ui.data.labtools.buffer;

import java.awt.Color;

import javax.swing.Icon;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.icon.ColorIcon;

public class ActivityChannel implements Comparable, Selectable {

	protected HbmCell hbm;
	private int mcIndex;
	private int pcIndex;
	protected String m_name;
	protected boolean temperature = false;
	protected boolean selectedAverage = false;
	private Icon icon;
	private Color color = null;
	
	public ActivityChannel(HbmCell hbm, int mc, int pc) {
		this.hbm = hbm;
		this.mcIndex = mc;
		this.pcIndex = pc;
		// The name is set only when both indices are non-negative, for example "MC3_PC1" for (3,
		// 1). Subclasses that pass a negative index assign the name themselves.
		if (mc > -1 && pc > -1)
			m_name = "MC" + mc + "_" + "PC" + pc;
	}
	
	public boolean isTemperature() {
		return this.temperature;
	}
	
	public boolean isSelectedAverage() {
		return this.selectedAverage;
	}
	
	public int getMc() {
		return mcIndex;
	}
	
	public int getPc() {
		return pcIndex;
	}
	
	public void setColor(Color c) {
		// Null is ignored, and the icon is rebuilt only when a different Color object is passed
		// in.
		if (c != null && color != c) {
			this.color = c;
			this.icon = new ColorIcon(color);
		}
	}
	
	public Color getColor() {
		return this.color;
	}
	
	public Icon getIcon() {
		if (icon != null)
			return icon;
		else if (color != null) {
			icon = new ColorIcon(color);
			return icon;
		}
		return null;
	}
	
	public boolean isSameSelector(Object obj) {
		if (obj == null)
			return false;
		else if (obj instanceof ActivityChannel) {
			if (((ActivityChannel) obj).mcIndex != mcIndex)
				return false;
			if (((ActivityChannel) obj).pcIndex != pcIndex)
				return false;
			return true;
		}
		return false;
	}
	
	@Override
	public boolean equals(Object obj) {
		return isSameSelector(obj);
	}
	
	@Override
	public int hashCode() {
		// For example, MC2_PC1 hashes to 31*2+1 = 63.
		return 31 * mcIndex + pcIndex;
	}
	
	@Override
	public String formatName(Object widget) {
		return m_name;
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.HW_HBM_SELECTOR;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription2(boolean longer) {
		return getTypeName();
	}

	@Override
	public String getName() {
		return m_name;
	}

	public Icon getCachedIcon() {
		return icon;
	}

	@Override
	public String toString() {
		return m_name;
	}
	
	public int compareSelectors(ActivityChannel other) {
		// A memory-controller index of -1 sorts after everything else. Otherwise channels are
		// ordered by controller and then by pseudo-channel, so MC0_PC1 comes before MC1_PC0.
		if (this.mcIndex == -1)
			return 1;
		else if (other.mcIndex == -1)
			return -1;
		else if (this.mcIndex == other.mcIndex) {
			if (this.pcIndex < other.pcIndex)
				return -1;			
			else if (this.pcIndex > other.pcIndex)
				return 1;			
			else
				return 0;			
		}			
		else if (this.mcIndex > other.mcIndex)
			return 1;			
		else
			return -1;			
	}
	
	@Override
	public int compareTo(Object obj) {	
		return compareSelectors((ActivityChannel) obj);		
	}	
}
