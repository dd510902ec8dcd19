/*
 * Visitor that gives each visited JComponent the held foreground color; plain AWT components are
 * skipped and keep their own.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

class ForegroundSetter implements ComponentVisitor {
    final Color color;

    ForegroundSetter(Color color1) {
      color = color1;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      component.setForeground(color);
    }
}
