/*
 * Visitor that gives each visited JComponent one fixed background color; plain AWT components are
 * skipped and keep their own.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

class BackgroundSetter implements ComponentVisitor {
    final Color color;

    BackgroundSetter(Color color1) {
      color = color1;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      component.setBackground(color);
    }
}
