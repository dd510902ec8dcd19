/*
 * Toggle action for message wrapping that reads the selected state of the button that fired it and
 * passes that state to the panel's applyExpansion.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;

import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

class WrapLinesAction extends AbstractAction {
   final MessageTreePanel view;
   
   WrapLinesAction(MessageTreePanel view) {
      this.view = view;
      final String name = "Wrap Messages";
      putValue(Action.NAME, "Wrap Lines");
      putValue(Action.SHORT_DESCRIPTION, "Wrap Lines");
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeys.MsgTreePanel_WRAP_MESSAGES));
   }
   
    @Override
    public void actionPerformed(ActionEvent e) {
       Object src = e.getSource();
       // A source that is not a button counts as not selected, so applyExpansion gets false.
       boolean isSelected = false;
       if (src instanceof AbstractButton) {
          AbstractButton b = (AbstractButton) src;
          isSelected = b.isSelected();
       }
       view.applyExpansion(isSelected);
    }
}
