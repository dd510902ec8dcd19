/*
 * Keeps the FPGA and board choosers of a PartsView from both holding a selection, and turns their
 * selection and table changes into one PartSelectionChange property event. Both event kinds run
 * the same two steps in order: first clear the other chooser when both have a selected row, then
 * compare the owner's current selected part with the last one reported and fire only if it
 * differs.
 */
package ui.views.boardchooser;

import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;

class SelectionListener implements ListSelectionListener, TableModelListener {

	private static final String PROPERTY = "PartSelectionChange";

	/**
	 * Last part reported to listeners; it starts null, so the first non-null selection fires with
	 * null as the old value.
	 */
	private Object				lastSelectedPart = null;
	
	final PartsView owner;

	SelectionListener(PartsView owner) {
		super();

		this.owner = owner;
	}
	public void addSelectionChangeListener(PropertyChangeListener listener) {
		owner.addPropertyChangeListener(PROPERTY, listener);
	}
	
	public void removeSelectionChangeListener(PropertyChangeListener listener) {
		owner.removePropertyChangeListener(PROPERTY, listener);
	}
	
	public void valueChanged(ListSelectionEvent e) {
		clearConflictingSelection(e);
		fireSelectionChangeIfChanged();
	}

	public void tableChanged(TableModelEvent e) {
		clearConflictingSelection(e);
		fireSelectionChangeIfChanged();
	}

	private void fireSelectionChangeIfChanged() {
		final Object oldPart = lastSelectedPart;
		final Object newPart = owner.getSelectedPart();
		if(oldPart != null ? !oldPart.equals(newPart) : null != newPart) {
			lastSelectedPart = newPart;
			owner.firePropertyChange(PROPERTY, oldPart, newPart);
		}
	}

	private void clearConflictingSelection(final EventObject event) {
		// Acts only when both tables have a selected row; the table whose model or selection model
		// raised the event keeps its row, and the other is cleared.
		if(owner.fpgaChooser.getPartTable().getSelectedRow() > -1 && owner.boardChooser.getBoardTable().getSelectedRow() > -1) {
			if(isFromTable(event, owner.fpgaChooser.getPartTable())) {
				owner.boardChooser.selectBoard((BoardPart) null);
			} else if(isFromTable(event, owner.boardChooser.getBoardTable())) {
				owner.fpgaChooser.selectPart((DeviceInfo2) null);
			}
		}
	}

	private boolean isFromTable(final EventObject event, final JTable table) {
		final Object eventSource = event.getSource();
		return eventSource == table.getModel() || eventSource == table.getSelectionModel();
	}
};
