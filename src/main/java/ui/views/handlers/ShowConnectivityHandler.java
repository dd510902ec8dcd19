/*
 * Shows connectivity for selected instances, nets, instance terminals, terminals and ports. canRun
 * enables the command once any selected object has one of these five kinds. run then filters the
 * selection down to the same five types and hands them, with the netlist, to a ConnectivityAction.
 */
package ui.views.handlers;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.netlist.ConnectivityAction;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ShowConnectivityHandler extends ViewCommand {

	public ShowConnectivityHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	public boolean canRun() {
		// Returns at the first match, so one qualifying object among many others is enough.
		for (Iterator iterator = viewContext.getSelection().iterator(); iterator.hasNext();) {
			Selectable selectable = (Selectable) iterator.next();
			ResourceItem kind = selectable.getKind();
			if (
					(kind == ObjectType.INSTANCE) ||
					(kind == ObjectType.NET) ||
					(kind == ObjectType.INST_TERM) ||
					(kind == ObjectType.TERMINAL) ||
					(kind == ObjectType.PORT)
			) {
				return true;
			}
		}
		return false;
	}

	/**
	 * We can show this command if the physical view is visible and the design is not empty
	 * @return boolean
	 */
	public boolean canShow() {
			return !m_project.isPhysicalViewHidden() && !viewContext.getDesign().isEmpty();
	}

	public String getHandlerName() {
		return "ShowConnectivity";
	}

	public void run() {
	    // When a Tcl file is being sourced, the work runs on the calling thread; otherwise it is
	    // queued on the Swing event thread and followed by a GUI refresh.
	    if (HSystem.isSourcingTclFile()) {
            showConnectivity();
	    } else {
	        SwingUtilities.invokeLater(() -> {
                showConnectivity();
                HSystem.updateGui();
            });
	    }
	}

	// actual implementation
    private void showConnectivity(){
        SelectionModel selection = viewContext.getSelection();
        // This type list mirrors the kinds accepted by canRun, so any object that enabled the
        // command is passed on to the action.
        ArrayList list = selection.findObjectsOfTypes( new ResourceItem[] { ObjectType.NET,
                ObjectType.INSTANCE,
                ObjectType.INST_TERM,
                ObjectType.TERMINAL,
                ObjectType.PORT } );
        
        ConnectivityAction connectivityAction = new ConnectivityAction(viewContext.getNetlist(), selection, m_project);
        connectivityAction.showConnectivity(list.iterator(), viewContext.getMainWindow());
    }
}
