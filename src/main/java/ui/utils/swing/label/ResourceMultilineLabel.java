/*
 * A JIDE multiline label bound to an HResource. It names itself after the resource's enum name
 * when it has no name, and in robot running mode it logs its first display for each resource.
 * Tooltips appear only in detailed view.
 */
package ui.utils.swing.label;

import com.jidesoft.swing.MultilineLabel;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ViewSettings;
import ui.utils.swing.HToolTipUtils;

public class ResourceMultilineLabel extends MultilineLabel implements ResourceHolder {
	
	private HResource m_resource;
	
	public ResourceMultilineLabel(HResource a_resource) {
		this(null, a_resource);
	}

	public ResourceMultilineLabel(String a_label, HResource a_resource) {
		super(a_label);
		setResource(a_resource);
	}

	public void setText(String text, HResource a_resource) {
		super.setText(text);
		if (a_resource != null) {
			setResource(a_resource);
		}
	}

	public void addText(String text) {
	}
	
	@Override
	public void setToolTipText(String text) {
		// The text passed in is dropped unless a resource is bound and detailed view is on. In
		// that case HToolTipUtils builds the tooltip from that text, the label's current text and
		// the resource.
		if (m_resource != null && ViewSettings.isDetailedView()) {
			text =  HToolTipUtils.processToolTipText(text, getText(), m_resource); 
			
			super.setToolTipText(text); 
		} else {
			super.setToolTipText(null);
		}
	}

	@Override
	public void setResource(HResource a_resource) {
		if (a_resource == m_resource) {
			return;
		}
		// The field is assigned before setToolTipText is called, because that method needs a bound
		// resource to keep the tooltip.
		m_resource = a_resource;
		if (m_resource != null) {
			if (ViewSettings.isDetailedView()) {
				setToolTipText(a_resource.getDescription());
			}
			if (!Strings.isValid(getName())) {
				setName(m_resource.getEnumName());
			}
		}
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}
	
	@Override
	public void addNotify() {
		super.addNotify();
		
		if (m_resource != null) {
			if (HSystem.isRobotRunningMode()) {
				String x = "HMultilineLabel addNotify: " + m_resource.getEnumName();
				if (!HSTRUtils.ms_historyList.contains(x)) {
					HSystem.log(x, false, true);
					HSTRUtils.ms_historyList.add(x);
				}
			}
		}
	}

}
