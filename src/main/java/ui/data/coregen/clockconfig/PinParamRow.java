/*
 * Turns clock parameters of the model into one tree-table row. The constructors resolve parameter
 * names to GuiParamEntry references through findParam, and getValue and getCellComponent map each
 * ClockColumn to a value or an editor. isEnabled is true only when the enable source reads "1" and
 * the shared disable parameter does not read "1". While the row is disabled, the clock-source and
 * requested-frequency editors are withheld. The range column shows either a bound up to a limit
 * parameter's value or text from getRangeText.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;

public class PinParamRow extends AbstractParamRow {

	GuiParamEntry compRef = null;
	GuiParamEntry clkSrcRef = null;
	GuiParamEntry reqFreqRef = null;
	GuiParamEntry actFreqRef = null;
	GuiParamEntry paramRef = null;
	GuiParamEntry enableRef = null;
	GuiParamEntry disableRef = null;

	String range = null;
	String rangeText = null;
	String className = null;
	boolean enabled;

	public PinParamRow(HACGCJModel model, HashMap paramMap, String clkSrcRef,
			   String reqFreqRef, String actFreqRef, String ifEnabled, String param) {
		super(model, paramMap);
		this.enabled = true;
		compRef = null;
		this.className = null;
		initFields(null, clkSrcRef, reqFreqRef, actFreqRef, ifEnabled, param);
	}

	public PinParamRow(HACGCJModel model, HashMap paramMap, String compRef,
			   String clkSrcRef, String reqFreqRef, String actFreqRef,
			   String ifEnabled, String param) {
		super(model, paramMap);

		this.enabled = true;
		this.className = null;
		initFields(compRef, clkSrcRef, reqFreqRef, actFreqRef, ifEnabled,
				param);
	}

	public PinParamRow(HACGCJModel model, HashMap paramMap, String compRef) {
		super(model, paramMap);

		this.enabled = true;
		this.className = null;

		this.compRef = findParam(compRef);
		m_name = this.compRef.getDefinition().lookup("name");

	}

	void initFields(String compRef, String clkSrcRef, String reqFreqRef,
			String actFreqRef, String ifEnabled, String param) {

		this.clkSrcRef = findParam(clkSrcRef);
		this.reqFreqRef = findParam(reqFreqRef);
		this.actFreqRef = findParam(actFreqRef);
		this.compRef = findParam(compRef);
		// The row's name comes from the requested-frequency parameter, so that name has to resolve
		// or this line throws.
		m_name = this.reqFreqRef.getDefinition().lookup("name");

		this.enableRef = findParam(ifEnabled);
		disableRef = findParam(ClockParamIds.DISABLE_PARAM);

		// When a component parameter is given, it replaces the explicit enable parameter as the
		// value read by getEnableValue.
		if (this.compRef != null)
			this.enableRef = this.compRef;

		paramRef = null;
		rangeText = null;
		range = "";

		// With a limit parameter, rangeText becomes "0 : " plus its current value, e.g. "0 : 200"
		// for 200. Without one, range is taken from the requested-frequency parameter instead.
		if (param != null) {
			paramRef = findParam(param);
			rangeText = "0 : " + model.getParamValue(paramRef.getDefinition().lookup("param"));
		} else {
			range = getRangeText(this.reqFreqRef.getDefinition().lookup("param"));
		}

		
		this.enabled = true;
		// The ifEnabled name is passed straight to getParamValue, and the field is true only when
		// the value parses to 1. Non-numeric text makes Integer.valueOf throw.
		if (ifEnabled != null) {
			this.enabled = (Integer.valueOf(model.getParamValue(ifEnabled))
					.intValue() == 1);
		}

	}

	public void setClassName(String name) {
		this.className = name;
	}

	/**
	 * Rebuilds rangeText from the limit value on every call, so the column follows model changes.
	 * A value of 200 gives "50.0 : 200.0". With no limit parameter, the stored text is returned
	 * unchanged.
	 */
	private String computeRange() {
		if (paramRef != null) {
			rangeText = "50.0 : "
					+ model.getParamValue(paramRef.getDefinition().lookup("param")) + ".0";
		}
		return rangeText;
	}

	public JComponent getCellComponent(int column) {

		ClockColumn col = (ClockColumn) ClockColumn.getColumns().get(column);
		switch (col) {
		case COMP:
			return getEditorOf(this.compRef);
		case CLKSRC:
			if (!isEnabled())
				return null;
			return getEditorOf(this.clkSrcRef);

		case REQFREQ:
			if (!isEnabled())
				return null;
			return getEditorOf(this.reqFreqRef);
		case ACTFREQ:
			return null;
		case RANGE:
			return null;
		}
		return null;
	}

	public Object getValue(int column) {

		ClockColumn col = (ClockColumn) ClockColumn.getColumns().get(column);
		switch (col) {
		case COMP:
			// The COMP column yields the row itself, so the renderer receives the whole row rather
			// than a single parameter value.
			return this;
		case CLKSRC:
			return getParamValue2(this.clkSrcRef);
		case REQFREQ:
			return getParamValue2(this.reqFreqRef);
		case ACTFREQ:
			return getParamValue2(this.actFreqRef);
		case RANGE:
			if (this.rangeText != null)
				return computeRange();
			this.range = getRangeText(this.reqFreqRef.getDefinition().lookup("param"));
			return this.range;
		case CLASS:
			return this.className;
		}
		return null;
	}

	public boolean hasComp() {
		return (this.compRef != null);
	}

	public String getHint(String name) {

		return null;

	}

	private boolean isDisabledByParam() {
		return model.getParamValue(disableRef.getDefinition().lookup("param")).equals("1");
	}

	public boolean isEnabled() {
		return ((getEnableValue().equals("1")) && (!isDisabledByParam()));
	}

	public Object getEnableValue() {
		return (this.enableRef != null) ? model.getParamValue(this.enableRef
				.getDefinition().lookup("param")) : "1";
	}

	public String getToolTip() {
		return (this.reqFreqRef != null) ? getToolTipText(this.reqFreqRef) : "";
	}
}
