package ui.dlg.definition.create;

import java.awt.Dimension;

import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.views.packager.IpPackagerView;

public class ExpressionPanel extends SelectionPanel{

	private ExpressionEditorDialog expressionDialog;
	private String expressionText;
	private IpPackagerView parentFrame;
	
	private String label;
	private String infoText;
	
	protected ExpressionPanel(IpPackagerView ipPackagerFrame, String expressionText, String label, String infoText , HResource resource) {
		super(ipPackagerFrame, resource, false);
		this.parentFrame = ipPackagerFrame;
		this.expressionText = expressionText;
		this.label = label;
		this.infoText = infoText;
		getTextField().setMaximumSize(new Dimension(50, getHeight()));
	}

	@Override
	protected boolean isSelectionChanged() {
		// An empty stored expression falls back to the field text as the editor's starting value.
		expressionDialog = new ExpressionEditorDialog(parentFrame,
				expressionText.equals("")?getText():expressionText , label,infoText);
		expressionDialog.showDialog();
		// The stored expression changes only on OK; cancel keeps the previous one.
		if (expressionDialog.isOK()) {
			expressionText = expressionDialog.getText();
		}
		return expressionDialog.isOK();
	}
	
	@Override
	protected String getItemText() {
		return expressionText;
	}

	/**
	 * Before the editor has been opened this returns the field text. After that it returns the
	 * kept expression, or the field text when the kept expression is empty.
	 */
	public String getExpressionText() {
		if (expressionDialog == null) {
			return getText();
		}
		return expressionText.equals("") ? getText() : expressionText;
	}
}
