/*
 * Shows one configuration parameter as a combo box that stays in step with a shared model. The
 * constructors name the box, register it as a model listener and run onModelAdded once. That call
 * sets visibility, rebuilds or reselects items through initialize, colours invalid values, and
 * applies enablement and the border. A user selection reaches actionPerformed, which writes the
 * chosen value back to the model only when it differs from the parameter's current value.
 * onModelRemoved switches the tooltip between the supplied text and the model's error message.
 */
package ui.data.coregen.psconfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.Parameter;
import ui.customizerjni.RangeType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.customizerjni.WidgetType;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ComboItem;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;

public class ParamComboBox2 extends HComboBox implements ActionListener, ModelListener {
	HACGCJModel model;
	String m_tooltip;
	HACGCGuiParam param;
	HLabel label;
	/**
	 * Taken from the component right after naming and before the first onModelAdded. It serves as
	 * the base border that PsConfigUtils.applyParamBorder works from on every refresh.
	 */
	Border border = null;

	/**
	 * An empty or null display name falls back to the XML parameter's name. With a visible label,
	 * an existing component name gets the parameter name appended, e.g. name "Speed" and parameter
	 * "P1" give "Speed (P1)". Without a label, the name is derived from the description text and
	 * the parameter name is appended. With neither, the parameter name alone is used.
	 */
	public ParamComboBox2(HACGCJModel model, HACGCGuiParam param, String tooltip, HResource resource) {
		super(resource);
		this.model = model;
		this.param = param;
		m_tooltip = tooltip;
		Parameter p = getParam().getXMLParam();

		String desc = param.getDisplayName();

		if (desc == null || desc.length() == 0) {
			desc = p.getName();
		}

		if (getParam().isLabelDisplayed()) {
			label = new HLabel(desc, (HResource) null);
			label.setLabelFor(this);

			String name = getName();
			if (Strings.isValid(name) && Strings.isValid(getParamName())) {
				name += " (" + getParamName() + ")";
				setName(name);
			}
		}
		else if (Strings.isValid(desc)) {
			LabelNameUtils.applyNameFromText(this, desc);
			if (Strings.isValid(getParamName())) {
				String name = getName();
				name += " (" + getParamName() + ")";
				setName(name);
			}
		}
		else if (Strings.isValid(getParamName())) {
			setName(getParamName());
		}
		
		// Must precede onModelAdded, which passes this border to applyParamBorder.
		border = getBorder();
		// Registering before the first refresh means later model changes reach this box through
		// the ModelListener callbacks.
		this.model.addListener(this);
		onModelAdded(model);

	}

	/**
	 * Same setup as the tooltip constructor, except that m_tooltip stays null.
	 */
	public ParamComboBox2(HACGCJModel model, HACGCGuiParam param, HResource resource) {
		super(resource);
		this.model = model;
		this.param = param;
		Parameter p = getParam().getXMLParam();

		String desc = param.getDisplayName();

		if (desc == null || desc.length() == 0) {
			desc = p.getName();
		}

		if (getParam().isLabelDisplayed()) {
			label = new HLabel(desc, (HResource) null);
			label.setLabelFor(this);

			String name = getName();
			if (Strings.isValid(name) && Strings.isValid(getParamName())) {
				name += " (" + getParamName() + ")";
				setName(name);
			}
		}
		else if (Strings.isValid(desc)) {
			LabelNameUtils.applyNameFromText(this, desc);
			if (Strings.isValid(getParamName())) {
				String name = getName();
				name += " (" + getParamName() + ")";
				setName(name);
			}
		}
		else if (Strings.isValid(getParamName())) {
			setName(getParamName());
		}
		border = getBorder();
		this.model.addListener(this);
		onModelAdded(model);

	}

	protected HACGCGuiParam getParam() {
		return param;
	}
	
	public String getParamName() {
		return (getParam() != null ? getParam().getName() : null);
	}

	protected HACGCJModel getJModel() {
		return model;
	}

	public HLabel getLabel() {
		return label;
	}

