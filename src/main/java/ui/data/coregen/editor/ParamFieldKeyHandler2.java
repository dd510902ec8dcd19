package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;
import ui.jmodel.ParamDef;

class ParamFieldKeyHandler2 implements KeyListener {
   final ParamField owner;

   ParamFieldKeyHandler2(ParamField owner2) {
      owner = owner2;

   }

   @Override
   public void keyPressed(KeyEvent evt) {
      // Enter commits at once and skips the colour check that runs on key release.
      if (SwingUtils.isEnterKeyEvent(evt)) {
         owner.commitText();
         return;
      }

   }

   @Override
   public void keyReleased(KeyEvent evt) {
      // Check for escape key
      if (SwingUtils.isEscapeKeyEvent(evt)) {
         return;
      }

      ParamDef paramDef = owner.getParam().getXMLParam();
      // The colour shows whether the typed text is valid before it is committed, which can differ
      // from the definition's colour set in refreshDisplay.
      if (owner.model.getXPGTop().validateParam(paramDef, owner.getText())) {
         // Setting text color to black
         owner.getInnerField().setForeground(Color.black);
      } else {
         // Setting text color to red
         owner.getInnerField().setForeground(Color.red);
      }

      // Always refresh the view for now. This is fast enough.
      owner.beforeUpdate(owner.model);
      owner.recheckValidity();
   }

   @Override
   public void keyTyped(KeyEvent evt) {
   }
}
