/*
 * A callback that receives a parameter name and its new value.
 */
package ui.data.coregen.psconfig;

/**
 * Told by a PS configuration panel that one of its parameters was set to a new value.
 */
public interface ParamChangeListener2 {
	void onParamChanged(String name, String value);
}
