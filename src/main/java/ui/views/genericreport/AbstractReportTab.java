/*
 * Base class for report sections that each show one element of a native report rendering. The
 * constructor stores the view context, rendering and element handle, and then asks the subclass
 * for its component through createContent. It installs that component in the titled panel that
 * createContentSection builds. Tabs sort with index -1 unless a subclass overrides getSortIndex.
 */
package ui.views.genericreport;

import java.awt.Component;
import java.awt.Container;

import ui.data.device.DeviceInfo2;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext2;

abstract class AbstractReportTab extends ReportSectionPanel {

    protected ViewContext2 parentView; 
	protected ResourceTitledPanel contentPanel;

	ReportRendering rendering;
	private long handle;
	
	public AbstractReportTab(ViewContext2 vc, String pageKey, String title,
			ReportRendering rendering, long handle) {
		super(vc, pageKey, title);
		this.parentView = vc;
		this.rendering = rendering;
		this.handle = handle;
		// The fields are assigned before createContent runs because subclasses read the rendering
		// and handle while building their content.
		Component c = createContent();
		if (c != null) {
			// contentPanel is assigned only in createContentSection, so that method must have run
			// by this point. The component must also be a Container, or this cast fails.
			contentPanel.setContentContainer((Container) c);
		}
	}

	protected ReportRendering getRendering() {
		return rendering;
	}
	
	public boolean hasContent() {
		return contentPanel.getContentContainer() != null;
	}
	
	protected long getHandle() {
		return handle;
	}

	@Override
	public Integer getSortIndex() {
		return -1;
	}

	protected DeviceInfo2 getDevice() {
		return parentView.getDesign().getDevice();
	}
	
    /**
     * The panel is neither collapsible nor collapsed and takes m_displayName as its title.
     */
    @Override
	protected Component createContentSection() {
		contentPanel = new ReportScrollPane(this, m_displayName, false, false);
		return contentPanel;
	}

}
