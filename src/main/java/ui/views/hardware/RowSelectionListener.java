package ui.views.hardware;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.data.labtools.mig.CalibrationData;
import ui.views.dashboard.mig.MigDashboardView;
import ui.views.hardware.tree.HardwareTreeRow;
import ui.views.project.DashboardManager;

// Mouse press listener that brings the dashboard of a pressed MIG row to the front.
//
class RowSelectionListener extends MouseAdapter
{
  final HardwareTreePanel owner;

  /**
   * Keeps the panel so presses can read its tree table and record the pressed row in it.
   */
  RowSelectionListener(final HardwareTreePanel parent)
  {
    owner = parent;
  }

  @Override
  public void mousePressed(final MouseEvent e)
  {
    // Select the node clicked on (right or left)
    if (SwingUtilities.isRightMouseButton(e) 
        || SwingUtilities.isLeftMouseButton(e))
    {
      // Locate the row closest to the click
      int row = owner.m_treeTable.rowAtPoint(e.getPoint());

      // Save the selected row
      owner.selectedNode = (HardwareTreeRow) owner.m_treeTable.getRowAt(row);
      // A press below the last row can yield no row, so the saved node is checked before use.
      if (owner.selectedNode != null) 
      {
        if (owner.selectedNode.isCalibrationNode())
        {
          CalibrationData sel = (CalibrationData)owner.selectedNode.getSelectable();
          DashboardManager dman = owner.view.getDashboardManager();
          // Only a MIG row whose dashboard already exists is raised; nothing is created here.
          MigDashboardView dash = dman.findMigView(sel);
          if (dash != null)
          {
            // The false argument is passed along with the request to bring the dashboard to the
            // front.
            dman.showView(dash); //bring on top
          }
        }
      }
    }
  }

}
