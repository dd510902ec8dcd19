/*
 * Callback that decides whether the view with the given key may be hidden.
 */
package ui.views.project;

public interface HidePolicy {
	boolean canHide(String key);
}
