package ui.data.coregen.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;

import ui.jmodel.ConfigEntry;
import ui.jmodel.GuiWidgetType;
import ui.jmodel.ModelListener;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_ContinousFloatRange;
import ui.jmodel.XPG_ContinousRange;
import ui.jmodel.XPG_DiscreteRange;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;

/**
 * This object connects a combo model to a data model for
 * parameter list selection
 * 
 */
public class ComboBoxBinding implements ModelListener {
	/**
	 * Binds one parameter's value list to a combo model and keeps both in step by listening to the
	 * jModel.
	 */
	XPG_JModel jModel;
	XPG_GuiParam guiParam;

	Object selectedValue;

	List values;

	DefaultComboBoxModel comboModel;

	boolean updating;

	EditComboBoxCell changeListener;

	/**
	 * Constructor.
	 * 
	 * @param jModel
	 *            the model connected to the param being edited
	 * @param guiParam
	 *            the param object being edited.
	 * @param comboModel
	 *            the combo model to be controled from this object's behaviours.
	 */
	public ComboBoxBinding(XPG_JModel jModel, XPG_GuiParam guiParam,
			DefaultComboBoxModel comboModel, EditComboBoxCell changeListener) {

		assert jModel != null;
		assert guiParam != null;

		this.jModel = jModel;
		this.guiParam = guiParam;

		values = buildValues();

		if (values == null) {
			values = Collections.EMPTY_LIST;
		}

		// The flag marks combo changes made here so listeners can tell them from user picks;
		// adding the first element to an empty DefaultComboBoxModel also selects it.
		updating = true;

		this.comboModel = comboModel;

		for (Object value : values.toArray()) {
			this.comboModel.addElement(value);
		}

		updating = false;

		this.jModel.addListener(this);
		// Marking the tooltip dirty lets the afterUpdate call below wrap it in HTML on the first
		// pass.
		getGuiParam().setTooltipUpdated(true);
		afterUpdate(this.jModel);
		this.changeListener = changeListener;
	}

	/**
	 * @return <code> true </code> if this object is in the middle of a
	 *         transaction to translate changes from the associated jModel to
	 *         the comboModel.
	 */
	public boolean isUpdating() {
		return updating;
	}

	/**
	 * The combo box is the last modified param and changes are propagated
	 * imediately to the engine.
	 * 
	 * @param value
	 *            the currently selected value in the combo.
	 */

	public void setCurrentValue(Object value) {
		selectedValue = value;

		// A null selection sends an empty string to the model.
		String newVal = "";

		ParamDef pd = getGuiParam().getXMLParam();
		ComboItem newValue = (value instanceof ComboItem) ? (ComboItem) value : null;

		if (newValue != null) {
			newVal = newValue.getItem().getFirst();
		} else if (value != null) {
			newVal = value.toString();
		}

		// The controller is only called when the chosen value differs from the parameter's current
		// value.
		if (newVal.compareTo(pd.getCurrentValue()) != 0) {
			jModel.getXPGTop().setValue(getGuiParam().getName(),
					newVal);
		}
	}

	/**
	 * Reloads the combo entries from the model.
	 */
	@Override
	public void beforeUpdate(XPG_JModel xpgJModel) {
		// Rebuilding also resets selectedValue to the entry matching the model's current value.
		values = buildValues();

		updating = true;
		comboModel.removeAllElements();
		for (Object value : values.toArray()) {
			comboModel.addElement(value);
		}
		// Reselects the matched entry, or the first entry when nothing matched.
		comboModel.setSelectedItem(getCurrentValue());
		updating = false;
		
		// Passes the reselected value back to the model data; the event argument is null.
		if (changeListener != null) {
			   // make sure we update the model data
			 changeListener.actionPerformed(null);
		}
	}

	/**
	 * Refreshes the parameter's tooltip from its validation state.
	 */
	@Override
	public void afterUpdate(XPG_JModel xpgJModel) {

		ParamDef param = getGuiParam().getXMLParam();
		if (param == null) {
			return;
		}

		// The dirty flag keeps the HTML wrapping to once per change instead of on every update.
		if (param.isValidState()) {
			if (getGuiParam().isTooltipUpdated()) {
				String tooltip = getGuiParam().getTooltip();
				getGuiParam().setTooltip(
						"<html> " + tooltip + " </html>");
				getGuiParam().setTooltipUpdated(false);
			}
		} else {
			String errorMsg = getGuiParam().getErrorMessage();
			if (errorMsg != null && errorMsg.length() > 0) {
				getGuiParam().setTooltip(
						"<html> " + errorMsg + " </html>");
			}
			// Marking it dirty makes the next valid update rewrite the tooltip.
			getGuiParam().setTooltipUpdated(true);
		}
	}

