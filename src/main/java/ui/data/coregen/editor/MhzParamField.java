/*
 * Text field that edits a frequency parameter in MHz while the model stores it in Hz, converting
 * with toDisplayValue on the way in and toRawValue on the way out. The constructor builds the
 * label, the range label and, for propagated parameters, an auto/manual toggle. It then calls
 * onModelAdded and onModelRemoved to pull text, visibility, editability, color and tooltips from
 * the model. Edits reach the model through commitValue, which runs on Enter through
 * ParamKeyListener2, on focus loss while the model is initial, and when the toggle switches back
 * to auto. addTo places the widgets into a layout row.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.Parameter;
import ui.customizerjni.UserParameter;
import ui.customizerjni.RangeType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.OverlayTextField2;

public class MhzParamField extends OverlayTextField2 implements ActionListener, FocusListener, ParamWidgetHost {
	HACGCJModel model;
	HACGCGuiParam param;
	private HLabel label;
	private HLabel rangeLabel = null;	
	ResourceToggleButton autoToggle = null;
	JPanel fieldPanel = null;
	Icon manualIcon = null;
	Icon autoIcon = null;
	private Border defaultBorder;

	public MhzParamField(HACGCJModel model, HACGCGuiParam param, HResource labelResource) {
		super(labelResource);
		this.model = model;
		this.param = param;
		
		this.initialize();
		// Bus parameters skip registration for model callbacks. All other parameters register
		// here.
		if (!param.getXMLParam().isBusParameter()) {
			model.addListener((ModelListener) this);
		}

		// The toggle's selection mirrors isOverridden. Selected means a manual value and shows the
		// manual icon; unselected means the system supplies the value and shows the auto icon.
		if (this.param.getXMLParam().isPropagated()) {		
			manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
			autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();

			Icon icon = null;
			if (!this.param.getXMLParam().isOverridden()) {
				icon = autoIcon;
			} else {
				icon = manualIcon;
			}

			autoToggle = 
				new ResourceToggleButton(icon, null, this.param.getXMLParam().isOverridden(), PAResourceEtoH.HACGCClockField_VALUE_OF_SPECIFIED_PARAMETER);
			autoToggle.setBorder(SwingUtils.createEmptyBorder());
			autoToggle.setBorderPainted(false);
			autoToggle.addActionListener(this);
			autoToggle.setContentAreaFilled(false);

			fieldPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			fieldPanel.add(autoToggle);
			if (this.getParamLabel() != null) {
				fieldPanel.add(this.getParamLabel());
				// The label now names the toggle instead of the field, and the toggle's name gains
				// the parameter name in brackets, e.g. "name (clk0.freq)".
				this.getParamLabel().setLabelFor(autoToggle);
				
				final String name = autoToggle.getName();
				if (Strings.isValid(name) && Strings.isValid(getDefaultText()))
					autoToggle.setName(name + " (" + getDefaultText() + ")");
			} else {
				// With no label, the field itself goes inside the panel, so addTo places only the
				// panel in this case.
				fieldPanel.add(this);
			}
			autoToggle.setEnabled(this.getParam().getEnabled());
			updateToggleTooltip();
		}
		
		// Captured before onModelAdded runs, because onModelAdded passes it to setParamBorder.
		defaultBorder = getBorder();

		// Takes visibility, text and enablement from the model first, then the tooltip.
		this.onModelAdded(model);
		this.onModelRemoved(model);
		getInnerField().addFocusListener(this);
		ParamKeyListener2 keyListener = new ParamKeyListener2(this);
		getInnerField().addKeyListener(keyListener);
		setValidator(new ParamInputValidator(this));
	}

	/**
	 * Empty text is always invalid. Any other text is judged by the parameter's stored valid
	 * state, not by parsing the string, so the result depends on the model rather than on what was
	 * typed.
	 */
	final boolean isValidInput(final String value) {
		if (value.isEmpty()) {
			return false;
		}
		return param.getXMLParam().isValidState();
	}
	
	protected HACGCGuiParam getParam() {
		return this.param;
	}
	
	public ResourceToggleButton getAutoToggle() {
		return autoToggle;
	}
	
	public JLabel getParamLabel() {
		return this.label;
	}

	public HLabel getRangeLabel() {
		return rangeLabel;
	}

	public void hideParamLabel() {
		this.label.setVisible(false);
	}
	
	@Override
	protected void updateValidity(Document document) 
	{
		super.updateValidity(document);
	}

	/**
	 * The label text falls back from the display name to the parameter name. With a displayed
	 * label, the field is named from its own name plus the parameter name. Otherwise the name
	 * comes from the label text, or from the parameter name alone when there is no label text. A
	 * range label is built only for continuous ranges that ask for one, with both bounds in MHz.
	 */
	protected void initialize() {
		UserParameter parameter = this.getParam().getXMLParam();

		String labelVal = param.getDisplayName();
		if (labelVal == null || labelVal.length() == 0) {
			labelVal = parameter.getName(); 
		}
		
		// Use an HLabel when this param wants to display its label
		if (param.isLabelDisplayed()) {
			this.label = new HLabel(labelVal, (HResource) null);
			
			this.label.setLabelFor(this);
			final String name = getName();
			if (Strings.isValid(name) && Strings.isValid(getDefaultText())) {
				this.setName(name + " (" + getDefaultText() + ")");
			}
		} else {
			if (Strings.isValid(labelVal)) {
				LabelNameUtils.applyNameFromText(this, labelVal);
				if (Strings.isValid(getDefaultText())) {
					this.setName(getName() + " (" + getDefaultText() + ")");
				}
			} else if (Strings.isValid(getDefaultText())) {
				this.setName(getDefaultText());
			}
		}
		
		// The stored value is in Hz, so "125000000" is shown as "125".
		final String currentVal = toDisplayValue(parameter.getCurrentValue());

		this.setText(currentVal);
		
		if (parameter.getRangeType()== RangeType.CONTINUOUS && param.isRangeLabelDisplayed()) {
			final String min = toDisplayValue(parameter.getMinimumValue());
			final String max = toDisplayValue(parameter.getMaximumValue());
			rangeLabel = SwingUtils.createRangeLabel(min, max);
		}
	}

	/**
	 * Refreshes only the tooltips. isTooltipUpdated marks that an error tooltip is showing. A
	 * valid pass restores the normal tooltip once and clears the mark. An invalid pass shows the
	 * error text, if there is any, and sets the mark.
	 */
	@Override
	public void onModelRemoved(HACGCJModel model) {
		Parameter parameter = this.getParam().getXMLParam();

		if (parameter == null) {
			return;
		}

		if (parameter.isValidState()) {
			if (param.isTooltipUpdated()) {
				this.setToolTipText("<html> " + 
						TextWrapUtil.wrapHtml(this,this.getParam().getTooltip()) +
				" </html>");

				if (this.getParamLabel() != null) {
					this.getParamLabel().setToolTipText("<html> " + 
							TextWrapUtil.wrapHtml(this,this.getParam().getTooltip()) + " </html>");
				}

				param.setTooltipUpdated(false);
			}
		} else {
			String errorMessage = parameter.getComponent().getStringErrorMessage(parameter);
			if (errorMessage != null && errorMessage.length() > 0) {
				this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this,errorMessage) + " </html>");

				if (this.getParamLabel() != null) {
					this.getParamLabel().setToolTipText("<html> " + 
							TextWrapUtil.wrapHtml(this,errorMessage) + " </html>");
				}
			}
			param.setTooltipUpdated(true);
		}
	}

	/**
	 * Applies visibility to the field and its labels first. A hidden field stops there, leaving
	 * its text and enablement as they were.
	 */
	@Override
	public void onModelAdded(HACGCJModel model) {
		Parameter parameter = this.getParam().getXMLParam();

		if (parameter == null)
			return;

		boolean visible = this.getParam().getVisible();

		this.setVisible(visible);

		if (this.getParamLabel() != null) {
			this.getParamLabel().setVisible(visible && param.isLabelDisplayed());
		}

		if (this.getRangeLabel() != null) {
			this.getRangeLabel().setVisible(visible && param.isRangeLabelDisplayed());
		}

		if (autoToggle != null) {
			// The toggle is shown only in "auto_manual" propagation mode when the parameter can be
			// overridden. Otherwise it stays hidden even while the field is visible.
			if (!isAutoEnabled() || !param.getBDPropagate().equalsIgnoreCase("auto_manual")) {
				autoToggle.setVisible(false);
			} else {
				autoToggle.setVisible(visible);
			}
		}

		if (!visible) {
			return;
		}
		
		final String currentVal = toDisplayValue(parameter.getCurrentValue());
		this.setText(currentVal);
		GuiParamHelper.setParamRangeText(parameter, getRangeLabel());
		// For continuous ranges, the range text is then replaced with bounds converted to MHz.
		if (this.getRangeLabel() != null &&
				parameter.getRangeType() == RangeType.CONTINUOUS) {
			final String min = toDisplayValue(parameter.getMinimumValue());
			final String max = toDisplayValue(parameter.getMaximumValue());
			this.getRangeLabel().setText(SwingUtils.createRangeString(min, max));
		}

		// Red text marks a value the model holds invalid. recheckValidity runs ParamInputValidator
		// again to update the overlay.
		if (parameter.isValidState() == true) {
			this.getInnerField().setForeground(Color.black);
			this.recheckValidity();
		}
		else {
			this.getInnerField().setForeground(Color.red);
			this.recheckValidity();
		}

		// A propagated parameter in auto_manual mode is editable only while overridden. In other
		// propagated modes it only needs to be overridable. A non-propagated parameter must not be
		// a plain constant. Every case also needs the parameter enabled and unlocked.
		boolean enabled = false;
		if (param.getXMLParam().isPropagated()) {			
			if (param.getBDPropagate().equalsIgnoreCase("auto_manual"))
				enabled = this.getParam().getEnabled() && !this.getParam().getLocked() && isAutoEnabled() 
					&& param.getXMLParam().isOverridden();
			else 
				enabled = this.getParam().getEnabled() && !this.getParam().getLocked() && isAutoEnabled(); 
		} else {
			enabled = this.getParam().getEnabled() && !this.getParam().getLocked() && !TextWrapUtil.isPlainConstant(this.model, param);
		}

		// the entry field is only editable when its clock port is enabled
		String gcpn = param.getName().split("\\.")[0];
		enabled = enabled && (CustomizerUtils.isClockPortEnabled(model.getCustomizer().getController(), gcpn));
		
		// Bus parameters are also blocked while the controller reports the bus as locked.
		if (param.getXMLParam().isBusParameter()) {
			enabled = enabled && !model.getCustomizer().getController().isBusLocked();
		}
		
		this.getInnerField().setHighlighted(false);

		this.setEditable(enabled);
		this.setEnabled(enabled);

		if (this.getParamLabel() != null) {
	  	String labelVal = this.getParam().getDisplayName();
	  	if (labelVal == null || labelVal.length() == 0) {
	  		labelVal = this.getParam().getXMLParam().getName();
	  	}
	  	// The label reads, for example, "Freq (MHz)", or "Freq (MHz) (Auto)" for a propagated
	  	// parameter that cannot be overridden.
	  	if (param.getXMLParam().isPropagated() && !isAutoEnabled()) {
	  		label.setText(labelVal + " " + "(MHz) (Auto)");
	  	} else {
	  		label.setText(labelVal + " " + "(MHz)");
	  	}
		}

		// The toggle's selection and icon are reset from isOverridden, so they always match the
		// model after this call.
		if (autoToggle != null) {
			autoToggle.setEnabled(this.getParam().getEnabled());
			autoToggle.setSelected(param.getXMLParam().isOverridden());
			autoToggle.setIcon(param.getXMLParam().isOverridden() ? manualIcon : autoIcon);
			GuiParamHelper.disableIfBlockLocked(model.getDialog(), autoToggle);
		}
		GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
		
		TextWrapUtil.setParamBorder(this, param, defaultBorder);
	}

	private boolean isAutoEnabled() {
		return param.canOverrideByBDOrXgui();
	}

	/**
	 * Cells are added left to right. With a toggle and a label, fieldPanel holds the toggle and
	 * label, and the field follows it. With a toggle and no label, fieldPanel already holds the
	 * field. Without a toggle, the label and field are placed directly. The range label, when
	 * present, comes last and takes the growth flag; otherwise the last cell takes it.
	 */
	@Override
	public void addTo(LayoutRow xRow,boolean xWantIncreasesInSize, boolean yWantIncreasesInSize, boolean xWantLeftInsets, String aCenPath, String anEdgePath, String aTreeTag)
	{
		if (autoToggle != null) {
			if (this.getParamLabel() != null) {
				xRow.addCell(new LayoutComponent(this.fieldPanel,false,false,0,0));
				if (this.getRangeLabel() != null)  {
					xRow.addCell(new LayoutComponent(this,false,false,xWantLeftInsets ? 1 : 0,1));

					xRow.addCell(new LayoutComponent(this.getRangeLabel(),yWantIncreasesInSize || xWantIncreasesInSize,false, 0,0));					
				} else {
					xRow.addCell(new LayoutComponent(this,yWantIncreasesInSize || xWantIncreasesInSize,false, xWantLeftInsets ? 1 : 0,0));					
				}
			} else {
				if (this.getRangeLabel() != null)  {
					xRow.addCell(new LayoutComponent(this.fieldPanel,false,false,0,0));
					xRow.addCell(new LayoutComponent(this.getRangeLabel(),yWantIncreasesInSize || xWantIncreasesInSize,false,0,0));					
				} else {
					xRow.addCell(new LayoutComponent(this.fieldPanel,yWantIncreasesInSize || xWantIncreasesInSize,false,0,0));					
				}
			}
		} else {		
			if (this.getParamLabel() != null) {
				xRow.addCell(new LayoutComponent(this.getParamLabel(),false,false,xWantLeftInsets ? 1 : 0,0));
			}

			if (this.getRangeLabel() != null)  {
				xRow.addCell(new LayoutComponent(this,false,false,xWantLeftInsets ? 1 : 0,1));
				xRow.addCell(new LayoutComponent(this.getRangeLabel(), yWantIncreasesInSize || xWantIncreasesInSize,false, 0,0));					
			} else {
				xRow.addCell(new LayoutComponent(this,yWantIncreasesInSize || xWantIncreasesInSize,false,0,1));
			}
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Focus loss commits only while the model reports the initial state.
		if (model.isInitial()) {
			this.commitValue(false);
		}
	}

	/**
	 * Converts the MHz text to Hz and applies it under the parameter name only when it differs
	 * from the stored string, so an unchanged field does not touch the model. withDialog is passed
	 * on to the model.
	 */
	public void commitValue(boolean withDialog) {
		final Parameter parameter = this.getParam().getXMLParam();

		final String value = toRawValue(this.getText());

		if (parameter != null && value.compareTo(parameter.getCurrentValue()) != 0) {			
  		model.applyStringPairWithFlag(withDialog,
  				this.getParam().getName(), value);
		}
	}

	/**
	 * Clicks act only for propagated, overridable parameters in auto_manual mode. A selected
	 * toggle records a user override. A deselected toggle, or any state where the field may not be
	 * edited, shows the auto icon, restores the default value and commits it with the dialog flag
	 * set. Editability is then worked out again, as in onModelAdded.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof ResourceToggleButton && param.getXMLParam().isPropagated()
				&& param.getXMLParam().canOverride()) {
			if (param.getBDPropagate().equalsIgnoreCase("auto_manual")) {
				param.getXMLParam().setOverriddenByUser(autoToggle.isSelected());
				model.getCustomizer().setChangedPropParam(param.getXMLParam());
	      
				if (this.getParam().getEnabled() && !this.getParam().getLocked() && isAutoEnabled() && param.getXMLParam().isOverridden()) {
	      	autoToggle.setIcon(manualIcon);
	      } else {
	      	autoToggle.setIcon(autoIcon);

	      	Parameter parameter = this.getParam().getXMLParam();
	      	setText(toDisplayValue(parameter.getDefaultValue()));
	      	commitValue(true);
	      }

		    boolean enabled = (this.getParam().getEnabled() && !this.getParam().getLocked() && 
		    		isAutoEnabled()) && param.getXMLParam().isOverridden();

	      String gcpn = param.getName().split("\\.")[0];

		    enabled = enabled && (CustomizerUtils.isClockPortEnabled(model.getCustomizer().getController(), gcpn));

	      this.setEditable(enabled);
	      
	      updateToggleTooltip();
			}
		}
	}

	/* Updates the tooltip of the autoToggle to match its selection state.
	 */
	public void updateToggleTooltip() {		
		if (autoToggle != null) {
			// Unselected means the system supplies the value; selected means a manual entry. The
			// tooltip text comes from the resource descriptions.
			if (!autoToggle.isSelected()) {
				String message = "The value of specified parameter is controlled by system. To provide"+
				" a new value, press this button.";
				autoToggle.setToolTipText(HResourceUtils.getDescription(PAResourceEtoH.
						HACGCClockField_VALUE_OF_SPECIFIED_PARAMETER));
			} else {
				String message = "The value of specified parameter is a manual entry. To have "+
				"auto-generated value, press this button.";
				autoToggle.setToolTipText(HResourceUtils.getDescription(PAResourceEtoH.
						HACGCClockField_VALUE_OF_SPECIFIED_PARAMETER_MANUAL));
			}
		}
	}

	/**
	 * Returns the parameter name, which the constructor and initialize append in brackets to
	 * component names.
	 */
	@Override
	public String getDefaultText() {
		return (param != null) ? param.getName() : null;
	}
	
	/**
	 * Converts MHz to Hz. Only text made of digits and dots is converted. Anything else, such as a
	 * sign or an exponent, is returned unchanged, as is text that fails to parse, such as "1.2.3".
	 * The product is rounded to a whole number: "1.5" gives "1500000" and "125" gives "125000000".
	 */
	public String toRawValue(String displayValue) {
		if (displayValue.isEmpty())
			return "";
		if (!displayValue.matches("[.0-9]+"))
			return displayValue;
		try {
			Double d = Double.parseDouble(displayValue);
			Long l = Math.round(Double.parseDouble((new BigDecimal(d)).multiply(new BigDecimal(1000000)).toPlainString()));
			return l.toString();
		} catch (Exception ex) { }
		return displayValue;
	}

	/**
	 * Converts Hz to MHz by exact decimal division: "125000000" gives "125" and "1500000" gives
	 * "1.5". The same filters as in toRawValue pass any other text through unchanged.
	 */
	public String toDisplayValue(String rawValue) {
		if (rawValue.isEmpty())
			return "";
		if (!rawValue.matches("[.0-9]+"))
			return rawValue;
		try {
			Double d = Double.parseDouble(rawValue);
			return (new BigDecimal(d)).divide(new BigDecimal(1000000)).toPlainString();
		} catch (Exception ex) { }
		return rawValue;
	}
	
}
