/*
 * Hands the table and its preference key to TablePreferenceSupport, which does all of the saving
 * and restoring, and adds no behavior of its own.
 */
package ui.views.vioprobes;

import javax.swing.JTable;

import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.TablePreferenceSupport;

/**
 * Saves and restores the column layout of the VIO probes tree table under its preference key.
 */
class ProbeTablePreferenceSync extends TablePreferenceSupport {

    ProbeTablePreferenceSync(JTable table, HTreeTable treeTable, String prefKey)
    {
        super( table, prefKey );
    }
}
