/*
 * Opens a popup of editable pin properties when a cell in a pin table is clicked, asking the
 * owning view for the pin name, the detail panel and the pointer location.
 */
package ui.data.coregen.configpages;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.TableModel;

import ui.utils.jide.popup.PopupContainer;
import ui.utils.jide.table.ExtendedTable;

class PinClickListener implements MouseListener {
	public ExtendedTable table;
	final MioConfigView owner;
	PinClickListener(MioConfigView owner, ExtendedTable t) {
		this.owner = owner;
		this.table = t;
	}
	
	public void mouseClicked(MouseEvent e) {
		Point p = e.getPoint();
		int r = table.rowAtPoint(p);
		int c = table.columnAtPoint(p);
		
		TableModel model = table.getModel();
		String pinName = owner.pinNameAt(model, r,c);
		// Row 0 holds the bank header and column 0 the MIO number, so only clicks on a pin's
		// settings cell open the popup, which is placed at the mouse pointer.
		if( r!=0 && c!=0){
			PopupContainer pc =  
					new PopupContainer(pinName + " Properties", owner.model.getDialog());
			pc.setContent(owner.createPinDetailPanel(pinName));
			Point pointerLocation =owner.getPointerLocation();
			pc.showAt(pointerLocation.x, pointerLocation.y);
		}
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

}
