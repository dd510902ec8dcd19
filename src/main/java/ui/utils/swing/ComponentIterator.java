package ui.utils.swing;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Enumeration;

import javax.swing.JMenu;

/**
 * Iterator for some type of component that has been added to a certain Swing
 * component
 * 
 * 
 */
public class ComponentIterator implements Enumeration {

  /** stores the class of the wanted components */
  private Class m_class;
  /** stores the component stack */
  private Deque stack;
  /** stores the next item to return */
  private Component next;

  /**
   * Create the iterator for the given class and the given parent component
   * instance
   * 
   * @param class1
   *          the specified class type instance
   * @param component
   *          the specified parent component instance
   */
  public ComponentIterator(Class class1, Component component) {
    m_class = class1;
    this.stack = new ArrayDeque();
    if (component instanceof Container) {
      Container container = (Container) component;
      Component[] components = container.getComponents();
      for (int i = 0; i < components.length; i++) {
        stack.push(components[i]);
      }
    }
        // Looks ahead now so hasMoreElements is correct before the first call.
        findNext();
  }

  /** return true if there are more elements */
  public boolean hasMoreElements() {
    return next != null;
  }

  /** return the next component instance on the stack */
  public Component nextComponent() {
    Component result = next;
    findNext();
    return result;
  }

  /** find the next matching component */
  private void findNext() {
    next = null;
    while (!stack.isEmpty()) {
      Component component = (Component) stack.pop();
      // if container, push it's children on the stack
      if (component instanceof Container) {
        Container container = (Container) component;
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
          stack.push(components[i]);
        }
      }

      // remember to check JMenu items
      if (component instanceof JMenu) {
        JMenu menu = (JMenu) component;
        Component[] components = menu.getMenuComponents();
        for (int i = 0; i < components.length; i++) {
          stack.push(components[i]);
        }
      }

      // does this component qualify?
      if (m_class.isAssignableFrom(component.getClass())) {
        next = (Component) m_class.cast(component);
        return;
      }
    }
  }

  public Object nextElement() {
    return nextComponent();
  }
}
