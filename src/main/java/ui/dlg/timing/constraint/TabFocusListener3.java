/*
 * Listens for tab selection changes on a tabbed pane and passes the newly selected tab's component
 * to SwingUtils.smartFocus.
 */
package ui.dlg.timing.constraint;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;

class TabFocusListener3 implements ChangeListener {

    final JideTabbedPane tabPane;

    final FalsePathPanel parent;

    TabFocusListener3(FalsePathPanel parent, JideTabbedPane tabPane) {
        this.parent = parent;
        this.tabPane = tabPane;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        Component comp = tabPane.getSelectedComponent();
        SwingUtils.smartFocus(comp);
    }
}
