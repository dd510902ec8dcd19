/*
 * Replaces buses in the view's selection with their bits. collectElements walks the selection and
 * gathers the bits of BusNet, BusTerminal, BusInstTerm and SignalBus objects through each type's
 * own iterator; every other object adds nothing and so is dropped from the new selection. The
 * constructor runs it once to set the enabled state, which therefore reflects the selection and
 * task state when the action is made. actionPerformed runs it again before replacing the
 * selection.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.NetIter;
import ui.data.ahier.TerminalIter;
import ui.data.signal.SignalBus;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;

/**
 * Popup action that replaces the selected buses (nets, ports, pins and port signals) in the view's
 * selection by their bits, the elements of the arrays.
 */
class SelectArrayElementsAction extends AbstractAction {
   final ScratchPad scratchPad;

   SelectArrayElementsAction(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;

      putValue(Action.ACTION_COMMAND_KEY, "eco.select_array_elements"); //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, "Select array elements"); //$NON-NLS-1$
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings2.ScratchPad_SELECT_ARRAY_ELEMENTS));
      putValue(Action.NAME, "Select Array Elements"); //$NON-NLS-1$

      // Enabled while a bus is selected and no long task is running
      setEnabled(!collectElements().isEmpty() && !HSystem.isLongTaskRunning());
   }

   /**
    * The bits of every bus in the view's selection, bus by bus in bit order; bits the iterators
    * cannot wrap (null) are left out.
    */
   private ArrayList collectElements() {
      ArrayList elements = new ArrayList();
      // Example: a selection of an 8-bit BusNet and a net that is not a BusNet gives the 8 bit
      // nets; the other net is not kept.
      for (Iterator i = scratchPad.view.getSelection().getSelectables().iterator(); i.hasNext();) {
         Object object = i.next();
         if (object instanceof BusNet) {
            NetIter bits = ((BusNet) object).bitIterator();
            while (bits.hasNext()) {
               elements.add(bits.nextNet());
            }
         } else if (object instanceof BusTerminal) {
            TerminalIter bits = ((BusTerminal) object).createTerminalBitIter();
            while (bits.hasNext()) {
               elements.add(bits.next());
            }
         } else if (object instanceof BusInstTerm) {
            AHInstTermIter bits = ((BusInstTerm) object).createInstTermBitIter();
            while (bits.hasNext()) {
               elements.add(bits.nextInstTerm());
            }
         } else if (object instanceof SignalBus) {
            // collectBits supplies the bits as a collection, appended in its own order.
            elements.addAll(((SignalBus) object).collectBits());
         }
      }
      // Drops every null, not just the first, since removeAll removes all entries equal to an
      // element of the singleton.
      elements.removeAll(Collections.singleton(null));
      return elements;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ArrayList elements = collectElements();
      // An empty list leaves the selection alone instead of clearing it.
      if (!elements.isEmpty()) {
         scratchPad.view.getSelection().setSelection(elements.iterator(), scratchPad);
      }
   }
}
