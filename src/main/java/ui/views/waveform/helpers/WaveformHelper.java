/*
 * Gathers static support for the waveform view. It decodes encoded protobuf messages (menus, name
 * and value trees, preferences, dialog settings, trees), turns Swing input events into modifier
 * flags and cursor ids into cursors, and paints the divider band. It also drives new, open and
 * save of .wcfg configuration files through file choosers, task dialogs and save prompts;
 * confirmSave and confirmSaveAll both end in saveWcfg. Shared static state is the eventHub
 * dispatcher, the icon table and an openViews list, and fireEvent delivers framework events on the
 * Swing event thread.
 */
package ui.views.waveform.helpers;

import com.jidesoft.swing.JideCursors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.data.common.codec.MessageCodec;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.project.Workspace2;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVDialogs;
import ui.views.waveform.executive.protobuf.WVDialogs$WVAnalogSettings;
import ui.views.waveform.executive.protobuf.WVDialogs$WVRealSettings;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameTreeMessage;
import ui.views.waveform.executive.protobuf.WVNameValue$WVValueTreeMessage;
import ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;
import ui.views.waveform.executive.protobuf.WVMenu;
import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.executive.protobuf.WVPrefs;
import ui.views.waveform.executive.protobuf.WVTree;

public class WaveformHelper {


    /**
     * Subdirectory of the preferences directory; getIniPath creates it if it is missing before
     * returning the ini path.
     */
    private static final String waveformDirName = "waveform";//dir that contains "wv.ini"
    private static final String iniFileName     = "wv.ini";
    /**
     * Set and read only through setOpenViews and getOpenViews; it stays null until setOpenViews is
     * called.
     */
    private static ArrayList openViews;
    /**
     * One dispatcher shared by all callers: every listener added with addEventListener receives
     * each event passed to fireEvent.
     */
    public static EventDispatcher eventHub = new EventDispatcher();//static event dispatcher

    /**
     * Built once when the class loads. The unmodifiable wrapper makes put or remove throw
     * UnsupportedOperationException, so new icons must be added in the IconMap constructor.
     */
    public static final Map iconMap = Collections.unmodifiableMap(new IconMap());

    public static Color getColor(int index) {
        return HColorUtils.generateColor(index);
    }

    /**
     * Prints nothing unless waveform debugging is on. A non-empty message gets a trailing newline
     * if it lacks one. Lines starting with "----" and blank messages print as they are; anything
     * else gets a prefix, so "x" prints "Waveform Debug: x\n".
     */
    public static void debug(String msg) {
        if (!HSystem.isDebugWaveform())
            return;
        if (msg.length() > 0 && !msg.endsWith("\n"))
            msg += "\n";
        if (msg.startsWith("----") || msg.trim().length() == 0)
            HSystem.out(msg, true);
        else
            HSystem.out("Waveform Debug: " + msg, true);
    }

    //--- Drawing ----------------------------------------------------------

    /**
     * draw divider line and solid area above divider line
     */
    public static int drawDivider(JComponent me, Graphics2D g2, Color fillColor) {
        // Passes -1 so the other overload computes the line from the parent's height, using the
        // standard divider height.
        return WaveformHelper.drawDivider(me, g2, fillColor, WaveformConstants.DIVIDER_HEIGHT, -1);
    }

    /**
     * draw divider line and solid area above divider line
     *
     * @return y value of the line that was drawn
     */
    public static int drawDivider(JComponent me, Graphics2D g2, Color fillColor, int iOneHeightNLS, int iDividerLine) {
        // Positions are in this component's coordinates. With iDividerLine -1, y = parent height -
        // component y - iOneHeightNLS. For example, a parent height of 200, component y of 50 and
        // height 20 give y 130, or 133 on Linux.
        Rectangle rc = me.getBounds();
        Rectangle rcParent = me.getParent().getBounds();
        g2.setColor(Color.WHITE);
        g2.setStroke(StrokeFactory.getCachedStroke(1));
        int y;
        // -1 is the sentinel that asks for the computed position; any other value is used as the
        // line's y directly.
        if (iDividerLine == -1) {
            y = (int) rcParent.getHeight() - rc.y - iOneHeightNLS;
            if (HSystem.isLinux())
                y += 3;
        } else
            y = iDividerLine;

        g2.drawLine(0, y, rc.width, y);
        g2.setColor(fillColor);
        // Fills below the white line with fillColor; the rectangle's height is the parent's full
        // height, not the space left under the line.
        g2.fillRect(0, y + 1, rc.width, rcParent.height);
        return y;
    }

