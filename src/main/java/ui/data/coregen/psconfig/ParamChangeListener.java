/*
 * Callback that an editor fires after committing a value; ParamField implements it.
 */
package ui.data.coregen.psconfig;

public interface ParamChangeListener {
	void onChanged();
}
