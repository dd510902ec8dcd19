/*
 * Checkbox tree for the bank chooser that, unless the dialog is in hard-mc mode, disables the
 * checkboxes of fully shadowed banks and explains why in their tooltip. It shares the
 * shadowed-bank list and the dialog's hardMc flag with the cell renderer.
 */
package ui.dlg.iobanks;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.device.IoBank;
import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.RobotCheckBoxTree;

 class ShadowAwareTree extends RobotCheckBoxTree
  {
  final ArrayList                    shadowedBanks;

  final IoBankChooserDialog          dialog;

  ShadowAwareTree(IoBankChooserDialog dialog,HResource resource,ArrayList shadowedBanks)
    {
    super(resource);

    this.dialog  =dialog;

    this.shadowedBanks=shadowedBanks;
    }

  /**
   * Only an IoBank node found in the shadowed list, when not in hard mc, is disabled; group and
   * root nodes are always enabled.
   */
  public boolean isCheckBoxEnabled(TreePath treePath)
    {
    //*****************************************
    // Are we doing a hard mc
    //****************************************
    if (!dialog.hardMc)
      {
      DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
      if (currentNode.getUserObject() instanceof IoBank)
        {
        IoBank ioBank = (IoBank) currentNode.getUserObject();
        if (shadowedBanks.contains(ioBank))
          {
          return false;
          }
        }
      }

    return true;
    }

  public String getToolTipText(MouseEvent event)
    {
    String  retVal =super.getToolTipText(event);

        //******************************
        // If soft mc then see if we
        // are over a shadowed bank
        //******************************
        if (dialog.hardMc == false)
          {
          Point  p = event.getPoint();
          // getRowForLocation gives -1 away from any row, and getPathForRow(-1) is null, which the
          // check below handles.
          TreePath tp = getPathForRow(getRowForLocation(p.x, p.y));

          if (tp != null)
            {
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) tp.getLastPathComponent();

            if (currentNode.getUserObject() instanceof IoBank)
              {
              IoBank ioBank = (IoBank) currentNode.getUserObject();

              if (shadowedBanks.contains(ioBank))
                {
                // This message replaces the default tooltip for shadowed banks; every other case
                // returns the superclass tooltip.
                return ( ioBank.getName() + " is fully shadowed and cannot be assigned");
                }
              }
            }
          }

    return retVal;
    }
  }
