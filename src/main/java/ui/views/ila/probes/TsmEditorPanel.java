/*
 * Hosts the trigger state machine editor for one ILA core, showing either a start panel with open
 * and create links or an editor tab for the core's TSM file. loadTsmFile does not open a file; it
 * only writes the path to the core. Files are opened when an HW_ILA_CHANGE event for this core
 * arrives: the path is read back from the core and passed to openFile. openFile offers to save
 * unsaved edits, replaces the old editor tab and seeds the new document with a template when
 * insertTemplate is set. Popup position and size are remembered across insert-probe popups, and
 * cleanup must be called to save or discard edits and to unregister.
 */
package ui.views.ila.probes;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;

import ui.cmd.HwCommands;
import ui.data.chipscope.DebugProbe;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.dlg.export.SaveTextEditsDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.popup.PopupBounds;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.HyperlinkButton;
import ui.views.ViewContext2;
import ui.views.project.FileManager;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorDocumentComponent;
import ui.views.editor.EditorException;
import ui.views.codeview.LogFileViewer;
import ui.views.codeview.SourceFile;

public class TsmEditorPanel
        extends JPanel
        implements HTclEventListener, PopupBounds
{

    /**
     * Package-visible so the listener classes and the tab can reach the window and the core.
     */
    ViewContext2 window;
    DeviceOptions ilaCore;
    private String coreName;
    /**
     * Wraps tsmFrame; it is null when no file is open or building it failed, which is what
     * isTsmLoaded reports.
     */
    protected EditorDocumentComponent tsmView;
    private LogFileViewer tsmFrame;
    /**
     * One-shot request, set by NewTsmListener and consumed by the next openFile, to seed the
     * document with a starter template.
     */
    boolean insertTemplate = false;

    private DockableFrame dockFrame = null;

    /**
     * Assigned by TsmEditorTab's toolbar hooks, not by this class.
     */
    protected JideButton insertProbeButton;
    protected JideButton compileButton;

    private Point popupLocation = null;
    private Dimension popupDimension = null;

    /**
     * Set when the user declines to save during cleanup; after that, promptSave does nothing.
     */
    private boolean editsDiscarded = false;

    public TsmEditorPanel(ViewContext2 context, DeviceOptions core) {
        super(new BorderLayout());
        this.window = context;
        this.ilaCore = core;
        // The constructor dereferences core, so it must not be null here; only setConnected may
        // clear it later.
        this.coreName = ilaCore.getName();

        this.tsmFrame = null;

        // The start panel is shown first. A separately built copy of it gives the preferred size,
        // which is padded by 20 pixels each way and applies until a file opens.
        add(createStartPanel(), BorderLayout.CENTER);

        Dimension dim = createStartPanel().getPreferredSize();
        setPreferredSize(new Dimension(dim.width + 20, dim.height + 20));

        HTclEventBroker broker = HTclEventBroker.sharedInstance();

        // A core that already names a TSM file opens that file at once, without waiting for an
        // event.
        final String value = ilaCore.getFsmFile();
        if (Strings.isValid(value)) {
            openFile(value);
        }
        broker.addListener(RDITclEventType.HW_ILA_CHANGE, null, this);

    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType type = (RDITclEventType) event.getType();

        switch (type) {
            case HW_ILA_CHANGE:
                // Matches the event's native pointer against this core's pointer, and ignores
                // events while ilaCore is null after a disconnect. Reopening the file already
                // shown is a no-op inside openFile.
                if ((null != ilaCore)
                        && (event.getDataCPtr() == ilaCore.getCPtr())) {
                    final String value = ilaCore.getFsmFile();
                    if (Strings.isValid(value)) {
                        openFile(value);
                    }
                }
                break;
            default:
        }
    }

    public void setConnected(boolean b) {
        DeviceOptions core = null;
        if (b == true) {
            core = LabTools.findHwIlaByName(coreName);
        }
        // Only the core reference changes; the open editor stays, and the compile button follows
        // at the tab's next refreshState.
        this.ilaCore = core;
    }

    public void cleanup() {
        if (!editsDiscarded)
        {
            // true means a declined save marks the edits discarded, so no later prompt appears.
            promptSave(true);
        }

        // The listener is removed before the editor is torn down, so a later event cannot call
        // openFile on it.
        HTclEventBroker.sharedInstance().removeListener(this);

        if (tsmFrame != null) {
            tsmFrame.cleanup();
        }

        tsmFrame = null;

        if (tsmView != null) {
            tsmView.cleanup();
        }
        tsmView = null;
    }

    public void setDockFrame(DockableFrame dockFrame) {
        this.dockFrame = dockFrame;
    }

    final void updateTabTitle() {
        if (dockFrame == null) {
            return;
        }

        // Builds on the dock frame's tab title: with a tab title of TSM and a modified a.tsm open,
        // the title becomes TSM - a.tsm*. With no editor, it is set to the plain tab title.
        String oldTabTitle = dockFrame.getTabTitle();
        String newTabTitle = oldTabTitle;

        if (tsmFrame != null && tsmFrame.getEditor() != null) {
            newTabTitle += " - " + tsmFrame.getEditor().getFile().getName()
                    + (tsmFrame.getEditor().isModified() ? "*" : "");
        }

        dockFrame.setTitle(newTabTitle);
    }

    public void openFile(String value) {
        // Returns early for the file already shown, so repeated change events for the same core do
        // not reload it. value must not be null.
        if ((tsmView != null) && value.equals(tsmView.getWorkspaceComponent().getFileName())) {
            return;
        }

        // false: declining to save here does not set editsDiscarded, so the user is asked again
        // later.
        promptSave(false);

        this.removeAll();

        if (tsmFrame != null) {
            tsmFrame.cleanup();
        }

        // Creating the tab runs its toolbar hooks, which assign insertProbeButton and
        // compileButton on this panel.
        tsmFrame = new TsmEditorTab(this, window, value, true, false);

        tsmView = null;
        // An EditorException leaves tsmView null, and the start panel is shown again below.
        try {
            tsmView = new EditorDocumentComponent(tsmFrame,
                    tsmFrame.getViewType().getName(),
                    "Trigger State Machine", null);
        } catch (EditorException e) {
        }

        if (tsmView != null) {
            // Clearing the preferred size lets the layout use the editor's own size instead of the
            // padded start-panel size.
            setPreferredSize(null);
            add(tsmView.getComponent(), BorderLayout.CENTER);
        } else {
            add(createStartPanel(), BorderLayout.CENTER);

            Dimension dim = createStartPanel().getPreferredSize();
            setPreferredSize(new Dimension(dim.width + 20, dim.height + 20));
        }

        updateTabTitle();

        // Runs after the editor is in place, since the template goes into tsmFrame's editor
        // document.
        if (insertTemplate) {
            insertTemplate();
        }
    }


    @Override
    public void setPopupLocation(Point location) {
        // Stores the point relative to this panel: a screen point of (500, 300) with the panel at
        // (400, 200) is stored as (100, 100). It is copied first, so translate does not change the
        // caller's Point.
        popupLocation = new Point(location);
        popupLocation.translate(-getLocationOnScreen().x, -getLocationOnScreen().y);
    }

    @Override
    public void setPopupDimension(Dimension value) {
        popupDimension = value;
    }

    public void showInsertProbePopup() {
        AddProbesPopup popup = new InsertProbeDialog(this, this, window, ilaCore, false, false);
        popup.setFocusable(true);
        popup.setDefaultFocusComponent(popup.getContent());
        if (popupDimension != null) {
            popup.setPreferredWidth(popupDimension.width);
            popup.setPreferredHeight(popupDimension.height);
        }
        // With no remembered position, the popup goes beside the insert-probe button, at its right
        // edge and half its height down. If that button is not showing, the tab toolbar's location
        // is used instead, still offset by the button's size.
        if (popupLocation == null) {
            popupLocation = insertProbeButton.isShowing() ? insertProbeButton.getLocation() : tsmFrame.getToolbar().getLocation();
            popupLocation.translate(insertProbeButton.getWidth(), insertProbeButton.getHeight() / 2);
        }
        // Converts back using the panel's current screen location: a stored (100, 100) with the
        // panel now at (450, 200) shows the popup at (550, 300).
        Point inScreen = getLocationOnScreen();
        popup.showAtWithTitle(popupLocation.x + inScreen.x, popupLocation.y + inScreen.y, "Insert Probe");
    }

    public SourceFile getViewForFile(File file) {
        // Compares the file's canonical path with the open document's file name. It returns the
        // editor tab only on a match, and null otherwise, including when nothing is open.
        if (tsmView != null
                && HFileUtils.getCanonicalPath(file).equals(tsmView.getWorkspaceComponent().getFileName())) {
            return tsmFrame;
        }

        return null;
    }

    private void insertTemplate() {
        final String template =
                "##################################################\n"
                + "#\n"
                + "# For info on creating trigger state machines:\n"
                + "#   1) In the main Vivado menu bar, select\n"
                + "#      Window > Language Templates\n"
                + "#   2) In the Templates window, select\n"
                + "#      Debug > Trigger State Machine\n"
                + "#   3) Refer to the entry 'Info' for an overview\n"
                + "#      of the trigger state machine language.\n"
                + "#\n"
                + "# More information can be found in this document:\n"
                + "#\n"
                + "#   Vivado Design Suite User Guide: Programming\n"
                + "#   and Debugging (UG908)\n"
                + "#\n"
                + "##################################################\n"
                + "state my_state0:\n"
                + "trigger;\n";

        final CodeEditor2 ce = tsmFrame.getEditor();
        if (ce != null) {
            try {
                // Inserted at offset 0, before any existing text.
                ce.getDocument().insertString(0, template, null);
            } catch (BadLocationException ex) {
            }
        }
        // Cleared even when there is no editor or insertion failed, so the template is not tried
        // again.
        insertTemplate = false;
    }

    public void promptSave(boolean cleanup) {
        // Once edits are discarded, no prompt is shown again, whatever the argument.
        if (editsDiscarded) {
            return;
        }

        if (tsmView != null) {
            FileManager fmgr = window.getProjectWorkspace();
            SourceFile src = tsmView.getWorkspaceComponent();
            // Prompts only when the file manager reports the open document as modified.
            if (fmgr.isModified3(src)) {
                File sourceFile = src.getFile();

                final String SAVE_EDITS = "Save Text Edits";
                SaveTextEditsDialog dialog;
                if (sourceFile != null && sourceFile.isFile()) {
                    // A file that exists but is not writable returns without a prompt or a save.
                    if (!HFileUtils.isWritable(sourceFile)) {
                        return;
                    }
                    dialog = new SaveTextEditsDialog(window.getTopLevelFrame(), "", sourceFile.getName(), PaResourceKeysTtoZ.TsmEditorPanel_SAVE_TEXT_EDITS);
                } else {
                    // Without an existing file on disk, the dialog is built with its default text.
                    dialog = new SaveTextEditsDialog(window.getTopLevelFrame());
                }

                dialog.showDialog();

                // Yes saves through the file manager. Any other answer saves nothing, and during
                // cleanup it also sets editsDiscarded.
                if (dialog.isYes()) {
                    fmgr.saveEditor(src);
                } else if (cleanup) {
                    editsDiscarded = true;
                }
            }
        }
    }

    public boolean isTsmLoaded() {
        return tsmView != null;
    }

    private JPanel createStartPanel() {
        JPanel content = new JPanel(new BorderLayout());
        content.setBackground(java.awt.Color.WHITE);

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
        labelPanel.setBackground(java.awt.Color.WHITE);

        // The static caption is assigned right before each HyperlinkButton is built; keep each
        // assignment directly ahead of the button it goes with.
        HResourceUtils.ms_tipUseCaption = "Open existing trigger state machine (.tsm) file";
        HyperlinkButton open_button = new HyperlinkButton("Open existing trigger state machine", PaResourceKeysTtoZ.TsmEditorPanel_OPEN_EXISTING_TRIGGER_STATE_MACHINE);
        open_button.addActionListener(new OpenTsmListener(this));
        open_button.setBorder(new ScaledEmptyBorder(16, 0, 0, 0));
        open_button.setAlignmentX(Component.CENTER_ALIGNMENT);
        labelPanel.add(open_button);

        HResourceUtils.ms_tipUseCaption = "Create new trigger state machine (.tsm) file";
        HyperlinkButton new_button = new HyperlinkButton("Create new trigger state machine", PaResourceKeysTtoZ.TsmEditorPanel_CREATE_NEW_TRIGGER_STATE_MACHINE);
        new_button.addActionListener(new NewTsmListener(this));
        new_button.setBorder(new ScaledEmptyBorder(16, 0, 0, 0));
        new_button.setAlignmentX(Component.CENTER_ALIGNMENT);
        labelPanel.add(new_button);

        content.add(labelPanel, BorderLayout.CENTER);

        return content;
    }

    public void loadTsmFile(String value) {
        // Sets the core's CONTROL.TSM_FILE property through HwCommands.configIla, passed as a name
        // and value pair; values rejected by Strings.isValid are ignored.
        if (Strings.isValid(value)) {
            ArrayList properties = new ArrayList();
            properties.add("CONTROL.TSM_FILE");
            properties.add(value);
            HwCommands.configIla(ilaCore, properties);
        }
    }

    public void insertText(String value) {
        // The probe name is passed through DebugProbe.formatName before insertion. tsmFrame must
        // exist, so a file must be open.
        value = DebugProbe.formatName(value);
        tsmFrame.getEditor().insertChar(value);
    }

}
