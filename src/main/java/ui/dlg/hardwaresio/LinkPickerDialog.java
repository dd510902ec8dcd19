/*
 * Builds a popup panel for picking sweep values of an enumerated attribute from a list of its
 * visible enum values. The constructor fills the list and preselects the names found in the
 * SweepValue's comma-separated values text. saveValues joins the selected entries back into that
 * text. getSelectedObject returns the SweepValue given to the constructor, so its text changes
 * only through saveValues. For that reason prepareSelectedObject must run before the selection is
 * published.
 */
package ui.dlg.hardwaresio;

import com.jidesoft.combobox.ButtonPopupPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.utils.Strings;
import ui.utils.jide.ProbeList;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.views.hardware.sweep.SweepValue;

/**
 * PopupPanel displayed for values to be swept for enumeration properties.
 */
public class LinkPickerDialog extends ButtonPopupPanel
{
	private SweepValue value; // holds property and format options
	private ProbeList selector;

	/**
	 * Creates a new panel for picking the values of the given enumeration property.
	 */
	public LinkPickerDialog(SweepValue value, boolean allowDuplicates, Action actionOk, Action actionCancel)
	{
		super(actionOk, actionCancel);
		this.setLayout(new BorderLayout());
		this.value = value;
		// With a null value the layout is skipped, so no list is built and selector stays null.
		if (value != null) {
			buildLayout(allowDuplicates);
			selector.selectNames(Strings.tokenizeString(value.getValuesText(), ",", false));
		}
	}

	protected void buildLayout(boolean allowDuplicates)
	{
		ArrayList availableValues = new ArrayList();
		AttrSpec a = value.getAttrSpec();
		setTitle("Select Values for " + a.getName() + (allowDuplicates ? " (duplicates are allowed) " : ""));
		// Attributes that are not enums leave the list empty, so only enum ranges offer choices.
		if (a.getAttrType() == Attr.ENUM) {
			Iterator i = a.getVisibleEnumRanges();
			while (i.hasNext()) {
				EnumRange r = (EnumRange)i.next();
				availableValues.add(r.getVal());
			}
		}
		selector = new LinkPickerList(this, availableValues);
		selector.setFindResultsText("Available values");
		selector.setSelectedNamesText("Selected values");
		// In duplicates mode the list allows several selected intervals and can keep a value more
		// than once. Otherwise it keeps its default selection mode.
		if (allowDuplicates) {
			selector.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			selector.setAllowDuplicates(true);
		}
		add(selector, BorderLayout.CENTER);
		Component buttonPanel = createButtonPanel(4);
		setDefaultFocusComponent(getOkButton());
		if(buttonPanel instanceof JPanel)
			((JPanel) buttonPanel).setBorder(new ScaledEmptyBorder(6, 0, 0, 0));
		add(buttonPanel, BorderLayout.SOUTH);
		setResizable(true);
		setResizableCorners(16);
	}

	public String saveValues()
	{
		StringBuilder values = new StringBuilder();
		for (Object o : selector.getSelectedValues()) {
			// A comma goes before each String except the first, so selecting A, B and C yields
			// "A,B,C".
			if (o instanceof String && values.length() > 0) {
				values.append(",");
			}
			values.append((String)o);
		}
		value.setValuesText(values.toString());
		return value.getValuesText();
	}

	@Override
	public Object getSelectedObject()
	{
		return value;
	}

	public void prepareSelectedObject()
	{
		saveValues();
		super.setSelectedObject(value);
	}

	public boolean isResetButtonVisible()
	{
		return false;
	}

	public boolean needsButtons()
	{
		return false;
	}
}
