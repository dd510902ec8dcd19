/*
 * Dialog shown for a project or IP project created with an older tool version, offering to upgrade
 * it automatically or to open it read-only. The ipProject flag selects the title, the info
 * resource and the info panel. For an ordinary project, the message includes the version read from
 * the project file. Two radio buttons in one group hold the choice, which isAutoUpgradeSelected
 * and isReadOnlySelected report.
 */
package ui.dlg.export;

import java.awt.Component;

import javax.swing.ButtonGroup;

import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.file.HFileUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.radio.ResourceRadioButton;

@SuppressWarnings("serial")
public class OlderProjectVersionDialog extends MessageDialog
{
    private ResourceRadioButton autoUpgradeRadio;
    private ResourceRadioButton readOnlyRadio;
    private boolean ipProject;
    private String projectFile;

    public OlderProjectVersionDialog(Component parent, boolean ipProject, String projectFile)
    {
        // The window title depends on ipProject; the other constructor arguments are handed to
        // MessageDialog unchanged.
        super (parent, 3, (ipProject ? "Older IP Project Version" : "Older Project Version"));
        this.ipProject = ipProject;
        this.projectFile = projectFile;
        createPanels();
        // Fixes the preferred width of the content pane at 650 scaled through
        // SwingUtils.scaleSize.
        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(650f));
    }

    protected String getInfoText() 
    {
        // Returns no plain text, because createInfoContent builds the message panel itself.
        return null;
    }

    protected HResource getInfoResource() 
    {
        // Selects the resource key that matches the message built for the same ipProject value in
        // createInfoContent.
        return ipProject ?
            PaResourceKeysTtoZ.UpgradeProjectDialog_THIS_IP_PROJECT_WAS_CREATED_WITH_AN :
            PaResourceKeysTtoZ.UpgradeProjectDialog_THIS_PROJECT_WAS_CREATED_USING_OLDER;
    }

    protected Component createInfoContent()
    {
        // An IP project gets a fixed message without any version; an ordinary project gets a grid
        // panel containing a message that names its version.
        if (ipProject)
        {
            HTextPanel htp = new HTextPanel("This IP project was created with an older version of Vivado. You can choose to either automatically upgrade to the current version or open it in read-only mode. " +
                                            "You may wish to create a backup copy of the previous release version of the IP Location directory containing the IP output products and project. " +
                                            "Upgrading IP to the current release will disable the use of the IP with the older version of Vivado.",
                                            PaResourceKeysTtoZ.UpgradeProjectDialog_THIS_IP_PROJECT_WAS_CREATED_WITH_AN);
            // Under the Synthetica look and feel, the text panel takes the dialog panel background
            // so it matches the rest of the dialog.
            if (HLookAndFeel.isSyntheticaLNF())
            {
                htp.setBackground(HColorUtils.getDialogPanelBackground());
            }
            return htp;            
        }
        else
        {
            GridPanel gridPanel = new GridPanel(false, SwingUtils.createEmptyInsets());
            if (HLookAndFeel.isSyntheticaLNF())
            {
                gridPanel.setBackground(HColorUtils.getDialogPanelBackground());
            }
            // A null version leaves an empty insert, so the message simply reads "older version
            // of" followed by the product name and the rest of the sentence.
            String productVersion = HFileUtils.getVivadoProjectVersion(projectFile);
            if (productVersion==null)
                productVersion = "";
            else
                productVersion = "(" + productVersion.trim() + ") ";
            // When the version begins with the product name checked here, that name is cut off:
            // "(<name> 1.2) " becomes "1.2) " after the substring, then "1.2)" after trim, and
            // finally "(1.2)".
            if (productVersion.startsWith("(Vivado "))
                productVersion = "(" + productVersion.substring(1 + "(Vivado".length()).trim();
            String text = "This project was created using an older version of Vivado. It is strongly recommended that you backup the project prior to " +
                                                 "migration by opening the project in the older version of Vivado and running 'File->Archive Project'. This will ensure all sources, including any IPs used by the design, are preserved properly. " +
                                                 "Choose to either automatically upgrade to the current version or open the project in read-only mode.";
            // This assignment builds the text that is shown, with the version inserted after the
            // product name and a blank line before the final choice sentence.
            text =     "This project was created using an older version of Vivado. It is strongly recommended that you backup the project prior to " +
                                                 "migration by opening the project in the older version of Vivado " + productVersion + " and running \"File->Archive Project\". This will ensure all sources, including any IPs used by the design, are preserved properly.\n\n Choose to either automatically upgrade to the current version or open the project in read-only mode.";
            HTextPanel htp = new HTextPanel(text, PaResourceKeysTtoZ.UpgradeProjectDialog_THIS_PROJECT_WAS_CREATED_USING_OLDER);
            if (HLookAndFeel.isSyntheticaLNF())
            {
                htp.setBackground(HColorUtils.getDialogPanelBackground());
            }

            String readOnlyText = "To test your design in the latest software, without modifying the existing project files on disk, " +
                                  "you can open the project in read-only mode, save an upgraded copy using 'File->Save Project As', and " +
                                  "import any remote sources using the 'import_files' Tcl command.";
            int row = 0;
            // Only the message panel and a vertical gap below it go into the grid, one row each.
            gridPanel.addComponent(0, row++, htp, true);
            gridPanel.addVerticalGap(0, row++);
            return gridPanel;
        }
    }

    protected Component createActionContent()
    {
        GridPanel gridPanel = new GridPanel();
        // The titled border frames the two choices under a question heading.
        gridPanel.setBorder(new TitledBorder2("What do you want to do?"));
        int col = 0;
        int row = 0;
        ButtonGroup group = new ButtonGroup();

        // Both radios are added to one ButtonGroup, so at most one of them is selected at a time.
        autoUpgradeRadio = gridPanel.createRadioButton(col, row, "Automatically upgrade to the current version", PaResourceKeysTtoZ.UpgradeProjectDialog_AUTOMATICALLY_UPGRADE_TO_CURRENT, group, true, true, true);
        row++;
        readOnlyRadio = gridPanel.createRadioButton(col, row, "Open project in read-only mode", PaResourceKeysTtoZ.UpgradeProjectDialog_OPEN_PROJECT_IN_READ_ONLY_MODE, group, true, false, true);

        return gridPanel;
    }

    public boolean isReadOnlySelected()
    {
        // Reports the read-only choice; isAutoUpgradeSelected covers the other radio in the group.
        return readOnlyRadio.isSelected();
    }

    public boolean isAutoUpgradeSelected()
    {
        return autoUpgradeRadio.isSelected();
    }
}
