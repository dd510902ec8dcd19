/*
 * A Runnable that rebuilds the chip panel's Statistics tab from the owner's floorplanTiles.
 */
package ui.dlg.devprops;

import ui.data.device.Chip;

class ChipRefresher implements Runnable {
    final Chip chip;
    final ChipPropertiesPanel owner;

    ChipRefresher(ChipPropertiesPanel owner, Chip chip1) {
        this.owner = owner;
        this.chip = chip1;
    }

    @Override
    public void run() {
        // Only refresh if the panel still shows the same chip
        if (chip.equals(owner.chip)) {
            // The panel is cleared before refreshStatistics fills it. revalidate and repaint then
            // make Swing lay out and redraw the new contents.
            owner.statisticsPanel.removeAll();
            owner.refreshStatistics(owner.floorplanTiles);
            owner.statisticsPanel.revalidate();
            owner.statisticsPanel.repaint();
        }
    }
}
