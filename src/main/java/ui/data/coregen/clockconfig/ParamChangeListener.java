/*
 * Receives, through onParamChanged, the name of a changed parameter.
 */
package ui.data.coregen.clockconfig;

interface ParamChangeListener {
	public void onParamChanged(String name);

}
