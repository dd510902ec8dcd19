/*
 * Wires path editing in the active chooser and expands shorthand in typed paths. installListeners
 * picks the file name field or the sidebar path field depending on which chooser is active, then
 * attaches key, document and focus handlers; the key handler later calls back into expandTilde and
 * expandEnvVar to rewrite what the user typed. Apart from a lone tilde, expanded results come back
 * as canonical paths.
 */
package ui.dlg.common.chooser.completion;

import java.io.File;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;

public class PreviewSetup
{
    public static void installListeners()
    {
        final JTextField field = (FileChooserDialogs.activeChooser == FileChooserDialogs.fileChooser) ? ChooserComponents.fileNameField : ChooserSidebar.pathField;
        // Focus is requested later on the event thread, and skipped if the dialogs were disposed
        // by then.
        SwingUtilities.invokeLater(() -> {
            if (FileChooserDialogs.disposed)
                return;

            field.requestFocusInWindow();
        });
        // Each call adds a fresh set of handlers, so calling it twice on the same field stacks
        // duplicates.
        field.addKeyListener(new PathKeyHandler(field));

        field.getDocument().addDocumentListener(new PathDocumentHandler(field));
        field.addFocusListener(new PathFocusHandler(field));
    }

    // Expands "~/..." against the home directory and "~name" against the
    // directory that contains the home directory.
    public static String expandTilde(String tilde)
    {
        String parentHomeDir = new File(HSystem.getHomeDir()).getParent();
        String path = null;
        // A lone "~" is returned unchanged.
        if (tilde.length() > 1)
        {
            // With home "/home/user": "~/src" becomes the canonical "/home/user/src", and
            // "~other/x" becomes "/home/other/x".
            if (tilde.charAt(1) == '/' || tilde.charAt(1) == '\\')
                path = HFileUtils.getCanonicalPath(new File(HSystem.getHomeDir() +
                            HFileUtils.LINUX_FILE_SEPARATOR_STR +
                            tilde.substring(2)), true);
            else
                path = HFileUtils.getCanonicalPath(new File(parentHomeDir +
                            HFileUtils.LINUX_FILE_SEPARATOR_STR +
                            tilde.substring(1)), false);
        }
        else
            path = tilde;

        return path;
    }

    // Replaces a $VAR reference with the variable's value; returns null when
    // the variable is unset or does not name an existing path.
    public static String expandEnvVar(String var)
    {
        String path = null;
        // A leading variable takes everything up to the first file separator as its name, e.g.
        // "$PROJ/src" with PROJ set to "/work/proj" becomes "/work/proj/src".
        if (var.startsWith("$"))
        {
            if (HFileUtils.containsFileSeparator(var))
            {
                int i = HFileUtils.indexOfFileSeparator(var);
                String envVarValueStr = System.getenv(var.substring(1, i));
                // The existence test applies to the variable's value alone; the appended remainder
                // may name something that does not exist.
                if (envVarValueStr != null && !envVarValueStr.isEmpty() &&
                        new File(envVarValueStr).exists())
                {
                    path = HFileUtils.getCanonicalPath(new File(envVarValueStr + var.substring(i)), true);
                }
            }
            else
            {
                String envVarValueStr = System.getenv(var.substring(1));
                if (envVarValueStr != null && !envVarValueStr.isEmpty() &&
                        new File(envVarValueStr).exists())
                {
                    path = HFileUtils.getCanonicalPath(new File(envVarValueStr), true);
                }
            }
        }
        else
        {
            // A variable further in keeps the text before the first "$": "x$PROJ/src" gives i=1,
            // j=2, k=6 and the name "PROJ", then builds "x" + "/work/proj" + "/src" before
            // canonicalizing. Only that first "$" is expanded.
            int i = var.indexOf('$');
            int j = i + 1;

            if (HFileUtils.containsFileSeparator(var.substring(j)))
            {
                int k = j + HFileUtils.indexOfFileSeparator(var.substring(j));

                String envVarValueStr = System.getenv(var.substring(j, k));
                if (envVarValueStr != null && !envVarValueStr.isEmpty() &&
                        new File(envVarValueStr).exists())
                {
                    path = HFileUtils.getCanonicalPath(new File(var.substring(0,
                            j-1) + envVarValueStr + var.substring(k)), true);
                }
            }
            else
            {
                String envVarValueStr = System.getenv(var.substring(j));
                if (envVarValueStr != null && !envVarValueStr.isEmpty() &&
                        new File(envVarValueStr).exists())
                {
                    path = HFileUtils.getCanonicalPath(new File(var.substring(0,
                            j-1) + envVarValueStr), true);
                }
            }
        }

        return path;
    }
}
