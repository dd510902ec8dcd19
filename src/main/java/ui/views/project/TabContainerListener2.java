/*
 * Container listener that shows the floating adapter's close button only while the tabbed pane
 * holds exactly one tab, and rechecks this each time a component is added or removed.
 */
package ui.views.project;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import ui.views.FrameControlButton;

class TabContainerListener2 implements ContainerListener {
 final FloatingViewAdapter tba;
 final JideTabbedPane tabbedPane;
 final WorkspaceView customizer;

 TabContainerListener2(WorkspaceView s, FloatingViewAdapter tba, JideTabbedPane tabbedPane) {
     customizer = s;
     this.tba = tba;
     this.tabbedPane = tabbedPane;
 }

 public void componentAdded(ContainerEvent event) {
     FrameControlButton button = tba.getCloseButton();
     if (button != null) {
         // With no tabs or with two or more, the button is hidden; when the adapter has no close
         // button, nothing is done.
         button.setVisible(tabbedPane.getTabCount() == 1);
     }

 }

 public void componentRemoved(ContainerEvent event) {
     FrameControlButton button = tba.getCloseButton();
     if (button != null) {
         button.setVisible(tabbedPane.getTabCount() == 1);
     }
 }
}
