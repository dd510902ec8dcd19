/*
 * Single-method callback that each setter in this package implements to change one component
 * property.
 */
package ui.utils.swing;

import java.awt.Component;

public interface ComponentVisitor {

public abstract void visit(Component component);
  
}