    //--- Parse Messages ---------------------------------------------------

    public static WVMenu$WVMenuMessage parseMenuMessage(String msg) {
        // Unlike the other string parsers, this one checks its input first and returns null for a
        // string that Strings.isValid rejects.
        if (!Strings.isValid(msg))
            return null;
        // Every parser here follows one pattern: decode the string to bytes with MessageCodec,
        // merge them into a fresh builder of the target protobuf type, build and cast. A parse
        // failure raises IOException (protobuf's InvalidProtocolBufferException extends it), which
        // is logged and turned into a null return that callers must handle.
        com.google.protobuf.Message.Builder builder = WVMenu$WVMenuMessage.newBuilder();
        byte[] buf = MessageCodec.decodeBytes(msg);

        try {
            WVMenu$WVMenuMessage menuMsg = (WVMenu$WVMenuMessage) builder.mergeFrom(buf, 0, buf.length - 1).build();
            return menuMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }

    }

    /**
     * Same decode, merge and build pattern for the value tree; the result is null when the bytes
     * do not parse.
     */
    public static WVNameValue$WVValueTreeMessage parseValueTreeMessage(String msg) {

        com.google.protobuf.Message.Builder builder = WVNameValue$WVValueTreeMessage.newBuilder();
        byte[] buf = MessageCodec.decodeBytes(msg);

        try {
            WVNameValue$WVValueTreeMessage valMsg = (WVNameValue$WVValueTreeMessage) builder.mergeFrom(buf, 0, buf.length - 1).build();
            return valMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }
    }


    /**
     * Byte-array form of parseValueTreeMessage for callers that already hold decoded bytes, so
     * there is no MessageCodec step.
     */
    public static WVNameValue$WVValueTreeMessage parseValueTreeBytes(byte[] buf) {
        com.google.protobuf.Message.Builder builder = WVNameValue$WVValueTreeMessage.newBuilder();

        try {
            WVNameValue$WVValueTreeMessage valMsg = (WVNameValue$WVValueTreeMessage) builder.mergeFrom(buf, 0, buf.length - 1).build();
            return valMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }

    }

    /**
     * Name-tree counterpart of parseValueTreeMessage; returns null on a parse failure.
     */
    public static WVNameValue$WVNameTreeMessage parseNameTreeMessage(String msg) {

        com.google.protobuf.Message.Builder builder = WVNameValue$WVNameTreeMessage.newBuilder();
        byte[] buf = MessageCodec.decodeBytes(msg);

        try {
            WVNameValue$WVNameTreeMessage nameMsg = (WVNameValue$WVNameTreeMessage) builder.mergeFrom(buf, 0, buf.length - 1).build();
            return nameMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }
    }


    /**
     * Takes already decoded bytes, like parseValueTreeBytes.
     */
    public static WVNameValue$WVNameTreeMessage parseNameTreeBytes(byte[] buf) {

        com.google.protobuf.Message.Builder builder = WVNameValue$WVNameTreeMessage.newBuilder();

        try {
            WVNameValue$WVNameTreeMessage nameMsg = (WVNameValue$WVNameTreeMessage) builder.mergeFrom(buf, 0, buf.length - 1).build();
            return nameMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }
    }

    /**
     * Decodes the preferences message, or returns null on a parse failure.
     */
    public static WVPrefs$WVPrefsMessage parsePrefsMessage(String msg) {
        com.google.protobuf.Message.Builder builder = WVPrefs$WVPrefsMessage.newBuilder();
        byte[] buf = MessageCodec.decodeBytes(msg);

        try {
            WVPrefs$WVPrefsMessage prefsMsg = (WVPrefs$WVPrefsMessage) builder.mergeFrom(buf, 0, buf.length - 1).build();
            return prefsMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }
    }

    /**
     * This parser and parseAnalogSettings below decode dialog-settings messages in the same way
     * and return null on a parse failure.
     */
    public static WVDialogs$WVRealSettings parseRealSettings(String msg) {

        com.google.protobuf.Message.Builder builder = WVDialogs$WVRealSettings.newBuilder();
        byte[] buf = MessageCodec.decodeBytes(msg);

        try {
            WVDialogs$WVRealSettings realMsg = (WVDialogs$WVRealSettings) builder.mergeFrom(buf, 0, buf.length - 1).build();
            return realMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }

    }

