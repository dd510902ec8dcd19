package ui.data.coregen.psconfig;

/**
 * Callback for a boolean state change.
 */
public interface BooleanChangeListener {
	public void onChanged(boolean b);
}