	/**
	 * @return the model of the jmodel's parameter bound to the combo box.
	 */
	protected XPG_GuiParam getGuiParam() {
		return this.guiParam;
	}

	/**
	 * @return the currently selected entry in the combo box.
	 */
	public Object getCurrentValue() {
		// Falls back to the first entry when no entry matched the current value.
		if (selectedValue == null) {
			return getValues().isEmpty() ? null : getValues().get(0);
		}
		return selectedValue;
	}

	/**
	 * @return creates and inits a list with the values present in the combo box
	 */
	private List buildValues() {
		String testval;
		
		// Only combo, radio group and edit combo widgets with a current range get entries; any
		// other widget gets an empty list.
		ParamDef pd = getGuiParam().getXMLParam();

		List values = new ArrayList();

		GuiWidgetType wt = getGuiParam().getWidget();
		
		if ((wt.equals(GuiWidgetType.XPG_GUI_COMBO_BOX) || wt.equals(GuiWidgetType.XPG_GUI_RADIO_GROUP) || wt.equals(GuiWidgetType.XPG_GUI_EDIT_COMBO_BOX))
				&& (pd.getCurrentRange() != null)) {

			// Cleared first so that a current value that matches no entry leaves nothing selected.
			selectedValue = null;
			if (!pd.isRangeUpdated() && values.size() != 0) {
				for (int i = 0; i < values.size(); i++) {
					Object value = values.get(i);
					if (value instanceof ComboItem) {
						if (((ComboItem) value).getItem().getFirst().equals(pd.getCurrentValue())) {
							selectedValue = value;
							break;
						}
					} else if (pd.getCurrentValue().equals(value)) {
						selectedValue = value;
					}
				}
			} else {
				XPG_Range rg = (XPG_Range) XPG_JModel.downcastRange(pd.getCurrentRange());

				if (rg instanceof XPG_DiscreteRange) {
					XPG_DiscreteRange dr = (XPG_DiscreteRange) rg;
					for (int i = 0; i < dr.size(); i++) {
						values.add(new ComboItem(dr.getItem(i)));

						testval = ((ComboItem)(values.get(i))).getItem().getFirst();
						if (testval.equals(pd.getCurrentValue())) {
							selectedValue = values.get(i);
						}
					}
				} else if (rg instanceof XPG_ContinousFloatRange) {
					XPG_ContinousFloatRange fr = (XPG_ContinousFloatRange) rg;
					// Steps by 1.0 from min through max, and "%f" gives six decimals in the
					// root locale: min 0.5 and max 2.5 give "0.500000", "1.500000" and
					// "2.500000". The current value only matches if it uses the same text.
					for (double i = fr.getMin(); i <= fr.getMax(); i++) {

						String numStr = String.format(Locale.ROOT, "%f", i);

						ConfigEntry ce = new ConfigEntry();
						ce.setSecond(numStr);
						ce.setFirst(numStr);

						ComboItem item = new ComboItem(ce);
						values.add(item);
						testval = item.getItem().getFirst();
						if (testval.equals(pd.getCurrentValue())) {
							selectedValue = item;
						}
					}
				} else {
					// int range...
					XPG_ContinousRange intRange = (XPG_ContinousRange) rg;
					// Inclusive, one entry per integer: min 1 and max 3 give "1", "2" and "3".
					for (long i = intRange.getMin(); i <= intRange.getMax(); i++) {

						String numStr = String.format("%d", i);

						ConfigEntry ce = new ConfigEntry();
						ce.setSecond(numStr);
						ce.setFirst(numStr);
						values.add(new ComboItem(ce));
						// i - min is the index of the entry just added: with min 5 and i 7, that
						// is index 2.
						testval = ((ComboItem)(values.get((int) (i-intRange.getMin())))).getItem().getFirst();
						if (testval.equals(pd.getCurrentValue())) {
							selectedValue = values.get((int) (i-intRange.getMin()));
						}
					}
				}

				// Clears the flag so the range is not regenerated until the model changes it
				// again.
				pd.setRangeUpdated(false);
			}

			// When the range yields nothing, the raw current value becomes the only entry, not a
			// ComboItem.
			if (values.isEmpty()) {
				values.add(pd.getCurrentValue());
			}
		}

		return values;
	}

	/**
	 * @return the entries in the combo box
	 */
	public List getValues() {
		return this.values;
	}

	/**
	 * @return the jModel instance
	 */
	public XPG_JModel getJModel() {
		return jModel;
	}
}