	public void hideLabel() {
		label.setVisible(false);
	}

	

	protected void updateTooltip(){
		model.removeListener(this);
	}

	protected void initialize() {

		// Detaching itself first keeps the removeAllItems, addItem and setSelectedItem calls below
		// from firing actionPerformed and writing values back to the model; the listener is
		// re-added at the end.
		removeActionListener(this);

		Parameter p = getParam().getXMLParam();

		WidgetType widget = getParam().getWidget();
		if (widget.equals(WidgetType.HACGC_GUI_COMBO_BOX) || widget.equals(WidgetType.HACGC_GUI_RADIO_GROUP)) {
			// The item list is rebuilt only for parameters with a range, and only when the model
			// flagged the range as changed or the box is still empty. Otherwise the existing items
			// are kept and only reselected.
			if ((p.getRangeType() != RangeType.NONE && (p.isRangeUpdated() || getItemCount() == 0))) {

				removeAllItems();

				if (p.getRangeType() == RangeType.DISCRETE) {
					// Each choice is copied into a fresh StringPair before wrapping. The first
					// element is the value compared with the parameter's current value and later
					// returned by getValue.
					StringPairVector choices = new StringPairVector();
					p.getChoicesList(choices);
					StringPairVectorIterator iter = choices.iterator();

					while (iter.hasNext()) {
						StringPair pair = iter.next();
						StringPair newPair = new StringPair();
						newPair.setSecond(pair.getSecond());
						newPair.setFirst(pair.getFirst());
						PairComboItem item = new PairComboItem(newPair);

						addItem(item);

						if (newPair.getFirst().equals(p.getCurrentValue())) {
							setSelectedItem(item);
						}
					}

				}
				
				// Clearing the flag sends the next refresh down the reselect path unless the model
				// changes the range again. A non-discrete range leaves the list empty here, so the
				// fallback below fills it.
				p.setRangeUpdated(false);
			}
			else {
				// just update the selected index
				for (int jj = 0; jj < getItemCount(); jj++) {
					Object item = getItemAt(jj);

					if (item instanceof PairComboItem) {
						String value = ((PairComboItem) item).getItem().getFirst();
						if (value.equals(p.getCurrentValue())) {
							setSelectedItem(item);
							break;
						}
					}
					else if (item instanceof StringPair) {
						String value = ((StringPair) item).getFirst();
						if (value.equals(p.getCurrentValue())) {
							setSelectedItem(item);
							break;
						}
					}
					else {
						if (p.getCurrentValue().equals(item)) {
							setSelectedItem(item);

						}
					}
				}
			}
			// Covers parameters with no range, or a range that produced no items. The list is
			// reduced to one item holding the current value, so the box still shows it.
			if (p.getRangeType() == RangeType.NONE || getItemCount() < 1) {
				removeAllItems();
				StringPair pair = new StringPair();

				pair.setSecond(p.getCurrentValue());
				pair.setFirst(p.getCurrentValue());
				PairComboItem item = new PairComboItem(pair);

				addItem(item);

			}

		}
		else if (widget.equals(WidgetType.HACGC_GUI_CHECK_BOX)) {
			// Check-box parameters appear as a two-item true/false list. Any current value other
			// than exactly "true" selects false.
			PairComboItem trueItem;
			removeAllItems();
			StringPair truePair = new StringPair();
			truePair.setSecond("true");
			truePair.setFirst("true");
			trueItem = new PairComboItem(truePair);
			
			addItem(trueItem);
			
			StringPair falsePair = new StringPair();			
			falsePair.setSecond("false");
			falsePair.setFirst("false");
			PairComboItem falseItem = new PairComboItem(falsePair);
			addItem(falseItem);
			
			if (p.getCurrentValue().equals("true")) {
				setSelectedItem(trueItem);
			}
			else {
				setSelectedItem(falseItem);
			}
			

		}

	
	
		
		addActionListener(this);

	}

