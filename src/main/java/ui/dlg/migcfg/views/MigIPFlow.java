/*
 * Flow kinds are compared by their ordinals, so their order matters.
 */
package ui.dlg.migcfg.views;

enum MigIPFlow {

	FLOW_STANDALONE, FLOW_SOCKETABLE, FLOW_RSB

}
