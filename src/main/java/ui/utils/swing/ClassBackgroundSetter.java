/*
 * Visitor that colors the background of each visited JComponent whose runtime class is exactly
 * clazz.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

class ClassBackgroundSetter implements ComponentVisitor {
    final Class clazz;
    final Color color;

    ClassBackgroundSetter(Class clazz1, Color color1) {
      clazz = clazz1;
      color = color1;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      // Classes are compared by identity, so subclasses of clazz keep their background.
      if (component.getClass() == clazz)
        component.setBackground(color);
    }
}
