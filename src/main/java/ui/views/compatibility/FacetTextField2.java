/*
 * Text field that edits one facet value of the component shown by its PackagerStepPanel. The value
 * is read through FacetCmds according to the facet's ValueType. The last committed text is kept in
 * currentText, and on focus loss the model is written only when the parsed input differs from it.
 * FacetTextKeyListener tracks modified as the user types, and FacetTextValidator sets the tooltip.
 */
package ui.views.compatibility;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.ValueType;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.facet.action.ParameterEditorHandler;

public class FacetTextField2 extends OverlayTextField2 implements
		FocusListener, ParameterEditorHandler {

	Facet  facet;
	String currentText;
	boolean modified;

	/**
	 * Border of a plain ResourceTextField. It is the normal border and also the inner part of the
	 * red error border.
	 */
	final static Border defaultBorder = new ResourceTextField(null).getBorder();
	private PackagerStepPanel parentPanel;
	
	public FacetTextField2( PackagerStepPanel parent, Facet ref, HResource resource ) {
		super(resource);
		if (ref == null) {
			throw new NullPointerException("Facet cannot be null");
		}
		this.facet = ref;
		this.parentPanel = parent;
		init();
	}

	private void init() {
		// A null value, for example with no parent panel, gives an empty field and an empty
		// baseline.
		currentText = hasCurrentValue() ? getCurrentValue().toString() : "";
		addKeyListener(new FacetTextKeyListener(this));
		addFocusListener(this);
		setText(currentText);
		setValidator(new FacetTextValidator(this));
		recheckValidity();
	}

	/**
	 * Returns the value boxed as Double, Integer or String. Returns null when no component is
	 * reachable or the type is none of those three.
	 */
	private Object getCurrentValue() {
		ValueType type = ValueType.fromValue(facet.getType());
		IPComponentDefinition component = getTable();
		if (component == null) {
			return null;
		}
		switch (type) {
		case DOUBLE:
			return FacetCmds.getDoubleValue(component, facet);
		case INT:
			return FacetCmds.getIntValue(component, facet);
		case STRING:
			return FacetCmds.getStringValue(component, facet);
		}
		return null;
	}

	private boolean hasCurrentValue() {
		return getCurrentValue() != null;
	}
	
	private IPComponentDefinition getTable() {
		return parentPanel != null ? parentPanel.getProjectComponent() : null;
	}
	
	public boolean isModified() {
		return modified;
	}

	public void updateValue() {
		// Reloads the baseline from the model, so later focus-loss comparisons use the stored
		// value and not the last typed text.
		currentText = hasCurrentValue() ? getCurrentValue().toString() : "";
		setText(currentText); 
		recheckValidity();
	}

	public void focusGained(FocusEvent e) {

	}

	public void focusLost(FocusEvent e) {
		// While a long task runs nothing is committed: the typed text stays and currentText is
		// unchanged.
		if (facet == null || HSystem.isLongTaskRunning()) {
			return;
		}
		
		String textTheUserHasEntered = getText();

		ValueType type = ValueType.fromValue(facet.getType());
		
		IPComponentDefinition component = getTable();
		if (component == null) {
			return;
		}
		
		switch (type) {
		case DOUBLE:
			try {
				Double dv = Double.valueOf(textTheUserHasEntered);
				// Values are compared after parsing, so typing 1 over a stored 1.0 writes nothing.
				if (dv.equals(Double.valueOf(currentText)) == false) {
					FacetCmds.setDoubleValue(component, facet, dv.doubleValue());
				}
			} 
			catch (NumberFormatException nfe) {
				// Unparsable input leaves the model and currentText untouched. The field gets a
				// one-pixel red line around the default border.
				setTextFieldBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(java.awt.Color.RED, 1), defaultBorder));
				return;
			}
			break;
		case INT:
			try {
				Integer iv = Integer.valueOf(textTheUserHasEntered);
				// Integer comparison: typing 07 over a stored 7 parses to the same value and
				// writes nothing.
				if (iv.equals(Integer.valueOf(currentText)) == false) {
					FacetCmds.setIntValue(component, facet, iv.intValue());
				}
			} 
			catch (NumberFormatException nfe) {
				setTextFieldBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(java.awt.Color.RED, 1), defaultBorder));
				return;
			}
			break;
		case STRING:
				try {
					// A string is written only when its text differs. Any exception from the
					// setter shows an error dialog and restores the last committed text.
					if (currentText.contentEquals(textTheUserHasEntered) == false) {
						FacetCmds.setStringValue(component, facet, textTheUserHasEntered);
					}
				} 
				catch (Exception ex) {
					String msg = "Invalid value " + textTheUserHasEntered + " specified for " + facet.getName();
					MessageDialogs.showMessage(parentPanel, msg, "Validation Error", JOptionPane.ERROR_MESSAGE);
					setText(currentText);
					return;
				}
			break;
		}
		// Reached only after a successful write or no change: any error border is cleared and the
		// entered text becomes the new baseline.
		setTextFieldBorder(defaultBorder);
		currentText = textTheUserHasEntered;
	}

}
