/*
 * Edits one facet of a target object as text. The value is read through FacetCmds according to the
 * facet's value type, shown in the field, and written back when focus is lost. lastValue holds the
 * text last read from the model, and FacetTextKeyAdapter compares the typed text with it to set
 * modified and to reset the border. focusLost parses the text by type, writes only when the value
 * differs from lastValue, and shows a red border when parsing fails. updateValue reloads the value
 * from the model and clears modified.
 */
package ui.views.compatibility;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BaseObject;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.dlg.definition.base.ValueType;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.facet.action.ParameterEditorHandler;

/**
 * Text field that edits a single facet value of a target object.
 */
@SuppressWarnings("serial")
public class FacetTextField extends OverlayTextField2 implements FocusListener, ParameterEditorHandler {
	
	protected Facet facet;
	/**
	 * Text of the model value as last read, or empty when there is none; this is the baseline for
	 * change detection.
	 */
	protected String lastValue;
	boolean modified;
	protected final static Border defaultBorder = new ResourceTextField(null).getBorder(); 
	private BaseObject target = null;
	AbstractionDefinition parentFacet;
	public FacetTextField(BaseObject target, Facet facet, HResource resource, AbstractionDefinition parentFacet) {
		super(resource);

		if (facet == null) {
			throw new NullPointerException("Facet cannot be null");
		}
		this.facet = facet;
		this.target = target;
		this.parentFacet = parentFacet;
		init();
	}

	private void init() {

		// An empty string stands for no value, so comparisons with the typed text never meet null.
		lastValue = hasCurrentValue() ? getCurrentValue().toString() : "";
		getInnerField().addKeyListener(new FacetTextKeyAdapter(this));
		addFocusListener(this);
		setText(lastValue);
		setValidator(new FacetFieldValidator(this));
		recheckValidity();
	}

	public void clearFacet() {
		this.facet = null;
		
	}
	public Facet getFacet() {
		return this.facet;
	}

	/**
	 * Returns the typed value from the target for DOUBLE, INT or STRING facets, or null when there
	 * is no target or the type is anything else.
	 */
	protected Object getCurrentValue() {
		ValueType valueType = ValueType.fromValue(facet.getType());

		BaseObject obj = getTarget();

		if (obj == null) {
			return null;
		}

		switch (valueType) {
		case DOUBLE:
			return FacetCmds.getDoubleValue(obj, facet);
		case INT:
			return FacetCmds.getIntValue(obj, facet);
		case STRING:
			return FacetCmds.getStringValue(obj, facet);
		}

		return null;
	}

	protected boolean hasCurrentValue() {
		return getCurrentValue() != null;
	}

	protected BaseObject getTarget() {
		return target;
	}

	@Override
	public boolean isModified() {
		return modified;
	}

	@Override
	public void updateValue() {

		lastValue = hasCurrentValue() ? getCurrentValue().toString() : "";
		setText(lastValue);
		modified = false;
		recheckValidity();
	}

	//===============================================================
	//  FocusListener 
	//===============================================================
	@Override
	public void focusGained(FocusEvent e) {
	}
	
	@Override
	public void focusLost(FocusEvent e) {
		if (facet == null) {
			return;
		}
		String text = getText();
		ValueType valueType = ValueType.fromValue(facet.getType());

		BaseObject obj = getTarget();

		if (obj == null) {
			return;
		}

		switch (valueType) {
		case DOUBLE:

			try {
				Double d = Double.valueOf(text);
				// Values are compared as numbers, not as text: typing 2.50 over a stored 2.5 gives
				// equal Doubles, so nothing is written.
				if (!d.equals(Double.valueOf(lastValue))) {
					FacetCmds.setDoubleValue(obj, facet, d);
				}
			} catch (NumberFormatException e1) {
				// When parsing fails, the field is marked red and the method returns before
				// lastValue is refreshed.
				setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(Color.RED, 1), defaultBorder));
				return;

			}
			break;

		case INT:
			try {

				Integer d = Integer.valueOf(text);
				if (!d.equals(Integer.valueOf(lastValue))) {
					FacetCmds.setIntValue(obj, facet, d);
				}

			} catch (NumberFormatException e1) {
				setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(Color.RED, 1), defaultBorder));
				return;
			}
			break;

		case STRING:
			if (!lastValue.contentEquals(text) && Strings.isLegalObjectName(text)) {
				// Text is written only when the target is a BusDefinition, and in that case it is
				// also written to parentFacet.
				if (obj instanceof BusDefinition) {
					FacetCmds.setStringValue(obj, facet, text);
					FacetCmds.setStringValue(parentFacet, facet, text);
				}
			}
			break;

		default:
			break;
		}

		// Reloads from the model so that later key and focus comparisons use the stored value.
		lastValue = hasCurrentValue() ? getCurrentValue().toString() : "";

	}

}
