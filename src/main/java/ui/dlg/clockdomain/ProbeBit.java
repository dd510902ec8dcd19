/*
 * One bit of a lab-tools field, shown as a selectable item. Its display name joins the field's
 * display-name prefix with this bit's bracketed suffix. getBitValue and getProbeKind read the
 * character at the stored index from the field's current value or activity mask. Input bits (field
 * type VIO_INPUT) use the input value and mask; output bits use the output value and always report
 * no activity.
 */
package ui.dlg.clockdomain;

import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeKind;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.NumberFormat2;
import ui.data.labtools.virtualio.VioActivity;
import ui.icon.HIcon;
import ui.utils.Strings;

public class ProbeBit implements Selectable {
	protected String          m_displayName;
	protected String          m_name;
	protected ResourceItem    dataType;
	protected int			  m_idx;
	protected LabToolsField    labNet;
	/**
	 * Part of the name from the first '[' on, for example "[3]" for "cnt[3]"; reused whenever the
	 * display name is rebuilt.
	 */
	protected String          bracketSuffix;
	/**
	 * True when the field is a VIO input; set in setLabNet, it decides which value, radix and mask
	 * are read.
	 */
	protected boolean         isInput = false;
	protected VioActivity  probeKind = VioActivity.NONE;
	
	private HIcon             m_icon        = null;
	private boolean           showIconFlag  = true;

	///////////////////////////////////////////////////////////////////
	// Inits 
	///////////////////////////////////////////////////////////////////
	public ProbeBit(ResourceItem dataTp, String nm, int idx, LabToolsField lnet) {
		// setName and setLabNet must run before updateDisplayName, which needs both bracketSuffix
		// and the field.
		setDataType(dataTp);
		setName(nm);
		setIndex(idx);
		setLabNet(lnet);
		updateDisplayName();
	}
	
	public void setDataType(ResourceItem dataTp) {
		dataType = dataTp;
	}
	
	public void setIndex(int idx) {
		m_idx = idx;
	}
	
	public int getIndex() {
		return m_idx;
	}
	
	public void setLabNet(LabToolsField lnet) {
		labNet = lnet;
		isInput = labNet.getType() == ProbeKind.VIO_INPUT;
	}
	
	public LabToolsField getLabNet() {
		return labNet;
	}
	
	public void setName(String nm) {
		m_name = nm;
		int bix = m_name.indexOf('[');
		bracketSuffix = m_name.substring(bix);
	}
	
	@Override
	public String toString() {
		return getDisplayName();
	}
	
	public boolean showIcon() {
		return showIconFlag;
	}

	public void setShowIcon(boolean show) {
		showIconFlag = show;
	}

	public HIcon getIcon() {
		return m_icon;
	}

	public void setIcon(HIcon icn) {
		m_icon = icn;
	}
	
	/**
	 * The field value is turned into a bit string of the field's width in its radix, and the
	 * character at the index is taken: '0' gives 0, any other character gives 1, and an empty
	 * string gives 0.
	 */
	public int getBitValue() {
		int bval = 0;
		if (isInput) {
			NumberFormat2 format = NumberFormat2.fromCaption(labNet.getInputValueRadix());
			String tval = labNet.getInputValue();
			String bitVals = DebugProbe.formatForRadix(format, labNet.getWidth(), tval);
			if (!Strings.isEmpty(bitVals)) {
				bval = bitVals.charAt(m_idx) == '0' ? 0 : 1;
			}
		} else {
			NumberFormat2 format = NumberFormat2.fromCaption(labNet.getOutputValueRadix());
			String tval = labNet.getOutputValue();
			String bitVals = DebugProbe.formatForRadix(format, labNet.getWidth(), tval);
			if (!Strings.isEmpty(bitVals)) {
				bval = bitVals.charAt(m_idx) == '0' ? 0 : 1;
			}
		}
		return bval;
	}
	
	/**
	 * Recomputed on every call; outputs and an empty mask give NONE, and an index past the end of
	 * the mask passes char 0 to fromChar.
	 */
	public VioActivity getProbeKind() {
		probeKind = VioActivity.NONE;
		if (isInput) {
			String mask = labNet.getActivity();
			if (!Strings.isEmpty(mask)) {
				char maskChar = 0;
				if (m_idx < mask.length()) {
					maskChar = mask.charAt(m_idx);
				}
				probeKind = VioActivity.fromChar(maskChar);
			}
		}
		return probeKind;
	}
	
	///////////////////////////////////////////////////////////////////
	// Selectable API
	///////////////////////////////////////////////////////////////////
	@Override
	public String getName() {
		return m_name;
	}

	public String getDisplayName() {
		// refresh when the field's display name has changed
		if (!labNet.getDisplayName().startsWith(m_displayName)) {
			updateDisplayName();
		}
		return m_displayName;
	}

	/**
	 * Example: a field display name "counter[7:0]" with suffix "[3]" gives "counter[3]"; a name
	 * with no '[', or one starting with '[', is used whole as the prefix.
	 */
	private void updateDisplayName() {
		String labName = labNet.getDisplayName();
		int bix = labName.indexOf('[');
		String prefix = (bix > 0) ? labName.substring(0, bix) : labName;
		m_displayName = prefix + bracketSuffix;
	}
	
	// the format option is ignored
	@Override
	public String formatName(Object opt) {
		return getDisplayName();
	}

	@Override
	public ResourceItem getKind() {
		return dataType;
	}

	@Override
	public String getTypeName() {
		return getKind() != null ? getKind().getName() : null;
	}
	
	@Override
	public String getDescription2(boolean valueOnly) {
		return getName();
	}
}
