/*
 * The work is shared among several helpers. ProbeTreeTable and its model hold the channel-to-net
 * assignments. ProbeDropTargetListener reads dropped nets through the view's selection. The
 * toolbar actions act on the selected channels. onOK checks DON'T TOUCH marks and then hands the
 * assignments to ReplaceProbesTask inside a TaskDialog.
 */
package ui.dlg.connectprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.PAFloorplan;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugChannel;
import ui.data.common.TclAnyAccessor;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.views.ViewContext;

/**
 * Lets the user assign nets to the channels of the design's debug cores, by editing the probe
 * column or by dropping nets onto it, and applies the assignments on OK.
 */
public class ConnectProbesDialog extends AbstractInfoDialog
{
   /** Overlay of a channel whose net was assigned in this dialog. */
   static final Image RELOAD_DISABLED_IMAGE = HIcon.RELOAD.getSmallDisabledIcon().getImage();
   /** Overlay of an editable channel still on its current net. */
   static final Image PENCIL_IMAGE = HIcon.PENCIL.getSmallIcon().getImage();

   public ConnectProbesDialog(Window parent, ViewContext view)
   {
      super(parent, "Connect Debug Probes");
      this.view = view;
      // init() calls createActionContent, so probeTable, the actions and the label all exist once
      // it returns.
      init();
      // OK stays disabled until at least one probe is assigned.
      getOkButton().setEnabled(false);
   }

   @Override
   protected String getInfoText()
   {
      return "Select channels and choose the nets to probe, or drag nets onto the channels.";
   }

   @Override
   protected HResource getInfoResource()
   {
      return null;
   }

   @Override
   protected Component createActionContent()
   {
      JPanel mainPanel = new JPanel(new BorderLayout());
      probeTable = new ProbeTreeTable(this);
      probeTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent e)
         {
            // Events sent while the selection is still changing are skipped, so the toolbar is
            // updated once per finished selection.
            if (!e.getValueIsAdjusting())
               updateToolBar();
         }
      });
      // The drop target is attached to the table itself, so nets can only be dropped onto its
      // rows.
      new DropTarget(probeTable, new ProbeDropTargetListener(this));
      JScrollPane scrollPane = new JScrollPane(probeTable);
      scrollPane.setPreferredSize(new Dimension(600, 400));

      m_toolBar = new ToolBar("Connect Debug Probes", null, view, SwingConstants.HORIZONTAL);
      editAction = new EditProbesAction(this);
      // Each action is given its own button, and the button is added to the toolbar.
      m_toolBar.add(m_toolBar.addButton(editAction, ResourceStrings.ConnectProbesDialog_EDIT_PROBES));
      moveDownAction = new MoveProbesDownAction(this);
      m_toolBar.add(m_toolBar.addButton(moveDownAction, ResourceStrings.ConnectProbesDialog_MOVE_PROBES_DOWN));

      mainPanel.add(m_toolBar, BorderLayout.NORTH);
      mainPanel.add(scrollPane, BorderLayout.CENTER);
      mainPanel.add(probeCountLabel = new ProbesChangedLabel(this), BorderLayout.SOUTH);
      // Called once here so both actions begin disabled while nothing is selected.
      updateToolBar();
      return mainPanel;
   }

   /**
    * Edit is enabled when a selected row has an editable probe cell, and move when a channel is
    * selected.
    */
   void updateToolBar()
   {
      boolean editable = false;
      for (int row : probeTable.getSelectedRows())
      {
         // Column 1 is the probe column, which only channel rows can edit.
         if (probeTable.isCellEditable(row, 1))
         {
            editable = true;
            // One editable row is enough to enable Edit, so the loop stops at the first one.
            break;
         }
      }
      editAction.setEnabled(editable);
      moveDownAction.setEnabled(!probeTable.getSelectedChannels().isEmpty());
   }

   /**
    * Puts the objects carried by the transfer into the view's selection, where the drop listener
    * reads the dragged nets from.
    */
   void handleTransferable(Transferable tr)
   {
      // The flavors are tried in the order the transfer lists them. The first one whose data is a
      // Collection is used and the rest are ignored.
      for (DataFlavor flavor : tr.getTransferDataFlavors())
      {
         try
         {
            Object data = tr.getTransferData(flavor);
            if (data instanceof Collection)
            {
               // This dialog is given as the source of the selection change.
               view.getSelection().setSelection(((Collection) data).iterator(), this);
               return;
            }
         }
         catch (UnsupportedFlavorException | IOException e)
         {
            // try the next flavor
         }
      }
   }

   /**
    * Applies the assignments of the table as one background task, once the DON'T TOUCH property
    * of the probed nets and channel pins that carry it is unset; declining that keeps the dialog
    * open.
    */
   @Override
   public void onOK()
   {
      // When nothing is assigned, the check and the task are both skipped and the dialog just
      // closes.
      if (!probeTable.getProbeMap().isEmpty())
      {
         if (!confirmDontTouch(probeTable.getProbeMap()))
            return;
         // The task is given this dialog and the view, and it runs as a long task under the main
         // window.
         TaskDialog td = new TaskDialog(view.getMainWindow(), new ReplaceProbesTask(this, view));
         td.startLongTask();
      }
      super.onOK();
   }

   /**
    * Lists the DON'T TOUCH nets and pins in the warning dialog, as EcoTipAction.confirmDontTouchNets
    * does, and unsets the property when the user continues. True when none is marked or the user
    * continues.
    */
   private boolean confirmDontTouch(Map probeMap)
   {
      PAFloorplan floorplan = view.getFloorplan();
      // A LinkedHashSet drops duplicates and keeps first-seen order. A net probed by two channels
      // is therefore listed, and later unset, only once.
      Set dontTouch = new LinkedHashSet();
      String probeText = "";
      for (Object channel : probeMap.keySet())
      {
         // Two objects are checked for each channel: its assigned net and its instance terminal.
         for (TclAnyAccessor obj : new TclAnyAccessor[] { (AHNet) probeMap.get(channel), ((DebugChannel) channel).getInstTerm() })
         {
            // Because of short-circuit evaluation, add is called only for a DON'T TOUCH object. A
            // line is written only the first time that object is added.
            if (floorplan.isDontTouch(obj) && dontTouch.add(obj))
               probeText += (obj instanceof AHNet ? "Net: " : "Cell Pin: ") + floorplan.getHierName((Element2) obj) + "\n";
         }
      }
      if (dontTouch.isEmpty())
         return true;
      ConnectProbesWarningDialog dlg = new ConnectProbesWarningDialog(this, this, JOptionPane.QUESTION_MESSAGE,
            DialogOption.OK_CANCEL_OPTION, "Replace Debug Probes", probeMap, probeText);
      dlg.showDialog();
      if (!dlg.isOK())
         return false;
      // The property is unset only after the user chooses OK, and only on the objects that were
      // listed.
      for (Object obj : dontTouch)
         floorplan.setDontTouch((TclAnyAccessor) obj, false);
      return true;
   }

   /**
    * probeTable and probeCountLabel are package-visible for the helper classes, which are given
    * this dialog.
    */
   final ViewContext view;
   ProbeTreeTable probeTable;
   ProbesChangedLabel probeCountLabel;
   ToolBar m_toolBar;
   private Action editAction;
   private Action moveDownAction;
}
