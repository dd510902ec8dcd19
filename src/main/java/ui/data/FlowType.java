/*
 * Kinds of constraint flow, with a value for an unknown flow.
 */
package ui.data;

public enum FlowType {
	UCF_FLOW, XDC_FLOW, UNKNOWN_FLOW;
}