    public static WVDialogs$WVAnalogSettings parseAnalogSettings(String msg) {

        com.google.protobuf.Message.Builder builder = WVDialogs$WVAnalogSettings.newBuilder();
        byte[] buf = MessageCodec.decodeBytes(msg);
        try {
            WVDialogs$WVAnalogSettings analogMsg = (WVDialogs$WVAnalogSettings) builder.mergeFrom(buf, 0, buf.length - 1).build();
            return analogMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }
    }


    /**
     * Same pattern; only the builder variable's name differs.
     */
    public static WVTree$WVTreeMessage parseTreeMessage(String msg) {

        com.google.protobuf.Message.Builder build = WVTree$WVTreeMessage.newBuilder();
        byte[] buf = MessageCodec.decodeBytes(msg);
        try {
            WVTree$WVTreeMessage treeMsg = (WVTree$WVTreeMessage) build.mergeFrom(buf, 0, buf.length - 1).build();
            return treeMsg;
        } catch (IOException ex) {
            HSystem.debug(ex);
            return null;
        }
    }

    //--- Event Handling ---------------------------------------------------

    public static int mouseModifiers(MouseEvent e) {
        // A null event counts as no modifiers and gives KeyModifiedNone's id, 0.
        return e == null ? InputConstants.KeyModifiedNone.m_id : modifierFlags(e.isAltDown(), e.isControlDown(), e.isShiftDown());
    }

    public static int keyModifiers(KeyEvent e) {
        return modifierFlags(e.isAltDown(), e.isControlDown(), e.isShiftDown());
    }

    /**
     * Starts from 0 and ORs in the id of each pressed modifier. With Alt and Shift down the result
     * is KeyModifiedAlt.m_id | KeyModifiedShift.m_id, and with nothing down it is 0. Each modifier
     * can be read back out only while the waveformi ids are distinct bits.
     */
    public static int modifierFlags(boolean altDown, boolean crtlDown, boolean shiftDown) {
        int flags = InputConstants.KeyModifiedNone.m_id;
        flags = altDown ? flags | InputConstants.KeyModifiedAlt.m_id : flags;
        flags = crtlDown ? flags | InputConstants.KeyModifiedCtrl.m_id : flags;
        flags = shiftDown ? flags | InputConstants.KeyModifiedShift.m_id : flags;
        return flags;
    }

    //Cursor types
    public static Cursor cursorForId(int cursorId) {
        // Ids are compared in this order, so if two were equal the first branch would win. The
        // split cursor comes from JIDE's predefined cursors rather than AWT's, and any
        // unrecognised id falls back to the default cursor.
        if (cursorId == InputConstants.MouseCursorArrow.m_id)
            return SwingUtils.DEFAULT_CURSOR;
        else if (cursorId == InputConstants.MouseCursorOpenHand.m_id)
            return SwingUtils.HAND_CURSOR;
        else if (cursorId == InputConstants.MouseCursorCloseHand.m_id)
            return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
        else if (cursorId == InputConstants.MouseCursorSplitH.m_id)
            return JideCursors.getPredefinedCursor(20);
        else
            return SwingUtils.DEFAULT_CURSOR;
    }

    //--- Misc. ------------------------------------------------------------

    public static ByteArrayInputStream toStream(String base64) {
        // Stream counterpart of the parse methods: it decodes the string with MessageCodec without
        // building a message.
        return MessageCodec.decodeStream(base64);
    }

    public static ByteArrayInputStream streamFromBytes(byte[] buf) {
        return MessageCodec.toInputStream(buf);
    }

    public static String getIniPath() {
        //wv.ini in waveform directory
        try {
            // mkdir creates only the last directory level. If creation fails or throws, the
            // exception is logged and the path is still returned.
            File path = new File(HSystem.getPreferencesDirectoryPath() + waveformDirName);
            if (!path.exists())
                path.mkdir();
        } catch (Exception e) {
            HSystem.debug(e);
        }

        // The directory and file name are joined with HFileUtils' Linux separator before the path
        // is made canonical.
        return HFileUtils.getCanonicalPath(HSystem.getPreferencesDirectoryPath() + waveformDirName + HFileUtils.LINUX_FILE_SEPARATOR_STR + iniFileName);

    }

    //--- File Actions -----------------------------------------------------

