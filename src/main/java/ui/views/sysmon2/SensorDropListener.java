/*
 * Drop target for a ChartPanel that adds sensors or plots by drag and drop. dragEnter accepts a
 * copy only when the transferred Selectables include a Sensor whose plot equals owner.device, or
 * that device itself. Without that flavor it falls back to the context's current selection and
 * accepts any Sensor or LabConfig there. drop hands the transferred collection, or else the
 * current selection, to addObjects, and always reports the outcome through dropComplete.
 */
package ui.views.sysmon2;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ClipboardUtils;
import ui.data.Selectable;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;

class SensorDropListener implements DropTargetListener
{
  final ChartPanel owner;

  SensorDropListener(ChartPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void dragEnter(DropTargetDragEvent dtde)
  {
    boolean reject = true;
    if (dtde.isDataFlavorSupported(ClipboardUtils.SELECTABLE_FLAVOR))
    {
      try
      {
        Collection selectables = (Collection) dtde.getTransferable().getTransferData(
          ClipboardUtils.SELECTABLE_FLAVOR);

        Iterator iter = selectables.iterator();
        while (iter.hasNext())
        {
          Selectable s = (Selectable) iter.next();
          // The first matching element is enough to accept, and elements of other types are
          // skipped. A cast or transfer failure ends in the catch with reject still true, so the
          // drag is rejected.
          if (((s instanceof Sensor) && (owner.device.equals(((Sensor)s).getHwSysMon())))
            || ((s instanceof LabConfig) && (owner.device.equals(s))))
          {
            dtde.acceptDrag(DnDConstants.ACTION_COPY);
            reject = false;
            break;
          }
        }
      }
      catch (Exception ex)
      {
      }
    }
    else
    {
      // This branch checks only the types, not which device the objects belong to.
      Iterator iter = owner.context.getSelection().getSelectedObjects().iterator();
      while (iter.hasNext())
      {
        Selectable s = (Selectable) iter.next();
        if ((s instanceof Sensor) || (s instanceof LabConfig))
        {
          dtde.acceptDrag(DnDConstants.ACTION_COPY);
          reject = false;
          break;
        }
      }
    }

    if (reject)
    {
      dtde.rejectDrag();
    }
  }

  /**
   * Left empty, so the accept or reject decided in dragEnter holds for the whole drag.
   */
  @Override
  public void dragOver(DropTargetDragEvent dtde)
  {
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent dtde)
  {
  }

  @Override
  public void dragExit(DropTargetEvent dte)
  {
  }

  @Override
  public void drop(DropTargetDropEvent dtde)
  {
    boolean accept = false;
    if (dtde.isDataFlavorSupported(ClipboardUtils.SELECTABLE_FLAVOR))
    {
      Transferable t = dtde.getTransferable();
      try
      {
        Object x = t.getTransferData(ClipboardUtils.SELECTABLE_FLAVOR);
        if (x instanceof Collection)
        {
          Collection c = (Collection) x;
          // Unlike dragEnter, drop makes no device check here; the whole collection is copied into
          // a new list for addObjects.
          owner.addObjects(new ArrayList(c));
          dtde.acceptDrop(DnDConstants.ACTION_COPY);
          accept = true;
        }
      }
      catch (UnsupportedFlavorException ex)
      {
        ex.printStackTrace();
      }
      catch (IOException ex)
      {
        ex.printStackTrace();
      }
    }

    // Also reached after a transfer failure, so a failed read still falls back to the current
    // selection.
    if (!accept)
    {
      if (owner.context.getSelection().hasSelection())
      {
        owner.addObjects(owner.context.getSelection().getSelectionList());
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
        accept = true;
      }
      else
      {
        dtde.rejectDrop();
      }
    }

    dtde.dropComplete(accept);
  }
}
