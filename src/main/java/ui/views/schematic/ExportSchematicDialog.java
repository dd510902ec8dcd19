/*
 * Dialog that asks for a file and exports the current schematic to it with a write_schematic Tcl
 * command. The file field starts as schematic.sch in the user directory. On OK the path gets a
 * .sch suffix if it has none, and creation is validated. -force is added when the file already
 * exists, and the path is escaped as one Tcl word before the command runs.
 */
package ui.views.schematic;

import java.awt.Component;
import java.io.File;
import java.util.Locale;

import ui.CommandsProcessor;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

public class ExportSchematicDialog extends AbstractInfoDialog
{
    private FileChooserField fileChooser;
    private SchematicView schematicView;

    public ExportSchematicDialog(Component parent, SchematicView picView)
    {
        super(parent, "Export Schematic");
        this.schematicView = picView;
        createPanels();
        getContentPane().setPreferredSize(SwingUtils.scaleSize(500, 150));
    }

    protected String getInfoText()
    {
        return "Export current schematic contents to a file that can be later imported.";
    }

    protected HResource getInfoResource()
    {
        return PAResourceEtoH.ExportSchematicDialog_EXPORT_CURRENT_SCHEMATIC_CONTENTS;
    }

    protected Component createActionContent()
    {
        GridPanel gridPanel = getGridPanel();

        String[] schematicType = new String[1];
        schematicType[0] = "sch";

        int row = 0;

        HResourceUtils.ms_tipUseCaption = "Select file name";
        fileChooser = new FileChooserField(this, "Specify file", "Schematic Files", true, PAResourceEtoH.ExportSchematicDialog_SPECIFY_FILE, schematicType);
        gridPanel.createLabel(0, row, "File: ", PAResourceEtoH.ExportSchematicDialog_FILE, fileChooser, null);
        gridPanel.addComponent(1, row, fileChooser, true);

        String defaultPath = FileChooserDialogs.getUserDir()
            + HFileUtils.LINUX_FILE_SEPARATOR_STR + "schematic.sch";
        fileChooser.setPath(defaultPath);

        return gridPanel;
    }

    public void onOK()
    {
        String pathText = fileChooser.getPathText(false);
        if(pathText == null)
            return;

        // The suffix test ignores case, so name.SCH is kept as is while name becomes name.sch.
        if(!pathText.toLowerCase(Locale.ENGLISH).endsWith(".sch"))
            pathText = pathText + ".sch";

        File ff = new File(pathText);
        // Existence is read before validation, so the command gets -force only for a file that was
        // already on disk.
        boolean fileExists = ff.exists();

        if (!HFileUtils.validateOKToCreateFile(this, "Export Schematic", ff.getAbsolutePath()))
            return;

        String cmd = "write_schematic";
        if(fileExists)
            cmd = cmd + " -force";
        // Example: the path /tmp/my file.sch becomes the command write_schematic /tmp/my\
        // file.sch, with -force inserted if the file existed.
        cmd = cmd + " " + quoteTclWord(HFileUtils.getAbsolutePath(ff));

        CommandsProcessor.sharedInstance().execTclCommand(cmd);

        // Closes the dialog only after the command was sent; each early return above leaves it
        // open.
        super.onOK();
    }

    /**
     * Escapes a string as one Tcl word. Newline, carriage return and tab become backslash escapes.
     * Backslash, space, dollar, brackets, braces, double quote, semicolon and hash each get a
     * leading backslash, so Tcl neither substitutes nor splits the word.
     */
    private static String quoteTclWord(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray())
        {
            if (c == '\n')
                sb.append("\\n");
            else if (c == '\r')
                sb.append("\\r");
            else if (c == '\t')
                sb.append("\\t");
            else
            {
                if ("\\ $[]{}\";#".indexOf(c) >= 0)
                    sb.append('\\');
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