    //creates new waveform configuration
    public static void startNewWcfg(Component parent) {
        // Creation is not done inline; it is wrapped as a Task and started through a TaskDialog
        // owned by parent.
        NewWcfgTask task = new NewWcfgTask();
        new TaskDialog(parent, task).startLongTask();
    }

    //save Waveform configuration
    public static boolean saveWcfg(WaveformView view, String initialPath, boolean isDirectSave) {
        // With no view or executive there is nothing to save, and that counts as success, so
        // confirm flows carry on.
        if (view == null || view.m_executive == null)
            return true;

        // Direct save: a valid path with isDirectSave writes straight to that path with no dialog,
        // and no save event is fired on this branch.
        if (Strings.isValid(initialPath) && isDirectSave) {
            if (view.m_executive != null)
                view.m_executive.save(initialPath);
        } else {
            final String[] extensions = {"wcfg"};
            // The dialog starts at the given path, else the executive's default .wcfg path, else
            // its current file name.
            String defaultPath = (Strings.isValid(initialPath)) ? initialPath
                    : view.m_executive.hasDefaultWcfgPath() ? view.m_executive.getDefaultWcfgPath()
                    : view.m_executive.getFileName();
            final String path = FileChooserDialogs.chooseFile(view.getTopLevelFrame(), "Save Waveform", extensions,
                    HFileView.getTypeDescription("wcfg"), defaultPath, true);
            // A null result means the chooser was cancelled, and false tells callers such as
            // confirmSave to stop.
            if (path == null)
                return false;

            String newPath = path;
            // When the chosen path lacks the wcfg extension, its extension is replaced by wcfg
            // through getPathWithoutExtension and appendExtension.
            if (!HFileUtils.containsExtension(path, "wcfg"))
                newPath = HFileUtils.appendExtension(HFileUtils.getPathWithoutExtension(newPath), "wcfg");

            if (view.m_executive != null)
                view.m_executive.save(newPath);
            // Notify listeners of the waveform configuration save as
            fireEvent(new FrameworkEvent(289, view, newPath));
        }
        // Returns true after a direct save too; only a cancelled chooser yields false.
        return true;
    }

    //Open Waveform configuration
    public static void openWcfg(Workspace2 workspace) {
        final String[] extensions = {"wcfg"};
        final String selectedPath = FileChooserDialogs.chooseFile(workspace.getMainWindow(), "Open Waveform Configuration", extensions,
                HFileView.getTypeDescription("wcfg"), false);
        if (selectedPath == null)
            return;

        // Refuses a second view of the same file. The match is exact string equality against each
        // open view's file name, so paths must be spelled identically to match.
        if (isOpen(workspace, selectedPath)) {
            String message = "Waveform configuration '" + HFileUtils.getFileName(selectedPath) + "' is already open. Please choose another waveform configuration.";
            MessageDialogs.showMessage(workspace, message, "Open Waveform Configuration", 0);
            return;
        }
        final String path = selectedPath;
        // Opening runs as a long task in a TaskDialog on the workspace's top-level frame.
        OpenWcfgTask task = new OpenWcfgTask(path);
        new TaskDialog(workspace.getTopLevelFrame(), task).startLongTask();
    }


    /**
     * get file names of all open wcfg files
     */
    public static ArrayList openFileNames(Workspace2 workspace) {
        ArrayList fileNames = new ArrayList();
        ArrayList views = workspace.getWaveformViews();
        for (Iterator it = views.iterator(); it.hasNext(); ) {
            WaveformView view = (WaveformView) it.next();
            // Only views whose executive reports a file name contribute, and the list keeps the
            // workspace's view order.
            if (view.m_executive.hasFileName())
                fileNames.add(view.m_executive.getFileName());
        }
        return fileNames;
    }


    /**
     * indicates if this waveform file is already open.
     */
    public static boolean isOpen(Workspace2 workspace, String fileName) {
        ArrayList openFiles = openFileNames(workspace);
        return openFiles.contains(fileName);
    }

    //return new WaveformView to display
    public static WaveformView neighborView(WaveformView view) {
        // Returns null when there is no other view or this view is not in the list. Otherwise it
        // prefers the next view and takes the previous one only for the last view: with views [A,
        // B, C], A gives B, B gives C, and C gives B.
        ArrayList views = view.getBaseTab().getWorkspace().getWaveformViews();
        if(views.isEmpty())
            return null;
        int viewIndex = views.indexOf(view);
        if(viewIndex == -1 || views.size() == 1)
            return null;

        if(viewIndex == 0)
            return (WaveformView)views.get(1);//next neighbor
        else if(viewIndex == views.size()-1)
            return (WaveformView)views.get(views.size()-2);//previous neighbor
        else
            return (WaveformView)views.get(viewIndex+1);//next neighbor

    }


