/*
 * Preview pane for a file chooser that shows either an HTML summary of a file's attributes or the
 * file's text in a read-only editor. An outer fade panel switches between the two views, and each
 * view is itself a pair of components in a fade panel: new content is written into the hidden one
 * and the pair is swapped, so each change fades in. The two toggle flags record which member of
 * each pair is hidden, and clear resets both views to the shared placeholder text.
 */
package ui.dlg.common.chooser.completion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.DosFileAttributes;
import java.nio.file.attribute.UserPrincipal;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.text.html.HTMLDocument;

import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.panel.AnimatedSwitchPanel;
import ui.utils.swing.panel.AnimationType;
import ui.utils.swing.textfield.EditorPane;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorDefaultsProvider;

class FileInfoPanel extends JComponent
{
    /**
     * Two editors, so text can be loaded into the hidden one while the other stays visible.
     */
    private CodeEditor2 textView;
    private CodeEditor2 textViewAlt;
    /**
     * First panel holds the info view, second the text view.
     */
    private AnimatedSwitchPanel mainPanel =
                new AnimatedSwitchPanel(AnimationType.FADE_ANIMATION);
    private AnimatedSwitchPanel textPanel =
                new AnimatedSwitchPanel(AnimationType.FADE_ANIMATION);
    private AnimatedSwitchPanel infoPanel =
                new AnimatedSwitchPanel(AnimationType.FADE_ANIMATION);
    private EditorPane infoPane = new EditorPane("text/html", "", (HResource) null);
    private EditorPane infoPaneAlt = new EditorPane("text/html", "", (HResource) null);
    /**
     * True while the alternate info pane is the hidden one and so the next to be written; flipped
     * after each write.
     */
    private boolean infoTogglePrimary = true;
    /**
     * Same role for the two text editors.
     */
    private boolean textTogglePrimary = true;

    FileInfoPanel() {
        textView = new TextContentArea(this);
        textViewAlt = new TextContentAreaAlt(this);
        try
        {
            textView.setEditable(false);
            textViewAlt.setEditable(false);

            // Each HTML pane gets the default font CSS rule before any text is set.
            HTMLDocument doc2 = (HTMLDocument)infoPane.getDocument();
            HTMLUtils.addDefaultFontCssRule(doc2);
            infoPane.setBackground(Color.WHITE);
            infoPane.setEditable(false);
            HTMLDocument doc3 = (HTMLDocument)infoPaneAlt.getDocument();
            HTMLUtils.addDefaultFontCssRule(doc3);
            infoPaneAlt.setBackground(Color.WHITE);
            infoPaneAlt.setEditable(false);

            infoPanel.getFirstPanel().add(new HScrollPane(infoPane), BorderLayout.CENTER);
            infoPanel.getSecondPanel().add(new HScrollPane(infoPaneAlt), BorderLayout.CENTER);

            setLayout(new BorderLayout());

            textPanel.getFirstPanel().add(textView, BorderLayout.CENTER);
            textPanel.getSecondPanel().add(textViewAlt, BorderLayout.CENTER);

            mainPanel.getFirstPanel().add(infoPanel);
            mainPanel.getSecondPanel().add(textPanel);

            add(mainPanel, BorderLayout.CENTER);
        }
        catch (NullPointerException ex)
        {
        }
    }

    /**
     * Previews the text content of the file, or clears the preview when
     * there is no text to show.
     */
    public void showFileText(File file)
    {
        final File lfile = file;
        // This initial value is replaced below whenever there is text to show.
        CodeEditor2 tf = textViewAlt;
        // Switches to the text view before reading, so an empty or unreadable file ends with clear
        // switching back to the info view.
        mainPanel.showSecond(false);

        String s = RecentDirectories.readFileText(lfile);

        // Null or empty text falls through to clear, which also resets the info panes to the
        // placeholder.
        if (s != null && !s.isEmpty())
        {
            if (textTogglePrimary)
                tf = textViewAlt;
            else
                tf = textView;
            tf.setText(s);
            // The token marker is updated for this file only after the new text is in place.
            tf.updateTokenMarker(lfile);
            // Flip before the swap so the next call writes into the editor that is now being
            // hidden.
            textTogglePrimary = !textTogglePrimary;
            textPanel.swapPanels();
        }
        else
            clear();
    }

