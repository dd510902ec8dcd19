/*
 * Asks for a debug-probe file name and an overwrite choice, then runs ProbesWriteTask through a
 * TaskDialog. The file field starts at a fresh numbered name next to the project. OK goes ahead
 * only once validatedFileName accepts or completes the typed name.
 */
package ui.dlg.netprobes;

import java.awt.Component;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.export.ProjectNameChooser;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext;

public class WriteProbesDialog extends AbstractInfoDialog
{
    private static final String TITLE = "Write Debug Probes";

    /**
     * Package-visible because ProbesWriteTask reads it to reach the floorplan and to refresh
     * routing.
     */
    ViewContext view;

    private FileChooserField fileChooser;
    private ResourceCheckBox overwriteBox;

    public WriteProbesDialog(Component owner, ViewContext viewContext)
    {
        super(owner, TITLE);
        view = viewContext;
        init();
    }

    /**
     * Defined validation to allow "OK" to proceed only if a path is provided in the
     * top text field.
     */
    @Override
    public void onOK()
    {
        // The extension-checked name is always used. An invalid name leaves the dialog open.
        String fileName = validatedFileName();
        // null covers an empty or invalid name, an empty list of probe extensions, and an
        // extension not in that list; the dialog then stays open without a message.
        if (fileName == null)
        {
            return;
        }
        // Overwrite follows the check box, so an existing file is kept when the box is cleared.
        boolean overwrite = overwriteBox.isSelected();
        String fileNameToUse = fileName;
        // super.onOK runs before the task is started, so the dialog's own OK handling finishes
        // first.
        super.onOK();
        
        ProbesWriteTask task = new ProbesWriteTask(this, fileNameToUse, overwrite);
        new TaskDialog(task).startLongTask();
    }

    @Override
    protected String getInfoText()
    {
        return "Write debug probes to a file.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return PaResourceKeysTtoZ.WriteProbesDialog_WRITE_DEBUG_PROBES_TO_FILE;
    }

    /**
     * Creates the main content of the dialog. The content is displayed in the "Action"
     * panel (the middle panel) of the dialog.
     */
    @Override
    protected Component createActionContent()
    {
        GridPanel panel = new GridPanel();
        int row = 0;
        // Computed once when the content is built, so the name is checked for freshness only at
        // that moment.
        File path = defaultProbeFile();

        HLabel label = new HLabel("File Name:", PaResourceKeysTtoZ.WriteProbesDialog_FILE_NAME);
        
        String filechooserTitle = "Choose a debug probe file";

        fileChooser = new FileChooserField(view.getTopLevelFrame(), "Select a debug probe file",
            path.toString(), "Vivado Debug Probes Files", true, PaResourceKeysTtoZ.WriteProbesDialog_CHOOSE_DEBUG_PROBE_FILE, HFileView
                .getDebugProbesExtensions());
        fileChooser.setPath(path.toString());
        label.setLabelFor(fileChooser);
        label.setDisplayedMnemonic('F');
        panel.addComponent(0, row, label, false);
        panel.addComponent(1, row++, fileChooser, true);
        overwriteBox = panel.createCheckBox(0, row, "Overwrite", true, 
            PaResourceKeysTtoZ.WriteProbesDialog_OVERWRITE, true, true);
        return (panel);
    }

    /**
     * Picks the folder: the working directory by default, the source file's parent for a
     * source-based project, or the project directory for a non-transient one. It falls back to the
     * projects root when that folder is null, missing or not writable.
     */
    private File defaultProbeFile()
    {
        Project project = view.getProject();
        String root = "probes_0";
        String dir = HSystem.getWorkingDir();
        if (project != null)
        {
            if (project.isSourceBased())
            {
                dir = new File(project.getSource().getFullPath()).getParent();
            }
            else if (!project.isTransient())
            {
                dir = project.getDirectoryName();
            }
        }
        if (dir == null || !new File(dir).exists() || !HFileUtils.isWritable(new File(dir)))
        {
            dir = ProjectNameChooser.getProjectsRoot();
        }
        // Each pass rebuilds root from the two parts returned by Strings.parseNumberedName as
        // first part, underscore, second part plus one, starting from probes_0. It repeats while
        // dir already holds root plus .ltx, so the result names no file that existed at the time
        // of the check.
        do
        {
            Pair numberedName = Strings.parseNumberedName(root);
            int n = (Integer) numberedName.getSecond() + 1;
            root = (String) numberedName.getFirst() + "_" + n;
        }
        while (new File(dir, root + ".ltx").exists());
        return new File(dir, root + ".ltx");
    }

    private String validatedFileName()
    {
        String name = fileChooser.getResolvedText();
        if (!(Strings.isValid(name) && HFileView.getDebugProbesExtensions().length > 0))
        {
            return null;
        }

        // Matches a name ending in a dot followed only by letters, capturing those letters; a name
        // such as probes.v2 does not match.
        Matcher m = Pattern.compile(".+?\\.([a-zA-Z]+)$").matcher(name);
        if (!m.matches())
        {
            // Without a letter-only extension the first known probe extension is appended, so out
            // becomes out.<first extension>.
            return name + "." + HFileView.getDebugProbesExtensions()[0];
        }
        else
        {
            // Compared case-insensitively, so a name ending in an upper-case listed extension is
            // returned unchanged.
            String ext = m.group(1).toLowerCase();
            for (String e : HFileView.getDebugProbesExtensions())
            {
                if (e.toLowerCase().equals(ext))
                {
                    return name;
                }
            }
            return null;
        }

    }
}
