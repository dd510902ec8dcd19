/*
 * Marks whether a Configuration is new, modified or unmodified.
 */
package ui.dlg.configruns;

public enum ModuleState {
    NEW, MODIFIED, UNMODIFIED;
}
