/*
 * Diagram panel that differs from its base only by the viewName "functional".
 */
package ui.data.coregen.constraints;

public class FunctionalPanel extends DiagramPanel {
	public FunctionalPanel(ComponentModel cm){
		super(cm);
		this.viewName = "functional";
	}
}
