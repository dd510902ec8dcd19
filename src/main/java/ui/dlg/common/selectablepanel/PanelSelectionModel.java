/*
 * Adapts a JList to a shared SelectionModel that is keyed by object. The model keeps no selected
 * indices of its own. Each query maps a list row to its Selectable through the panel and asks the
 * SelectionModel, and each change adds or removes objects between beginSelection and endSelection.
 * It only records the anchor and lead indices, the adjusting flag and its listeners, and it fires
 * a ListSelectionEvent after every change so the JList repaints.
 */
package ui.dlg.common.selectablepanel;

import java.lang.ref.WeakReference;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.utils.swing.list.HList;
import ui.utils.swing.list.FilterableResourceList;

public class PanelSelectionModel implements ListSelectionModel {
   protected final EventListenerList listenerList;
   /**
    * A weak reference, so this model does not keep the list alive. Every method checks it for null
    * and then changes nothing, returning false or -1.
    */
   protected final WeakReference listRef;
   /**
    * Both are -1 until an interval call records them. Selection state itself does not depend on
    * them.
    */
   protected int anchorIndex;
   protected int leadIndex;
   protected boolean valueIsAdjusting;
   final SelectablePanelUtils panel;

   public PanelSelectionModel(SelectablePanelUtils panel, JList list) {
      this.panel = panel;
      this.listenerList = new EventListenerList();
      this.anchorIndex = -1;
      this.leadIndex = -1;
      this.valueIsAdjusting = false;
      // Any other JList type is refused with IllegalArgumentException.
      if (list instanceof FilterableResourceList || list instanceof HList) {
         this.listRef = new WeakReference(list);
      } else {
         throw new IllegalArgumentException("The list AbstractSelectableListPanel.SelectionModel must be HXList or HList");
      }
   }

   public void addListSelectionListener(ListSelectionListener x) {
      this.listenerList.add(ListSelectionListener.class, x);
   }

   public void removeListSelectionListener(ListSelectionListener x) {
      this.listenerList.remove(ListSelectionListener.class, x);
   }

   /**
    * A row is selected when it is in range, maps to a non-null object, and the shared
    * SelectionModel reports that object as selected. An out-of-range index or a cleared list
    * reference gives false.
    */
   public boolean isSelectedIndex(int index) {
      SelectionModel selModel = this.panel.getSelection();
      JList l = (JList)this.listRef.get();
      if (l != null && index >= 0 && index < l.getModel().getSize()) {
         Selectable selectable = this.panel.getObjectAt(l.getModel(), index);
         return selectable != null && selModel.isSelectedItem(selectable);
      } else {
         return false;
      }
   }

