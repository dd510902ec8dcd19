/*
 * Edits one IPPort. createActionContent builds a grid of fields seeded from the port, onOK
 * validates them, and saveChanges writes only the changed values back through PortCommands before
 * closing through the base dialog. The driver value, the vector bounds and an enablement
 * expression can be edited. A Mandatory/Optional radio pair decides whether the enablement
 * expression is used, and PortModeListener enables or disables the text area as that choice
 * changes. Every expression is checked and converted against the packager view's current IP
 * through XPathUtils, and listeners in this package read the dialog's package-visible fields
 * directly.
 */
package ui.dlg.definition.create;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.common.collections.StringVector;
import ui.data.coregen.IPPort;
import ui.data.coregen.XPathUtils;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.componenttasks.PortCommands;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.button.SelectButton;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextArea;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.packager.IpPackagerView;

public class EditPortDialog extends AbstractInfoDialog
{
    private static final String DIALOG_TITLE = "Edit Port";
    /**
     * Package-visible so PortModeListener can clear the port's basic enablement expression when
     * Optional is chosen.
     */
    IPPort port;
    protected ResourceTextField nameField;
    /**
     * Enabled only while mandatoryButton is selected; its text is validated as a boolean
     * expression in onOK.
     */
    protected ResourceTextArea enablementField;
    protected ResourceTextField leftSizeField;
    protected ResourceTextField rightSizeField;
    protected ResourceRadioButton mandatoryButton;
    protected ResourceRadioButton optionalButton;
    protected JPanel enablementPanel;
    /**
     * Supplies the owner frame for the dialog and the current IP that every expression is
     * validated and converted against.
     */
    private IpPackagerView parentView;

    /**
     * Constructor.
     *
     * @param parentView the packager view
     * @param port the IPPort
     */
    public EditPortDialog(IpPackagerView parentView, IPPort port)
    {
        super(parentView.getTopLevelFrame(), DIALOG_TITLE);
        this.port = port;
        this.parentView = parentView;
    }

    /**
     * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
     */
    @Override
    protected String getInfoText()
    {
        return "Use the fields below to modify the port on your IP.";
    }

    /**
     * @see ui.dlg.common.AbstractInfoDialog#getInfoResource()
     */
    @Override
    protected HResource getInfoResource()
    {
        return PAResourceEtoH.EditPortDialog_USE_FIELDS_BELOW_TO_MODIFY_PORT;
    }

