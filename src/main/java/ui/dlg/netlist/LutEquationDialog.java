/*
 * Lets the user enter a LUT equation and stores its converted form as the target instance's INIT
 * string attribute. commitEquation converts the text with PlaceApi.computeInitString, using the
 * instance's cell view name. A result starting with "error", in any letter case, is shown and
 * rejected; otherwise INIT is registered if missing and written through PropertyCommands. OK
 * closes the dialog only after a successful commit, while Apply commits and then continues either
 * way. EquationKeyListener compares the field with savedEquation to enable Apply, and
 * applyEquationToDesign performs the same conversion and write without a dialog instance.
 */
package ui.dlg.netlist;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.PropertyCommands;
import ui.data.HierInstance;
import ui.data.common.Attr;
import ui.data.common.AttrMap;
import ui.data.place.PlaceApi;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class LutEquationDialog extends AbstractInfoDialog
{
	private static final String TITLE = "Specify LUT Equation";
	
	/**
	 * EquationKeyListener reads this field directly. It is assigned in createActionContent.
	 */
	ResourceTextField 	equationField;
	private ViewContext2 view;
	private HierInstance target;
	/**
	 * Last equation known to be stored; null means none yet. It is replaced only after setStrAttr
	 * succeeds, so a failed write keeps the old text as the comparison point.
	 */
	String 				savedEquation;
	/**
	 * Set only by the four-argument constructor. When set, equationChanged is called after each
	 * successful write.
	 */
	private InstancePropertiesDialog listener;

	
	public LutEquationDialog(ViewContext2 pView, HierInstance pCurrentWinInstance, 
	                                    String pEquationName)
	{
		// The Apply option is offered only when an instance is given; with a null instance, only
		// OK and Cancel are offered.
		super(pView.getTopLevelFrame(), TITLE, 
			  (pCurrentWinInstance != null) ? DialogOption.APPLY_OK_CANCEL_OPTION : DialogOption.OK_CANCEL_OPTION);

		view = pView;
		this.target = pCurrentWinInstance; 
		savedEquation = pEquationName;
		init();		
	}
	
	public LutEquationDialog(ViewContext2 pView, HierInstance pCurrentWinInstance, 
                String pEquationName, InstancePropertiesDialog pListener)
	{
		// This constructor always offers Apply, even when pCurrentWinInstance is null.
		super(pView.getTopLevelFrame(), TITLE, DialogOption.APPLY_OK_CANCEL_OPTION);
		view = pView;
		this.target = pCurrentWinInstance; 
		savedEquation = pEquationName;
		listener = pListener;
		init();		
	}
	
	@Override
	protected void init()
	{
		super.init();
		Container contentPane = getContentPane();
		Dimension prefSize = contentPane.getPreferredSize();
		// Only the width is forced to 500 scaled units; the height keeps the layout's preferred
		// value.
		prefSize.width = SwingUtils.scaleSize(500.0F);
		contentPane.setPreferredSize(prefSize);	
	}

	@Override
	protected String getInfoText()
	{
		// The text is HTML, so the operator set and the examples render as bullet lists. The
		// target's name is shown only when a target exists.
		String message = (target != null ? 
				"<html>Specify LUT Equation for '" + target.getName() + "'" :
				"<html>Specify LUT Equation");
        message += "<br>";
        message += "<br>";
        message += "Legal Operator Set:";
        message += "<ul>";
        message += "<li>XOR: '@' or '^'";
        message += "<li>AND: '*' or '&' or '.'";
        message += "<li>OR: '+' or '|'";
        message += "<li>NOT: '~' or '!'";
        message += "</ul>";
        message += "Examples:";
        message += "<ul>";
        message += "<li>O = (I0 & !I1) + (I1 ^ I2)";
        message += "<li>O = I0 * ~I1 | I1 * I2";
        message += "<li>O = 0";
        message += "<li>O = 1";
        
        return message;
	}

	@Override
	protected HResource getInfoResource()
	{
		String message = "Specify LUT Equation.";
		return PAResourceEtoH.EditLUTEquationDialog_SPECIFY_LUT_EQUATION; 				
	}

	@Override
	protected Component createActionContent()
	{
		GridPanel panel = new GridPanel();
		equationField = panel.createTextField(0, 0, "LUT equation:", savedEquation,
	                                      PAResourceEtoH.EditLUTEquationDialog_LUT_EQUATION, true, true);
		
		// The key listener and the initial disabling apply only when an Apply button exists.
		// Disabling is queued on the event thread, so Apply starts off and stays off until an
		// edited, non-empty equation is typed.
		if (getApplyButton() != null)
		{
			equationField.addKeyListener(new EquationKeyListener(this));
			SwingUtilities.invokeLater(() -> getApplyButton().setEnabled(false) );
		}
		return panel;		
	}
	
	@Override
	public void onOK()
	{
		// If the commit fails, the dialog stays open with the error already shown.
		if (commitEquation() )
			super.onOK();
	}
	
	@Override
	protected void onApply()
	{
		// The commit result is ignored here, so super.onApply runs even after an error message.
		commitEquation();
		super.onApply();
	}
	
	public String getEquationText()
	{
		return equationField.getText();
	}
	
	private boolean commitEquation()
	{
		// Unchanged text returns true without touching the design. With no target, it also returns
		// true, and the text is only available through getEquationText.
		if (savedEquation != null && savedEquation.equals(equationField.getText()))
			return true;
		
		if (target == null)
			return true;
		
		// computeInitString yields either the INIT value or a message whose lower-cased form
		// starts with "error". For example, "Error: bad token" is shown in a dialog and makes the
		// method return false.
		String result = PlaceApi.computeInitString(equationField.getText(), target.getCellview().getName());
		if (result.toLowerCase().startsWith("error"))
		{
			MessageDialogs.showMessage(view.getTopLevelFrame(), result, "LUT Equation Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}		
		
		AttrMap 	attrs = PropertyCommands.getAttrs(view.getDesign(), target);
		
		Attr 		attr = attrs.getAttr("INIT");
		// If INIT is missing, it is registered as a string attribute and then re-read, so attr is
		// non-null when getSrcInfo is called below.
		if (attr == null)
		{
			attrs.registerAttr("INIT", new Attr(Attr.STRING) );
			attr = attrs.getAttr("INIT");
		}
		
		try
		{
			PropertyCommands.setStrAttr(view.getDesign(), target, "INIT", 
									    result, attr.getSrcInfo() );
			savedEquation = equationField.getText();
			if (listener != null)
				listener.equationChanged();
			
			return true;
		}
		catch (Exception ex)
		{
			MessageDialogs.showException(view.getTopLevelFrame(), ex, 
	                                  "Property \"INIT\"", 
	                                         JOptionPane.ERROR_MESSAGE);
			return false;
		}		
	}
	
	/**
	 * Performs the same conversion and INIT write as commitEquation, reporting errors against
	 * parent. It does not update savedEquation or notify any listener, and it returns true only
	 * when INIT was written.
	 */
	public static boolean applyEquationToDesign(Window parent, Design design, 
	                                            HierInstance instance, String equation)
	{
		String result = PlaceApi.computeInitString(equation, instance.getCellview().getName());
		if (result.toLowerCase().startsWith("error"))
		{
			final String ERROR_TITLE = "LUT Equation Error";
			MessageDialogs.showMessage(parent, result, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			return false;
		}		
		
		AttrMap 	attrs = PropertyCommands.getAttrs(design, instance);
		
		Attr 		attr = attrs.getAttr("INIT");
		if (attr == null)
		{
			attrs.registerAttr("INIT", new Attr(Attr.STRING) );
			attr = attrs.getAttr("INIT");
		}
		
		try
		{
			PropertyCommands.setStrAttr(design, instance, "INIT", 
									    result, attr.getSrcInfo() );
			return true;
		}
		catch (Exception ex)
		{
			String	ERROR_TITLE = "Error";
			String PROPERTY_TITLE = "Property \"INIT\"";
			MessageDialogs.showException(parent, ex, PROPERTY_TITLE, JOptionPane.ERROR_MESSAGE);
			return false;
		}		
	}

}
