/*
 * Scroll pane for NocView's canvas that names itself from the view type plus "_scrollPane" and
 * reports zero insets.
 */
package ui.views.noc;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;
import java.awt.Insets;

import ui.views.waveform.helpers.WaveformConstants;

class NocScrollPane extends JideScrollPane {
   final NocView view;

   NocScrollPane(NocView vw, Component component) {
      super(component);
      view = vw;
   }

   @Override
   public String getName() {
      if (view == null) return super.getName(); // unbound while the base constructor runs
      return view.getViewType().getName() + "_scrollPane";
   }

   @Override
   public Insets getInsets() {
      // Zero insets keep the canvas flush with the pane edges.
      return WaveformConstants.EMPTY_INSETS;
   }
}
