package ui.utils.swing.list;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.dlg.common.selectablepanel.SelectablePanelUtils;
import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

class ListMousePressListener extends MouseAdapter {
    final Runnable r;
    final FilterableResourceList list;

    ListMousePressListener(FilterableResourceList list, final Runnable r) {
        this.list = list;
        this.r = r;
    }


    @Override
    public void mousePressed(final MouseEvent mouseEvent) {
        //reset last mouse event
        list.m_lastStrMouseEvent = null;

        if (SwingUtils.isPopupTrigger(mouseEvent)) {
            //allow panel popup handling
            if (SelectablePanelUtils.isWithinSelectablePanel((Component) mouseEvent.getSource()))
                return;

            //this is a top-level eventListener, so delay to end of command chain
            SwingUtilities.invokeLater(() -> {
                //ignore popups outside any row
                if (list.locationToIndex(mouseEvent.getPoint()) == -1)
                    return;
                list.m_lastStrMouseEvent = mouseEvent;
                HSTRUtils.processSTREvent(r, false);
            });
            return;
        }
        //ignore clicks outside any row unless the list is empty
        if (list.locationToIndex(mouseEvent.getPoint()) == -1 && !list.isEmpty())
            return;

        list.m_lastStrMouseEvent = mouseEvent;
        HSTRUtils.processSTREvent(r, false);
        // The event is only valid while processSTREvent runs; clearing it stops later commands
        // from reusing it.
        list.m_lastStrMouseEvent = null;
    }
}
