/*
 * Ports and Interfaces step of the IP packager. When the component has at least one port,
 * buildContent shows a PortAndInterfaceFacetTable and an IpSymbolPreviewPanel paired in a
 * DialogOwner2 under a toolbar. With no ports it shows an overlay linking to the port import
 * dialog. Each rebuild first disposes of the previous tables and preview. Port, port map and bus
 * interface events, component and parameter changes, and framework events from the port import
 * dialog trigger a rebuild. Other add or change events only refresh the symbol preview.
 */
package ui.views.compatibility;

import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.definition.create.ImportPortsDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.options.DialogOwner2;
import ui.views.ViewType;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.facet.action.PopupMenuFactory;
import ui.views.packager2.PortAndInterfaceFacetTable;

public class PortAndInterfaceContentPanel extends PackagerStepPanel {
	
	/**
	 * Preview from the current build. It is null when there are no ports or after cleanup.
	 */
	protected IpSymbolPreviewPanel symbolPreview;
	/**
	 * Pairs the preview with the port table. PortsSearchToggleListener toggles its open state.
	 */
	protected DialogOwner2 facetTable;
	
	private ToolBar m_toolBar;
	private AbstractButton searchButton;
	

	public PortAndInterfaceContentPanel(IpPackagerView packagerView) {
		super(packagerView, PackagerStep.PORTS);
	}

	@Override
	public void buildContent() {
		contentPanel.removeAll();
		// Hides any overlay from a previous build without ports. The else branch shows it again.
		overlayPane.setOverlayVisible(false);
		
		if (tablePanels == null) {
			tablePanels = new ArrayList<>();
		} 
		else {
			cleanupTablePanels();
		}
		
		// The old preview's symbol panel is released before a new preview is built.
		if (symbolPreview != null) {
			symbolPreview.cleanup();
			symbolPreview = null;
		}
		
		final IPComponentDefinition component = getProjectComponent();
		if (component.getAllPort().size() > 0) {
			
			facetTable  = new DialogOwner2(context.getPackagerTab());
			final PortAndInterfaceFacetTable portAndInterfaceFacetTable = new PortAndInterfaceFacetTable(context.getPackagerTab(), context);
			// The preview takes facetTable as its owner, so facetTable must be created first.
			symbolPreview = new IpSymbolPreviewPanel(this, facetTable);
			
			tablePanels.add(portAndInterfaceFacetTable);
			
			facetTable.addPanels(symbolPreview, portAndInterfaceFacetTable);
			
			setupToolBar(facetTable, portAndInterfaceFacetTable);
			contentPanel.add(SwingUtils.createPanelWithToolBar(m_toolBar, facetTable, false));
			// The side panel (the symbol preview) starts hidden; PortsSearchToggleListener flips
			// it under the Synthetica look.
			facetTable.setOpen(false);
			
		} 
		else {
			final JPanel p = OverlayPanel.createPanel();
			final String pattern = "Use the wizardLink to import ports from an HDL file.";
			p.add(OverlayPanel.createText("Use the ", PAResourceKey2.PortAndInterfaceContentPanel_USE_WIZARDLINK_TO_IMPORT_PORTS));
			// The link is bound through createCommandListener to the PORTS step name.
			p.add(OverlayPanel.createLink("Port Import Dialog", PAResourceKey2.PortAndInterfaceContentPanel_USE_WIZARDLINK_TO_IMPORT_PORTS, createCommandListener(PackagerStep.PORTS.name())));
			p.add(OverlayPanel.createText(" to import ports from an HDL file.", PAResourceKey2.PortAndInterfaceContentPanel_USE_WIZARDLINK_TO_IMPORT_PORTS));
			overlayPane.setOverlayComponent(p);
			overlayPane.setOverlayVisible(true);
		}
		
		if (context.getDockableFrame() != null && context.getDockableFrame().isFloated()) {
			revalidate();
		}
	}
	
	private void setupToolBar(DialogOwner2 dlgOwn, PortAndInterfaceFacetTable table) {
		m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, context.getPackagerTab());
		// The toolbar is horizontal under Synthetica and vertical otherwise.
		if(HLookAndFeel.isSyntheticaLNF()) {
			m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
		} else {
			m_toolBar.setOrientation(SwingConstants.VERTICAL);
		}
		
		AbstractSearchablePanel.createSearchButton(table, m_toolBar, this, "_portAndInterfaceFacetTable");
		
