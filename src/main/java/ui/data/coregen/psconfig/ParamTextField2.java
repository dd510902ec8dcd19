/*
 * Edits one configuration parameter as a text field with an overlay icon, kept in step with a
 * shared model. Construction names the field, registers it as a model listener, runs onModelAdded
 * once, then attaches a key listener, a validator and, for bit-string parameters, an overlay
 * tooltip. Typing re-validates and updates colours and tooltips. Enter, or focus loss while the
 * model is in its initial state, goes through commitValue, which writes the text back only if it
 * differs from the current value.
 */
package ui.data.coregen.psconfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.Parameter;
import ui.customizerjni.UserParameter;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.textfield.OverlayTextField2;

public class ParamTextField2 extends OverlayTextField2 implements ActionListener, FocusListener, ModelListener {

	HACGCJModel model;
	HACGCGuiParam param;
	private HLabel label;
	/**
	 * Taken after initialize and before the first onModelAdded, then used as the base for
	 * applyParamBorder on every refresh.
	 */
	private Border border;
	String m_tooltip;

	/**
	 * Uses the supplied tooltip and the plain listener, validator and overlay-tooltip classes. The
	 * other constructor uses the Twin classes and leaves m_tooltip null.
	 */
	public ParamTextField2(HACGCJModel model, HACGCGuiParam param,  String tooltip,HResource resource){
		super(resource);
		
		this.model = model;
		this.param = param;
		m_tooltip = tooltip;
		initialize();
	
		this.model.addListener((ModelListener) this);
		border = getBorder();
		onModelAdded(model);
		
		getInnerField().addFocusListener(this);
		TextFieldKeyListener tfkl = new TextFieldKeyListener(this); 
		getInnerField().addKeyListener(tfkl);
		this.setValidator(new TextFieldValidator(this));
	
	 
		if (this.param.getXMLParam().isBitStringType())
			this.setOverlayListener(new TextFieldTooltip(this));
	}

	public ParamTextField2(HACGCJModel model, HACGCGuiParam param,HResource resource){
		super(resource);
		
		this.model = model;
		this.param = param;
		initialize();

		this.model.addListener((ModelListener) this);
		border = getBorder();
		onModelAdded(model);
		
		getInnerField().addFocusListener(this);
		TextFieldKeyListenerTwin tfkl = new TextFieldKeyListenerTwin(this); 
		getInnerField().addKeyListener(tfkl);
		this.setValidator(new TextFieldValidatorTwin(this));
	
		if (this.param.getXMLParam().isBitStringType())
			this.setOverlayListener(new TextFieldTooltipTwin(this));
	}
	
	/**
	 * Only emptiness of the text itself is checked. Non-empty text is acceptable exactly when the
	 * parameter's model state is valid, e.g. "" gives false even for a valid parameter.
	 */
	final boolean isValueAcceptable(String value) {
		if (value.isEmpty())
			return false;
		return param.getXMLParam().isValidState() ? true : false;
	}

	protected HACGCGuiParam getParam(){
		return param;
	}

	public JLabel getLabel() {
		return label;
	}

	public void hideLabel() {
		label.setVisible(false);
	}

	@Override
	protected void updateValidity(Document document){
		super.updateValidity(document);
		// For bit-string parameters the overlay is shown even when the text is valid, where the
		// validator sets the info icon.
		if (this.param.getXMLParam().isBitStringType())
            setOverlayVisible(true);
	}
	
	
	/**
	 * Names the field by the same rules as the combo box, then loads the parameter's current value
	 * as the text.
	 */
	protected void initialize(){

		UserParameter p = getParam().getXMLParam();

		String desc = param.getDisplayName();

		if (desc == null || desc.length() == 0) {
			desc = p.getName();
		}

		if (param.isLabelDisplayed()) {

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

		String value = p.getCurrentValue();
		setText(value);
	}

	/**
	 * While the parameter is invalid, shows the wrapped error message and sets the tooltip-updated
	 * flag. After recovery, restores the wrapped supplied tooltip once and clears the flag. A null
	 * or empty message keeps the old tooltip.
	 */
	public void onModelRemoved(HACGCJModel model){
		Parameter p = getParam().getXMLParam();
		if (p != null) {
			if (p.isValidState()) {
				// Update tooltip from xgui only if valid state changes
				if(param.isTooltipUpdated()){
					setToolTipText("<html> " + PsConfigUtils.wrapText(this, m_tooltip) + " </html>");
					if (getLabel() != null) {
						getLabel().setToolTipText("<html> " + PsConfigUtils.wrapText(this, m_tooltip) + " </html>");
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

	public void onModelAdded(HACGCJModel model){
		Parameter p = getParam().getXMLParam();
		if (p == null) {
			return;
		}

		boolean isVisible = getParam().getVisible();
		setVisible(isVisible);
		if (getLabel() != null) {
			// The label shows only if the parameter is visible and also asks for its label to be
			// displayed.
			getLabel().setVisible(isVisible && param.isLabelDisplayed());
		}
		// Hidden fields keep their old text and state.
		if (!isVisible)
			return;

		String value = p.getCurrentValue();
		
		setText(value);
		if (p.isValidState()) {
			getInnerField().setForeground(Color.black);
			recheckValidity();
		}
		else {
			getInnerField().setForeground(Color.red);
			recheckValidity();
		}
		
		boolean enabled;

		// Enabled and unlocked are always required. Propagated parameters also need override
		// permission, and in auto_manual mode they must also be overridden. E.g. an auto_manual
		// parameter that is enabled, unlocked and overridable but not overridden stays read-only.
		if (param.getXMLParam().isPropagated()) {
			if (param.getBDPropagate().equalsIgnoreCase("auto_manual")) {

				enabled = (getParam().getEnabled() && !getParam().getLocked()&& checkParamState()&& param.getXMLParam().isOverridden());
			}
			else {
				enabled = (getParam().getEnabled() && !getParam().getLocked() && checkParamState() );
			}
		}
		else{
			enabled = (getParam().getEnabled() && !getParam().getLocked());
		}

		getInnerField().setErrorState(false);
		
		setEditable(enabled);
		if (getLabel() != null) {
			String desc = getParam().getDisplayName();
			if (desc == null || desc.length() == 0) {
				desc = getParam().getXMLParam().getName();
			}
			// Propagated parameters that cannot be overridden get " (Auto)" appended to the label
			// text.
			if (param.getXMLParam().isPropagated() && !checkParamState()) {
				label.setText(desc+" (Auto)");

			}
			else{
				label.setText(desc);
			}
		}
		PsConfigUtils.applyParamBorder(this, param, border);
	}

	private boolean checkParamState() {
		return param.canOverrideByBDOrXgui();
	}
	
	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
        // Focus loss commits only while the model reports its initial state; otherwise Enter in
        // the key listener is what commits.
        if (model.isInitial()){
            commitValue();
        }
       
	}
	
	public void commitValue() {

		Parameter p = getParam().getXMLParam();
		
		// A null parameter or unchanged text skips the model write, so repeating a commit of the
		// same text does nothing.
		if (p != null && getText().compareTo(p.getCurrentValue()) != 0) {
			model.applyStringPairSilently(getParam().getName(), getText());
		}
		
	}

	public void actionPerformed(ActionEvent event) 
	{
	}

	
	public String getParamName() {
		return (param != null ? param.getName() : null);
	}
}
