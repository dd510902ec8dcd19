/*
 * Passes each change event on to whatever dialog the panel holds at that moment, but only when
 * that dialog is a PropertyPanelBase.
 */
package ui.views;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.dlg.common.PropertyPanelBase;

/**
 * Forwards change events to the panel's current dialog.
 */
class ForwardingChangeListener implements ChangeListener {
  final PropertiesView panel;

  ForwardingChangeListener(PropertiesView panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    // A null dialog fails instanceof too, so the event is dropped.
    if (!(panel.currentDialog instanceof PropertyPanelBase)) {
      return;
    }
    ((PropertyPanelBase) panel.currentDialog).stateChanged(e);
  }
}
