/*
 * Shared base for table cells that act as both editor and renderer: subclasses record the edited
 * row and column, and stopping or cancelling an edit notifies each registered listener, newest
 * first, with one event sourced from this editor.
 */
package ui.utils.swing.celleditor;

import java.util.EventObject;
import java.util.Vector;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class BaseCellEditor implements TableCellEditor, TableCellRenderer{

	protected transient Vector listeners = new Vector();

	/**
	 * Row and column set by subclasses when editing starts; listeners and commit methods write
	 * their values back to this cell.
	 */
	public int rowIndex;
	protected int columnIndex;

	public boolean isCellEditable(EventObject event) {
		return true;
	}

	public boolean shouldSelectCell(EventObject event) { return true; }

	public boolean stopCellEditing(){
        ChangeEvent ce   = new ChangeEvent(this);
        for (int i=listeners.size()-1;i>=0;i--) {
            ((CellEditorListener)listeners.elementAt(i)).editingStopped(ce);
        }
		return true;
	}

	public void cancelCellEditing() {
		ChangeEvent ce   = new ChangeEvent(this);
		for (int i=listeners.size()-1;i>=0;i--) {
			((CellEditorListener)listeners.elementAt(i)).editingCanceled(ce);
		}
	}

	public void addCellEditorListener(CellEditorListener listener) { listeners.addElement(listener); }

	public void removeCellEditorListener(CellEditorListener listener) { listeners.removeElement(listener); }
}
