/*
 * Wraps a native wave-configuration executive so a Swing waveform view can drive it. Nearly every
 * method forwards to a static call in waveformi and passes the native pointer m_cPtr. Rendering
 * data flows the other way: graphics, name-tree and value-tree bytes are pulled from native code
 * and compared with the last copy kept here. They are handed on only when they changed, so callers
 * get null both for empty and for unchanged data. Preferences are read from native code as a
 * message, and their colour entries are copied into public fields the view reads. Once closeWcfg
 * or cleanup sets m_isDead, the guarded methods return neutral values, and cleanup can free the
 * native object and drops the view reference.
 */
package ui.views.waveform.executive;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.CommandsProcessor;
import ui.actions.ContextMenu;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.LongVector;
import ui.data.common.codec.MessageCodec;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.InputConstants;
import ui.views.waveform.helpers.WaveformConstants;
import ui.views.waveform.helpers.WaveformHelper;
import ui.views.waveform.executive.protobuf.WVDialogs;
import ui.views.waveform.executive.protobuf.WVDialogs$WVAnalogSettings;
import ui.views.waveform.executive.protobuf.WVDialogs$WVRealSettings;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameTreeMessage;
import ui.views.waveform.executive.protobuf.WVNameValue$WVValueTreeMessage;
import ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs;
import ui.views.waveform.executive.protobuf.WVPrefs$WVColoredObject;
import ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage;
import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.executive.protobuf.WVPrefs;
import ui.views.waveform.waveformi;

/**
 * m_cPtr, inherited from OwnedNativeObject, is the native handle that every instance method passes
 * on; cleanup sets it to 0 after freeing the object.
 */
public final class WaveformExecutive extends OwnedNativeObject {
    private WaveformView waveformView;
    /**
     * Holds the last bytes fetched by getNameTreeMessage, so identical data is not parsed again;
     * clearCache and cleanup set it to null.
     */
    private byte[] nameTreeData;
    /**
     * Holds the last bytes fetched by getValueListMessage, kept apart from the name cache so the
     * two trees change independently.
     */
    private byte[] valueTreeData;
    /**
     * Holds the last bytes fetched by getGraphicsData, used only to detect unchanged output.
     */
    private byte[] graphicsData;
    /**
     * Starts at 0x0, so a first setViewportSize(0, 0) is not sent to native code; cleanup sets it
     * to null, so getLastViewportSize can return null afterwards.
     */
    private Dimension lastViewportSize = new Dimension(0, 0);
    /**
     * Set by closeWcfg and cleanup and never reset; isModified, both setViewportSize overloads,
     * getTitle and hasWaveObjectSelection check it.
     */
    private boolean m_isDead;
    /**
     * Set by save and setDefaultWcfgPath and kept only on the Java side, unlike getFileName, which
     * asks native code.
     */
    private String defaultWcfgPath;
    /**
     * Last parsed prefs; initPreferences sets it to null when native code returns an empty
     * message, and cleanup clears it.
     */
    public WVPrefs$WVPrefsMessage m_prefsMsg;
    /**
     * Pairs of description String and Color, in the order the prefs list them; rebuilt on each
     * loadColorPrefs call.
     */
    public List m_colorPrefsList;
    /**
     * These three colour fields start from WaveformConstants defaults and change only when a
     * non-null prefs message is loaded.
     */
    public Color m_nameValueBgColor;
    public Color m_nameValueFgColor;
    public Color m_waveformTextColor;

    /**
     * Creates a new native executive from cPtr instead of storing cPtr itself; the colours keep
     * their defaults until initPreferences runs.
     */
    public WaveformExecutive(WaveformView view, long cPtr) {
        super(waveformi.new_WVExecutive(cPtr), true);
        this.m_nameValueBgColor = WaveformConstants.DEFAULT_NAME_VALUE_BG_COLOR;
        this.m_nameValueFgColor = WaveformConstants.DEFAULT_NAME_VALUE_FG_COLOR;
        this.m_waveformTextColor = WaveformConstants.DEFAULT_WAVEFORM_TEXT_COLOR;
        this.waveformView = view;
        WaveformHelper.debug("WaveformExecutive instantiated");
    }

    /**
     * Static, so it pushes global sizing to native code without an instance. The row height is the
     * look-and-feel Tree.rowHeight plus one, so 16 becomes 17. The character width is the pixel
     * width of "A" in the default monospace font.
     */
    public static void initRowWidthHeight() {
        setDefaultRowHeight(UIManager.getDefaults().getInt("Tree.rowHeight") + 1);
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(SwingUtils.getDefaultMonospaceFont());
        setFontHeightAndWidth(SwingUtilities.computeStringWidth(metrics, "A"), metrics.getHeight());
        setFontMetrics(metrics);
    }

    /**
     * Does nothing; within this class the native object is freed only by cleanup when its
     * deleteCObject argument is true.
     */
    @Override
    public final void deleteCObject() {
    }

