package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.jmodel.CoeValidator;

@SuppressWarnings("unused")
public class FileBrowseField extends JTextField implements ActionListener, FocusListener, ParamWidgetHost
{

    HACGCJModel  model;
    HACGCGuiParam                   param;

    protected JLabel     _label;
    protected JButton    browseButton;

    /**
     * The browse button must exist before onModelAdded, which sets its visibility and enabled
     * state.
     */
    public FileBrowseField(HACGCJModel model, HACGCGuiParam param)
    {
        this.model = model;
        this.param = param;

        initialize();
        createBrowseButton();

        //Set current view state
        onModelAdded(model);

        //Add listener to set the component
        this.model.addListener(this);


        this.addKeyListener(new FileBrowseKeyListener(this));
    }

    protected void initialize()
    {

        Parameter parameter = param.getXMLParam();

        //Create Label
        String label = parameter.getDisplayName();

        // A null or empty display name falls back to the parameter name.
        if ((label == null) || (label.length() == 0))
            label = parameter.getName();

        _label = new HLabel(label + ":", (HResource) null);
        _label.setLabelFor(this);

        //Append the parameter name to the component name
        String s = getName();
        if (Strings.isValid(s) && Strings.isValid(getDefaultText()))
        {
            setName(s + " (" + getDefaultText() + ")");
        }


        //Set file value
        if (parameter.getCurrentValue().length() > 0)
        {
           setText(parameter.getCurrentValue());
        }

        addFocusListener(this);

    }

    protected void createBrowseButton()
    {
        browseButton = new ResourceButton2("Browse", PAResourceEtoH.HACGCFileBrowserWidget_BROWSE);
        browseButton.setIcon(HIcon.OPEN.getIcon());
        browseButton.setMaximumSize(browseButton.getPreferredSize());

        browseButton.addActionListener(this);
    }

    @Override
    public void addTo(LayoutRow top, boolean fill, boolean vg, boolean hg, String rowSpec, String columnSpec, String cellSpec)
    {

        // add components to row
         // label
        top.addCell(new LayoutComponent(_label, false, false, hg ? 1 : 0, 0));

        top.addCell(new LayoutComponent(this, false, false, 0, 1));

        // button
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(browseButton);
        top.addCell(new LayoutComponent(buttonPanel, fill||vg, false, 0, 0));

    }

    /**
     *     Returns the name of the parameter
     */
    @Override
    public String getDefaultText(){
        return param != null ? param.getName(): null;
    }

    /**
     * Event handler method invoked when the view (model) has been added.
     * This re-syncs the GUI with the parameter's current state and value.
     *
     * @param v The HACGCJModel instance that has been added.
     */
    @Override
    public void onModelAdded(HACGCJModel v)
    {
        Parameter p = getParam().getXMLParam();

        // We turn on/off the Parameter on the GUI.
        if (p != null)
        {
            boolean visibility = getParam().getVisible();

            setVisible(visibility);
            browseButton.setVisible(visibility);
            _label.setVisible(visibility);

            // If the parameter is not visible, just return
            if (!visibility)
            {
                return;
            }

            // On an invalid state the text is not overwritten, so the user's entry remains visible
            // in red.
            if (p.isValidState())
            {
                this.setText(p.getCurrentValue());
                setForeground(new Color(0, 0, 0));
            }
            else
            {
                String message = p.getComponent().getStringErrorMessage(p);

                if ((message != null) && (message.length() > 0))
                {
                }

                setForeground(new Color(255, 0, 0));
            }

            setEnabled(getParam().getEnabled() && !getParam().getLocked());
            browseButton.setEnabled(getParam().getEnabled() && !getParam().getLocked());


            // Overwrites the label set in initialize, without the trailing colon.
            String label = getParam().getDisplayName();
            if ((label == null) || (label.length() == 0))
                label = p.getName();
            _label.setText(label);


            //Disable Component if Block is locked
            GuiParamHelper.disableIfBlockLocked(v.getDialog(), this);

        }


    }

