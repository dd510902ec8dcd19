/*
 * Menu action that, when fired, passes the list captured at popup build time to the panel's
 * selectDevices.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class SelectTilesListener2 implements ActionListener {
    final ArrayList tiles;
    final CongestionTablePanel panel;

    SelectTilesListener2(CongestionTablePanel panel,
                        ArrayList tiles) {
        this.panel = panel;
        this.tiles = tiles;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.selectDevices(tiles);
    }
}