    final void showFileInfo(File file)
    {
        // Null or nameless files leave the current summary unchanged.
        if (file == null)
            return;
        if (file.getName().isEmpty())
            return;

        // A bare name is resolved against the file chooser's current directory, and the result
        // must be an existing, readable regular file or nothing is shown; files given with a
        // parent skip this check.
        if (file.getParentFile() == null)
        {
            String fullName = HFileUtils.getCanonicalPath(
                        FileChooserDialogs.fileChooser.getCurrentDirectory(), true) +
                        file.getName();
            file = new File(fullName);
            if (file == null || !file.isFile() || !file.exists() || !file.canRead())
                return;
        }

        // Each stays null if its step or an earlier one throws, and the rows that need it are left
        // out: atts for Created and Accessed, owner for Owner, path for the Windows read-only
        // check.
        BasicFileAttributes atts = null;
        UserPrincipal owner = null;
        Path path = null;
        try
        {
            path = FileSystems.getDefault().getPath(HFileUtils.getCanonicalPath(file));
            atts = Files.getFileAttributeView(path, BasicFileAttributeView.class).readAttributes();
            owner = Files.getOwner(path);
        }
        catch (Exception ex) { }
        // Switches the outer panel back to the info view before building the summary.
        mainPanel.showFirst(false);
        String txt = "<html>";
        // The size warning appears only when the file exceeds this threshold and the
        // external-editor launch setting is off.
        if (HFileUtils.isHuge(file, 1500000000) && !HUtils.isLaunchExternalEditor())
            txt += "<b>This file is too large to open in the Vivado text editor</b>"+
                   "<br>"+
                   "<br>";

        txt += "<b>File: </b>" + file.getName();
        txt += "<br>";
        txt += "<b>Directory: </b>" +
                        HFileUtils.getCanonicalPath(file.getParentFile(), false);
        txt += "<br>";
        if (atts != null)
        {
            txt += "<b>Created: </b>"+HFileUtils.getCreatedDateTimeAsString(atts, false);
            txt += "<br>";
        }
        if (atts != null)
        {
            txt += "<b>Accessed: </b>"+HFileUtils.getLastAccessedDateTimeAsString(atts, false);
            txt += "<br>";
        }
        txt += "<b>Modified: </b>"+
                        HFileUtils.getLastModifiedDateTimeAsString(file, false);
        txt += "<br>";
        txt += "<b>Size: </b>"+HFileUtils.formatSize(file);
        txt += "<br>";

        // The Type row, and the Version row under it, appear only when the file has a valid
        // extension.
        String ext = HFileUtils.getExtension(file);
        if (Strings.isValid(ext))
        {
            boolean executable = HFileView.isBitstreamExtension(ext);
            // Defaults to the upper-cased extension, e.g. "txt" becomes "TXT", unless the file
            // view supplies a description.
            String typeDesc = ext.toUpperCase();
            if (FileChooserDialogs.fileView != null &&
                    FileChooserDialogs.fileView.getTypeDescription(file) != null)
                typeDesc = FileChooserDialogs.fileView.getTypeDescription(file);
            txt += "<b>Type: </b>";
            // The Encrypted prefix needs all four conditions; short-circuit order means
            // isEncrypted runs only when the first three pass.
            if (!executable && !HFileUtils.isHuge(file) && HSystem.hasEnvUtils() &&
                        HFileUtils.isEncrypted(HFileUtils.getAbsolutePath(file)))
                txt += "Encrypted ";
            txt += typeDesc;
            txt += "<br>";

            if (HFileView.isVivadoProjectFile(file))
            {
                String version = HFileUtils.getVivadoProjectVersion(file);
                if (Strings.isValid(version))
                {
                    txt += "<b>Version: </b>" + version;
                    txt += "<br>";
                }
            }
        }

        if (owner != null)
        {
            txt += "<html><b>Owner: </b>" + owner.getName();
            txt += "<br>";
        }

        // On Linux the permission string is parsed from the first line of "ls -la" output; any
        // exception, including a failed exec, simply omits the row.
        if (HSystem.isLinux())
        {
            try
            {
                Process p = Runtime.getRuntime().exec(new String[] { "/bin/ls", "-la", file.getCanonicalPath() });
                BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String tmp = input.readLine();
                if (tmp != null && !tmp.isEmpty())
                {
                    // Example: "-rw-r--r-- 1 user group 42 ..." has more than five tokens, gives
                    // perms "rw-r--r--" after the leading '-' is dropped, skips "1", and accepts
                    // "user" as longer than one character.
                    StringTokenizer st = new StringTokenizer(tmp, " ");
                    if (st.countTokens() > 5)
                    {
                        String perms = st.nextToken();
                        // Rejects lines whose first token does not look like a mode string of at
                        // most 11 characters.
                        if ((perms.contains("r") || perms.contains("w")) && perms.length() <= 11)
                        {
                            if (perms.startsWith("-"))
                                perms = perms.substring(1);

                            // Skips the link-count column.
                            st.nextToken();

                            // The third column must be longer than one character before the row is
                            // added.
                            if (st.nextToken().length() > 1)
                            {
                                txt += "<b>Permissions: </b>" + perms;
                                txt += "<br>";
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {}
        }
        else if (HSystem.isWindows())
        {
            // On Windows only the DOS read-only flag is reported, and only when path was resolved
            // above.
            if (path != null)
            {
                DosFileAttributes dosAtts = null;
                try
                {
                    dosAtts = Files.readAttributes(path, DosFileAttributes.class);
                }
                catch (Exception ex) {}
                if (dosAtts != null && dosAtts.isReadOnly())
                {
                    txt += "<html><b>Permissions: </b> Read-Only";
                    txt += "<br>";
                }
            }
        }

        // Panes still showing the placeholder are emptied, so neither keeps it once a real summary
        // has been shown.
        if (infoPane.getText().equals(RecentDirectories.defaultPreviewText))
            infoPane.setText("");
        if (infoPaneAlt.getText().equals(RecentDirectories.defaultPreviewText))
            infoPaneAlt.setText("");
        EditorPane p;
        // Writes into the hidden pane, flips the flag and swaps, so the new summary fades in over
        // the old one.
        if (infoTogglePrimary)
            p = infoPaneAlt;
        else
            p = infoPane;
        p.setText(txt);
        infoTogglePrimary = !infoTogglePrimary;
        infoPanel.swapPanels();
    }

    public void updateFonts()
    {
        // Both editors get the theme, so whichever one is hidden matches the visible one after a
        // preference change.
        EditorDefaultsProvider.applyThemeToEditor(textView, Preferences.getInstance());
        EditorDefaultsProvider.applyThemeToEditor(textViewAlt, Preferences.getInstance());
    }

    public void clear()
    {
        // Resets both members of each pair but leaves the toggle flags alone, so later writes keep
        // alternating from where they were.
        textView.cleanup();
        textViewAlt.cleanup();
        infoPane.setText(RecentDirectories.defaultPreviewText);
        infoPaneAlt.setText(RecentDirectories.defaultPreviewText);
        mainPanel.showFirst(false);
    }
}
