/*
 * Declares no methods, so implementing it only marks the type.
 */
package ui.run.view;

public interface ViewActivationListener {
	
}
