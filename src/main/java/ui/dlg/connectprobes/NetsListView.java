/*
 * A JIDE DualList over a DefaultDualListModel, with both sides drawn by NetListCellRenderer2 for
 * the dialog. getSelectedValues and getSelectedCount read the right-hand list's model, not a list
 * selection.
 */
package ui.dlg.connectprobes;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.ListModel;

import com.jidesoft.list.DefaultDualListModel;
import com.jidesoft.list.DualList;

/**
 * Two lists for choosing nets: the nets offered on the left and the chosen nets, in their chosen
 * order, on the right. Nets handed to setNets start out chosen.
 */
class NetsListView extends DualList
{
   NetsListView(ConnectProbesDialog dialog)
   {
      super(new DefaultDualListModel());
      this.dialog = dialog;
      getOriginalList().setCellRenderer(new NetListCellRenderer2(dialog));
      getSelectedList().setCellRenderer(new NetListCellRenderer2(dialog));
   }

   /** Offers the nets, replacing those offered before, and chooses all of them. */
   public void setNets(Collection nets)
   {
      DefaultDualListModel model = (DefaultDualListModel) getModel();
      // Old elements are removed first, so one call fully replaces what was offered.
      model.removeAllElements();
      for (Iterator it = nets.iterator(); it.hasNext();) {
         model.addElement(it.next());
      }
      // selectAll is called only when there is at least one net.
      if (model.getSize() > 0) {
         model.selectAll();
      }
   }

   /** The chosen nets in the order shown. */
   public Object[] getSelectedValues()
   {
      ListModel chosen = getSelectedList().getModel();
      // The array is sized from the chosen-list model. With nothing chosen, the result is an empty
      // array, not null.
      Object[] values = new Object[chosen.getSize()];
      for (int i = 0; i < values.length; i++) {
         values[i] = chosen.getElementAt(i);
      }
      return values;
   }

   public int getSelectedCount()
   {
      return getSelectedList().getModel().getSize();
   }

   final ConnectProbesDialog dialog;
}
