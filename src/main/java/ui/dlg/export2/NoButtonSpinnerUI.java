/*
 * Synth spinner UI that supplies no next or previous arrow buttons, returning null for both.
 */
package ui.dlg.export2;

import java.awt.Component;

import javax.swing.plaf.synth.SynthSpinnerUI;

class NoButtonSpinnerUI extends SynthSpinnerUI {

   @Override
   protected Component createNextButton() {
      return null;
   }

   @Override
   protected Component createPreviousButton() {
      return null;
   }
}