	public void onModelRemoved(HACGCJModel model) 
	{
		// Refreshes tooltips from the parameter's validity. While the parameter is invalid, the
		// model's error message is wrapped and shown on the box and label, and the tooltip-updated
		// flag is set. Once it is valid again with that flag set, the supplied text is restored
		// once and the flag is cleared. A null or empty message leaves the previous tooltip.
		Parameter p = getParam().getXMLParam();
		if (p != null) {
			if (p.isValidState()) {
				// Update tooltip from xgui only if valid state changes
				if(param.isTooltipUpdated()){
					setToolTipText("<html> " + m_tooltip + " </html>");
					if (getLabel() != null) {
						getLabel().setToolTipText("<html> " + m_tooltip + " </html>");
					}
					param.setTooltipUpdated(false);
				}
			}
			else {

				String message = p.getComponent().getStringErrorMessage(p);

				if (message != null && message.length() > 0) {
					setToolTipText("<html> " + PsConfigUtils.wrapText(this, message) + " </html>");
					if (getLabel() != null) {
						getLabel().setToolTipText("<html> " + PsConfigUtils.wrapText(this, message) + " </html>");
					}
				}
				param.setTooltipUpdated(true);
			}
		}
	
	}

	public void onModelAdded(HACGCJModel model)
	{
		Parameter p = getParam().getXMLParam();
		if (p != null) {

			boolean isVisible = getParam().getVisible();

			setVisible(isVisible);

			// Hidden parameters return before initialize, so their items stay as they were until
			// the parameter becomes visible.
			if (!isVisible)
				return;

			initialize();

			// Under the Synthetica look and feel, invalidity is marked per item: every item is
			// reset and only the selected one reflects the parameter state. Other look and feels
			// colour the whole box red or black.
			if (HLookAndFeel.isSyntheticaLNF()) {
				for (int i = 0; i < getAllItems().size(); i++) {
					ComboItem item = (ComboItem) getItemAt(i);
					item.setInvalid(false);
				}
				// With no selection, getSelectedIndex is -1 and JComboBox.getItemAt returns null,
				// which this check skips.
				if (getItemAt(getSelectedIndex()) != null)
					((ComboItem) getItemAt(getSelectedIndex())).setInvalid(!p.isValidState());
			}
			else {
				if (p.isValidState()) {
					setForeground(Color.black);
				}
				else {
					setForeground(Color.red);
				}
			}

			// Enabled only when the parameter is enabled and not locked. A disabled box keeps
			// whatever background it had.
			boolean enabled = (getParam().getEnabled() && !getParam().getLocked());
			setEnabled(enabled);
			if (enabled){
				setBackground(Color.WHITE);
			}

			PsConfigUtils.applyParamBorder(this, param, border);
		}

		

	}

	private boolean checkParamState() {
		return param.canOverrideByBDOrXgui();
	}
	public void actionPerformed(ActionEvent event) {
		Parameter p = getParam().getXMLParam();
		String value = getValue();
		String current_value = p.getCurrentValue();
		// Comparing before applying avoids re-sending a value the model already holds.
		if (value.compareTo(current_value) != 0) {
			model.applyStringPairSilently(getParam().getName(), value);
		}

	}


	/**
	 * Returns the first element of the selected pair, the form compared against the parameter's
	 * value. Returns an empty string when nothing is selected or for other widget types.
	 */
	public String getValue() {

		WidgetType widget = getParam().getWidget();
		if (widget.equals(WidgetType.HACGC_GUI_COMBO_BOX) || widget.equals(WidgetType.HACGC_GUI_RADIO_GROUP)) {
			PairComboItem item = (PairComboItem) getSelectedItem();
			if (item != null) {
				return item.getItem().getFirst();
			}
		}
		else if (widget.equals(WidgetType.HACGC_GUI_CHECK_BOX)) {
			if (getSelectedItem() instanceof PairComboItem) {
				return ((PairComboItem) getSelectedItem()).getItem().getFirst();
			}else{
				return (String)getSelectedItem();
			}
		}

		return "";
	}
	

}
