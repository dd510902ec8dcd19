/*
 * Change listener that applies the same one-tab rule to the adapter's close button on every change
 * event from the tabbed pane, such as a change of selected tab.
 */
package ui.views.project;

import com.jidesoft.swing.JideTabbedPane;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.views.FrameControlButton;

class TabCountChangeListener implements ChangeListener {

 final FloatingViewAdapter tba;
 final JideTabbedPane tabbedPane;
 final WorkspaceView customizer;

 TabCountChangeListener(WorkspaceView s, FloatingViewAdapter tba, JideTabbedPane tabbedPane) {
     this.customizer = s;
     this.tba = tba;
     this.tabbedPane = tabbedPane;
 }

 public void stateChanged(ChangeEvent evt) {
     FrameControlButton button = tba.getCloseButton();
     if (button != null) {
         // Example: with three tabs the count is 3, so the button is hidden.
         button.setVisible(tabbedPane.getTabCount() == 1);
     }
 }
}
