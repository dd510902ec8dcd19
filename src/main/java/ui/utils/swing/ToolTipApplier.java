/*
 * Visitor that sets one tooltip on each visited JComponent. ResourceHolder components get the raw
 * text for their own setToolTipText to handle (ToggleAllBox's processes it); other components get
 * it after HToolTipUtils.processToolTipText.
 */
package ui.utils.swing;

import java.awt.Component;

import javax.swing.JComponent;

import ui.frmwork.resource.ResourceHolder;

class ToolTipApplier implements ComponentVisitor {
    final String text;

    ToolTipApplier(String s) {
      text = s;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      if (component instanceof ResourceHolder)
        ((JComponent)component).setToolTipText(text);
      else
        ((JComponent)component).setToolTipText(HToolTipUtils.processToolTipText(text));
    }
}
