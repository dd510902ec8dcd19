/*
 * Presents a dialog in which the user picks one of three packaging modes for an RTL kernel, may
 * request netlist encryption, and may list C sources for software emulation. createActionContent
 * builds the radio buttons, the check box and the file chooser, then wires listener objects that
 * toggle whether the Encrypt Netlist box is enabled. The is...Selected queries expose the current
 * choices. Pressing OK hands the dialog itself to an RtlKernelPackagingTask, which runs inside a
 * TaskDialog owned by the original parent component.
 */
package ui.utils.sdx.rtlkernel;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.VerticalLayout;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.MessageDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class GenerateRTLKernelDialog extends MessageDialog
{
    private ResourceRadioButton sourcesOnlyButton;

    private ResourceRadioButton preSynthesizedButton;

    private ResourceRadioButton netlistButton;

    /**
     * Package-private so the three listener classes in this package can change its enabled state
     * directly.
     */
    ResourceCheckBox encryptNetlistBox;

    FileChooserField softwareEmulationSourcesChooser;

    /**
     * The owner passed to the constructor; it later becomes the parent of the progress TaskDialog
     * instead of this dialog.
     */
    Component parentComponent;

    Project project;

    // ------------------------------------------------------------------------

    public GenerateRTLKernelDialog(final Component owner, final Project project)
    {
        super(owner, 3, HRTLKernelUtils.DIALOG_TITLE);
        // Both fields are set before createPanels() so that any panel-building code reading
        // project or parentComponent sees them.
        this.parentComponent = owner;
        this.project = project;
        
        createPanels();
        
        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(600.0F));
    }

    // ------------------------------------------------------------------------
    
    @Override
    protected String getInfoText()
    {
        return null;
    }

    @Override
    protected HResource getInfoResource()
    {
        return PAResourceEtoH.GenerateSDXRTLKernelDialog_GENERATE_RTL_KERNEL_FOR_TARGET_HARDWARE;
    }

    @Override
    protected Component createInfoContent()
    {
        HTextPanel infoPanel = new HTextPanel("Generate RTL Kernel for target hardware platform.\n\nHow would you like to package the RTL Kernel?",
                PAResourceEtoH.GenerateSDXRTLKernelDialog_GENERATE_RTL_KERNEL_FOR_TARGET_HARDWARE);
        infoPanel.setBackground(HColorUtils.getDialogPanelBackground());
        return infoPanel;
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected Component createActionContent()
    {
        HPanel contentPanel = new HPanel(new VerticalLayout(10));
        final GridPanel panelPackagingOptions = new GridPanel();
        panelPackagingOptions.setBorder(new TitledBorder2("Packaging Options"));
        
        int x = 0;
        int y = 0;
        
        final ButtonGroup buttonGroup = new ButtonGroup();

        // All three buttons share one ButtonGroup, so selecting one deselects the others; they
        // occupy rows y = 0, 1 and 2 in column 0.
        this.sourcesOnlyButton = panelPackagingOptions.createRadioButton(x, y, "Sources-only kernel", PAResourceEtoH.GenerateSDXRTLKernelDialog_SOURCES_ONLY_KERNEL, 
                buttonGroup, true, true, true);
        y++;
        this.preSynthesizedButton = panelPackagingOptions.createRadioButton(x, y, "Pre-Synthesized kernel", PAResourceEtoH.GenerateSDXRTLKernelDialog_PRE_SYNTHESIZED_KERNEL, 
                buttonGroup, true, false, true);
        y++;
        this.netlistButton = panelPackagingOptions.createRadioButton(x, y, "Netlist (DCP) based kernel", PAResourceEtoH.GenerateSDXRTLKernelDialog_NETLIST, 
                buttonGroup, true, false, true);
        y++;
        
        // Row y = 3 holds padding in column 0, and after x++ the check box sits in column 1 of
        // that same row.
        panelPackagingOptions.addPadding(x, y, 4);
        x++;
        
        this.encryptNetlistBox= panelPackagingOptions.createCheckBox(x, y, "Encrypt Netlist", false, 
                PAResourceEtoH.GenerateSDXRTLKernelDialog_ENCRYPT_NETLIST, 
                true, true);
        // Starts disabled; only NetlistActionListener or the non-RTL branch of addListeners turns
        // it on.
        this.encryptNetlistBox.setEnabled(false);
        y++;
        
        contentPanel.add(panelPackagingOptions);
        
        final GridPanel panelSWEmulationSourceFiles = new GridPanel();
        panelSWEmulationSourceFiles.setBorder(new TitledBorder2("Software Emulation Sources (optional)"));        
        // The column resets to 0 for the new panel and y moves from 4 to 5; the label's x++ then
        // puts the chooser in column 1.
        x = 0;
        y++;
        
        ////////////////////////////////////////////////////////////////////////
        
        panelSWEmulationSourceFiles.createLabel(x++, y, "Source files: ", PAResourceEtoH.GenerateSDXRTLKernelDialog_SOURCE_FILES);
        this.softwareEmulationSourcesChooser = new FileChooserField(this, "Software Emulation Source Files", null, "Software Emulation Sources Files", 
                true,
                false, 
                PAResourceEtoH.GenerateSDXRTLKernelDialog_SOURCE_FILES,
                HFileView.getAllCExtensions());
        panelSWEmulationSourceFiles.addComponent(x, y, softwareEmulationSourcesChooser, true);
        
        contentPanel.add(panelSWEmulationSourceFiles);
        
        // Stored sources are restored only when a project is present and the stored string starts
        // with its directory name; with no project, or with a different prefix, the chooser stays
        // empty.
        final String edSources = HSystem.getPreference("SDX_RTL_KERNEL_SOFTWARE_EMULATION_SOURCES", null);
        if (Strings.isValid(edSources)) {
            if (project != null) {
                if (edSources.startsWith(project.getDirectoryName())) {
                    this.softwareEmulationSourcesChooser.setText(HCollectionUtils.toStringArray(HFileUtils.convertFilePathsFromURL(edSources)));
                }
            }
        }
        
        addListeners();
        
        return contentPanel;
    }

    private void addListeners()
    {
        this.sourcesOnlyButton.addActionListener(new SourcesOnlyActionListener(this));
        this.preSynthesizedButton.addActionListener(new PreSynthesizedActionListener(this));
        this.netlistButton.addActionListener(new NetlistActionListener(this));
        
        // only netlist packaging is possible for projects without RTL sources
        if (project != null && !project.isRtlDesign()) {
            this.sourcesOnlyButton.setEnabled(false);
            this.preSynthesizedButton.setEnabled(false);
            // setSelected does not fire an ActionEvent, so NetlistActionListener does not run here
            // and the check box has to be enabled explicitly.
            this.netlistButton.setSelected(true);
            this.encryptNetlistBox.setEnabled(true);
        }
    }

    /**
     * The packaging task receives the dialog itself, so these queries are how the current choices
     * can be read back.
     */
    public boolean isSourcesOnlySelected()
    {
        return this.sourcesOnlyButton.isSelected();
    }

    public boolean isPreSynthesizedSelected()
    {
        return this.preSynthesizedButton.isSelected();
    }

    public boolean isNetlistSelected()
    {
        return this.netlistButton.isSelected();
    }

    public boolean isEncryptNetlistSelected()
    {
        return this.encryptNetlistBox.isSelected();
    }

    @Override
    public void onOK()
    {
        // invokeLater makes task creation run on the event dispatch thread after the current OK
        // event has been handled; startLongTask is called before showDialog.
        SwingUtilities.invokeLater(() -> {
            final Task task = createGenerationTask();
            final TaskDialog taskDialog = new TaskDialog(parentComponent, task);
            taskDialog.startLongTask();
            taskDialog.showDialog();
        });
    }

    private Task createGenerationTask()
    {
        final Task task = new RtlKernelPackagingTask(this);
        return task;
    }
}
