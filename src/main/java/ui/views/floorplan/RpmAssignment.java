/*
 * Drag tool that adds the RPMs, RPM groups and RPM subgroups in the floorplan selection to the
 * pblock under the pointer. startDrag caches the selected objects of those three kinds. During the
 * drag, getStatusText finds the pblock under the pointer, stores it in targetPBlock and sets the
 * cursor, and getDragRect uses that pblock to draw an inset outline. When canDropAt finds a
 * pblock, it passes the cached selection to the static applyRpmDrop. That method checks location
 * constraints, may ask the user whether to clear them, and then adds RPMs and subgroup instances
 * through the pblock commands. canDrop enables the tool only when the selection cursor is one of
 * those kinds.
 */
package ui.views.floorplan;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.cmd.PblockCommands2;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.rpm.RpmNode;
import ui.data.rpm.RpmSubgroup;
import ui.frmwork.CommandFailedException;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.fededitor.FloorplanView;

/**
 * Drag tool for adding the selected RPMs to a pblock.
 */
public class RpmAssignment extends DragTool
{
    // selected RPMs, RPM groups and RPM subgroups
    private Collection selectedRpms;

    /**
     * Pblock last found under the pointer by getStatusText. getDragRect reads it to size the
     * outline, so it only has meaning while dragAccepted is true.
     */
    private FloorplanEvent targetPBlock;

    //---------------------------------------------------------------
    //							RpmAssignment
    //---------------------------------------------------------------
    public RpmAssignment(FloorplanView view)
    {
        super(view);
    }

    //---------------------------------------------------------------
    // Overrides of DragTool.
    //---------------------------------------------------------------

    //---------------------------------------------------------------
    //							canDropAt
    //---------------------------------------------------------------
    @Override
    protected boolean canDropAt(Point cp)
    {
        // The pblock lookup works in logical floorplan coordinates, so the screen point is
        // converted first.
        Point logPt = view.getLogPoint(cp.x, cp.y);

        // see if the user is over a PBlock
        FloorplanEvent pblock = floorplan.findRectAt(
                getEditState(),
                logPt.x,
                logPt.y, false);
        // The inherited dragAccepted flag is set from the hit test and is also the method's
        // result.
        dragAccepted = (pblock != null);
        if (dragAccepted)
        {
            // This performs the assignment itself, not just a check: the selection cached by
            // startDrag is added to the pblock found at this point. The boolean result is not used
            // here, because applyRpmDrop reports failures through a dialog.
            applyRpmDrop(
                    floorplan,
                    m_mainWindow,
                    pblock.getBlock(),
                    selectedRpms);
        }

        return dragAccepted;
    }

    //---------------------------------------------------------------
    //							getStatusText
    //---------------------------------------------------------------
    @Override
    protected String getStatusText(Point cp)
    {
        String statusText;

        // Reset first so that acceptance from an earlier pointer position does not carry into the
        // cursor and message below.
        dragAccepted = false;
        // The pblock hit test runs only when the pblock render element is enabled.
        if (m_prefs.isEnabled(RenderElement.PHY_BLOCK_1))
        {
            // see if the user is over a PBlock
            Point logPt = view.getLogPoint(cp.x, cp.y);
            targetPBlock = floorplan.findRectAt(
                    getEditState(),
                    logPt.x,
                    logPt.y, false);
        }

        dragAccepted = (targetPBlock != null);

        // The DragSource move cursors show whether releasing here would add the RPMs.
        Cursor cc = (dragAccepted ? DragSource.DefaultMoveDrop :
                DragSource.DefaultMoveNoDrop);
        view.setCursor(cc);

        statusText = null;
        if (dragAccepted)
        {
            statusText = "Add selected RPM to PBlock " + targetPBlock.getName();
        }
        else
        {
            statusText = "Select PBlock to add selected RPM to";
        }
        return statusText;
    }

    //---------------------------------------------------------------
    //							getDragRect
    //---------------------------------------------------------------
    @Override
    protected Rectangle getDragRect(Point cp)
    {
        Rectangle r = null;
        if (dragAccepted)
        {
            // Shrinks the pblock outline so the feedback rectangle sits inside the block.
            Rectangle pbRect = getEditState().getBlockRect(targetPBlock);
            int w = pbRect.width;
            int h = pbRect.height;
            float relWidth = 0.9f;
            float relHeight = 0.9f;
            // The longer side gets a gentler factor so both sides lose the same amount. For
            // example, w=100 and h=50 give relWidth (100-5)/100 = 0.95 and relHeight 0.9. Then
            // 0.95*100 = 95 and 0.9*50 = 45, so each side drops by 5, a tenth of the shorter side.
            if (w > h)
            {
                relWidth = (w - 0.1f * h) / w;
            }
            else
            {
                relHeight = (h - 0.1f * w) / h;
            }
            Shape outline = GeometryUtils.scaledShape(pbRect, relWidth, relHeight);
            r = outline.getBounds();
        }
        else
        {
            // Away from any pblock, the default DragTool rectangle is used.
            r = super.getDragRect(cp);
        }

        return r;
    }

    //---------------------------------------------------------------
    //							canDrop
    //---------------------------------------------------------------
    @Override
    public boolean canDrop()
    {
        // determine if there is a valid selection that can be dropped onto a PBlock
        Selectable t = floorplan.getSelection().getCursor();
        // Only the selection cursor is tested here. Selected items of other kinds are left out
        // later, because startDrag caches only the three RPM kinds.
        if (t == null)
        {
            return false;
        }
        ResourceItem id = t.getKind();
        if (id == ObjectType.RPM || id == ObjectType.RPM_GROUP ||
                id == ObjectType.RPM_SUBGROUP)

        {
            return true;
        }
        return false;
    }