    /**
     * @see ui.dlg.common.AbstractInfoDialog#createActionContent()
     */
    @Override
    protected Component createActionContent()
    {
        // Each create call takes the current row and row++ moves on, so the layout is name 0,
        // driver value 1, left size 2, right size 3, presence 4 and enablement 5.
        GridPanel panel = new GridPanel();
        int row = 0;

        panel.createPropertyField(0, row++, "Name:", port.getName(),
                PAResourceEtoH.EditPortDialog_NAME, true);

        // Despite its name, nameField holds the driver value; saveChanges compares its text with
        // port.getDriverValue().
        nameField = panel.createTextField(0, row++, "Driver value:",
                port.getDriverValue(),
                PAResourceEtoH.EditPortDialog_DRIVER_VALUE,
                true, true);
        leftSizeField = panel.createTextField(0, row++, "Left size:",
                port.getSizeLeftBasicExpr(),
                PAResourceEtoH.EditPortDialog_LEFT_SIZE,
                true, true);

        // Both size fields exist for every port but are hidden for scalar ports, so the rows after
        // them keep fixed positions.
        leftSizeField.setVisible(port.isVector());
        rightSizeField = panel.createTextField(0, row++, "Right size:",
                port.getSizeRightBasicExpr(),
                PAResourceEtoH.EditPortDialog_RIGHT_SIZE,
                true, true);

        rightSizeField.setVisible(port.isVector());

        if(port.isVector())
        {
            // Shows the stored basic expression when it is valid text, otherwise the numeric
            // bound; for example an empty expression with getSizeLeft() of 7 shows "7".
            leftSizeField.setText(Strings.isValid(port.getSizeLeftBasicExpr()) ? port.getSizeLeftBasicExpr() : String.valueOf(port.getSizeLeft()));
            rightSizeField.setText(Strings.isValid(port.getSizeRightBasicExpr()) ? port.getSizeRightBasicExpr() : String.valueOf(port.getSizeRight()));
        }

        // Row is not advanced here, so the label in column 0 and the radio panel starting in
        // column 1 share one row.
        panel.createLabel(0, row, "Port Presence:", PAResourceEtoH.EditPortDialog_PORT_PRESENCE);

        String yes = "Mandatory";
        String no = "Optional";
        ResourceRadioButton[] presence = panel.createRadioButtonsPanel(1, row++, 2, null, new Object[]
        { yes, no }, new HResource[]
        { PAResourceEtoH.EditPortDialog_MANDATORY, PAResourceEtoH.EditPortDialog_OPTIONAL }, 0, true, false);
        mandatoryButton = presence[1];
        optionalButton = presence[0];

        // One listener serves both buttons, so a click on either refreshes the enablement area and
        // repacks the dialog.
        PortModeListener portModeListener = new PortModeListener(this);
        mandatoryButton.addActionListener(portModeListener);
        optionalButton.addActionListener(portModeListener);

        enablementPanel = new JPanel();
        enablementPanel.setLayout(new JideBoxLayout(enablementPanel, JideBoxLayout.Y_AXIS, 7));

        // The help button takes its popup title and text from ExpressionHelpPage.
        SelectButton linkButton = new SelectButton("more info", PAResourceEtoH.EditPortDialog_MORE_INFO, new ExpressionHelpPage(this));
        HLabel expressionLabel = new HLabel("Example:  $my_num_var > 0", PAResourceEtoH.EditPortDialog_EXAMPLE_MY_NUM_VAR_0);
        GridPanel tempPanel = new GridPanel();
        expressionLabel.setIcon(HIcon.STATUS.getSmallIcon());
        tempPanel.addComponent(0, 0, expressionLabel, false);
        tempPanel.addComponent(1, 0, linkButton, true);

        String enablementString = "Enablement Expression";
        // Three visible rows with word wrapping; it sits in a scroll pane above the example and
        // help row.
        enablementField = new ResourceTextArea(3, PAResourceEtoH.EditPortDialog_ENABLEMENT_EXPRESSION);
        enablementField.setText(port.getEnablementBasicExpr());
        enablementField.setWrapStyleWord(true);
        enablementField.setLineWrap(true);
        enablementPanel.add(new HScrollPane(enablementField));
        enablementPanel.add(tempPanel);
        panel.addComponent(0, row++, enablementPanel, true);

        // The starting presence follows the stored expression: a non-empty one selects
        // mandatoryButton and enables the area, and an empty one leaves the area disabled.
        boolean enable = Strings.isValid(port.getEnablementBasicExpr());
        enablementField.setEnabled(enable);
        mandatoryButton.setSelected(enable);
        return panel;
    }

    @Override
    public void showDialog()
    {
        // init() runs before the base dialog is shown.
        init();
        super.showDialog();
    }

