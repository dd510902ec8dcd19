/*
 * Visitor that gives each visited JComponent the held font; plain AWT components are skipped and
 * keep their own.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;

class FontSetter implements ComponentVisitor {
    final Font font;

    FontSetter(Font font1) {
      font = font1;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      component.setFont(font);
    }
}
