/*
 * Callback used when settings change while the monitor is running: once the stop task finishes, it
 * applies the dialog's settings to the owner's monitor data. It then starts the channel update
 * task with the dialog's added and removed items and refreshes the owner afterwards.
 */
package ui.views.activity;

import ui.dlg.ibert.hbm.SettingsDialog;

class SettingsChangeListener implements ChangeCallback {

    /**
     * The owner this instance is created for.
     */
    final ChannelSelectorPanel owner;

    final SettingsDialog dialog;

    SettingsChangeListener(ChannelSelectorPanel owner, SettingsDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onTaskFinished(int status) {
        owner.monitorData.applySettings(
                dialog.getSelection(),
                dialog.getOptions(),
                dialog.isTemperatureChecked(),
                dialog.isAverageChecked());

        ChannelSelectorPanel.startUpdateTask(dialog.getAddedItems(), dialog.getRemovedItems(),
                owner.core, owner.monitorData,
                owner);
    }
}