    //---------------------------------------------------------------
    //							startDrag
    //---------------------------------------------------------------

    /*
     * Called when a drag begins. Allow this object to initialize.
     */
    @Override
    public void startDrag(DropTargetDragEvent dtde)
    {
        view.setMode(11);

        // These are the same three kinds canDrop accepts. Only selected objects of these types are
        // cached for the drop.
        ResourceItem itemIds[] = new ResourceItem[3];
        itemIds[0] = ObjectType.RPM;
        itemIds[1] = ObjectType.RPM_GROUP;
        itemIds[2] = ObjectType.RPM_SUBGROUP;

        // cache the selected RPM objects.
        selectedRpms = floorplan.getSelection().findObjectsOfTypes(itemIds);

        // The selection is cached before delegating to DragTool.startDrag.
        super.startDrag(dtde);
    }
    //---------------------------------------------------------------
    //							applyRpmDrop
    //---------------------------------------------------------------

    /**
     * Adds the RPMs and RPM subgroups to the pblock. If an instance is not
     * allowed in the pblock, the user is first asked whether the location
     * constraints may be cleared.
     *
     * @param rpmList RPMs, RPM groups and RPM subgroups
     * @return false if the command failed
     */
    public static boolean applyRpmDrop(
            final Floorplan floorplan,
            MainWindow mainWindow,
            PhyBlock pblock,
            Collection rpmList)
    {
        boolean okay = true;
        boolean proceed = true;
        Iterator iter, j;
        AHInstance inst;
        HierInstance hInst;
        RpmNode rpmNode;
        RpmSubgroup subgrp;
        ResourceItem id;
        Selectable selected;
        // This constraint API is used only for the legality pre-check in the first pass.
        ConstraintsHandler fp = floorplan.getFloorplanApi();
        boolean conflict = false;
        iter = rpmList.iterator();
        // The first pass only checks legality. It walks the instances of each RPM, group or
        // subgroup and stops at the first hierarchical instance that may not be appended to the
        // pblock's constraints. The outer !conflict test ends the scan after the inner break.
        while (iter.hasNext() && !conflict)
        {
            j = null;
            selected = (Selectable) iter.next();
            id = selected.getKind();
            if (id == ObjectType.RPM || id == ObjectType.RPM_GROUP)
            {
                rpmNode = (RpmNode) selected;
                j = rpmNode.getInstanceIter();
            }
            else if (id == ObjectType.RPM_SUBGROUP)
            {
                subgrp = (RpmSubgroup) selected;
                j = floorplan.getRpmApi().getInstances(subgrp).iterator();

            }
            if (j != null)
            {
                while (j.hasNext())
                {
                    inst = (AHInstance) j.next();
                    // Only HierInstance entries are checked; other AHInstance kinds are not
                    // tested.
                    if (inst instanceof HierInstance)
                    {
                        hInst = (HierInstance) inst;
                        if (!fp.isLegalAppendInstConstrain(hInst, pblock))
                        {
                            conflict = true;
                            break;
                        }
                    }
                }
            }
        }

        if (conflict)
        {
            // A dialog result of 0, the value of JOptionPane.OK_OPTION, means proceed. Any other
            // result leaves proceed false, and the method then returns true because no command
            // failed.
            proceed = (MessageDialogs.showTypedOptionDialog(
                    mainWindow,
                    "OK to clear the location constraints?",
                    HSystem.getAppName(),
                    JOptionPane.OK_CANCEL_OPTION) == 0);
        }
        if (proceed)
        {
            try
            {
                ArrayList rpmItems = new ArrayList();
                ArrayList subgrps = new ArrayList();
                // The selection may mix RPMs and subgroups; RPMs are added
                // directly, subgroups are expanded to their instances.
                iter = rpmList.iterator();
                while (iter.hasNext())
                {
                    selected = (Selectable) iter.next();
                    id = selected.getKind();
                    // Anything that is neither an RPM nor an RPM group is cast to RpmSubgroup, so
                    // callers must pass only the three RPM kinds.
                    if (id == ObjectType.RPM_GROUP ||
                            id == ObjectType.RPM)
                    {
                        rpmItems.add((RpmNode) selected);
                    }
                    else
                    {
                        subgrps.add((RpmSubgroup) selected);
                    }
                }
                // Each command runs only when its list is non-empty. RPMs are added before
                // subgroup cells, so if the RPM command fails, the subgroup cells are not added.
                if (rpmItems.size() > 0)
                {
                    PblockCommands2.addRpmsToPblock(
                            floorplan,
                            pblock,
                            rpmItems,
                            true);
                }
                // Subgroups are flattened into one instance list so all subgroup cells go to
                // addCellsToPblock in a single call.
                ArrayList subs = new ArrayList();
                iter = subgrps.iterator();
                while (iter.hasNext())
                {
                    subgrp = (RpmSubgroup) iter.next();
                    subs.addAll(floorplan.getRpmApi().getInstances(subgrp));
                }
                if (subs.size() > 0)
                {
                    PblockCommands2.addCellsToPblock(
                            floorplan,
                            pblock,
                            subs,
                            true,
                            true);
                }
            }
            catch (Exception ex)
            {
                // The engine throws CommandFailedException through the call, which declares none;
                // anything else goes on up.
                if (!(ex instanceof CommandFailedException))
                    throw ex;
                // Only a command failure makes the method return false; the exception is shown to
                // the user instead of propagating.
                okay = false;
                MessageDialogs.showExceptionMessage(mainWindow,
                        ex,
                        HSystem.getAppName(),
                        JOptionPane.OK_OPTION);
            }
        }
        return okay;
    }
}
