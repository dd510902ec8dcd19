/*
 * Declares no methods, so implementing it only tags a type.
 */
package ui.frmwork;

public interface FrameworkMarker {
}
