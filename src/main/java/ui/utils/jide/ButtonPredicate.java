/*
 * Guava predicate matching components that are JButtons; apply casts its argument to Component, so
 * any other argument throws ClassCastException.
 */
package ui.utils.jide;

import com.google.common.base.Predicate;

import java.awt.Component;

import javax.swing.JButton;

class ButtonPredicate implements Predicate<Object> {
  final FileNameChooserCellEditor editor ;
  ButtonPredicate(FileNameChooserCellEditor editor) {
    super() ;
    this.editor = editor ;
  }
  public boolean isButton(java.awt.Component component) {
    return component instanceof JButton;
  }
  @Override public boolean apply(Object arg) {
    return isButton((Component) arg) ;
  }
}
