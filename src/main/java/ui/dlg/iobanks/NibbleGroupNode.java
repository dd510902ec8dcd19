/*
 * Tree-table row for one nibble of an I/O bank that shows the nibble name and its assigned signal,
 * and works out on construction whether the nibble may be chosen. The constructor stores the
 * enabled flag, then asks the IoBankAssigner for signals already on the bank and for prohibited
 * pins in the group. Any conflicts become an HTML message and an icon.
 */
package ui.dlg.iobanks;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.data.device.ByteGroup;
import ui.data.device.IoBank;
import ui.data.signal.Signal2;
import ui.frmwork.debug.Status;
import ui.icon.HIcon;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.table.HTreeTableModel;

public class NibbleGroupNode extends SelectableRow {

	private IoBankAssigner checker;
	private IoBank deviceGroup;
	private ByteGroup device;
	private Signal2 signal;
	private String message;
	private Status group;
	private boolean enabled;
	private ArrayList signalConflicts = new ArrayList();
	private ArrayList pinConflicts = new ArrayList();

	public NibbleGroupNode( HTreeTableModel model, IoBank deviceGroup, ByteGroup device, Signal2 signal, IoBankAssigner checker, boolean enabled) {

		super(model, device);
		this.deviceGroup = deviceGroup;
		this.device = device;
		this.signal = signal;
		this.checker = checker;

		// The flag must be set before updateMessage, which reads it to decide whether to look up
		// signal conflicts.
		setEnabled(enabled);
		updateMessage();
	}

	@Override
	public Object getRowValueAt(int column) {
		if (column == 0) {
			// Derived from the byte group's name, e.g. "BYTE_2" shows as "NIBBLE_2".
			return device.getName().replace("BYTE", "NIBBLE");
		}  else if (column == 1) {
			if (signal != null) {
				return signal.getName();
			}
		}		

		return null;
	}

	public ByteGroup getDevice() {
		return device;
	}

	public Signal2 getSignal() {
		return signal;
	}

	/**
	 * Changing the signal does not recompute the message, conflicts or icon.
	 */
	public void setSignal(Signal2 signal) {
		this.signal = signal;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Status getGroup() {
		return group;
	}

	public void setGroup(Status group) {
		this.group = group;
	}

	private void updateMessage() {

		if(!enabled) {
			// find signals on this bank and this group
			signalConflicts = this.checker.getSignalsOnBank(this.deviceGroup, this.device);
		}

		// prohibited pins in this group disable it
		pinConflicts = this.checker.getSignalsInGroup(this.device);

		// Any prohibited pin disables the nibble even if it was passed in enabled.
		if (pinConflicts.size() > 0) {
			setEnabled(false);
		}

		// Signal conflicts take precedence: pin conflicts are listed only when no signal conflict
		// was found, and a disabled nibble with neither leaves the message null.
		if(!enabled) {
			StringBuilder msgBuilder = new StringBuilder();

			if (signalConflicts != null && !signalConflicts.isEmpty()) {
				msgBuilder.append("This nibble is used by following non-memory signals:");
				for (String s: (ArrayList<String>) signalConflicts) {
					msgBuilder.append("\n").append(s);
				}
				setMessage(HTMLUtils.createHTMLString(msgBuilder.toString()));
			} else if (pinConflicts != null && !pinConflicts.isEmpty()) {
				msgBuilder.append("This nibble contains following prohibited pins:");
				for (String s: (ArrayList<String>) pinConflicts) {
					msgBuilder.append("\n").append(s);
				}
				setMessage(HTMLUtils.createHTMLString(msgBuilder.toString()));
			}
		}
	}

	public Icon getIcon() {
		// The icon follows the same precedence as the message: a warning for signal conflicts, the
		// prohibited-pin icon otherwise, and none when both lists are empty.
		if (signalConflicts != null && !signalConflicts.isEmpty()) {
			return HIcon.WARNING.getSmallIcon();
		}
		if (pinConflicts != null && !pinConflicts.isEmpty()) {
			return HIcon.PACKAGE_PIN_PROHIBIT.getSmallIcon();
		}
		return null;
	}
}
