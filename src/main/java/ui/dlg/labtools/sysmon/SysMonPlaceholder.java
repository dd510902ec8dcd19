/*
 * Empty package-private class with no members or behaviour.
 */
package ui.dlg.labtools.sysmon;

class SysMonPlaceholder {
}