    /**
     * When getPrefsMessage returns null, loadColorPrefs is skipped, so the colour fields and
     * m_colorPrefsList keep their previous values.
     */
    public void initPreferences() {
        this.m_prefsMsg = getPrefsMessage();
        if (this.m_prefsMsg != null) {
            loadColorPrefs();
        }
    }

    /**
     * Precondition: m_prefsMsg is non-null. The three colour fields are cleared before the loop,
     * so each takes the first entry whose description matches, ignoring case. A later duplicate is
     * ignored, and a missing entry leaves its field null rather than the default.
     */
    private void loadColorPrefs() {
        Color nameValueBgColor = this.m_nameValueBgColor;
        WVPrefs$WVColorPrefs colorPrefs = this.m_prefsMsg.getColorPrefs();
        this.m_colorPrefsList = new ArrayList(colorPrefs.getColoredObjectsCount());
        this.m_nameValueBgColor = null;
        this.m_nameValueFgColor = null;
        this.m_waveformTextColor = null;
        for (WVPrefs$WVColoredObject coloredObject : colorPrefs.getColoredObjectsList()) {
            // The components go straight to java.awt.Color, which throws IllegalArgumentException
            // for any value outside 0 to 255.
            Pair colorPref = new Pair(coloredObject.getDescription(), new Color(coloredObject.getRed(), coloredObject.getGreen(), coloredObject.getBlue()));
            this.m_colorPrefsList.add(colorPref);
            if (this.m_nameValueBgColor == null && ((String) colorPref.getObj1()).equalsIgnoreCase("Name/Value Area Background")) {
                this.m_nameValueBgColor = (Color) colorPref.getObj2();
            }
            if (this.m_nameValueFgColor == null && ((String) colorPref.getObj1()).equalsIgnoreCase("Name/Value Area Text")) {
                this.m_nameValueFgColor = (Color) colorPref.getObj2();
            }
            if (this.m_waveformTextColor == null && ((String) colorPref.getObj1()).equalsIgnoreCase("Waveform Text")) {
                this.m_waveformTextColor = (Color) colorPref.getObj2();
            }
        }
        // Compares the colour saved before the loop with the one loaded. If the prefs have no
        // "Name/Value Area Background" entry, the new value is null, and the background is
        // refreshed unless the saved colour was already null.
        if (!Objects.equals(nameValueBgColor, this.m_nameValueBgColor)) {
            // Uses waveformView, so a prefs reload that changes the background must not happen
            // after cleanup.
            this.waveformView.m_toplevel.refreshNameValues();
        }
    }

    public final void setCurrentWcfg() {
        WaveformHelper.debug("WaveformExecutive.setCurrentWcfg: " + this);
        waveformi.WVExecutive_setCurrentWcfg(this.m_cPtr);
    }

    public long getWcfg() {
        return waveformi.WVExecutive_getWcfg(this.m_cPtr);
    }

    /**
     * Returns false without asking native code once the executive is dead or the pointer is 0.
     */
    public boolean isModified() {
        if (this.m_isDead || this.m_cPtr == 0) {
            return false;
        }
        return waveformi.WVExecutive_isModified(this.m_cPtr);
    }

    /**
     * The path is recorded as the default only after the native save call returns.
     */
    public void save(String fileName) {
        waveformi.WVExecutive_save(this.m_cPtr, fileName);
        this.defaultWcfgPath = fileName;
    }

