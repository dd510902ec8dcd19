package ui.views.vio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.SelectionSync;
import ui.data.chipscope.ProbeKind;
import ui.data.chipscope.ProbeVector;
import ui.data.labtools.LabTools;
import ui.data.labtools.virtualio.HardwareVioIter;
import ui.data.labtools.virtualio.HardwareVioVector;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioSelectable;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * A base handler class for commands that execute on a VIO core
 *
 */
public abstract class VioCommandHandler extends ViewCommand {

	/**
	 * Comments below assume the context offers projectTab and getHandlerName, as the methods here
	 * use both.
	 */
	public VioCommandHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	/** @return true if VIO cores are detected; otherwise shows a warning and returns false */
	public boolean checkVioCores() {

		int hwVioCount = LabTools.getHwVioCount();

		// With no cores the user is warned, with the handler name as title, and the caller must
		// not go on.
		if (hwVioCount == 0) {

			String title = getHandlerName();
			String txt = "No VIO cores detected. You may need to program or refresh the device before executing command: " +
					getHandlerName();

			MessageDialogs.showTypedMessage(projectTab.getTopLevelFrame(), txt, title,
					JOptionPane.WARNING_MESSAGE);

			return false;
		}

		return true;
	}

	/** Returns the output probes found in a collection of objects */
	public ProbeVector collectVioOutputs(Collection objects) {

		ProbeVector probes = new ProbeVector();

		// Every element must be a Selectable or the cast throws; an empty collection yields an
		// empty vector.
		for (Iterator iter = objects.iterator(); iter.hasNext();) {

			Selectable obj = (Selectable) iter.next();
			// Only LabToolsField objects of kind VIO_OUTPUT are kept; other fields and objects are
			// skipped.
			if (obj instanceof LabToolsField) {

				LabToolsField field = (LabToolsField) obj;
				if (field.getType() == ProbeKind.VIO_OUTPUT)
					probes.add(field);
			}
		}

		return probes;
	}

	/** Returns a list of hardware VIO cores found in a collection of objects */
	public HardwareVioVector collectVioProbes(Collection objects) {

		HardwareVioVector instances = new HardwareVioVector();

		for (Iterator iter = objects.iterator(); iter.hasNext();) {

			// Same Selectable cast as above; only VioSelectable elements are collected, in
			// iteration order.
			Selectable obj = (Selectable) iter.next();
			if (obj instanceof VioSelectable)
				instances.add((VioSelectable) obj);
		}

		return instances;
	}

	/** Returns a list of hardware VIO instance names for VIO cores selected in the current SelectionSync. */
	public static ArrayList getSelectedNames(SelectionSync selectionSync) {

		ArrayList names = new ArrayList();

		// No selection returns the empty list without walking the hardware cores.
		if (!selectionSync.hasSelection())
			return names;

		// Names follow the order of LabTools.getHwVios, not the selection order.
		for (HardwareVioIter iter = LabTools.getHwVios(); iter.hasNext();) {

			VioSelectable vio = iter.nextVio();

			if (selectionSync.contains(vio))
				names.add(vio.getName());
		}

		return names;
	}
}
