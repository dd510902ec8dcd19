/*
 * Panel of check boxes and radios that picks what an export writes: a netlist, UCF constraints,
 * and, when is_Ex is set, whether placement covers only fixed placement or all of it. The
 * constraints box and placement radios stay visible only for a UCF design. ExportPblocksDialog and
 * the listeners read the public fields directly.
 */
package ui.dlg.export2;

import javax.swing.ButtonGroup;

import ui.dlg.common.GridPanel;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.radio.ResourceRadioButton;

// Export Floorplan Containing Pblocks
public class FileTypesPanel extends GridPanel
{
    /**
     * Public so the dialog, ExportFloorplanTask and FileTypesChangeListener can query them; the
     * radios stay null when is_Ex is false.
     */
    public ResourceCheckBox netlistCheckBox, constraintsCheckBox;
    public ResourceRadioButton fixedPlacementRadio, allPlacementRadio;

    public FileTypesPanel(boolean is_UCF, boolean is_Ex)
    {
        int nNd = 0;
        setBorder(new TitledBorder2("File types to generate"));

        netlistCheckBox = createCheckBox(0, nNd, "Netlist (EDIF)", true,
         PAResourceEtoH.FileTypesToGeneratePanel_NETLIST, true,true);
        nNd++;
        constraintsCheckBox =
         createCheckBox(0, nNd, "Constraints (UCF)", true,
          PAResourceEtoH.FileTypesToGeneratePanel_CONSTRAINTS,
          true,true);
        nNd++;
        if (!is_UCF)
        {
            // The box is unchecked as well as hidden, so callers that test isSelected never see
            // constraints requested for a non-UCF design.
            constraintsCheckBox.setSelected(false);
            constraintsCheckBox.setVisible(false);
        }
        if (is_Ex)  // for Export Floorplan Containing Pblocks
        {
            // Both radios share one group, so choosing one clears the other.
            ButtonGroup gp = new ButtonGroup();
            fixedPlacementRadio =
             createRadioButton(0, nNd, "Export only fixed placement",
              PAResourceEtoH.FileTypesToGeneratePanel_EXPORT_ONLY_FIXED_PLACEMENT,
              gp, is_Ex,true,true);
            fixedPlacementRadio.indent();
            nNd++;
            allPlacementRadio =
             createRadioButton(0, nNd, "Export all placement",
              PAResourceEtoH.FileTypesToGeneratePanel_EXPORT_ALL_PLACEMENT, gp,
              is_Ex,false,true);
            allPlacementRadio.indent();
            nNd++;
            if (!is_UCF)
            {
                fixedPlacementRadio.setSelected(false);
                fixedPlacementRadio.setVisible(false);
                allPlacementRadio.setSelected(false);
                allPlacementRadio.setVisible(false);
            }
            if (is_UCF)
            {
                constraintsCheckBox.
                 addActionListener(new FileTypesChangeListener(this));
            }
        }
    }
}
