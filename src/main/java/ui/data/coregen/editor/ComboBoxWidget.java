package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ValidatableItem;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.panel.HPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.jmodel.ConfigEntry;
import ui.jmodel.GuiWidgetType;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_ContinousFloatRange;
import ui.jmodel.XPG_ContinousRange;
import ui.jmodel.XPG_DiscreteRange;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;

/**
 * UI for a generic combo widget.
 * 
 */
@SuppressWarnings("serial")
public class ComboBoxWidget extends HComboBox implements ActionListener, 
ParamFieldHost{

	/**
	 * Parameter model.
	 */
	XPG_JModel jModel;

	/**
	 * Param we customize UI upon.
	 */
	XPG_GuiParam guiParam;

	/**
	 * The label next to the Combo box
	 */
	HLabel label;

	/**
	 * Toggle button for widget with propagate enabled.
	 */
	ResourceToggleButton toggleButton = null;

	/**
	 * Used to attach label and widget to panel.
	 */
	JPanel wrapperPanel = null;

	/**
	 * Icon displayed when toggle button is manual.
	 */
	Icon manualIcon = null;

	/**
	 * Icon displayed when toggle button is auto. 
	 */
	Icon autoIcon = null;

	/**
	 * Border of UI component as set by the base class.
	 */
	private Border originalBorder;

	/**
	 * Creates the widget for the given parameter.
	 * 
	 * @param jModel
	 * @param guiParam
	 * @param resource
	 */
	public ComboBoxWidget(XPG_JModel jModel, XPG_GuiParam guiParam, HResource resource){
		super(resource); 
		this.jModel = jModel;
		this.guiParam = guiParam;

		// Create a label for the widget.
		ParamDef param = getGuiParam ().getXMLParam();
		String displayName = param.getDisplayName();
		if (displayName == null || displayName.length() == 0)
			displayName = param.getName();

		if (getGuiParam().isLabelDisplayed()) /* create the label  component */ 
		{
			label = new HLabel (displayName, (HResource) null);
			label.setLabelFor(this);   //match the label with combo box

			// Append the parameter name to the component name.
			String name = getName();
			if (Strings.isValid(name) && Strings.isValid(getDefaultText())){  
				setName (name + " (" + getDefaultText () + ")");
			}

		} else 
		{
			if (Strings.isValid (displayName)) //do the label's duty during widget's initialization 
			{
				LabelNameUtils.applyNameFromText(this, displayName);

				if (Strings.isValid(getDefaultText()))
				{
					setName (getName() + " (" + getDefaultText() + ")");
				}
			}
			else //put default value as the name of the component
			{
				if (Strings.isValid(getDefaultText())){
					setName (getDefaultText());}
			}
		}

		// Kept so setUpdatedBorder can restore the look-and-feel border after marking the
		// parameter as changed.
		originalBorder = getBorder();	//save initial border

		this.jModel.addListener(this);

		// Only add a toggle button in case of auto,manual widget.
		if(this.guiParam.getXMLParam().isPropagated()) {
			manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
			autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();

			// The toggle is selected when the parameter is manual, so selected means manual and
			// unselected means auto throughout this class.
			Icon icon = !guiParam.getXMLParam().isOverridden() ? autoIcon : manualIcon;
			this.toggleButton = 
					new ResourceToggleButton(icon, null, guiParam.getXMLParam().isOverridden(), (HResource) null);

			this.toggleButton.setBorder(SwingUtils.createEmptyBorder());
			this.toggleButton.setBorderPainted(false);
			this.toggleButton.addActionListener(this);
			this.toggleButton.setFocusPainted(false);
			this.toggleButton.setContentAreaFilled(false);

			/* Creates a panel (FlowLayout) to keep the spacing between toggle and widget. */
			this.wrapperPanel = new HPanel(new FlowLayout (FlowLayout.LEFT, 5, 0));
			this.wrapperPanel.add(this.toggleButton);

			if (getLabel () != null) /* Creates a label for the widget if necessary*/
			{
				this.wrapperPanel.add (getLabel());
				// With a toggle present the label points at the toggle, which sits next to it in
				// the wrapper panel, instead of at the combo.
				getLabel().setLabelFor(this.toggleButton);

				String name = this.toggleButton.getName();
				if (Strings.isValid(name) && Strings.isValid(getDefaultText())){  
					this.toggleButton.setName(name + " (" + getDefaultText() + ")");
				}
			}

			this.toggleButton.setEnabled(guiParam.getEnabled());
			updateToggleResource();
		}//attach the toggleButton associated and its label to auto_manual widgets

		// Fills items and applies state right away, since the model does not push an initial
		// refresh.
		this.afterUpdate(jModel);//inform the model updating the view
	}

	//----------------------------------------------------------------
	//								public methods
	//----------------------------------------------------------------

	/**
	 * return gui param responsible for this particular widget.
	 * 
	 * @return the gui param
	 */
	protected XPG_GuiParam getGuiParam () {
		return this.guiParam;
	}

	/** 
	 * Returns the name of the parameter.
	 */
	@Override
	public String getDefaultText () {
		return this.getGuiParam().getName();
	}

	//----------------------------------------------------------------
	//                      widget, label methods
	//----------------------------------------------------------------

	public HLabel getLabel () {
		return this.label;
	}

	/**
	 * Hides the label of the widget.
	 */
	public void hideLabel()
	{
		this.label.setVisible(false);
	}

	/**
	 * Notifies via a {@link XPG_JModel} that this field has changed.
	 * 
	 */
	protected void notifyModelChanged(){
		this.jModel.notifyListeners();
	}

	//-----------------------------------------------------------------------
	//									Initialize
	//-----------------------------------------------------------------------	

	/** 
	 * Fills the items and the selection from the parameter.
	 */
	protected void initialize() {
		// The widget's own listener is detached while items and selection are rebuilt, so addItem
		// and setSelectedItem do not fire actionPerformed and write values back to the database.
		this.removeActionListener (this);

		ParamDef param = getGuiParam ().getXMLParam();
		GuiWidgetType widgetType = getGuiParam().getWidget();

		// Normal combo box.		
		if (widgetType.equals(GuiWidgetType.XPG_GUI_COMBO_BOX) ||
				widgetType.equals(GuiWidgetType.XPG_GUI_RADIO_GROUP)) {

			if (param.getCurrentRange () == null) {
				// Nothing.
			} else if (param.isRangeUpdated() || getItemCount() == 0) {
				// Rebuild the items from the range.
				this.removeAllItems();

				XPG_Range range = (XPG_Range)XPG_JModel.downcastRange(param.getCurrentRange()); 
				if (range instanceof XPG_DiscreteRange) {
					XPG_DiscreteRange dr = (XPG_DiscreteRange) range;
					for (int i = 0; i < dr.size(); i++) {									
						ComboItem item = new ComboItem(dr.getItem(i));
						this.addItem(item);							
						if (item instanceof ComboItem) {				
							if (item.getItem().getFirst().equals(param.getCurrentValue())) {
								this.setSelectedItem(item);
							}
						} else {
							if (param.getCurrentValue().equals(item)) {
								this.setSelectedItem(item);
							}
						}
					}
				}

				else if (range instanceof XPG_ContinousFloatRange) {
					XPG_ContinousFloatRange fr = (XPG_ContinousFloatRange) range;
					// Steps by 1.0 from min up to and including max, so a range of 0.5 to 2.5
					// yields 0.5, 1.5 and 2.5, each formatted with six decimals as in "1.500000".
					for (double i = fr.getMin(); i <= fr.getMax(); i++) {
						ConfigEntry configItem = new ConfigEntry();						
						// The value stored is this formatted text, so it only matches
						// param.getValue() when the stored value uses the same six-decimal form.
						String labelValue = String.format(Locale.ROOT, "%f", i);
						configItem.setSecond(labelValue);
						configItem.setFirst(labelValue);

						ComboItem item = new ComboItem(configItem);	
						this.addItem(item);
						if (item instanceof ComboItem) {
							if (item.getItem().getFirst().equals(param.getCurrentValue())) {
								this.setSelectedItem(item);
							}
						} else {
							if (param.getCurrentValue().equals(item)) {
								this.setSelectedItem(item);
							}
						}
					}
				}

				else {
					XPG_ContinousRange cr = (XPG_ContinousRange) range;
					// One item per integer from min to max inclusive; a range of 1 to 4 yields
					// four items, so a wide range yields as many items.
					for (long i = cr.getMin(); i <= cr.getMax(); i++) {
						ConfigEntry configItem = new ConfigEntry();
						String labelValue = String.format("%d", i);
						configItem.setSecond(labelValue);
						configItem.setFirst(labelValue);

						ComboItem item = new ComboItem(configItem);						
						this.addItem(item);
						if (item instanceof ComboItem) {
							if (item.getItem().getFirst().equals(param.getCurrentValue())) {
								this.setSelectedItem(item);
							}
						} else {
							if (param.getCurrentValue().equals(item)) {
								this.setSelectedItem(item);
							}
						}
					}				
				}				
				// The range has been applied.
				param.setRangeUpdated(false);
			} else {
				// Only update the selection.
				for (int i = 0; i < this.getItemCount(); i++) {
					Object object = this.getItemAt(i);
					if (object instanceof ComboItem) {
						if (((ComboItem) object).getItem().getFirst().equals(param.getCurrentValue())) {
							this.setSelectedItem(object);
							break;
						}
					} else {
						if (param.getCurrentValue().equals(object)) {
							this.setSelectedItem(object);
						}
					}
				}
			}

			// Ensure there is at least the current value.
			if (param.getCurrentRange() == null || this.getItemCount() < 1) {				
				this.removeAllItems();
				ConfigEntry configItem = new ConfigEntry();
				configItem.setSecond(param.getCurrentValue());
				configItem.setFirst(param.getCurrentValue());
				ComboItem item = new ComboItem(configItem);
				this.addItem(item);
			}
		} 

		// Special combo to be shown as a check box. 
		else if (widgetType.equals(GuiWidgetType.XPG_GUI_CHECK_BOX)) {

			// Add true item.
			this.removeAllItems();

			ConfigEntry configItemTrue = new ConfigEntry();
			configItemTrue.setSecond("true");
			configItemTrue.setFirst("true");

			ComboItem itemTrue = new ComboItem(configItemTrue);
			this.addItem(itemTrue);

			// Add false item.
			ConfigEntry configItemFalse = new ConfigEntry();
			configItemFalse.setSecond("false");
			configItemFalse.setFirst("false");

			ComboItem itemFalse = new ComboItem(configItemFalse);
			this.addItem(itemFalse);

			// Set selection.
			if (param.getCurrentValue().equals("true")) {
				this.setSelectedItem(itemTrue);
			} else {
				this.setSelectedItem(itemFalse);
			}
		}
		
		// Re-attached only after the items are rebuilt; any return added before this line would
		// leave the combo deaf to user selections.
		this.addActionListener (this);
	}

	/** 
	 * Updates the tooltips from the parameter state.
	 */
	@Override
	public void beforeUpdate(XPG_JModel model) {
		ParamDef param = getGuiParam ().getXMLParam();
		if (param!= null) {
			if (param.isValidState ()) //param parsing OK
			{
				if (guiParam.isTooltipUpdated())
				{
					String messageString = this.getGuiParam ().getTooltip();
					// The tooltip is only rebuilt when marked outdated, and after an error it is
					// always marked outdated so the normal tooltip comes back once the value is
					// valid again.
					this.setToolTipText ("<html> " + GuiParamHelper.wrapText(this, messageString) + " </html>");
					if(getLabel () != null) {
						this.getLabel ().setToolTipText ("<html> " +GuiParamHelper.wrapText(this, messageString) + " </html>");
					}
					guiParam.setTooltipUpdated(false);
				}
			}
			else 
			{
				String messageString = this.getGuiParam ().getErrorMessage();
				if (messageString != null && messageString.length() > 0) {
					this.setToolTipText ("<html> " + GuiParamHelper.wrapText(this, messageString) + " </html>");
					if(getLabel () != null) {
						this.getLabel ().setToolTipText ("<html> " + GuiParamHelper.wrapText(this, messageString) + " </html>");
					}
				}				
				guiParam.setTooltipUpdated(true);
			}
		}
	}

	public ResourceToggleButton getToggleButton()
	{
		return this.toggleButton;
	}

	/**
	 * Updates visibility, items, colors and enabled state from the parameter.
	 */
	@Override
	public void afterUpdate(XPG_JModel model)
	{
		ParamDef paramDef = this.getGuiParam ().getXMLParam();
		if (paramDef!= null)
		{
			boolean widgetVisible = getGuiParam().getVisible();
			this.setVisible(widgetVisible);
			if (label != null)
			{
				label.setVisible(widgetVisible && getGuiParam().isLabelDisplayed());
			}
			if (this.toggleButton != null) {
				//only auto_manual button needs be visible
				if (isAutoAllowed() && guiParam.getBDPropagate().equalsIgnoreCase("auto_manual"))
					toggleButton.setVisible(widgetVisible);
				else
					toggleButton.setVisible(false);
			}

			// Hidden widgets skip the item rebuild and styling; they are refreshed again when they
			// become visible.
			if (!widgetVisible)
				return;

			this.initialize(); 

			if (HLookAndFeel.isSyntheticaLNF())
			{
				//reset the invalid markers, then mark the selected item
				for (int k = 0;k < this.getAllItems().size();k++)
				{
					((ValidatableItem)this.getItemAt(k)).setInvalid(false);
				}
				// getSelectedIndex is -1 when nothing is selected; the null check guards that case
				// before the cast.
				if (this.getItemAt(this.getSelectedIndex()) != null)
					((ValidatableItem)this.getItemAt(this.getSelectedIndex())).setInvalid(!paramDef.isValidState());

			}
			else
			{
				if (paramDef.isValidState())
				{
					this.setForeground(Color.black);
				}
				else //when the selected item is invalid, highlight the entire combo box.
					this.setForeground(Color.red);
			}

			boolean isEnabled;
			if (this.guiParam.getXMLParam().isPropagated()) {
				if (this.guiParam.getBDPropagate().equalsIgnoreCase("auto_manual"))
				{
					// In "auto_manual" mode the combo is editable only while the toggle says
					// manual; other propagated modes ignore the manual flag.
					isEnabled = 
							getGuiParam().getEnabled() && 
							!getGuiParam().getLocked() &&			
							this.isAutoAllowed() && this.guiParam.getXMLParam().isOverridden();
				}
				else
					isEnabled = 
					getGuiParam().getEnabled() && 
					!getGuiParam().getLocked() &&			
					this.isAutoAllowed();

			} else {
				isEnabled = getGuiParam().getEnabled() && 
						!getGuiParam().getLocked() &&
						!GuiParamHelper.isPlainConstant (jModel, guiParam);
			}

			if (label != null) {
				// When auto is not allowed for a propagated parameter the label gets an "(Auto)"
				// suffix to show the value is system driven.
				if (guiParam.getXMLParam().isPropagated () && !this.isAutoAllowed ()) {
					label.setText (getGuiParam().getDisplayName () + " (Auto)");
				} else {
					label.setText (getGuiParam().getDisplayName ());
				}
			}

			this.setEnabled (isEnabled);
			if (isEnabled) {
				setBackground (Color.white);
			}
			if (this.toggleButton != null) {
				this.toggleButton.setEnabled (getGuiParam().getEnabled());  //disable or enable the toggle button along with Gui_param
				this.toggleButton.setSelected (guiParam.getXMLParam ().isOverridden ());
				this.toggleButton.setIcon (guiParam.getXMLParam ().isOverridden ()? manualIcon : autoIcon);
				GuiParamHelper.disableIfBlockLocked(model.getDialog(), toggleButton);
			}

			GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
			GuiParamHelper.setUpdatedBorder(this, paramDef, originalBorder);
		}
	}

	private boolean isAutoAllowed() {
		return this.guiParam.canOverrideByBDOrXgui();
	}

	//---------------------------------------------------------------------
	//								Layout Solution
	//---------------------------------------------------------------------
	/**
	 * The wrapper panel is used here to place the toggle button and the label. Since only at this level, we know the toggle button is available.
	 */
	@Override
	public void addLayoutComponents(LayoutRow2 row, boolean oneColumn,
			boolean fillToRight, boolean firstInList, String description,
			String tooltip, String helpId) {

		if (toggleButton != null)
		{
			if (getLabel() != null)
			{
				// With a label the wrapper holds toggle and label and the combo gets its own cell;
				// without one the combo is added into the wrapper so both share a single cell.
				row.addComponent (new LayoutComponent (wrapperPanel, false, false, firstInList ? 1 : 0, 1));
				row.addComponent (new LayoutComponent (this, fillToRight||oneColumn, false, 0, 1));
			}
			else
			{			
				wrapperPanel.add (this);
				row.addComponent (new LayoutComponent (wrapperPanel, fillToRight||oneColumn, false, 0, 1));
			}		
		}
		else
		{
			if (getLabel() != null)
				row.addComponent (new LayoutComponent (getLabel(), false, false, firstInList ? 1 : 0, 0));

			row.addComponent (new LayoutComponent (this, fillToRight||oneColumn, false, 0, 1));
		}
	}

	// ---------------------------------------------------------------------
	// Event handling.
	// ---------------------------------------------------------------------

	@Override
	public void actionPerformed (ActionEvent e) {
		Object src = e.getSource();
		if (src instanceof ResourceToggleButton) {
			if (this.toggleButton != null) {
				// Stores the manual flag in the database before computing the enabled state and
				// icon, which both read it back.
				this.guiParam.getXMLParam().setOverriddenByUser (toggleButton.isSelected());
				this.jModel.getXPGTop().setChangedPropParam(guiParam.getXMLParam());

				if (getGuiParam().getEnabled() && !getGuiParam().getLocked() &&
						this.isAutoAllowed() && this.guiParam.getXMLParam().isOverridden()) {
					toggleButton.setIcon (manualIcon);
				} else {
					toggleButton.setIcon (autoIcon);

					ParamDef param = getGuiParam ().getXMLParam();

					// Adjust selection.
					for (int i = 0; i < this.getItemCount(); i++) {
						Object object = this.getItemAt(i);
						if (object instanceof ComboItem) 
						{
							ComboItem cfg_item = (ComboItem) object;
							if (cfg_item.getItem().getFirst().equals(param.getDefaultValue())) 
							{
								this.setSelectedItem(object);

								// Perform model update.
								String param_value = cfg_item.getItem().getFirst();
								if (param_value.compareTo(param.getCurrentValue()) != 0) 
								{
									jModel.getXPGTop().setValue (getGuiParam().getName(), param_value);
								}
								break;
							}
						} else 
						{
							if (param.getDefaultValue ().equals (object)) 
							{
								this.setSelectedItem (object);

								// Perform model update.
								String param_value = (String) object;
								if (param_value.compareTo(param.getCurrentValue()) != 0) 
								{
									jModel.getXPGTop().setValue (getGuiParam().getName(), param_value);
								}
							}
						}
					}
				}

				boolean isEnabled = 				 
						getGuiParam().getEnabled() && 
						!getGuiParam().getLocked() &&			
						this.isAutoAllowed() && this.guiParam.getXMLParam().isOverridden();
				setEnabled(isEnabled);
				updateToggleResource();
			}
		} else 
		{
			ParamDef param = getGuiParam ().getXMLParam();
			String param_value = this.getValue ();
			//perform model update only when the value differs
			if (param_value.compareTo (param.getCurrentValue ()) != 0) 
			{
				jModel.getXPGTop().setValue (getGuiParam ().getName(), param_value);
			}
		}
	}




	public String getValue() {
		GuiWidgetType widgetType = getGuiParam().getWidget();

		// Normal combo box.		
		if (widgetType.equals(GuiWidgetType.XPG_GUI_COMBO_BOX) ||
				widgetType.equals(GuiWidgetType.XPG_GUI_RADIO_GROUP)) {
			ComboItem cfg_item = (ComboItem) this.getSelectedItem ();
			if (cfg_item!=null) {
				return cfg_item.getItem().getFirst();
			} else
			{
				// An empty selection reports "" rather than null so callers can compare it with
				// compareTo.
				return "";
			}
		} else if (widgetType.equals(GuiWidgetType.XPG_GUI_CHECK_BOX)) {
			if (this.getSelectedItem() instanceof ComboItem) {			
				return ((ComboItem) this.getSelectedItem()).getItem().getFirst();
			} else {
				return (String) this.getSelectedItem();
			}
		}	

		return "";
	}

	public void updateToggleResource()	{
		if (toggleButton!= null) {
			// Unselected means auto, so the hint tells the user to press for manual entry.
			if (!toggleButton.isSelected()) {
				String valueStr = "The value of specified parameter is controlled by system. To provide a new value, press this button.";

				this.toggleButton.setResource(PaResourceKeysTtoZ.XPG_ComboBox_VALUE_OF_SPECIFIED_PARAMETER);
			} else {
				String valueStr = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";

				this.toggleButton.setResource(
						PaResourceKeysTtoZ.XPG_ComboBox_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
			}						
		}
	}

}
