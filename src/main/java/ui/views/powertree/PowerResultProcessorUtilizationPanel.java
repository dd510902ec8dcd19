/*
 * Section panel that places the tree table of each type ID from getPsTypeIds that the parent
 * builder has a row for into its own collapsible pane. The panes are stacked vertically inside a
 * scroll pane, with a vertical toolbar of Collapse All and Expand All buttons. Each table is
 * expanded and sized to show every row, because its own vertical scroll bar is turned off. The
 * panel listens to its own buttons and collapses or expands all panes at once.
 */
package ui.views.powertree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import ui.resource.PAResourceKey2;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.views.ViewContext;
import ui.views.gadget.SectionPane;
import ui.views.powertable.PowerTreeBuilder;
import ui.views.powertable.PowerTreeTablePanel;

/**
 * Shows the processor utilization tables of the sections in collapsible panes.
 */
class PowerResultProcessorUtilizationPanel 
  extends PowerResultBasePanel implements ActionListener
{
  private ArrayList tables;
  private ArrayList collapsibles;
  
  public PowerResultProcessorUtilizationPanel(ViewContext view,
                                              String name,
                                              String displayName,
                                              PowerTreeBuilder parentTable,
                                              int sectionId)
  {
    super(view, name, displayName, parentTable, sectionId);
  }
  
  @Override
  protected Component createContent() {
    // Returns null because this panel is built only through the section constructor, which calls
    // createContentAt.
    return null;
  }

  /** Creates a collapsible pane holding the table of each section. */
  @Override
  protected Component createContentAt(int sectionId)
  {
    // These fields are assigned while the base constructor is still running. Field initializers in
    // this class would run afterwards and reset them, which is why they have none.
    tables = new ArrayList(4);
    collapsibles = new ArrayList(4);

    JPanel panel = new JPanel(new BorderLayout());
    
    addButtons(panel);
    
    JPanel regions = new JPanel(new VerticalFlowLayout(0, 5, 8, true));

    for (int id : getPowerDesign().getTypeTable().getPsTypeIds()) {
      // Only types that have a row in the parent table are shown.
      if (getParentTable().hasRow(id)) {
        String displayName = getParentTable().getPowerModel().getTypeName(id);
      
        PowerTreeTablePanel table = getParentTable().getRow(id);
        if (table != null) {
          table.getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
          // Expanding first makes getRowCount include every nested row in the height.
          table.expandAll();

          int numRows = table.getTable().getRowCount();
          // The height is the rows times the row height plus a fixed 80 pixels, so 10 rows of 20
          // pixels give 280.
          int height = numRows*table.getTable().getRowHeight();
          table.setPreferredSize(new Dimension(table.getPreferredSize().width, height+80));

          SectionPane pane = new SectionPane(displayName, null);
          collapsibles.add(pane);
          pane.getContentPane().setLayout(new BorderLayout());
          pane.getContentPane().add(table);
          regions.add(pane);

          tables.add(table);
        }
      }
    }

    panel.add(new HScrollPane(regions));
    return panel;
  }

  public ArrayList getTables() {
    return tables;
  }
  
  private void addButtons(JPanel panel)
  {
    ToolBar bar = new ToolBar("Processor Utilization", this, m_baseTab);
    bar.setOrientation(SwingConstants.VERTICAL);
    
    bar.addButton("collapse_all", "Collapse All", PAResourceKey2.PowerResultProcessorUtilizationPanel_COLLAPSE_ALL, this, this, "_processor_utilization");
    bar.addButton("expand_all", "Expand All", PAResourceKey2.PowerResultProcessorUtilizationPanel_EXPAND_ALL, this, this, "_processor_utilization");

    panel.add(bar, BorderLayout.WEST);
  }
  
  public void actionPerformed(ActionEvent e)
  {
    try {
      // Only the command collapse_all collapses, and any other command expands every pane.
      boolean doCollapse = e.getActionCommand().equals("collapse_all");

      Iterator i = collapsibles.iterator();
      while (i.hasNext()) {
        SectionPane pane = (SectionPane) i.next();

        pane.setCollapsed(doCollapse);
      }
    }
    catch (Exception ex) {}
  }
}
