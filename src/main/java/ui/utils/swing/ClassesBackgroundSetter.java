/*
 * Visitor that colors each visited JComponent whose runtime class equals one of the listed classes
 * exactly.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

class ClassesBackgroundSetter implements ComponentVisitor {
    final Class classes[];
    final Color color;

    ClassesBackgroundSetter(Class aclass[], Color color1) {
      classes = aclass;
      color = color1;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      Class aclass[] = classes;
      int i = aclass.length;
      // There is no early exit: a duplicate class only sets the same color again, an empty array
      // changes nothing, and subclasses never match.
      for (int j = 0; j < i; j++) {
        Class class1 = aclass[j];
        if (component.getClass() == class1)
          component.setBackground(color);
      }

    }
}
