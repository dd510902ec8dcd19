/*
 * Empty class with no members or behavior.
 */
package ui.dlg.settings;

class Placeholder {

}