    @Override
    public void onOK()
    {
        // Validation runs in two stages: hasInvalidInput rejects malformed fields, then a
        // mandatory enablement expression must validate as "bool" against the current IP. Either
        // failure shows a message and returns, so the dialog stays open.
        if(hasInvalidInput())
        {
            MessageDialogs.showMessage(this, "You have entered invalid information.", "Invalid Input",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        StringVector errors = new StringVector();
        if (mandatoryButton.isSelected() && !XPathUtils.validateXPathExpression(enablementField.getText(), parentView.getCurrentIp(), "bool", errors,
				0))
		{
			// Joins the collected errors with one error per line.
			String errorString = "";
			for (Object error : errors)
			{
				errorString += error + "\n";
			}
			MessageDialogs.showMessage(this, errorString, "Invalid expression", JOptionPane.ERROR_MESSAGE);
            return;
        }

        saveChanges();
    }

    /**
     * Writes each value back only when it differs from what the port holds, so unchanged fields
     * issue no PortCommands call. The driver value and the enablement setting are written first,
     * then the vector bounds. Any bound errors are shown together, and the method returns before
     * super.onOK, so the dialog stays open.
     */
    private void saveChanges()
    {
        String driverValue = nameField.getText();
        if(!driverValue.equals(port.getDriverValue()))
        {
            PortCommands.setDriverValue(port, driverValue);
        }
        // Converts the typed text into the stored form, which is then compared with
        // port.getEnablementDependency().
        String enableExpression = XPathUtils.getXPathExpression(enablementField.getText(), parentView.getCurrentIp(), false);
        // Turning enablement off clears the stored dependency, but only when a non-empty
        // dependency is currently stored.
        if(mandatoryButton.isSelected() && !enableExpression.equals(port.getEnablementDependency()))
        {
            PortCommands.setEnablementDependency(port, enableExpression);
        }
        else if(!mandatoryButton.isSelected() && Strings.isValid(port.getEnablementDependency()))
        {
            PortCommands.setEnablementDependency(port, "");
        }

        if(port.isVector())
        {
            String leftSize = leftSizeField.getText().trim();
            StringVector errors = new StringVector();
            String strError = "";
            // Integer text sets a fixed bound. The comparison is made on strings, so text "8"
            // against getSizeLeft() of 8 matches and nothing is written. A stored dependency is
            // cleared first, so the port keeps only the number.
            if(Strings.isInteger(leftSize))
            {
                if(!leftSize.equals(String.valueOf(port.getSizeLeft())))
                {
                    if(Strings.isValid(port.getSizeLeftDependency()))
                    {
                        PortCommands.setSizeLeftDependency(port, "");
                    }

                    PortCommands.setSizeLeft(port, Integer.valueOf(leftSize));
                }
            }
            else if(XPathUtils.validateXPathExpression(leftSize, parentView.getCurrentIp(), "bool", errors, 0))
            {
                String nodeValue = XPathUtils.getXPathExpression(leftSize, parentView.getCurrentIp(), false);
                if(!nodeValue.equals(port.getSizeLeftDependency()))
                {
                    PortCommands.setSizeLeftDependency(port, nodeValue);
                }
            }

            // Left-bound errors are added first, then right-bound errors, so both appear in a
            // single message.
            for(Object error : errors)
                strError += error + "\n";

            // Unlike the left bound, this text is not trimmed before the integer test.
            String rightSize = rightSizeField.getText();
            errors = new StringVector();
            if(Strings.isInteger(rightSize))
            {
                if(!rightSize.equals(String.valueOf(port.getSizeRight())))
                {
                    if(Strings.isValid(port.getSizeRightDependency()))
                    {
                        PortCommands.setSizeRightDependency(port, "");
                    }
                    PortCommands.setSizeRight(port, Integer.valueOf(rightSize));
                }
            }
            else if(XPathUtils.validateXPathExpression(rightSize, parentView.getCurrentIp(), "bool", errors, 0))
            {
                String nodeValue = XPathUtils.getXPathExpression(rightSize, parentView.getCurrentIp(), false);
                if(!nodeValue.equals(port.getSizeRightDependency()))
                {
                    PortCommands.setSizeRightDependency(port, nodeValue);
                }
            }

            for(Object error : errors)
                strError += error + "\n";

            // Any error from either bound stops the close.
            if(!strError.isEmpty())
            {
                MessageDialogs.showMessage(this, strError, "Invalid expression", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        super.onOK();
    }

    /**
     * Returns true on the first failing check. The driver value must be a legal object name or a
     * number that getNumber can parse. A mandatory enablement needs non-blank text that also
     * converts to a non-blank expression. For vector ports, an alphanumeric bound must convert to
     * a non-blank expression.
     */
    private boolean hasInvalidInput()
    {
        if(!Strings.isLegalObjectName(nameField.getText()) && Strings.getNumber(nameField.getText()) == null)
        {
            return true;
        }

        if(mandatoryButton.isSelected() && (!Strings.isValid(enablementField.getText())
                || !Strings.isValid(XPathUtils.getXPathExpression(enablementField.getText(), parentView.getCurrentIp(), true))))
        {
            return true;
        }

        if(port.isVector())
        {
            if(Strings.isAlphaNumeric(leftSizeField.getText(), false) && !Strings.isValid(XPathUtils.getXPathExpression(leftSizeField.getText(), parentView.getCurrentIp(), true)))
            {
                return true;
            }
            if(Strings.isAlphaNumeric(rightSizeField.getText(), false) && !Strings.isValid(XPathUtils.getXPathExpression(rightSizeField.getText(), parentView.getCurrentIp(), true)))
            {
                return true;
            }
        }
        return false;
    }

}