    /**
     * confirm save of several modified waveform configurations
     *
     * @return false if 'Cancel' was selected or a save was aborted
     */
    public static boolean confirmSaveAll(ArrayList views) {
        // One view goes through confirmSave, which also skips the prompt for unmodified or unnamed
        // configurations and in regression mode. The multi-view prompt below makes none of those
        // checks.
        if (views.size() == 1)
            return confirmSave((WaveformView) views.get(0));

        String message = "'" + views.size() + "' waveform configurations have been modified. Do you want to save these changes?";
        // Option 0 is Save, 1 is Discard and 2 is Cancel; any other return value is treated like
        // Cancel below.
        int n = MessageDialogs.showOptions(HSystem.getActiveTopLevelWindow(), message, "Save Waveform Configurations", 1, 3,
                new String[]{"Save", "Discard", "Cancel"}, "Cancel");
        if (n == 0) {
            for (Iterator it = views.iterator(); it.hasNext(); ) {
                WaveformView view = (WaveformView) it.next();
                view.m_executive.setCurrentWcfg();
                // Named views save directly. Unnamed ones get a Save dialog, and cancelling it
                // ends the loop with false; earlier views stay saved and later ones are left
                // unsaved.
                if (view.m_executive.hasFileName() && Strings.isValid(view.m_executive.getFileName()))
                    saveWcfg(view, view.m_executive.getFileName(), true);
                else {
                    if (!saveWcfg(view, null, false))
                        return false;
                }

                // In robot test mode the thread yields after each view is saved.
                if (HSystem.isRobotRunningMode())
                    Thread.yield();
            }
        } else if (n != 1)
            return false; // Cancel

        return true;
    }


    /**
     * confirm save waveform configuration
     *
     * @return false if 'Cancel' was selected or the save was aborted
     */
    public static boolean confirmSave(WaveformView view) {
        // In regression non-robot mode no dialog is shown and the view counts as handled.
        if (HSystem.isRegressionNonRobotMode())
            return true;

        if (!view.m_executive.isModified())
            return true;

        // A modified view with neither a file name nor a default .wcfg path returns true without a
        // prompt.
        if (!view.m_executive.hasFileName() && !view.m_executive.hasDefaultWcfgPath())
            return true;

        String message = "Waveform '" + view.m_executive.getTitle() + "' configuration has been modified. Do you want to save these changes?";
        int n = MessageDialogs.showOptions(HSystem.getActiveTopLevelWindow(), message, "Save Waveform Configuration", 1, 3,
                new String[]{"Save", "Discard", "Cancel"}, "Cancel");
        if (n == 0) {
            // Save writes straight to the existing file name, or opens the Save dialog when there
            // is none; the save result becomes the answer.
            if (view.m_executive.hasFileName() && Strings.isValid(view.m_executive.getFileName()))
                return saveWcfg(view, view.m_executive.getFileName(), true);
            else
                return WaveformHelper.saveWcfg(view, null, false);
        }

        // Discard (1) returns true; Cancel or any other choice returns false.
        return (n == 1);
    }

    //--- Event Notification -----------------------------------------------

    public static void setOpenViews(ArrayList open) {
        openViews = open;
    }

    public static ArrayList getOpenViews() {
        return openViews;
    }

    public static void addEventListener(FrameworkEventListener listener) {
        eventHub.addListener(listener);
    }

    public static void removeEventListener(FrameworkEventListener listener) {
        eventHub.removeListener(listener);
    }

    public static void fireEvent(final FrameworkEvent e) {
        // In GUI mode on the event dispatch thread, listeners run at once. Otherwise invokeAndWait
        // runs the dispatch on the event thread and blocks the caller until the listeners return.
        if (HSystem.isGuiMode() && SwingUtilities.isEventDispatchThread())
            eventHub.fireEvent(e);
        else {
            try {
                SwingUtilities.invokeAndWait(() -> eventHub.fireEvent(e));
            } catch (Exception ex) {
            }
        }
    }

    public static WVNameValue$WVNameNode getNameNode2(WaveformView view, int signalId) {
        // Looks up the signal id in the view's name tree.
        return view.getNameTree().getNameNode(signalId);
    }
}
