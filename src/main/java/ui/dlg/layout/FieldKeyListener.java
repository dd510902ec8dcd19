package ui.dlg.layout;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.frmwork.Parameter;
import ui.utils.swing.SwingUtils;

/**
 * The GuiTextField KeyListener.
 */
class FieldKeyListener implements KeyListener
{
   final GuiTextField host;

   /**
    * Create GuiTextField KeyListener.
    * @param guiTextField the textfield where this keylistener belongs.
    */
   FieldKeyListener(GuiTextField guiTextField)
   {
      host = guiTextField;
   }

   /**
    * Invoked when a key has been pressed.
    * @param e the <code>KeyEvent</code>.
    * @return void
    */
   @Override
   public void keyPressed(KeyEvent e)
   {
      // Enter commits immediately, the same as losing focus.
      if (SwingUtils.isEnterKeyEvent(e))
         host.commitValue();
   }

   /**
    * Invoked when a key has been released.
    * @param e the <code>KeyEvent</code>.
    * @return void
    */
   @Override
   public void keyReleased(KeyEvent e)
   {
      // Every key release except Escape re-checks the text through the owner. This gives live
      // coloring before the value is committed.
      if (!SwingUtils.isEscapeKeyEvent(e))
      {
         Parameter p = null;
         p = host.getParam().getParameter();
         // This checks the uncommitted text through the owner, unlike isValidInput, which only
         // checks the parameter's stored state.
         if (host.owner.validateParam(p, host.getText()))
         {
            host.getInnerField().setForeground(Color.black);
         }
         else
         {
            host.getInnerField().setForeground(Color.red);
         }
         host.updateTooltip();
         host.recheckValidity();
      }
   }

   /**
    * Invoked when a key has been typed.
    * @param e the <code>KeyEvent</code>.
    * @return void
    */
   @Override
   public void keyTyped(KeyEvent e)
   {
      /* Not Used */
   }

}
