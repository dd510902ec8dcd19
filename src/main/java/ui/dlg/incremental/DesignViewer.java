/*
 * Lists design names in a scrolling list under a titled border that names the run kind; each call
 * to showDesigns replaces both the list and the title.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.project.Design;
import ui.utils.swing.SwingUtils;
import ui.views.dashboard.RunType;

/**
 * Lists the designs of the run chosen in a run chooser, titled by the kind of run.
 */
class DesignViewer extends JPanel
{
  private final DefaultListModel designModel = new DefaultListModel();

  DesignViewer()
  {
    super(new BorderLayout());
    add(new JScrollPane(new JList(designModel)), BorderLayout.CENTER);
  }

  /** Shows the designs by name, replacing the ones shown before. */
  void showDesigns(Iterator designs, RunType mode)
  {
    // Cleared first so that the designs of an earlier run do not stay.
    designModel.clear();
    while (designs.hasNext())
    {
      // Every element must be a Design, or the cast fails.
      designModel.addElement(((Design) designs.next()).getName());
    }
    // A mode named "Impl" gives the title "Impl Design"; a null mode gives "Design".
    setBorder(SwingUtils.createTitledBorderNoIndent(mode != null ? mode.getName() + " Design" : "Design"));
  }
}
