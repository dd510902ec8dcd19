/*
 * Choices for the datasheet sort order. toString gives the word used in the datasheet command, and
 * createSortByBox fills a non-editable combo box with every value, with CLOCK selected.
 */
package ui.dlg.report2;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

public enum SortBy
{
	CLOCK("clock", 0),
	PORT("port", 1);

	private String m_text;
	private int m_index;

	SortBy(String text, int index)
	{
		m_text = text;
		m_index = index;
	}

	@Override
	public String toString() {return m_text;}
	int getIndex() {return m_index;}

	static HComboBox createSortByBox(HResource caption)
	{
		HComboBox cb = new HComboBox(caption);
		SortBy[] values = SortBy.values();
		for (SortBy sb: values) cb.addItem(sb);
		cb.setSelectedItem(SortBy.CLOCK);
		cb.setEditable(false);
		return cb;
	}
}
