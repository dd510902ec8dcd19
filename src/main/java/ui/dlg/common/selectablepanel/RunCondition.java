/*
 * A gate checked before an action runs; false from canRun stops it.
 */
package ui.dlg.common.selectablepanel;

public interface RunCondition {
	public boolean canRun();
}
