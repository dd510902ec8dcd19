/*
 * Lists the three edge choices, each tied to a numeric id supplied by sdccmdsi, and converts
 * between enum values, their lowercase display strings and those ids. Both lookups fall back to
 * RISE_FALL for any input that matches neither RISE nor FALL. createComboBox offers all three
 * values in declaration order, with RISE_FALL preselected and editing turned off.
 */
package ui.views.timing.constraints2;

import ui.frmwork.resource.HResource;
import ui.frmwork.sdccmdsi;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ItemEnablingComboBox;

/**
 * Rise/Fall edge type.
 */
public enum EdgeType
{
	RISE(sdccmdsi.get_RISE()),
	FALL(sdccmdsi.get_FALL()),
	RISE_FALL(sdccmdsi.get_RISE_FALL());

	private int m_id;

	private EdgeType(int id)
	{
		m_id = id;
	}

	/**
	 * These strings are the ones fromString matches, so changing one here without changing it
	 * there breaks the round trip.
	 */
	public String toString()
	{
		switch (this)
		{
			case RISE:
				return "rise";
			case FALL:
				return "fall";
			default:
				return "rise/fall";
		}
	}

	public int getId()
	{
		return m_id;
	}

	public static EdgeType fromString(String type)
	{
		// The string must not be null, or equals throws a NullPointerException; the match is exact
		// and case-sensitive.
		if (type.equals("rise"))
		{
			return RISE;
		}
		if (type.equals("fall"))
		{
			return FALL;
		}
		return RISE_FALL;
	}

	public static EdgeType fromId(int type)
	{
		if (type == RISE.m_id)
		{
			return RISE;
		}
		if (type == FALL.m_id)
		{
			return FALL;
		}
		return RISE_FALL;
	}

	public static HComboBox createComboBox(HResource resource)
	{
		ItemEnablingComboBox comboBox = new ItemEnablingComboBox(resource);

		for (EdgeType edgeType : values())
		{
			comboBox.addItem(edgeType);
		}

		comboBox.setSelectedItem(RISE_FALL);
		comboBox.setEditable(false);

		return comboBox;
	}
}