		String key;
		key = "collapse_all";
		// Each button gets its own ExpandCollapseAction. That action expands only when the event's
		// action command is expand_all and collapses otherwise.
		m_toolBar.createActionButton(key, "Collapse All", PAResourceKey2.PortAndInterfaceContentPanel_COLLAPSE_ALL, this, new ExpandCollapseAction(table), "_portAndInterfaceFacetTable");
		key = "expand_all";
		m_toolBar.createActionButton(key, "Expand All", PAResourceKey2.PortAndInterfaceContentPanel_EXPAND_ALL, this, new ExpandCollapseAction(table),  "_portAndInterfaceFacetTable");
		
		m_toolBar.addSeparator();
		
		m_toolBar.addCommandButton(ActionCommand.PACKAGER_ADD_BUS_INTERFACE, this, "_portAndInterfaceFacetTable");
		m_toolBar.addCommandButton(ActionCommand.PACKAGER_AUTO_INFER_INTERFACE, this, "_portAndInterfaceFacetTable");
		m_toolBar.addSeparator();
		
		key = "Refresh";
		m_toolBar.addButton(PopupMenuFactory.createUnnamedRefreshAction( context.getPackagerTab(), table), PAResourceKey2.PortAndInterfaceContentPanel_REFRESH);
		// Under Synthetica an extra search button opens and closes the DialogOwner2 side panel
		// through PortsSearchToggleListener.
		if(HLookAndFeel.isSyntheticaLNF()) {
			// add search button for non-tabbed frame
			searchButton = m_toolBar.addSearchButton();
			searchButton.setIcon(HIcon.IP_CATALOG.getIcon());
			searchButton.addActionListener(new PortsSearchToggleListener(this));
		}
	}
	
	@Override
	public void handleTclEvent(HTclEvent event) {

		final FileEvent fileEvent = new FileEvent(event);

		switch ((RDITclEventType) event.getType()) {

		case PACKAGER_OBJECT_ADD:
			if (fileEvent.isSameComponent(getProjectComponent())) {
				if (event.isAfter()) {
					// After an add, ports, port maps and bus interfaces need a full rebuild. Other
					// object types only refresh the symbol preview.
					if (fileEvent.getDataType() == ObjectType.PORT 
					|| fileEvent.getDataType() == ObjectType.PORT_MAP 
					|| fileEvent.getDataType() == ObjectType.BUS_INTERFACE) {
						buildContent();
					}
					else {
						if (symbolPreview != null) {
							symbolPreview.refreshPreview();
						}
					}
				}
			}
			break;

		case PACKAGER_OBJECT_CHANGE:
			if (fileEvent.isSameComponent(getProjectComponent())) {
				if (event.isAfter()) {
					// A component change rebuilds only while ports exist. User and HDL parameter
					// changes always rebuild.
					if (fileEvent.getDataType() == ObjectType.PORT 
						|| (fileEvent.getDataType() == ObjectType.COMPONENT && getProjectComponent().getAllPort().size() > 0)
						|| fileEvent.getDataType() == ObjectType.PORT_MAP
						|| fileEvent.getDataType() == ObjectType.BUS_INTERFACE
						|| fileEvent.getDataType() == ObjectType.USER_PARAMETER || fileEvent.getDataType() == ObjectType.HDL_PARAMETER) {
						buildContent();
					} 
					else {
						if (symbolPreview != null) {
							symbolPreview.refreshPreview();
						}
					}
				}
			}
			break;

		case PACKAGER_OBJECT_DELETE:
			if (fileEvent.isSameComponent(getProjectComponent())) {
				// Deletes are reported before they happen, so the rebuild and preview refresh are
				// deferred to the event thread, after the object is gone.
				if (event.isBefore()) {
					if (fileEvent.getDataType() == ObjectType.PORT || fileEvent.getDataType() == ObjectType.PORT_MAP || fileEvent.getDataType() == ObjectType.BUS_INTERFACE) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								buildContent();
								if (symbolPreview != null) {
									symbolPreview.refreshPreview();
								}
							}
						});
					}
				}
			}
			break;
		}
		
		super.handleTclEvent(event);
	}
	
	@Override
	public void handleEvent(FrameworkEvent evt) {
		switch (evt.getType()) {
		
		case 285:
		    // Type 285 events from any source other than the port import dialog are ignored.
		    if( evt.getSource() instanceof ImportPortsDialog) {
		    	buildContent();
			}
		    break;
		}
	}
	
	@Override
	public void cleanup() {
		// Releases the preview's symbol panel before the base cleanup runs.
		if (symbolPreview != null) {
			symbolPreview.cleanup();
		}
		symbolPreview = null;
		super.cleanup();
	}
}
