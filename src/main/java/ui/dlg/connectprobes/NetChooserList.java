/*
 * A JList that keeps a reference to its NetsListView and borrows the view's dialog for its
 * renderer.
 */
package ui.dlg.connectprobes;

import javax.swing.JList;

/**
 * A list of nets in a nets list view, drawn with each net's icon and netlist label.
 */
class NetChooserList extends JList
{
   NetChooserList(NetsListView panel)
   {
      this.panel = panel;
      // The renderer is built from the view's dialog, the same way NetsListView builds its own
      // renderers.
      setCellRenderer(new NetListCellRenderer2(panel.dialog));
   }

   /** the view that holds this list */
   final NetsListView panel;
}
