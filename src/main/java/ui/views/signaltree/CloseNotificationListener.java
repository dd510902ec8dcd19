/*
 * Action listener that hides the signals view's notification bar on every action event it
 * receives.
 */
package ui.views.signaltree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseNotificationListener implements ActionListener {
    final SignalsView signalsView;

    CloseNotificationListener(SignalsView view) {
        this.signalsView = view;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.signalsView.notificationBar.setVisible(false);
    }
}
