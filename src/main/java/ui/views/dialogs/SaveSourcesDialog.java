/*
 * Asks which of the given simulation source files to save, with one checkbox per SourceFile
 * labelled by its file name. createActionContent builds sourceChecks by pairing each checkbox with
 * its file in list order. onOK walks these pairs and calls trySave on each file whose box is
 * checked, then hands off to the base class. onOK therefore relies on createActionContent having
 * already run.
 */
package ui.views.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.codeview.SourceFile;

public class SaveSourcesDialog extends AbstractInfoDialog
{
    private ArrayList sourceFiles;
    /**
     * This holds Pair(checkbox, file) entries in the same order as sourceFiles.
     */
    private ArrayList sourceChecks;
	private String sourceName;

    public SaveSourcesDialog(Component parent, ArrayList sourceFiles,String source)
    {
        super(parent, "Save Simulation Sources", DialogOption.OK_CANCEL_OPTION);
        this.sourceName = source;
        this.sourceFiles = sourceFiles;
        createPanels();
        // getPreferredSize forces the width to a scaled 250, so at a scale of 1 the height comes
        // out as 250 - 25 = 225.
        setPreferredHeight(SwingUtils.scaleSize(getPreferredSize().width - 25));
    }

    @Override
    protected String getInfoText()
    {
        final String prefix = "Save simulation sources";
        // For a sourceName of "design", this yields "Save simulation sources design?".
        return prefix + " " + sourceName + "?";
    }
    
    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings2.SimulationSaveSourcesDialog_SAVE_SIMULATION_SOURCES;
    }


    @Override
    protected Component createActionContent()
    {
        GridPanel panel = getBorderedPanel("Simulation Sources to Save");
       
        int i = 0;
        // The list is sized to the file count, since each file adds exactly one pair.
        sourceChecks = new ArrayList(sourceFiles.size());
        for(Iterator iterator = sourceFiles.iterator(); iterator.hasNext();)
        {
            SourceFile file = (SourceFile)iterator.next();
            // Only the file's name is shown, not its directory.
            ResourceCheckBox checkBox = panel.createCheckBox(0, i++, file.getFile().getName(), true, (HResource)null, true, true);
            sourceChecks.add(new Pair(checkBox, file));
        }

        setPreferredWidth(SwingUtils.scaleSize(300.0F));
        return panel;
    }

    @Override
    public void onOK()
    {
        for (Iterator iterator = sourceChecks.iterator(); iterator.hasNext();)
        {
            Pair pair = (Pair)iterator.next();
            // Unchecked files are skipped. Checked files are saved in list order, with this dialog
            // passed to trySave.
            if (((ResourceCheckBox)pair.getObj1()).isSelected())
                ((SourceFile)pair.getObj2()).trySave(this);
        }

        // The saves run before the base OK handling.
        super.onOK();
    }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension dim = super.getPreferredSize();
        // Only the width is overridden; the height comes from the base layout or from
        // setPreferredHeight.
        dim.width = SwingUtils.scaleSize(250.0F);
        return dim;
    }
    
}