   /**
    * Scans every row until one maps to a selected object, so the cost grows with list size. A
    * cleared list reference counts as empty.
    */
   public boolean isSelectionEmpty() {
      SelectionModel selModel = this.panel.getSelection();
      JList l = (JList)this.listRef.get();
      if (l != null) {
         for(int i = 0; i < l.getModel().getSize(); ++i) {
            Selectable selectable = this.panel.getObjectAt(l.getModel(), i);
            if (selectable != null && selModel.isSelectedItem(selectable)) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * setSelectionInterval(-1, -1) leaves no row in range, so with neither modifier flag set the
    * whole selection is cleared. It also resets anchor and lead to -1, so they are restored
    * afterwards and a second event reports the old indices.
    */
   public void clearSelection() {
      int staleAnchor = this.anchorIndex;
      int staleLead = this.leadIndex;
      this.setSelectionInterval(-1, -1);
      this.anchorIndex = staleAnchor;
      this.leadIndex = staleLead;
      this.fireValueChanged();
   }

   /**
    * Whether the range replaces, extends or trims the selection depends on the modifier bits
    * stored on the list. The event is fired even when the list reference has been cleared.
    */
   public void setSelectionInterval(int anchor, int lead) {
      SelectionModel selModel = this.panel.getSelection();
      JList l = (JList)this.listRef.get();
      if (l != null) {
         this.anchorIndex = anchor;
         this.leadIndex = lead;
         int i0 = Math.min(anchor, lead);
         int i1 = Math.max(anchor, lead);
         selModel.beginSelection();
         // The bits are read from a client property on the list, not from a live input event.
         int modifiers = this.getInputModifiers(l);
         boolean shift = (modifiers & 128) == 128;
         boolean ctrl = (modifiers & 64) == 64;
         // With neither flag set the shared selection is cleared first, so the range replaces it.
         if (!shift && !ctrl) {
            selModel.clearSelected(l);
         }

         // Only objects whose state differs from the wanted state are touched. Example: anchor 4,
         // lead 2 gives i0=2 and i1=4, so rows 2 to 4 are added. A selected row 7 then stays with
         // only the shift flag set, is removed with the ctrl flag set, and was already cleared
         // with neither flag set.
         for(int i = 0; i < l.getModel().getSize(); ++i) {
            boolean shouldSelect = i >= i0 && i <= i1;
            Selectable selectable = this.panel.getObjectAt(l.getModel(), i);
            if (selectable != null && selModel.isSelectedItem(selectable) != shouldSelect) {
               if (shouldSelect) {
                  selModel.add(selectable, l);
               } else if (ctrl) {
                  selModel.remove(selectable, l);
               }
            }
         }

         selModel.endSelection(l);
      }

      this.fireValueChanged();
   }

   public void addSelectionInterval(int anchor, int lead) {
      SelectionModel selModel = this.panel.getSelection();
      JList l = (JList)this.listRef.get();
      int maxIndex = l != null ? l.getModel().getSize() : 0;
      int i0 = Math.min(anchor, lead);
      int i1 = Math.max(anchor, lead);
      // The whole range must lie inside the list, or nothing changes apart from the event.
      // Example: with 10 rows, addSelectionInterval(8, 12) has i1=12 ≥ 10 and is ignored.
      if (l != null && i0 >= 0 && i1 < maxIndex) {
         this.anchorIndex = anchor;
         this.leadIndex = lead;
         selModel.beginSelection();

         for(int i = i0; i <= i1; ++i) {
            Selectable selectable = this.panel.getObjectAt(l.getModel(), i);
            if (selectable != null && !selModel.isSelectedItem(selectable)) {
               selModel.add(selectable, l);
            }
         }

         selModel.endSelection(l);
      }

      this.fireValueChanged();
   }

   public void removeSelectionInterval(int anchor, int lead) {
      SelectionModel selModel = this.panel.getSelection();
      JList l = (JList)this.listRef.get();
      int maxIndex = l != null ? l.getModel().getSize() : 0;
      int i0 = Math.min(anchor, lead);
      int i1 = Math.max(anchor, lead);
      // Uses the same bounds rule as addSelectionInterval. Removal ignores the modifier bits.
      if (l != null && i0 >= 0 && i1 < maxIndex) {
         this.anchorIndex = anchor;
         this.leadIndex = lead;
         selModel.beginSelection();

         for(int i = i0; i <= i1; ++i) {
            Selectable selectable = this.panel.getObjectAt(l.getModel(), i);
            if (selectable != null && selModel.isSelectedItem(selectable)) {
               selModel.remove(selectable, l);
            }
         }

         selModel.endSelection(l);
      }

      this.fireValueChanged();
   }

   /**
    * Selection is held by object rather than by index, so inserted or removed rows need no index
    * bookkeeping here.
    */
   public void insertIndexInterval(int index, int length, boolean before) {
   }

   public void removeIndexInterval(int index0, int index1) {
   }

   public int getAnchorSelectionIndex() {
      return this.anchorIndex;
   }

   /**
    * Ignored; anchor and lead change only through the interval methods.
    */
   public void setAnchorSelectionIndex(int index) {
   }

   public int getLeadSelectionIndex() {
      return this.leadIndex;
   }

   public void setLeadSelectionIndex(int index) {
   }

   /**
    * Reports ListSelectionModel.MULTIPLE_INTERVAL_SELECTION. setSelectionMode ignores requests to
    * change it.
    */
   public int getSelectionMode() {
      return 2;
   }

   public void setSelectionMode(int selMode) {
   }

   public boolean getValueIsAdjusting() {
      return this.valueIsAdjusting;
   }

   /**
    * An event is fired only when the flag actually changes.
    */
   public void setValueIsAdjusting(boolean valueIsAdjusting) {
      if (valueIsAdjusting != this.valueIsAdjusting) {
         this.valueIsAdjusting = valueIsAdjusting;
         this.fireValueChanged();
      }

   }

   /**
    * The first row from the top that maps to a selected object, or -1 if there is none.
    * getMaxSelectionIndex scans the same way from the bottom.
    */
   public int getMinSelectionIndex() {
      SelectionModel selModel = this.panel.getSelection();
      JList l = (JList)this.listRef.get();
      if (l != null && selModel != null) {
         for(int i = 0; i < l.getModel().getSize(); ++i) {
            Selectable selectable = this.panel.getObjectAt(l.getModel(), i);
            if (selectable != null && selModel.isSelectedItem(selectable)) {
               return i;
            }
         }
      }

      return -1;
   }

   public int getMaxSelectionIndex() {
      SelectionModel selModel = this.panel.getSelection();
      JList l = (JList)this.listRef.get();
      if (l != null && selModel != null) {
         for(int i = l.getModel().getSize() - 1; i >= 0; --i) {
            Selectable selectable = this.panel.getObjectAt(l.getModel(), i);
            if (selectable != null && selModel.isSelectedItem(selectable)) {
               return i;
            }
         }
      }

      return -1;
   }

   protected void fireValueChanged() {
      this.fireValueChanged(this.anchorIndex, this.leadIndex, this.valueIsAdjusting);
   }

   protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
      Object[] listeners = this.listenerList.getListenerList();
      ListSelectionEvent e = null;

      // EventListenerList stores pairs of listener class and listener, so the loop steps by two
      // from the end. The most recently added listener is notified first. One event is created
      // lazily and shared by all listeners.
      for(int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == ListSelectionListener.class) {
            if (e == null) {
               e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
            }

            ((ListSelectionListener)listeners[i + 1]).valueChanged(e);
         }
      }

   }

   /**
    * A missing property or a missing list gives 0, and a value that does not parse as an integer
    * also gives 0.
    */
   protected int getInputModifiers(JList l) {
      try {
         Object property = l != null ? l.getClientProperty("PlanAhead.inputModifierKeys") : null;
         return property != null ? Integer.parseInt(property.toString()) : 0;
      } catch (NumberFormatException e) {
         return 0;
      }
   }
}
