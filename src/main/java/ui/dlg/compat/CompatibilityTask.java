package ui.dlg.compat;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.device.PackagePin;
import ui.data.device.collections.DeviceVector;
import ui.data.device.collections.PackagePinIterator;
import ui.data.device.collections.PackagePinVector;
import ui.data.signal.SignalResolver;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Sets the compatible parts of a design and counts the PROHIBIT constraints added or removed.
 */
class CompatibilityTask extends BackgroundTask implements HTclEventListener {
	/**
	 * Counters are filled by handleTclEvent while runTask runs and read in endTask.
	 */
	private DeviceVector compatibleParts;
	private int addedCount = 0, removedCount = 0;

	final PartCompatibilityDialog dialog;

	/**
	 * Creates a CompatibilityTask.
	 * 
	 * @param dialog The owning dialog.
	 * @param viewContext The view context.
	 * @param compatibleParts The compatible parts.
	 */
	public CompatibilityTask(PartCompatibilityDialog dialog, ViewContext2 viewContext, DeviceVector compatibleParts) {
		super(viewContext);
		
		this.dialog = dialog;
		
		this.compatibleParts = compatibleParts;
	}

	/**
	 * Gets task title.
	 */
	@Override
	public String getTaskTitle() {
		return "Set Part Compatibility";
	}

	/**
	 * Gets task message while running.
	 */
	@Override
	public String getTaskInitialMessage() {
		return "Computing PROHIBIT constraints...";
	}
	
	/**
	 * Task cannot be canceled.
	 */
	@Override
	public boolean canCancelTask() {
		return false;
	}
	
	/**
	 * Sets the compatible parts.
	 */
	@Override
	public void runTask() {
		// Subscribes before the command runs so no pin-change event from it is missed; endTask
		// unsubscribes.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.PACKAGE_PINS_MODIFIED, dialog.design.getPropertySetFilter(), this);
		
		// set compatible parts
		DesignCommands.setCompatibleParts(dialog.design, compatibleParts);
	}
	
	/**
	 * Reports the number of added and removed constraints when finished.
	 * @param status
	 */
	@Override
	public void endTask(int status) {
		// show number of pins modified
		String msg = "";
		// Builds messages such as "Added 1 PROHIBIT constraint" and "Removed 3 PROHIBIT
		// constraints", one per line.
		if (addedCount > 0) {
			msg += "Added " + addedCount + " PROHIBIT constraint";
			
			if (addedCount > 1) {
				msg += "s";
			}
		}
		
		if (removedCount > 0) {
			if (addedCount > 0) {
				msg += "\n";
			}
			
			msg += "Removed " + removedCount + " PROHIBIT constraint";

			if (removedCount > 1) {
				msg += "s";
			}
		}
		
		if (addedCount == 0 && removedCount == 0) {
			MessageDialogs.showMessage(dialog.workspace.getTopLevelFrame(), "No PROHIBIT constraints were added or removed.", "Set Part Compatibility",  JOptionPane.INFORMATION_MESSAGE);
		} else {
			MessageDialogs.showMessage(dialog.workspace.getTopLevelFrame(), msg, "Set Part Compatibility",  JOptionPane.INFORMATION_MESSAGE);
		}
		// Unsubscribes last so the task is not kept by the broker after it finishes.
		HTclEventBroker.sharedInstance().removeListener(this);
	}
	
	/* (non-Javadoc)
	 * @see ui.frmwork.event.HTclEventListener#handleTclEvent(ui.frmwork.event.HTclEvent)
	 */
	@Override
	public void handleTclEvent(HTclEvent event) {
		// Each changed pin that part compatibility now prohibits counts as an added constraint; every
		// other changed pin counts as removed.
		if (event.getType() == RDITclEventType.PACKAGE_PINS_MODIFIED) {
			long dataCPtr = event.getDataCPtr();
			
			// The event payload is a native pointer wrapped as a pin vector.
			PackagePinIterator iter = new PackagePinVector(dataCPtr).createIterator4();
			
			SignalResolver resolver = dialog.design.getNetlist().getSigTree();

			while (iter.hasNext()) {
				PackagePin pin = iter.nextPin();
				boolean isSelected = resolver.isImpliedProhibitFromPartCompat(dialog.design, pin);
				
				if (isSelected) {
					addedCount++;
				} else {
					removedCount++;
				}
			}
		}
	}
}
