/*
 * Highlights, in one chosen color, the non-reused instances, hierarchical signals and floorplan
 * items of the timing paths in a selection. It uses the collection given to the constructor if
 * there is one; otherwise it reads the workspace selection on the first invocation.
 * actionPerformed may first replace the selection with the menu's data, then sets the highlighter
 * color, gathers the path elements and passes them to highlightObjects, and finally refreshes the
 * main window.
 */
package ui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.ahier.AHNet;
import ui.data.timing.TimingPath;
import ui.views.floorplan.FloorplanItem;
import ui.views.objects.PropertyListProvider;

/**
 * Action that highlights the selection
 */
class HighlightSelectionAction implements ActionListener
{
    private Color m_color;

    /**
     * Null until the first action if the constructor got null; from then on it keeps the
     * collection read at that time, and later invocations reuse it.
     */
    private Collection selectedObjects;

    final SelectionMenu owner;

    public HighlightSelectionAction(SelectionMenu owner, Color color, Collection sObjects)
    {
        this.owner = owner;
        m_color = color;
	// If sObjects is null, use actual selection.
	selectedObjects = sObjects;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
	Collection timingObjects = new ArrayList();
	// In replace mode the menu's data is selected, with this action as the source, before the
	// selection is read below, so a null selectedObjects is filled from that new selection.
	if (owner.replaceMode && owner.getData() != null) {
	    owner.wp.getSelection().select
		(owner.getData().iterator(), this);
	  
	}

	if (selectedObjects == null) {
           selectedObjects = owner.wp.getSelection().getSelectedObjects();
	}
        // The color is set on the highlighter before highlightObjects runs.
        owner.wp.getHighlight().selectColor(m_color);

	// Highlight only non-reused blocks.
        PropertyListProvider plp =
            new PropertyListProvider(owner.wp.getFloorplan().getDesign());

	Iterator iter = selectedObjects.iterator();
	while (iter.hasNext()) {
	    Object selected = iter.next();
	    // Elements other than timing paths are ignored; only path members are collected.
	    if (selected instanceof TimingPath) {
		TimingPath path = (TimingPath) selected;
		Iterator iter2 = path.getNetsList().iterator();
		while (iter2.hasNext()) {
		    HierInstance hi = (HierInstance) iter2.next();
		    boolean isReuseBlock = ((Boolean)plp.getValue(hi, "IS_REUSED")).booleanValue();
		    if (!isReuseBlock) timingObjects.add(hi);
		}
		iter2 = path.getHierSignals().iterator();
		while (iter2.hasNext()) {
		    AHNet net = (AHNet) iter2.next();
		    boolean isReuseBlock = ((Boolean)plp.getValue(net, "IS_REUSED")).booleanValue();
		    if (!isReuseBlock) timingObjects.add(net);
		}
		iter2 = path.getFloorplanItems(owner.wp.getNetlist().getFloorplanView()).iterator();
		while (iter2.hasNext()) {
		    FloorplanItem fpItem = (FloorplanItem) iter2.next();
		    boolean isReuseBlock = ((Boolean)plp.getValue(fpItem, "IS_REUSED")).booleanValue();
		    if (!isReuseBlock) timingObjects.add(fpItem);
		}
	    }
	}
        // An empty list is still passed when the selection held no timing paths.
        owner.wp.highlightObjects(timingObjects);
        owner.m_mainWindow.updateGUI();
        owner.m_mainWindow.updateMenu();
    }
}
