package ui.views.handlers;

import javax.swing.SwingUtilities;

import ui.dlg.options.HostSettingsDialog;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

/**
 * Show/Hide IO nets
 */
public class ShowIONetsHandler extends FloorplanBaseCommand {

	/**
	 * Constructor
	 */
	public ShowIONetsHandler(ViewContext viewContext) {
		super(viewContext);
	}
	
	/**
	 * We can always do this
	 * @return
	 */
	public boolean canRun() {
		return true;
	}

	/**
	 * We can show this if the design is not empty
	 * @return
	 */
	public boolean canShow() {
		return !viewContext.getDesign().isEmpty();
	}

	/**
	 * run
	 */
	public void run() {
		// Synchronous while sourcing Tcl so following script commands see the change; otherwise
		// deferred to the event dispatch thread.
		if (HSystem.isSourcingTclFile()) {
			showIONets();
		} else {
			// Run on the event dispatch thread
			SwingUtilities.invokeLater(() -> {
				showIONets();
				HSystem.updateGui();
			});
		}
	}

	private void showIONets() {
	    final Preferences preferences = Preferences.getInstance();
	    final boolean placedPortSet = preferences.isVisible(RenderElement.PLACED_PORT);
	    final boolean ioNetSet = preferences.isVisible(RenderElement.IO_NET);
	    
	    // When IO Nets get selected, PLACED_PORT also needs to be set.
	    if (!placedPortSet){
	        // IO nets need placed ports shown, so those are switched on first and the settings
	        // dialog refreshed to reflect the change.
	        preferences.setVisible(RenderElement.PLACED_PORT, true, true);
	        if (HSystem.showMergedSettings()) {
	            SettingsDialog.updateIfShown();
	        } else {
	            HostSettingsDialog.updateIfShown();
	        }
	    }

	    // toggle IO Net
	    preferences.setVisible(RenderElement.IO_NET, !ioNetSet, true);
	    getFloorplan().refresh();

	    // Refreshes whichever settings dialog is in use so it shows the new IO net state.
	    if (HSystem.showMergedSettings()) {
	        SettingsDialog.updateIfShown();
	    } else {
	        HostSettingsDialog.updateIfShown();
	    }

	    m_mainWindow.updateAll();
	}

    /**
     * This does not require TCL
     */
    public boolean requiresTcl() {
        return false;
    }
    
	public String getHandlerName() {
		return "ShowIONets";
	}
}
