/*
 * A SwingX label bound to an HResource. Setting the resource derives the tooltip from the resource
 * description and, if the label has no valid name, names it after the resource's enum name. When
 * this label is attached to one of several resource-aware input components, it is handed to that
 * component as its shared component. In robot running mode, the first display of each resource is
 * logged once.
 */
package ui.utils.swing.label;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXLabel;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ViewSettings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextField;

public class ResourceJXLabel extends JXLabel implements ResourceHolder {
	
	/**
	 * The bound resource, null when none; it changes only through setResource.
	 */
	private HResource m_resource;

	public ResourceJXLabel(String text, Icon icon, int horizontalAlignment, HResource a_resource) {
		super(text, icon, horizontalAlignment);
		setResource(a_resource);
	}

	public ResourceJXLabel(String text, int horizontalAlignment, HResource a_resource) {
		this(text, null, horizontalAlignment, a_resource);
	}

	public ResourceJXLabel(String text, HResource a_resource) {
		this(text, null, SwingConstants.LEADING, a_resource);
	}

	public ResourceJXLabel(Icon icon, int horizontalAlignment, HResource a_resource) {
		this(null, icon, horizontalAlignment, a_resource);
	}

	public ResourceJXLabel(Icon icon, HResource a_resource) {
		this(null, icon, SwingConstants.CENTER, a_resource);
	}

	public ResourceJXLabel(HResource a_resource) {
		this("", null, SwingConstants.LEADING, a_resource);
	}	
	
	@Override
	public void setLabelFor(Component a_c) {
		// The shared-component link is made only when the target is a ResourceHolder and this
		// label has valid text; other targets get just the standard labelFor link.
		super.setLabelFor(a_c);		
		if (a_c instanceof ResourceHolder) {
			if (Strings.isValid(getText())) {
				if (a_c instanceof ResourceTextField) {
					((ResourceTextField)a_c).setSharedComponent(this);
				} else if (a_c instanceof OverlayTextField2) {
					((OverlayTextField2)a_c).setSharedComponent(this);
				} else if (a_c instanceof FormattedField) {
					((FormattedField)a_c).setSharedComponent(this);
				} else if (a_c instanceof HComboBox) {
					((HComboBox)a_c).setSharedComponent(this);
				} else if (a_c instanceof HSpinner) {
					((HSpinner)a_c).setSharedComponent(this);
				}
			}
		}
	}
	
	/**
	 * A null resource keeps the current binding, so in that case only the text changes.
	 */
	public void setText(String text, HResource a_resource) {
		setText(text);
		if (a_resource != null) {
			setResource(a_resource);
		}
	}
	
	@Override
	public void setToolTipText(String text) {	
		// Every tooltip, including the one taken from the resource description, passes through
		// HToolTipUtils before reaching JXLabel.
		text =  HToolTipUtils.processToolTipText(text);
		super.setToolTipText(text);
	}

	@Override
	public void setResource(HResource a_resource) {
		// Setting the same resource again returns early; clearing to null keeps the earlier
		// tooltip and name.
		if (a_resource == m_resource) {
			return;
		}
		m_resource = a_resource;		
		if (m_resource != null) {
			if (Strings.isValid(a_resource)) {
				// Do not show a tooltip if it is equal to the label text and
				// not in DetailedView mode
				if (ViewSettings.isDetailedView() || (getText() == null || ! Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(a_resource.getDescription(), getText())) ) {
					setToolTipText(a_resource.getDescription());
				}
			}
			// The enum name is only a fallback, so a name that is already set is kept.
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
				String x = "HXLabel addNotify: " + m_resource.getEnumName();
				// The shared history list holds each message once, so showing this label again, or
				// another label with the same resource, logs nothing new.
				if (!HSTRUtils.ms_historyList.contains(x)) {
					HSystem.log(x, false, true);
					HSTRUtils.ms_historyList.add(x);
				}
			}
		}
	}
	
}
