/*
 * Keeps a ParamTextField in step with keystrokes. Pressing Enter commits the text to the model.
 * Releasing any key other than Escape re-validates the typed text through the customizer and
 * colours it black or red, then refreshes the tooltip through onModelRemoved and rechecks the
 * overlay validity.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.customizerjni.UserParameter;
import ui.utils.swing.SwingUtils;

class ParamKeyListener
  implements KeyListener
{
  ParamKeyListener(ParamTextField owner)
  {
    this.owner = owner;
  }

  final ParamTextField owner;

  @Override
  public void keyPressed(KeyEvent event) {
    if (SwingUtils.isEnterKeyEvent(event))
      this.owner.commitText(false);
  }

  @Override
  public void keyReleased(KeyEvent event)
  {
    if (!SwingUtils.isEscapeKeyEvent(event)) {
      UserParameter modelParam = this.owner.getParam().getXMLParam();
      if (this.owner.model.getCustomizer().validateParam(modelParam, this.owner.getText()))
        this.owner.getInnerField().setForeground(Color.black);
      else {
        this.owner.getInnerField().setForeground(Color.red);
      }
      this.owner.onModelRemoved(this.owner.model);
      this.owner.recheckValidity();
    }
  }

  @Override
  public void keyTyped(KeyEvent event)
  {
  }
}
