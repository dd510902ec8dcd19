/*
 * A combo box that edits one customizer parameter. It fills its choices from the parameter's
 * discrete choices, from its numeric range, or from a true/false pair, and keeps selection,
 * colors, tooltip and enabled state in step with the model. The constructor registers the box as a
 * model listener and ends by calling onModelAdded, which runs initialize to rebuild or reselect
 * the items; onModelRemoved only refreshes tooltips. A user selection reaches the model later
 * through SelectionUpdater. For propagated parameters, a toggle button switches the value between
 * auto and manual, and addTo places the label, toggle and combo into a layout row.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.customizerjni.RangeType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.customizerjni.WidgetType;
import ui.customizerjni.CustomizerUtils;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ComboItem;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;

public class ParamComboBox extends HComboBox implements ActionListener, ParamWidgetHost {

	HACGCJModel jModel;
	HACGCGuiParam param;
	HLabel label;
	/**
	 * Created only for propagated parameters and null otherwise, which every toggle branch checks
	 * before use.
	 */
	ResourceToggleButton toggleButton = null;
	/**
	 * Holds the toggle button and, when one exists, the label; in addTo it takes the place of the
	 * bare label.
	 */
	JPanel togglePanel = null;
    Icon manualIcon = null;
    Icon autoIcon = null;
    /**
     * Border captured before any parameter styling and passed back to setParamBorder on each model
     * update.
     */
    Border defaultBorder = null;

	public ParamComboBox(final HACGCJModel model, HACGCGuiParam param, HResource resource) {
		super(resource);
		this.jModel = model;
		this.param = param;
		Parameter p = getParam().getXMLParam();
		String label = this.param.getDisplayName();
		// Falls back to the XML parameter name when no display name is given.
		if (label == null || label.length() == 0) label = p.getName();
		if (getParam().isLabelDisplayed()) {
		    this.label = new HLabel(label, (HResource)null);
		    this.label.setLabelFor(this);
		    String ln = getName();
		    // A valid existing name gets the parameter name appended in parentheses, e.g. "Depth"
		    // becomes "Depth (depth_p)".
		    if (Strings.isValid(ln) && Strings.isValid(getDefaultText())) {
		        setName(ln + " (" + getDefaultText() + ")");
		    }
		} else {
		    // Without a visible label, the name comes from the label text; with no text at all,
		    // the parameter name alone is used.
		    if (Strings.isValid(label)) {
		        LabelNameUtils.applyNameFromText(this, label);
		        if (Strings.isValid(getDefaultText())) setName(getName() + " (" + getDefaultText() + ")");
		    }
		    else {
		        if (Strings.isValid(getDefaultText())) setName(getDefaultText());
		    }
		}
		defaultBorder = getBorder();
		this.jModel.addListener(this);
		// Only propagated parameters get a toggle; its initial icon and selection follow
		// isOverridden, where selected means manual.
		if (this.param.getXMLParam().isPropagated() ) { 
		        manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
		        autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();
		        Icon b = !this.param.getXMLParam().isOverridden() ?  autoIcon : manualIcon;
		        toggleButton = new ResourceToggleButton(b, null, this.param.getXMLParam().isOverridden(), (HResource)null);
		        toggleButton.setBorder(SwingUtils.createEmptyBorder());
		        toggleButton.setBorderPainted(false);
		        toggleButton.addActionListener(this);
		        toggleButton.setFocusPainted(false);
		        toggleButton.setContentAreaFilled(false);
		        togglePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		        togglePanel.add(toggleButton);
		        // The label moves into the toggle panel and now labels the toggle button, which
		        // receives the suffixed name instead of the combo.
		        if (getLabel() != null) {
                    togglePanel.add(getLabel());
                    getLabel().setLabelFor(toggleButton);
                    String name = toggleButton.getName();
                    if (Strings.isValid(name) && Strings.isValid(getDefaultText())) {
                        toggleButton.setName(name + " (" + getDefaultText() + ")");
                    }
                }
		        toggleButton.setEnabled(param.getEnabled());
		        updateToggleResource();
		}
		// Fills the items and applies visibility, colors and enablement immediately, rather than
		// waiting for a model notification.
		onModelAdded(model);
	}
	

	protected HACGCGuiParam getParam() {
		return param;
	}

	 protected boolean isParamValid() {
	     Parameter p = getParam().getXMLParam();
	     return p.isValidState();
	 }

    @Override
    public String getDefaultText() {
        return getParam() != null ? getParam().getName() : null;
    }
	protected HACGCJModel getJModel() {
		return jModel;
	}

	public HLabel getLabel() {
		return label;
	}


	/**
	 * Requires a label, which exists only when the parameter displays one.
	 */
	public void hideLabel() {
		label.setVisible(false);
	}

	/**
	 * Detaches this widget from the model, so it receives no further onModelAdded or
	 * onModelRemoved calls.
	 */
	protected void notifyModelChanged() {
		jModel.removeListener(this);
	}

	/**
	 * Rebuilds or reselects the items for combo-box, radio-group and check-box widgets; any other
	 * widget type leaves the items untouched. The box's own action listener is removed first and
	 * restored at the end, so the item changes made here do not trigger actionPerformed and write
	 * values back to the model.
	 */
	protected void initialize() {
        removeActionListener(this);
		Parameter p = getParam().getXMLParam();
		WidgetType  widgetType =  getParam().getWidget();
		if (widgetType.equals(WidgetType.HACGC_GUI_COMBO_BOX) || widgetType.equals(WidgetType.HACGC_GUI_RADIO_GROUP)) {
			// Items are rebuilt only when the parameter has a range and either that range changed
			// or nothing was built yet; otherwise the existing items are just reselected.
			if (p.getRangeType() != RangeType.NONE && (p.isRangeUpdated() || getItemCount() == 0)) {
				removeAllItems();
				// Each choice pair is copied; its first part is the stored value that is compared
				// with the current value.
				if (p.getRangeType() == RangeType.DISCRETE) {
					 StringPairVector cs = new StringPairVector();
					 p.getChoicesList(cs);
					 StringPairVectorIterator it = cs.iterator();
					 while (it.hasNext()) {
						 StringPair s = it.next();
						 StringPair choice = new StringPair();
						 choice.setSecond(s.getSecond());
						 choice.setFirst(s.getFirst());
						 ComboOption c = new ComboOption(choice);
						 addItem(c);
						 if (c instanceof ComboOption) {
							 if(c.getParamItem().getFirst().equals(p.getCurrentValue())) {
								 setSelectedItem(c);
							 }
						 } else if(p.getCurrentValue().equals(c)) {
							 setSelectedItem(c);
						 }

				     }
				} else {
					// Float ranges step by 1.0 and are formatted with six decimals in Locale.ROOT.
					// For example, bounds converting to 0.0 and 2.5 give "0.000000", "1.000000"
					// and "2.000000", and a current value of "1" matches none of them.
					if (p.isFloatType()) {
						double minDouble = CustomizerUtils.convertStringToDouble(p.getMinimumValue());
						double maxDouble = CustomizerUtils.convertStringToDouble(p.getMaximumValue());
						for(double i = minDouble; i<=maxDouble; i+=1.0) {
							 Object item = (Object) String.format(Locale.ROOT, "%f", i);
							 StringPair choice = new StringPair();
							 choice.setSecond(item.toString());
							 choice.setFirst(item.toString());
							 ComboOption c = new ComboOption(choice);
							 addItem(c);
							 if (c instanceof ComboOption) {
								 if(c.getParamItem().getFirst().equals(p.getCurrentValue())) {
									 setSelectedItem(c);
								 }
							 } else if(p.getCurrentValue().equals(c)) {
								 setSelectedItem(c);
							 }
						}
					} else {
						// Integer ranges list every value inclusively, e.g. bounds 1 and 3 give
						// "1", "2" and "3", and the item equal to the current value is selected.
						long minLong = CustomizerUtils.convertStringToLong(p.getMinimumValue());
						long maxLong = CustomizerUtils.convertStringToLong(p.getMaximumValue());
						for(long i = minLong; i<=maxLong; i+=1) {
							 Object item = (Object) String.format("%d", i);
							 StringPair choice = new StringPair();
							 choice.setSecond(item.toString());
							 choice.setFirst(item.toString());
							 ComboOption c = new ComboOption(choice);
							 addItem(c);
							 if (c instanceof ComboOption) {
								 if(c.getParamItem().getFirst().equals(p.getCurrentValue())) {
									 setSelectedItem(c);
								 }
							 } else if(p.getCurrentValue().equals(c)) {
								 setSelectedItem(c);
							 }
						}

					}
				}
				// Clearing the flag sends later calls to the reselect branch until the range
				// changes again.
				p.setRangeUpdated(false);
			} else {
				// Selects the first item whose stored value equals the current value; with no
				// match, the selection stays as it was.
				for (int i = 0; i < getItemCount(); i++) {
					Object item = getItemAt(i);
					if (item instanceof ComboOption) {
						if (((ComboOption)item).getParamItem().getFirst().equals(p.getCurrentValue())) {
							setSelectedItem(item);
							break;
						}
					} else if(p.getCurrentValue().equals(item)) {
						 setSelectedItem(item);
					}
				}
			}
			// fall back to the current value when no choices are available
			if (p.getRangeType() == RangeType.NONE || getItemCount() < 1) {
			    // A single option holding the current value replaces whatever was there, so a NONE
			    // range always shows exactly one item.
			    removeAllItems();
			    StringPair choice = new StringPair();
                choice.setSecond(p.getCurrentValue());
                choice.setFirst(p.getCurrentValue());
                ComboOption c = new ComboOption(choice);
				addItem(c);
			}
		}
		else if (widgetType.equals(WidgetType.HACGC_GUI_CHECK_BOX)) {
			removeAllItems();
			StringPair trueChoice = new StringPair();
			trueChoice.setSecond("true");
			trueChoice.setFirst("true");
			ComboOption trueOption = new ComboOption(trueChoice);
			addItem(trueOption);
			StringPair falseChoice = new StringPair();
			falseChoice.setSecond("false");
			falseChoice.setFirst("false");
			ComboOption falseOption = new ComboOption(falseChoice);
			addItem(falseOption);
			// Any current value other than exactly "true" selects "false".
			if(p.getCurrentValue().equals("true")){
				setSelectedItem(trueOption);
			} else {
				setSelectedItem(falseOption);
			}
		}
		addActionListener(this);
	}

	/**
	 * Marks the tooltip as stale and reruns the tooltip refresh, so even a valid parameter has its
	 * normal tooltip rewritten.
	 */
	public void reapplyState() {
	    param.setTooltipUpdated(true);
	    onModelRemoved(jModel);
	}
	
	@Override
	public void onModelRemoved(HACGCJModel model) {
	    Parameter p = getParam().getXMLParam();
	    if (p == null) return;
	    // An invalid parameter shows its error message as tooltip and sets the flag, so the normal
	    // tooltip is restored once it is valid again.
	    if (p.isValidState() == false) {
	        String tip = p.getComponent().getStringErrorMessage(p);
	        if (tip != null && tip.length() > 0) {
	            setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, tip) + " </html>");
	            if (getLabel() != null) {
	                getLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, tip) + " </html>");
	            }
	        }
	        param.setTooltipUpdated(true);
	    }
	    else {
	        // A valid parameter rewrites its tooltip only when the flag is set, then clears the
	        // flag so repeated calls do nothing.
	        if (param.isTooltipUpdated()) {
	            String tip = this.getParam().getTooltip();
	            setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, tip) + " </html>");
	            if (getLabel() != null) {
	                getLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, tip) + " </html>");
	            }
	            param.setTooltipUpdated(false);
	        }
	    }
    }

    public ResourceToggleButton getToggleButton() {
        return toggleButton;
    }

    @Override
	public void onModelAdded(HACGCJModel model) {
		Parameter p = getParam().getXMLParam();
		if (p == null) return;
        boolean isVisible =  getParam().getVisible();
        setVisible(isVisible);
        if (label != null) {
        	label.setVisible(isVisible && getParam().isLabelDisplayed());
        }
        if (toggleButton != null) {
            // The toggle shows only when overriding is possible and the propagation mode is
            // "auto_manual", compared ignoring case.
            if (isAutoEnabled() && param.getBDPropagate().equalsIgnoreCase("auto_manual"))
                toggleButton.setVisible(isVisible);
            else toggleButton.setVisible(false);
        }
        if (!isVisible) return;
        initialize();
        // Under the Synthetica look and feel, every item's invalid mark is cleared and only the
        // selected item is marked when the parameter is invalid. Other looks color the text
        // instead, and ParamGroupPanel reads that red foreground to flag the group title.
        if (HLookAndFeel.isSyntheticaLNF()) {
            for (int i = 0; i < getAllItems().size(); i++) {
                ((ComboItem) getItemAt(i)).setInvalid(false);
            }
            if (getItemAt(getSelectedIndex()) != null)
                ((ComboItem) getItemAt(getSelectedIndex())).setInvalid(!p.isValidState());
        }
        else if (p.isValidState()) {
            setForeground(Color.black);
        } else {
            setForeground(Color.red);
        }
        boolean isEnabled = false;
        int newWidth = 0;
        // Every case needs enabled and unlocked. Propagated "auto_manual" parameters also need a
        // manual override, other propagated modes only need overriding to be possible, and
        // non-propagated parameters must not be a plain constant according to TextWrapUtil.
        if (param.getXMLParam().isPropagated()) {
            if (param.getBDPropagate().equalsIgnoreCase("auto_manual")) {
                isEnabled = (getParam().getEnabled() && !getParam().getLocked() && isAutoEnabled() && param.getXMLParam().isOverridden());
            }
            else {
                isEnabled = (getParam().getEnabled() && !getParam().getLocked() && isAutoEnabled());
            }
        } else {
            isEnabled = (getParam().getEnabled() && !getParam().getLocked() && !TextWrapUtil.isPlainConstant(jModel, param));
        }

        if (label != null) {
            String labelText = getParam().getDisplayName();
            if (labelText == null || labelText.length() == 0) labelText = p.getName();
            // A propagated parameter that cannot be overridden shows " (Auto)" after its label
            // text, e.g. "Speed (Auto)".
            if (param.getXMLParam().isPropagated() && !isAutoEnabled()) {
                label.setText(labelText +  " (Auto)");
            }
            else label.setText(labelText);
        }
        setEnabled(isEnabled);
        if (toggleButton != null) {
            toggleButton.setEnabled(getParam().getEnabled());
            toggleButton.setSelected(param.getXMLParam().isOverridden());
            toggleButton.setIcon(param.getXMLParam().isOverridden() ? manualIcon :autoIcon);
            // Block-lock disabling runs after setEnabled, so it can turn off what the rules above
            // enabled.
            GuiParamHelper.disableIfBlockLocked(model.getDialog(), toggleButton);
        }
        GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
        TextWrapUtil.setParamBorder(this, param, defaultBorder);
	}

    /**
     * Whether the value can be overridden, as reported by canOverrideByBDOrXgui.
     */
    private boolean isAutoEnabled() {
        return param.canOverrideByBDOrXgui();
    }

    	@Override
    	public void addTo(LayoutRow row, boolean fillWidth, boolean growth, boolean addToPreviousRow, String cellConstraints, String labelConstraints, String componentConstraints) {
    		if(toggleButton != null) {
    			if(getLabel()!=null) {	
    				row.addCell(new LayoutComponent(this.togglePanel, false, false, addToPreviousRow ? 1 : 0, 1));
    			
    				row.addCell(new LayoutComponent(this, growth || fillWidth, false, 0, 1));
    			}else {
    				this.togglePanel.add(this);
    				row.addCell(new LayoutComponent(this.togglePanel, growth || fillWidth, false, 0, 1));		
    			}
    		}else {
    			if(getLabel()!=null) {
    				row.addCell(new LayoutComponent(getLabel(), false, false, addToPreviousRow ? 1 : 0, 0));
    			}			
    		
    			row.addCell(new LayoutComponent(this, growth || fillWidth, false, 0, 1));
    		}
    		    	
    		    	
}

	

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof ResourceToggleButton) {
			if (toggleButton != null) {
				// The user's choice is recorded and the parameter is reported as changed before
				// isOverridden is read back.
				param.getXMLParam().setOverriddenByUser(toggleButton.isSelected());
				jModel.getCustomizer().setChangedPropParam(param.getXMLParam());
				if (getParam().getEnabled() && !getParam().getLocked() && isAutoEnabled() && param.getXMLParam().isOverridden()) {
					toggleButton.setIcon(manualIcon);
				} else {
					// Switching back to auto selects the item whose stored value equals the
					// default value, and applies it to the model only when it differs from the
					// current value.
					toggleButton.setIcon(autoIcon);
					Parameter p = getParam().getXMLParam();
					for (int i = 0; i < getItemCount(); i++) {
						Object item = getItemAt(i);
						if (item instanceof ComboOption) {
							ComboOption c = (ComboOption)item;
							if (c.getParamItem().getFirst().equals(p.getDefaultValue())) {
								setSelectedItem(item);
								String s = c.getParamItem().getFirst();
								if (s.compareTo(p.getCurrentValue()) != 0)
									jModel.applyStringPairWithFlag(true, getParam().getName(), s);
								break;
							}
						} else if(p.getDefaultValue().equals(item)) {
							setSelectedItem(item);
							String s = (String)item;
							if (s.compareTo(p.getCurrentValue()) != 0)
								jModel.applyStringPairWithFlag(true, getParam().getName(), s);
						}
					}
				}
				setEnabled((getParam().getEnabled() && !getParam().getLocked() && isAutoEnabled() && param.getXMLParam().isOverridden()));
				updateToggleResource();
			}
		} else {
		    // Selection changes are written later on the event thread, after the combo has settled
		    // on its new item.
		    SwingUtilities.invokeLater(new SelectionUpdater(this));
		}
	}

	
	/**
	 * Returns the stored first part of the selected option, or an empty string when nothing is
	 * selected or the widget type is none of the three handled types.
	 */
	public String getValue() {
		
		Object value  = null; 

		WidgetType  widgetType =  getParam().getWidget();
		if (widgetType.equals(WidgetType.HACGC_GUI_COMBO_BOX) || widgetType.equals(WidgetType.HACGC_GUI_RADIO_GROUP)) {
			ComboOption c = (ComboOption) getSelectedItem();
			if (c != null)
				value =  c.getParamItem().getFirst();
		}
		else if (widgetType.equals(WidgetType.HACGC_GUI_CHECK_BOX)) {
			// the check box choices are combo options as well
			Object selected = getSelectedItem();
			value = selected instanceof ComboOption ? ((ComboOption) selected).getParamItem().getFirst() : selected;
		}
		return value == null ? "" : value.toString();
	}

	/**
	 * Sets the toggle's resource from its state: unselected means the system controls the value,
	 * selected means a manual entry.
	 */
	public void updateToggleResource() {
		if (toggleButton != null) {
			if (!toggleButton.isSelected()) {
			    String res = "The value of specified parameter is controlled by system. To provide a new value, press this button.";
			    toggleButton.setResource(PAResourceEtoH.HACGCComboBox_VALUE_OF_SPECIFIED_PARAMETER);
			}
			else {
			    String res = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";
				toggleButton.setResource(PAResourceEtoH.HACGCComboBox_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
			}

		}
	}
	
}
