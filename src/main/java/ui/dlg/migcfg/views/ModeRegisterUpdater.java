/*
 * A shared update hook that both mode register widget wrappers implement.
 */
package ui.dlg.migcfg.views;

public interface ModeRegisterUpdater {

	void update(String sequence, String paramName);
}