    /**
     * m_isDead is set before the native close, so a repeated call does nothing and the guarded
     * getters already return neutral values while native code closes. The WAVEFORM_CLOSE_WCFG
     * listener is registered only around the native call and removed right after it. If that call
     * throws, the removal is skipped.
     */
    public void closeWcfg(boolean save) {
        if (!this.m_isDead) {
            WaveformHelper.debug("WaveformExecutive.closeWcfg");
            this.m_isDead = true;
            ExecutiveCleanupListener deadlistener = new ExecutiveCleanupListener(this);
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.WAVEFORM_CLOSE_WCFG, this, deadlistener);
            waveformi.WVExecutive_closeWcfg(this.m_cPtr, save);
            HTclEventBroker.sharedInstance().removeListener(deadlistener);
        }
    }

    /**
     * Static: it needs no executive, unlike save and closeWcfg, which act on this instance's
     * configuration.
     */
    public static void openWcfg(String fileName) {
        waveformi.WVExecutive_openWcfg(fileName);
    }

    /** Opens a wave configuration under the given GUI id of the simulation. */
    public static void openWcfg(String fileName, int guiId) {
        waveformi.WVExecutive_openWcfgForGui(fileName, guiId);
    }

    public static void newWcfg() {
        waveformi.WVExecutive_newWcfg();
    }

    public boolean isReadOnly() {
        return waveformi.WVExecutive_isReadOnly(this.m_cPtr);
    }

    public boolean hasArrowDisplay() {
        return waveformi.WVExecutive_hasScreenAssociation(this.m_cPtr);
    }

    /**
     * Returns null when native code reports size 0 or when the bytes equal the previous fetch, so
     * null means there is nothing new to draw. For example, two calls with identical data give a
     * stream and then null; after clearCache the next call gives a stream again.
     */
    public ByteArrayInputStream getGraphicsData() {
        long start = TimeUtils.now();
        // The native size is cast to int; a value above Integer.MAX_VALUE would wrap, and the
        // array allocation below would then throw.
        int size = (int) waveformi.WVExecutive_getGraphicsDataSize(this.m_cPtr);
        if (size == 0) {
            return null;
        }
        // The buffer is one byte longer than the size passed to native code, and that whole buffer
        // is what gets compared and kept.
        byte[] arr = new byte[size + 1];
        waveformi.WVExecutive_getGraphicsDataByteArray(this.m_cPtr, arr, size);
        // Unchanged since the last call: nothing new to hand out
        if (this.graphicsData != null && arr.length == this.graphicsData.length && Arrays.equals(arr, this.graphicsData)) {
            return null;
        }
        this.graphicsData = arr;
        WaveformHelper.debug("WaveformExecutive.getGraphicsData: " + (TimeUtils.now() - start) + " ms");
        return WaveformHelper.streamFromBytes(arr);
    }

    /**
     * Skips the native call when the size equals the last one sent. The check runs after the
     * robot-mode adjustment, so in robot mode setViewportSize(800, 600) stores and sends 800x1100,
     * and a second 800x600 call is then ignored.
     */
    public final void setViewportSize(int width, int height) {
        if (this.m_cPtr == 0 || this.m_isDead) {
            return;
        }
        // Robot runs get extra viewport height
        if (HSystem.isRobotRunningMode()) {
            height += 500;
        }
        Dimension newSize = new Dimension(width, height);
        if (!newSize.equals(this.lastViewportSize)) {
            this.lastViewportSize = newSize;
            waveformi.WVExecutive_setViewportSize(this.m_cPtr, width, height);
        }
    }

    /**
     * With force true, it sends even an unchanged size, still adding 500 in robot mode and
     * updating lastViewportSize; with force false it behaves like the two-argument version.
     */
    public final void setViewportSize(int width, int height, boolean force) {
        if (this.m_cPtr == 0 || this.m_isDead) {
            return;
        }
        if (force) {
            if (HSystem.isRobotRunningMode()) {
                height += 500;
            }
            this.lastViewportSize = new Dimension(width, height);
            waveformi.WVExecutive_setViewportSize(this.m_cPtr, width, height);
            return;
        }
        setViewportSize(width, height);
    }

    /**
     * Returns the stored size after any robot-mode adjustment, not the size the caller passed.
     */
    public final Dimension getLastViewportSize() {
        return this.lastViewportSize;
    }

    /**
     * Returns "" once dead or with no pointer; toString relies on this.
     */
    public String getTitle() {
        if (this.m_cPtr == 0 || this.m_isDead) {
            return "";
        }
        return waveformi.WVExecutive_getTitle(this.m_cPtr);
    }

    /**
     * Unlike getTitle, it has no dead or zero-pointer guard.
     */
    public String getFileName() {
        return waveformi.WVExecutive_getFileName(this.m_cPtr);
    }

    public boolean hasFileName() {
        return Strings.isValid(getFileName());
    }

    public void setDefaultWcfgPath(String path) {
        this.defaultWcfgPath = path;
    }

    public String getDefaultWcfgPath() {
        return this.defaultWcfgPath;
    }

    public boolean hasDefaultWcfgPath() {
        return Strings.isValid(this.defaultWcfgPath);
    }

    public final void cancel() {
        waveformi.WVExecutive_cancel(this.m_cPtr);
    }

    /**
     * The zoom, scroll and move calls below have no dead or pointer guard and return nothing to
     * Java.
     */
    public final void zoomFull() {
        waveformi.WVExecutive_zoomFull(this.m_cPtr);
    }

    public final void zoomIn(int units) {
        waveformi.WVExecutive_zoomIn(this.m_cPtr, units);
    }

    public final void zoomOut(int units) {
        waveformi.WVExecutive_zoomOut(this.m_cPtr, units);
    }

    public final void zoomToSelection() {
        waveformi.WVExecutive_zoomToSelection(this.m_cPtr);
    }

    public final void scrollRight(int x) {
        waveformi.WVExecutive_scrollRight(this.m_cPtr, x);
    }

    public final void scrollLeft(int x) {
        waveformi.WVExecutive_scrollLeft(this.m_cPtr, x);
    }

    public final void scrollUp(int y) {
        waveformi.WVExecutive_scrollUp(this.m_cPtr, y);
    }

    public final void scrollDown(int y) {
        waveformi.WVExecutive_scrollDown(this.m_cPtr, y);
    }

    public final void scrollPageLeft() {
        waveformi.WVExecutive_scrollPageLeft(this.m_cPtr);
    }

    public final void scrollPageRight() {
        waveformi.WVExecutive_scrollPageRight(this.m_cPtr);
    }

    public final void scrollPageUp() {
        waveformi.WVExecutive_scrollPageUp(this.m_cPtr);
    }

    public final void scrollPageDown() {
        waveformi.WVExecutive_scrollPageDown(this.m_cPtr);
    }

    public final void scrollTimerEvent() {
        waveformi.WVExecutive_scrollTimerEvent(this.m_cPtr);
    }

    public final void moveDivisionRight() {
        waveformi.WVExecutive_moveDivisionRight(this.m_cPtr);
    }

    public final void moveDivisionLeft() {
        waveformi.WVExecutive_moveDivisionLeft(this.m_cPtr);
    }

    public final void moveRight() {
        waveformi.WVExecutive_moveRight(this.m_cPtr);
    }

    public final void moveLeft() {
        waveformi.WVExecutive_moveLeft(this.m_cPtr);
    }

    public final void movePageRight() {
        waveformi.WVExecutive_movePageRight(this.m_cPtr);
    }

    public final void movePageLeft() {
        waveformi.WVExecutive_movePageLeft(this.m_cPtr);
    }

    public final void moveStart() {
        waveformi.WVExecutive_moveStart(this.m_cPtr);
    }

    public final void moveEnd() {
        waveformi.WVExecutive_moveEnd(this.m_cPtr);
    }

    public final void nextTransition() {
        waveformi.WVExecutive_nextTransition(this.m_cPtr);
    }

    public final void previousTransition() {
        waveformi.WVExecutive_previousTransition(this.m_cPtr);
    }

    /**
     * Each ...Select variant forwards to its own native call, separate from its plain counterpart
     * above; the Java side adds no logic.
     */
    public final void moveDivisionRightSelect() {
        waveformi.WVExecutive_moveDivisionRightSelect(this.m_cPtr);
    }

    public final void moveDivisionLeftSelect() {
        waveformi.WVExecutive_moveDivisionLeftSelect(this.m_cPtr);
    }

    public final void moveRightSelect() {
        waveformi.WVExecutive_moveRightSelect(this.m_cPtr);
    }

    public final void moveLeftSelect() {
        waveformi.WVExecutive_moveLeftSelect(this.m_cPtr);
    }

    public final void movePageRightSelect() {
        waveformi.WVExecutive_movePageRightSelect(this.m_cPtr);
    }

    public final void movePageLeftSelect() {
        waveformi.WVExecutive_movePageLeftSelect(this.m_cPtr);
    }

    public final void moveStartSelect() {
        waveformi.WVExecutive_moveStartSelect(this.m_cPtr);
    }

    public final void moveEndSelect() {
        waveformi.WVExecutive_moveEndSelect(this.m_cPtr);
    }

    public final void nextTransitionSelect() {
        waveformi.WVExecutive_nextTransitionSelect(this.m_cPtr);
    }

    public final void previousTransitionSelect() {
        waveformi.WVExecutive_previousTransitionSelect(this.m_cPtr);
    }

    public final void swapCursors() {
        waveformi.WVExecutive_swapCursors(this.m_cPtr);
    }

    public final void moveCursorTo() {
    }

    public final void previousMarker() {
        waveformi.WVExecutive_previousMarker(this.m_cPtr);
    }

    public final void nextMarker() {
        waveformi.WVExecutive_nextMarker(this.m_cPtr);
    }

    /**
     * The value is passed unchecked; the HSB and VSB getters below read native state on every
     * call, with nothing cached here.
     */
    public final void scrollHSBTo(int value) {
        waveformi.WVExecutive_scrollHSBTo(this.m_cPtr, value);
    }

    public final void scrollVSBTo(int value) {
        waveformi.WVExecutive_scrollVSBTo(this.m_cPtr, value);
    }

    public void onSnapToEdges() {
        waveformi.WVExecutive_onSnapToEdges(this.m_cPtr);
    }

    public void setSnapToEdgesState(boolean state) {
        waveformi.WVExecutive_setSnapToEdgesState(this.m_cPtr, state);
    }

    public boolean getSnapToEdgesState() {
        return waveformi.WVExecutive_getSnapToEdgesState(this.m_cPtr);
    }

    public void setFloatingRulerOnState(boolean onState) {
        waveformi.WVExecutive_setFloatingRulerOnState(this.m_cPtr, onState);
    }

    public boolean getFloatingRulerOnState() {
        return waveformi.WVExecutive_getFloatingRulerOnState(this.m_cPtr);
    }

    public final int getHSBMaximum() {
        return waveformi.WVExecutive_getHSBMaximum(this.m_cPtr);
    }

    public final int getHSBExtentAmount() {
        return waveformi.WVExecutive_getHSBExtentAmount(this.m_cPtr);
    }

    public final int getHSBValue() {
        return waveformi.WVExecutive_getHSBValue(this.m_cPtr);
    }

    public final int getVSBMaximum() {
        return waveformi.WVExecutive_getVSBMaximum(this.m_cPtr);
    }

    public final int getVSBExtentAmount() {
        return waveformi.WVExecutive_getVSBExtentAmount(this.m_cPtr);
    }

    public final int getVSBValue() {
        return waveformi.WVExecutive_getVSBValue(this.m_cPtr);
    }

    public final String getTooltipTextImmediate() {
        return waveformi.WVExecutive_getTooltipTextImmediate(this.m_cPtr);
    }

    public final String getTooltipTextDelayed() {
        return waveformi.WVExecutive_getTooltipTextDelayed(this.m_cPtr);
    }

    public final int getTooltipInitialDelay() {
        return waveformi.WVExecutive_getTooltipInitialDelay(this.m_cPtr);
    }

    public final String getWaveObjectToolTip(int x) {
        return waveformi.WVExecutive_getWaveObjectTooltip(this.m_cPtr, x);
    }

    /**
     * Native code returns a cursor id, which WaveformHelper.cursorForId maps to an AWT Cursor.
     */
    public final Cursor getMouseCursor() {
        return WaveformHelper.cursorForId(waveformi.WVExecutive_getMouseCursor(this.m_cPtr));
    }

    public final boolean isScrollTimerOn() {
        return waveformi.WVExecutive_isScrollTimerOn(this.m_cPtr);
    }

    /**
     * Only the press carries modifiers, translated by WaveformHelper.mouseModifiers; move and
     * release send coordinates alone.
     */
    public final void mouseLeftPressEvent(int x, int y, MouseEvent ev) {
        waveformi.WVExecutive_mouseLeftPressEvent(this.m_cPtr, x, y, WaveformHelper.mouseModifiers(ev));
    }

    public final void mouseMoveEvent(int x, int y) {
        waveformi.WVExecutive_mouseMoveEvent(this.m_cPtr, x, y);
    }

    public void mouseReleaseEvent(int x, int y) {
        waveformi.WVExecutive_mouseReleaseEvent(this.m_cPtr, x, y);
    }

    /**
     * The keyboard moves pass modifier state read from the KeyEvent through
     * WaveformHelper.keyModifiers.
     */
    public void moveUp(KeyEvent e) {
        waveformi.WVExecutive_moveUp(this.m_cPtr, WaveformHelper.keyModifiers(e));
    }

    public void movePageUp(KeyEvent e) {
        waveformi.WVExecutive_movePageUp(this.m_cPtr, WaveformHelper.keyModifiers(e));
    }

    public void moveDown(KeyEvent e) {
        waveformi.WVExecutive_moveDown(this.m_cPtr, WaveformHelper.keyModifiers(e));
    }

    public void movePageDown(KeyEvent e) {
        waveformi.WVExecutive_movePageDown(this.m_cPtr, WaveformHelper.keyModifiers(e));
    }

    public void moveTop(KeyEvent e) {
        waveformi.WVExecutive_moveTop(this.m_cPtr, WaveformHelper.keyModifiers(e));
    }

    public void moveBottom(KeyEvent e) {
        waveformi.WVExecutive_moveBottom(this.m_cPtr, WaveformHelper.keyModifiers(e));
    }

    public void selectFocusWaveObject(KeyEvent e) {
        waveformi.WVExecutive_selectFocusWaveObject(this.m_cPtr, WaveformHelper.keyModifiers(e));
    }

    public void selectAllWaveObjects() {
        waveformi.WVExecutive_selectAllWaveObjects(this.m_cPtr);
    }

    /**
     * The row index goes to native code unchecked, as in collapse, selection and rename.
     */
    public void expand(int row) {
        waveformi.WVExecutive_expand(this.m_cPtr, row);
    }

    public void collapse(int row) {
        waveformi.WVExecutive_collapse(this.m_cPtr, row);
    }

    public void mouseSelectEvent(int row, MouseEvent e) {
        waveformi.WVExecutive_mouseSelectEvent(this.m_cPtr, row, WaveformHelper.mouseModifiers(e));
    }

    /**
     * Sends InputConstants.KeyModifiedNone as the modifier id instead of reading one from an
     * event.
     */
    public void mouseSelectEvent(int row) {
        waveformi.WVExecutive_mouseSelectEvent(this.m_cPtr, row, InputConstants.KeyModifiedNone.m_id);
    }

    /**
     * Wraps the single row in a one-element IntVector; native code receives the vector's pointer.
     */
    public void setWaveObjectSelection(int row) {
        IntVector rows = new IntVector();
        rows.add(row);
        waveformi.WVExecutive_setWaveObjectSelection(this.m_cPtr, rows.getCPtr());
    }

    /**
     * A null array still makes the native call, with an empty vector; duplicate rows are passed
     * through unchanged.
     */
    public void setWaveObjectSelection(int[] rows) {
        IntVector seliv = new IntVector();
        if (rows != null) {
            for (int i : rows) {
                seliv.add(i);
            }
        }
        waveformi.WVExecutive_setWaveObjectSelection(this.m_cPtr, seliv.getCPtr());
    }

    public void clearWaveObjectSelection() {
        waveformi.WVExecutive_clearWaveObjectSelection(this.m_cPtr);
    }

    /**
     * The fourth flag is always false here and in findPrevious, and the last argument is always an
     * empty string.
     */
    public String findNext(String pattern, boolean matchCase, boolean wholeWords) {
        return waveformi.WVExecutive_findNext(this.m_cPtr, pattern, matchCase, false, wholeWords, "");
    }

    public String findPrevious(String pattern, boolean matchCase, boolean wholeWords) {
        return waveformi.WVExecutive_findPrevious(this.m_cPtr, pattern, matchCase, false, wholeWords, "");
    }

    public String getSelectedObjectRadix() {
        return waveformi.WVExecutive_getSelectedObjectRadix(this.m_cPtr);
    }

    public String canFindValue() {
        return waveformi.WVExecutive_canFindValue(this.m_cPtr);
    }

    public String isFindValueValid(String value, String pattern, int kind) {
        return waveformi.WVExecutive_isFindValuePatternValid(this.m_cPtr, value, pattern, kind, "");
    }

    /**
     * The value searches also pass the pointer of the command processor's current task status,
     * which the name searches do not.
     */
    public String findNextVaule(String value, String pattern, int kind) {
        return waveformi.WVExecutive_findNextValue(this.m_cPtr, value, pattern, kind, CommandsProcessor.getTaskStatus().getCPtr(), "");
    }

    public String findPrevVaule(String value, String pattern, int kind) {
        return waveformi.WVExecutive_findPreviousValue(this.m_cPtr, value, pattern, kind, CommandsProcessor.getTaskStatus().getCPtr(), "");
    }

    public String onGotoTime(String time) {
        return waveformi.WVExecutive_onGotoTime(this.m_cPtr, time, "");
    }

    /**
     * The can... queries below read native state on each call and are not guarded against a dead
     * executive.
     */
    public boolean canZoomIn() {
        return waveformi.WVExecutive_canZoomIn(this.m_cPtr);
    }

    public boolean canZoomOut() {
        return waveformi.WVExecutive_canZoomOut(this.m_cPtr);
    }

    public boolean canZoomFit() {
        return waveformi.WVExecutive_canZoomFull(this.m_cPtr);
    }

    public boolean canMoveStart() {
        return waveformi.WVExecutive_canMoveStart(this.m_cPtr);
    }

    public boolean canMoveEnd() {
        return waveformi.WVExecutive_canMoveEnd(this.m_cPtr);
    }

    public boolean canPreviousTransition() {
        return waveformi.WVExecutive_canPreviousTransition(this.m_cPtr);
    }

    public boolean canNextTransition() {
        return waveformi.WVExecutive_canNextTransition(this.m_cPtr);
    }

    public boolean canAddMarker() {
        return waveformi.WVExecutive_canAddMarker(this.m_cPtr);
    }

    public void addMarker() {
        waveformi.WVExecutive_addMarker(this.m_cPtr);
    }

    public boolean canPreviousMarker() {
        return waveformi.WVExecutive_canPreviousMarker(this.m_cPtr);
    }

    public boolean canNextMarker() {
        return waveformi.WVExecutive_canNextMarker(this.m_cPtr);
    }

    public boolean canDeleteMarker() {
        return waveformi.WVExecutive_canDeleteMarker(this.m_cPtr);
    }

    public boolean canSwapCursors() {
        return waveformi.WVExecutive_canSwapCursors(this.m_cPtr);
    }

    public boolean canFloatingRuler() {
        return waveformi.WVExecutive_canFloatingRuler(this.m_cPtr);
    }

    public boolean canCut() {
        return waveformi.WVExecutive_canCut(this.m_cPtr);
    }

    public boolean canDelete() {
        return waveformi.WVExecutive_canDelete(this.m_cPtr);
    }

    /**
     * Unlike the can... queries, this returns false once dead without calling native code.
     */
    public boolean hasWaveObjectSelection() {
        if (this.m_isDead) {
            return false;
        }
        return waveformi.WVExecutive_hasWaveObjectSelection(this.m_cPtr);
    }

    public String getCurrentWaveObjectValue() {
        return waveformi.WVExecutive_getCurrentWaveObjectValue(this.m_cPtr);
    }

    public String getClipboardMimeType() {
        return waveformi.WVExecutive_getClipboardMimeType(this.m_cPtr);
    }

    public String getDragMimeType() {
        return waveformi.WVExecutive_getDragMimeType(this.m_cPtr);
    }

    /**
     * The all flag is passed straight through; paste and the waveform-internal drop take the same
     * flag.
     */
    public String getClipboardContent(boolean all) {
        return waveformi.WVExecutive_getClipboardContent(this.m_cPtr, all);
    }

    public void deleteSelection() {
        waveformi.WVExecutive_deleteSelection(this.m_cPtr);
    }

    /**
     * Marker deletion reuses the selection delete; there is no separate native marker call.
     */
    public void deleteMarker() {
        deleteSelection();
    }

    public void paste(String obj, boolean all) {
        waveformi.WVExecutive_paste(this.m_cPtr, obj, all);
    }

    public boolean canDrop(int dropRow, int location) {
        return waveformi.WVExecutive_canDrop(this.m_cPtr, dropRow, location);
    }

    /**
     * Objects from outside the waveform arrive as a Collection copied into a LongVector; the
     * overload below sends no object list.
     */
    public void drop(Collection objects, int dropRow, int location) {
        LongVector objv = new LongVector(objects);
        waveformi.WVExecutive_dropFromSimulation(this.m_cPtr, objv.getCPtr(), dropRow, location);
    }

    public void drop(int dropRow, int location, boolean all) {
        waveformi.WVExecutive_dropFromWaveform(this.m_cPtr, dropRow, location, all);
    }

    /**
     * Uses the same change detection as getGraphicsData: it returns null for empty or identical
     * data, and otherwise keeps the bytes and parses them with WaveformHelper.
     */
    public WVNameValue$WVNameTreeMessage getNameTreeMessage() {
        int size = (int) waveformi.WVExecutive_getNameDataSize(this.m_cPtr);
        if (size == 0) {
            return null;
        }
        byte[] nameData = new byte[size + 1];
        waveformi.WVExecutive_getNameDataByteArray(this.m_cPtr, nameData, size);
        if (this.nameTreeData != null && nameData.length == this.nameTreeData.length && Arrays.equals(nameData, this.nameTreeData)) {
            return null;
        }
        this.nameTreeData = nameData;
        return WaveformHelper.parseNameTreeBytes(nameData);
    }

    /**
     * The value-tree counterpart of getNameTreeMessage, with its own cache field.
     */
    public WVNameValue$WVValueTreeMessage getValueListMessage() {
        int size = (int) waveformi.WVExecutive_getValueDataSize(this.m_cPtr);
        if (size == 0) {
            return null;
        }
        byte[] valData = new byte[size + 1];
        waveformi.WVExecutive_getValueDataByteArray(this.m_cPtr, valData, size);
        if (this.valueTreeData != null && valData.length == this.valueTreeData.length && Arrays.equals(valData, this.valueTreeData)) {
            return null;
        }
        this.valueTreeData = valData;
        return WaveformHelper.parseValueTreeBytes(valData);
    }

    public void setWaveformPreferencesFilePath(String fileName) {
        waveformi.WVExecutive_setPrefsFile(this.m_cPtr, fileName);
    }

    /**
     * An empty native string maps to null, which makes initPreferences skip loading colours;
     * anything else is parsed.
     */
    public WVPrefs$WVPrefsMessage getPrefsMessage() {
        String message = waveformi.WVExecutive_getPrefsMessage(this.m_cPtr, "");
        if (message.length() == 0) {
            return null;
        }
        return WaveformHelper.parsePrefsMessage(message);
    }

    /**
     * Settings travel as encoded messages: read ones are parsed by WaveformHelper, and written
     * ones are encoded by MessageCodec.
     */
    public WVDialogs$WVRealSettings getRealSettings() {
        return WaveformHelper.parseRealSettings(waveformi.WVExecutive_getRealSettings(this.m_cPtr, ""));
    }

    public void setRealSettings(WVDialogs$WVRealSettings settings) {
        waveformi.WVExecutive_setRealSettings(this.m_cPtr, MessageCodec.encodeMessage(settings));
    }

    public WVDialogs$WVAnalogSettings getAnalogSettings() {
        return WaveformHelper.parseAnalogSettings(waveformi.WVExecutive_getAnalogSettings(this.m_cPtr, ""));
    }

    public void setAnalogSettings(WVDialogs$WVAnalogSettings settings) {
        waveformi.WVExecutive_setAnalogSettings(this.m_cPtr, MessageCodec.encodeMessage(settings));
    }

    public void setRowHeight(int row, int height) {
        waveformi.WVExecutive_setHeight(this.m_cPtr, row, height);
    }

    /**
     * Takes width first but hands native code height first; initRowWidthHeight passes the width of
     * "A" and then the metrics height.
     */
    private static void setFontHeightAndWidth(int width, int height) {
        waveformi.WVExecutive_setFontHeightAndWidth(height, width);
    }

    /**
     * Sends height, the width of "A", font size, ascent and descent; the first two repeat what
     * setFontHeightAndWidth already sent.
     */
    private static void setFontMetrics(FontMetrics metrics) {
        waveformi.WVExecutive_setFontMetrics(metrics.getHeight(), SwingUtilities.computeStringWidth(metrics, "A"), metrics.getFont().getSize(), metrics.getAscent(), metrics.getDescent());
    }

    private static void setDefaultRowHeight(int defaultRowHeight) {
        waveformi.WVExecutive_setDefaultRowHeight(defaultRowHeight);
    }

    /**
     * Static like the other sizing setters, but initRowWidthHeight does not call it, so the top
     * margin is set separately.
     */
    public static void setDefaultMarginHeight(int topMargin) {
        waveformi.WVExecutive_setTopMargin(topMargin);
    }

    /**
     * Pushes the message and then reloads it through initPreferences, so the Java colour fields
     * follow native state; the reload may refresh the name/value area.
     */
    public void setPrefsMessage(String message) {
        waveformi.WVExecutive_setPrefsMessage(this.m_cPtr, message);
        initPreferences();
    }

    /**
     * Performs the same reload as setPrefsMessage after native code restores its prefs.
     */
    public void resetPrefs() {
        waveformi.WVExecutive_resetPrefs(this.m_cPtr);
        initPreferences();
    }

    /**
     * Native code fills an empty IntVector, whose contents come back as a list.
     */
    public ArrayList getColumnWidths() {
        IntVector widths = new IntVector();
        waveformi.WVExecutive_getColumnWidths(this.m_cPtr, widths.getCPtr());
        return widths.toList();
    }

    /**
     * Sends three widths in this order: name, value and a trailing 0.
     */
    public void setColumnWidths(int nameWidth, int valueWidth) {
        IntVector widths = new IntVector();
        widths.add(nameWidth);
        widths.add(valueWidth);
        widths.add(0);
        waveformi.WVExecutive_setColumnWidths(this.m_cPtr, widths.getCPtr());
    }

    public void processModelEvent(long event) {
        waveformi.WVExecutive_processModelEvent(this.m_cPtr, event);
    }

    /**
     * The three menu builders ask native code for menu data for a row, plus a time for the
     * waveform area. The view's menu manager then builds the ContextMenu, so these builders need
     * the view and fail after cleanup.
     */
    public ContextMenu generateNameMenu(int row) {
        return this.waveformView.getMenuMgr().loadMenu(waveformi.WVExecutive_getNameMenuData(this.m_cPtr, row, ""));
    }

    public ContextMenu generateValueMenu(int row) {
        return this.waveformView.getMenuMgr().loadMenu(waveformi.WVExecutive_getValueMenuData(this.m_cPtr, row, ""));
    }

    public ContextMenu generateWaveformMenu(int row, int time) {
        return this.waveformView.getMenuMgr().loadMenu(waveformi.WVExecutive_getWaveformMenuData(this.m_cPtr, row, time, ""));
    }

    /**
     * Declared to throw CommandFailedException, which callers must catch or pass on.
     */
    public void executeMenuItem(int id, String selectedRows) throws CommandFailedException {
        WaveformHelper.debug("WaveformExecutive Menu Item: " + id + " " + selectedRows);
        waveformi.WVExecutive_executeMenuItem(this.m_cPtr, id, selectedRows);
    }

    public void renameWaveObject(int row, String newName) {
        waveformi.WVExecutive_renameWaveObject(this.m_cPtr, row, newName);
    }

    /**
     * The MIME type is read from native code on each call and extended with
     * class=java.lang.String, so transfers with this flavor carry a String, which matches
     * getClipboardContent and paste.
     */
    public DataFlavor createWaveformDataFlavor() {
        String representationClass = getClipboardMimeType() + "; class=java.lang.String";
        String description = "Acme WaveformObject";
        return new DataFlavor(representationClass, description);
    }

    @Override
    public String toString() {
        return getTitle();
    }

    /**
     * Once the cached bytes are forgotten, the next getGraphicsData, getNameTreeMessage and
     * getValueListMessage return data even if it is unchanged.
     */
    public void clearCache() {
        this.nameTreeData = null;
        this.valueTreeData = null;
        this.graphicsData = null;
    }

    public boolean isDead() {
        return this.m_isDead;
    }

    /**
     * Sets m_isDead and drops the Java references. The native object is freed only when
     * deleteCObject is true and the pointer is non-zero; m_cPtr then becomes 0, so a second
     * cleanup does not free it again. Afterwards, code that uses waveformView, such as the menu
     * builders, must not run.
     */
    public void cleanup(boolean deleteCObject) {
        this.m_isDead = true;
        this.lastViewportSize = null;
        this.waveformView = null;
        this.defaultWcfgPath = null;
        clearCache();
        this.defaultWcfgPath = null;
        this.m_prefsMsg = null;
        this.m_colorPrefsList = null;
        if (this.m_cPtr != 0 && deleteCObject) {
            WaveformHelper.debug("WaveformExecutive deleteCObject");
            waveformi.delete_WVExecutive(this.m_cPtr);
            this.m_cPtr = 0;
        }
        WaveformHelper.debug("WaveformExecutive disposed");
    }
}
