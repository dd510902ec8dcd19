/*
 * Renders the bank chooser's tree cells: labels containing "MC" are turned into HTML, and in
 * non-hard-mc mode the shadowed banks are drawn disabled. The shadowed list is the same one the
 * tree uses to disable their checkboxes.
 */
package ui.dlg.iobanks;

import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.device.IoBank;
import ui.utils.html.HTMLUtils;

class ShadowAwareTreeCellRenderer extends StyledTreeCellRenderer
  {
  final ArrayList                    shadowedBanks;

  final IoBankChooserDialog          dialog;

  ShadowAwareTreeCellRenderer(IoBankChooserDialog dialog,ArrayList shadowedBanks)
    {
    super();

    this.dialog  =dialog;

    this.shadowedBanks=shadowedBanks;
    }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
    // The superclass result is cast to JLabel, so the styled renderer must return a label.
    JLabel  retVal = (JLabel) super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    String  txt    = retVal.getText();

    // The test is case-sensitive, and any label containing "MC" is converted, not only the group
    // nodes.
    if (txt.contains("MC"))
      {
      retVal.setText(HTMLUtils.createHTMLString (retVal.getText(), false, true, false));
      }

        //******************************************
        // If "soft" mc then mark shadowed banks
        //******************************************
        if (dialog.hardMc == false)
          {
          if (value instanceof DefaultMutableTreeNode)
            {
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) value;
            if (currentNode.getUserObject() instanceof IoBank)
              {
              IoBank ioBank = (IoBank) currentNode.getUserObject();
              if (shadowedBanks.contains(ioBank))
                {
                // The label is only greyed here; blocking the checkbox is left to
                // ShadowAwareTree.isCheckBoxEnabled.
                retVal.setEnabled(false);
                }
              }
            }
          }

    return retVal;
    }
  }
