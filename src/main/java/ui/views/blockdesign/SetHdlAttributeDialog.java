/*
 * Dialog that lets the user pick an HDL attribute for one interface connection and enter its
 * value. On construction it asks the Tcl layer which attributes the connection offers and fills
 * the combo box with them. onOK validates the choice through another Tcl command and, if it is
 * accepted, runs a SetHdlAttributeTask in a task dialog. The task reads the project, view and
 * connection straight from this dialog's package-private fields. Every name and value sent to Tcl
 * is quoted with toTclWord.
 */
package ui.views.blockdesign;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.data.model.InterfaceNet;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;


public class SetHdlAttributeDialog extends AbstractInfoDialog {


	// Constants
    //----------
    private static final String attributeDialogTitle = "Set HDL Attribute";

    
    // Members
    //--------
    ViewContext2 view;
    private HComboBox attributeCombo;
    private ResourceTextField valueField;
    /**
     * Read by SetHdlAttributeTask together with view and connection when the task runs.
     */
    Project m_project;
    InterfaceNet connection;
    private ArrayList attributeValues;


    // Construction
    //-------------

    public SetHdlAttributeDialog(Component parent, ViewContext2 view, InterfaceNet connection) {
        super(parent, attributeDialogTitle);
        this.view = view;
        this.connection = connection;
        this.m_project = view.getProject();
        // createActionContent reads this list to fill the combo box, so it is loaded before the
        // panels are created.
        this.attributeValues = loadAttributeValues();
        
        createPanels();
        this.getContentPane().setPreferredSize(SwingUtils.scaleSize(400, 200));
    }

    @Override
    protected String getInfoText() {
        return "Please specific attribute value for '" + connection.getFullName() + "' interface connection";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.SetAttributeVsiDialog_SPECIFIC_ATTRIBUTE_VALUE;
    }

    @Override
    protected Component createActionContent() {
        // Create the master panel
        GridPanel master = new GridPanel(false, new Insets(5, 5, 5, 5));

        // Attribute string field
        int row = 0;
        // Row 0 holds the attribute combo, filled from attributeValues; row 1 holds the free-text
        // value field.
        attributeCombo = master.createComboBox(0, row++, "Attribute:", ResourceStrings2.SetAttributeVsiDialog_ATTRIBUTE, attributeValues.iterator(),false, true);
        valueField = master.createTextField(0, row, "Value:", "", ResourceStrings2.SetAttributeVsiDialog_VALUE, true, true);
        return master;
    }
    
  
    public ArrayList getAttributeValues()
    {
		return attributeValues;
    }
    
    /**
    * Queries the HDL attributes available for the interface connection.
    */
   private ArrayList loadAttributeValues() {
       
	   ArrayList attributeValues = new ArrayList();

	   CommandsProcessor cp = CommandsProcessor.sharedInstance();
       // The connection name is quoted so that spaces or Tcl special characters in it stay one
       // argument.
       String vsiCommand = "vsi::get_hdlattr  " + toTclWord(connection.getFullName());
         
       // A non-zero status, or an empty result, leaves the list empty and the combo has no
       // entries.
       if (cp.execDontEchoTclCommand(vsiCommand) == 0)
       {
            String tclResult = cp.getResult();
            if (tclResult != null && tclResult.length() > 0)
            {
                 // A result containing a brace is treated as a Tcl list and split into one entry
                 // per element; any other non-empty result is kept whole as a single attribute, so
                 // "A B" without braces becomes one entry.
                 if(tclResult.contains("{"))
                 {
                 	NlviewArgList nvList = new NlviewArgList();
					// If splitting throws, the exception is ignored and only the entries added
					// before it are kept.
					try {
						nvList.split(tclResult);
						for (int i = 0; i < nvList.length(); i++) {
							 String attribValue = nvList.item(i);
							 attributeValues.add(attribValue);
						}
					} catch (NlviewArgListException e) {
					}
                 }
                 else
                 {
                    attributeValues.add(tclResult);
                 }
            }
       }
       return(attributeValues);
   }

    
    /**
    *  Perform the action for this dialog
    * */
    @Override
    public void onOK() {
    	        	
        String attribute = attributeCombo.getSelectedValue();
        // An empty selection stops here with a warning and leaves the dialog open.
        if (!Strings.isValid(attribute)) {
                MessageDialogs.showMessage(this,
                         "Please select an HDL attribute.",
                         "Invalid HDL Attribute",
                         JOptionPane.WARNING_MESSAGE);
                return;
        }

        // The value is trimmed, and an empty value is still sent to the validator.
        String value = valueField.getText().trim();
        
        CommandsProcessor cp = CommandsProcessor.sharedInstance();
        
        String vsiCommand = "vsi::validate_hdl_attr  " + toTclWord(connection.getFullName()) + " " + toTclWord(attribute) + " " + toTclWord(value);
         
        // Any non-empty validator result is read as an error message; it is shown and the dialog
        // stays open. If the command itself returns a non-zero status, validation is skipped and
        // the attribute is still set.
        if (cp.execDontEchoTclCommand(vsiCommand) == 0)
        {
             String tclResult = cp.getResult();
             
             if (tclResult.length() > 0)
             {
             	MessageDialogs.showMessage(this,tclResult,"Invalid HDL Attribute Value",JOptionPane.WARNING_MESSAGE);
                return;
             }
        }
        
        // The base OK handling runs before the task is created and shown.
        super.onOK();
        SetHdlAttributeTask task = new SetHdlAttributeTask(this, view.getPlanAheadTab(),  attribute, value);
        TaskDialog td = new TaskDialog(view.getTopLevelFrame(), task);
        td.showDialog();
    }

    /**
     * Quotes a string as a single literal Tcl word.
     */
    private static String toTclWord(String s) {
        // Wraps s in double quotes and puts a backslash before each backslash, quote, dollar and
        // square bracket, so a"b[x] becomes "a\"b\[x\]". The initial capacity covers the two
        // quotes, and the builder grows for any escapes.
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '$' || c == '[' || c == ']') {
                sb.append('\\');
            }
            sb.append(c);
        }
        sb.append('"');
        return sb.toString();
    }
}
