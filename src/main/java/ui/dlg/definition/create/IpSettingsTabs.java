/*
 * Tab pane of the bus dialog that reacts to each tab selection. It makes sure a bus interface
 * exists before any tab other than "General" is used, saves or reloads the port mapping, and gates
 * parameter events. It reads and writes the dialog's busInterface, customizationPanel, port-map
 * panels and parameterTreeTable as shared state.
 */
package ui.dlg.definition.create;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.data.coregen.EventGate;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.tabs.TabbedPane;

class IpSettingsTabs extends TabbedPane {
	final BusDialog dialog;

	IpSettingsTabs(BusDialog dialog, int tabPlacement, boolean registerTitles, HResource resource) {
		super(tabPlacement, registerTitles, resource);
		this.dialog = dialog;
	}

	@Override
	public void onTabSelected( int index ) {
		if ( !this.getTitleAt( index ).equals( "General" ) ) {
			// The interface is created from the customization panel the first time a non-General
			// tab is chosen. Later selections save the panel's changes instead.
			if ( this.dialog.busInterface == null ) {
				this.dialog.busInterface = this.dialog.customizationPanel.getInterface();
				if ( this.dialog.busInterface == null ) {
					MessageDialogs.showTypedMessage ( this.dialog,
													  "You're entered an invalid name for new IP Interface.",
													  "Invalid IP Interface Name",
													  JOptionPane.ERROR_MESSAGE );
					// The switch back to the first tab is deferred with invokeLater, so it runs
					// after the current selection change finishes.
					SwingUtilities.invokeLater( () -> {
						this.setSelectedIndex( 0 );
					} );
				}
			} else {
				this.dialog.customizationPanel.saveChanges();
			}
		}

		// The mode-changed flag is cleared for every tab except Port Mapping. It therefore
		// survives only when that tab is chosen, which is where isModeChanged is read below.
		if( !this.getTitleAt(index).equals( "Port Mapping" ) &&
				!this.getTitleAt(index).equals( "Port Mapping" ) )
			this.dialog.customizationPanel.setModeChanged(false);

		if ( this.dialog.busInterface != null) {
			// Which port-map panel is used depends on ProjectSettings.isIpsGuiDevelopment(). In
			// both cases, choosing another tab stores the mappings on the current IP, and choosing
			// Port Mapping loads them for the interface name.
			if(ProjectSettings.isIpsGuiDevelopment()) {
				if ( this.dialog.portMapPanel != null ) {
					if ( !this.getTitleAt(index).equals( "Port Mapping" ) ) {
						this.dialog.portMapPanel.saveMappings(this.dialog.parentDialog.getCurrentIp());
					}
					else {
						this.dialog.portMapPanel.setInstanceName(this.dialog.busInterface.getName());
						this.dialog.portMapPanel.setModule( this.dialog.parentDialog.getCurrentIp(), this.dialog.customizationPanel.isModeChanged() );
					}
				}
			}
			else {
				if ( this.dialog.portMapPanelBasic != null ) {
					if ( !this.getTitleAt(index).equals( "Port Mapping" ) ) {
						this.dialog.portMapPanelBasic.updateMappings(this.dialog.parentDialog.getCurrentIp());
					}
					else {
						this.dialog.portMapPanelBasic.setModuleName(this.dialog.busInterface.getName());
						this.dialog.portMapPanelBasic.loadInterface( this.dialog.parentDialog.getCurrentIp(),  this.dialog.customizationPanel.isModeChanged() );
					}
				}
			}

			if( this.dialog.parameterTreeTable != null ) {
				// Events pass through EventGate only while the Parameters tab is shown; prevent is
				// called only if the gate currently allows sending.
				if ( this.getTitleAt(index).equals( "Parameters" ) ) {
					EventGate.allow();
				}
				else if ( EventGate.okToSend() ) {
					EventGate.prevent();
				}

		        this.dialog.parameterTreeTable.setBusInterface( this.dialog.busInterface );
		        this.dialog.refreshRecommendedTree();
			}
		}
	}
}
