/*
 * Runnable that finds the external port named by the controller's IP name, sets its level at a
 * converted canvas height, lays it out and selects it in the design window. Below the root design,
 * the selection goes to the port's associated block port instead.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.Collections;

import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.ExternalPort;

class SelectBlockTask implements Runnable {
	final Point point;
	final DesignController menuBuilder;
	final BlockCanvas owner;
	
	SelectBlockTask(BlockCanvas owner, Point point, DesignController menuBuilder) {
		this.owner = owner;
		this.point = point;
		this.menuBuilder = menuBuilder;
	}
	
	@Override
	public void run() {
		// Only the y of the converted point is used, as the port's level; x is ignored.
		Point sanitizedPoint = this.owner.convertToNlview(point.x, point.y);
        Attachment port = this.owner.rootBlock.getExtPortByPath(menuBuilder.getIpName());
        this.owner.setLevel(port, sanitizedPoint.y);
        this.owner.layoutObjects(Collections.singletonList((Selectable)port));
        // outside the root design the associated block port gets selected
        if (!this.owner.rootBlock.isRoot()) {
        	// This cast requires the looked-up port to be an ExternalPort whenever the root block
        	// is not the root.
        	port = ((ExternalPort)port).getAssociatedBlkPort();
        }
        this.owner.designWindow.getSelection().setSelection((Selectable)port, this.owner);
	}

}
