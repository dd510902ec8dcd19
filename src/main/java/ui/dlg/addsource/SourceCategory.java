/*
 * Source kinds for the wizard; SelectionPage gives bd and ip no button.
 */
package ui.dlg.addsource;

public enum SourceCategory {
    design, constraint, bd, ip, reconfig, simulation
}
