/*
 * Tabbed pane for run and report options that reports empty insets, so its content sits flush, and
 * keeps a reference to its owning panel.
 */
package ui.dlg.strategy.listeners;

import java.awt.Insets;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class OptionsTabbedPane extends TabbedPane {
    
    OptionsTabbedPane(OptionsTablePanel owner, HResource run_and_report_options_tabbed_pane) {
        super(run_and_report_options_tabbed_pane);
        this.owner = owner;
    }

    final OptionsTablePanel owner;

    public Insets getInsets() {
        return SwingUtils.createEmptyInsets();
    }
}