    /**
     * Updates the tooltip according to the parameter's current state.
     *
     * @param  v The model view.
     */
    @Override
    public void onModelRemoved(HACGCJModel v)
    {
        Parameter p = getParam().getXMLParam();

        // We turn on/off the Parameter on the GUI.
        if (p == null)
        {
            // If the parameter is not there, simply return
            return;
        }

        if (p.isValidState())
        {
            // Restore the parameter's own tooltip
            if (param.isTooltipUpdated())
            {
                this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");

                param.setTooltipUpdated(false);
            }
        }
        else
        {
            // If the field is invalid, show the current state message
            // as tooltip
            String message = p.getComponent().getStringErrorMessage(p);
            if ((message != null) && (message.length() > 0))
            {
                this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, message) + " </html>");
            }

            param.setTooltipUpdated(true);
        }
    }

    /**
     * Processes file path and sets value in text field.
     *
     * @param textValue Relative or absolute path to file
     */
    public void setResolvedText(String textValue)
    {
        setText(resolvePath(textValue));
    }

    /**
     * Relative paths are resolved against the engine's project directory; absolute ones pass
     * through unchanged.
     */
    public String resolvePath(String filePath)
    {

        if (!new File(filePath).isAbsolute())
        {
            filePath = CoeValidator.convertFileToAbsolute(model.getCustomizer().getProjectDirectory(), filePath);
        }


        return filePath;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (!e.getSource().equals(this) && e.getSource().equals(browseButton))
        {
            // Show the dialog when the browse button is pressed

            BlockDialog bd = null;
            if (model.getDialog() instanceof BlockDialog)
            {
                bd = (BlockDialog) model.getDialog();
            }

            String extension =     param.getFileExtension();
            String description = extension.toUpperCase() + " File (*." + extension + ")";

            String path = null;
            // The default directory comes from bd when the model's dialog is a BlockDialog.
            path = FileChooserDialogs.chooseFile(bd, "Choose " + extension.toUpperCase() + " file",
                                                 TextWrapUtil.createFileFilters(extension, description), false,
                                                 bd != null ? bd.getIpLocation() : null,
                                                 false);
            if (path != null)
            {
                setResolvedText(path);

                // Propagation applies the OS-converted path, while commitValue applies the raw
                // text.
                propagateValue();

                refreshStatus();

            }
        }
    }

    /**
     * Compares with the parameter's current value so an unchanged path is not reapplied.
     */
    private void commitValue()
    {

        Parameter p = param.getXMLParam();
        if (getText().compareTo(p.getCurrentValue()) != 0)
        {
            model.applyStringPairSilently(param.getName(), getText());
        }

    }

    private void propagateValue()
    {
        String unixFilePath = CustomizerUtils.getOSFilePath(getText());

        model.applyStringPairFlags(true, param.getName(), unixFilePath, true);
    }


    @Override
    public void focusGained(FocusEvent e)
    {
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        if (model.isInitial())
        {
            commitValue();
        }
    }

    /**
     * Unlike onModelRemoved, this also recolours the text.
     */
    public void refreshStatus()
    {
        Parameter parameter = getParam().getXMLParam();
        if (parameter.isValidState())
        {
            // Restore the parameter's own tooltip
            if (param.isTooltipUpdated())
            {
                this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");

                
                param.setTooltipUpdated(false);
            }
            setForeground(new Color(0, 0, 0));
        }
        else
        {
            // If the field is invalid, show the current state message
            // as tooltip
            String message = parameter.getComponent().getStringErrorMessage(parameter);
            if ((message != null) && (message.length() > 0))
            {
                this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, message) + " </html>");
            }

            
            param.setTooltipUpdated(true);

            setForeground(new Color(255, 0, 0));
        }
    }

    protected HACGCGuiParam getParam()
    {
        return param;
    }

}
