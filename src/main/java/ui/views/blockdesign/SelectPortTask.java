/*
 * Runnable that finds the external interface named by the controller, sets its level at the
 * converted point's height, lays it out and selects it. Outside the root design, the selection
 * switches to its associated block interface.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.Collections;

import ui.data.model.ExternalInterface;

class SelectPortTask implements Runnable {
	final Point point;
	final DesignController menuBuilder;
	final BlockCanvas owner;
	
	SelectPortTask(BlockCanvas owner, Point point, DesignController menuBuilder) {
		this.owner = owner;
		this.point = point;
		this.menuBuilder = menuBuilder;
	}
	
	@Override
	public void run() {
		Point sanitizedPoint = this.owner.convertToNlview(point.x, point.y);
        ExternalInterface bif = this.owner.rootBlock.getExtBifByPath(menuBuilder.getIpName());
        this.owner.setLevel(bif, sanitizedPoint.y);
        this.owner.layoutObjects(Collections.singletonList(bif));
        this.owner.designWindow.getSelection().setSelection(this.owner.rootBlock.isRoot() ? bif : bif.getAssociatedBlkBif(), this.owner);
	}

}
