/*
 * Declares the JNI entry points through which the Java waveform views drive a native executive.
 * They cover cursor, modifier and match constants, lifecycle, data transfer, preferences, zoom,
 * scrolling, cursor movement, mouse, selection, editing, drag and drop, search, menus, settings
 * and model events. Every method is static and native and the class has no fields, so instance
 * calls name their executive only by the long handle passed first. Calling any of them before a
 * library defining the matching symbol is loaded throws UnsatisfiedLinkError.
 */
package ui.views.waveform;

public class waveformi {

    // WVCommonDefs definitions
    public final static native int get_WVCommonDefs_MouseCursorArrow();

    /**
     * Cursor kinds come from native getters as ints, not Java constants. Their values are known
     * only at run time and cannot be switch case labels.
     */
    public final static native int get_WVCommonDefs_MouseCursorOpenHand();

    public final static native int get_WVCommonDefs_MouseCursorClosedHand();

    public final static native int get_WVCommonDefs_MouseCursorSplitH();

    /**
     * Modifier values are fetched the same way. The modifier parameters of the press,
     * object-select, canDrop and drop calls are plain ints, so Java does not check them against
     * these getters.
     */
    public final static native int get_WVCommonDefs_KeyModifierShift();

    public final static native int get_WVCommonDefs_KeyModifierCtrl();

    public final static native int get_WVCommonDefs_KeyModifierAlt();

    // WVExecutive definitions
    public final static native int get_WVExecutive_MatchExact();

    /**
     * The match kinds likewise. matchType in the pattern check and value searches is a bare int
     * that Java passes on unchecked.
     */
    public final static native int get_WVExecutive_MatchBeginning();

    public final static native int get_WVExecutive_MatchEnd();

    // WVExecutive operations
    public final static native long new_WVExecutive(long pointer);

    /**
     * Handles are plain longs: new_WVExecutive returns one, and the calls below take it as exec.
     * This class keeps no record of created or deleted handles, so pairing each creation with one
     * delete is up to the holder.
     */
    public final static native void delete_WVExecutive(long pointer);

    public final static native boolean WVExecutive_isReadOnly(long exec);

    public final static native void WVExecutive_setCurrentWcfg(long exec);

    /**
     * Takes no handle, so its result does not depend on any executive.
     */
    public final static native String WVExecutive_getLayerDefFileLocation();

    public final static native long WVExecutive_getWcfg(long exec);

    /**
     * Name, value and graphics data each come as a pair: a size query returning long, and a fill
     * taking a byte array and an int size. The caller queries the size, narrows it to int and
     * allocates the array before the fill; a size above Integer.MAX_VALUE cannot be passed.
     */
    public final static native long WVExecutive_getNameDataSize(long exec);

    public final static native void WVExecutive_getNameDataByteArray(long exec, byte[] buffer, int sz);

    public final static native long WVExecutive_getValueDataSize(long exec);

    public final static native void WVExecutive_getValueDataByteArray(long exec, byte[] buffer, int sz);

    public final static native long WVExecutive_getGraphicsDataSize(long exec);

    public final static native void WVExecutive_getGraphicsDataByteArray(long exec, byte[] buffer, int sz);

    public final static native void WVExecutive_setViewportSize(long exec, int width, int height);

    public final static native String WVExecutive_getTitle(long exec);

    public final static native String WVExecutive_getFileName(long exec);

    public final static native boolean WVExecutive_isModified(long exec);

    public final static native void WVExecutive_save(long exec, String filename);

    /**
     * Opening and creating take no handle, while closeWcfg takes one plus a del flag.
     */
    public final static native void WVExecutive_openWcfg(String filename);

    public final static native void WVExecutive_openWcfgForGui(String filename, int guiId);

    public final static native void WVExecutive_closeWcfg(long exec, boolean del);

    public final static native void WVExecutive_newWcfg();

    public final static native void WVExecutive_setPrefsFile(long exec, String filename);

    /**
     * Preferences travel as strings. The getter picks a node by nodePath, while the setter takes a
     * whole message with no path.
     */
    public final static native String WVExecutive_getPrefsMessage(long exec, String nodePath);

    public final static native void WVExecutive_setPrefsMessage(long exec, String prefsMessage);

    public final static native void WVExecutive_resetPrefs(long exec);

    public final static native void WVExecutive_setColumnWidths(long exec, long nameWidth);

    public final static native void WVExecutive_getColumnWidths(long exec, long nameWidth);

    /**
     * These row, margin and font setters take no handle, so no call selects an executive for them.
     */
    public final static native void WVExecutive_setDefaultRowHeight(int height);

    public final static native void WVExecutive_setTopMargin(int height);

    public final static native void WVExecutive_setFontHeightAndWidth(int height, int width);

    public final static native void WVExecutive_setFontMetrics(int v1, int v2, int v3, int v4, int v5);

    // Zoom
    public final static native void WVExecutive_zoomFull(long exec);

    /**
     * zoomIn and zoomOut take a repeat count; zoomFull and zoomToSelection take none.
     */
    public final static native void WVExecutive_zoomIn(long exec, int times);

    public final static native void WVExecutive_zoomOut(long exec, int times);

    public final static native void WVExecutive_zoomToSelection(long exec);

    // Scrolling
    public final static native int WVExecutive_getHSBMaximum(long exec);

    /**
     * Maximum, extent and value are ints, matching JScrollBar's int model.
     * WaveformPanel.updateScrollBars fills its bars from same-named getters on view.m_executive.
     */
    public final static native int WVExecutive_getHSBExtentAmount(long exec);

    public final static native int WVExecutive_getHSBValue(long exec);

    public final static native int WVExecutive_getVSBMaximum(long exec);

    public final static native int WVExecutive_getVSBExtentAmount(long exec);

    public final static native int WVExecutive_getVSBValue(long exec);

    /**
     * Pixel scrolls take a count and page scrolls take none; scrollHSBTo and scrollVSBTo take an
     * absolute value rather than a step.
     */
    public final static native void WVExecutive_scrollRight(long exec, int pixels);

    public final static native void WVExecutive_scrollLeft(long exec, int pixels);

    public final static native void WVExecutive_scrollPageLeft(long exec);

    public final static native void WVExecutive_scrollPageRight(long exec);

    public final static native void WVExecutive_scrollUp(long exec, int pixels);

    public final static native void WVExecutive_scrollDown(long exec, int pixels);

    public final static native void WVExecutive_scrollPageUp(long exec);

    public final static native void WVExecutive_scrollPageDown(long exec);

    public final static native void WVExecutive_scrollHSBTo(long exec, int value);

    public final static native void WVExecutive_scrollVSBTo(long exec, int value);

    public final static native void WVExecutive_scrollTimerEvent(long exec);

    public final static native boolean WVExecutive_isScrollTimerOn(long exec);

    // Cursor movement
    public final static native void WVExecutive_moveDivisionRight(long exec);

    /**
     * Horizontal moves take only the handle. The up, down, page-up, page-down, top and bottom
     * moves also take an int amount.
     */
    public final static native void WVExecutive_moveDivisionLeft(long exec);

    public final static native void WVExecutive_moveRight(long exec);

    public final static native void WVExecutive_moveLeft(long exec);

    public final static native void WVExecutive_moveUp(long exec, int amount);

    public final static native void WVExecutive_moveDown(long exec, int amount);

    public final static native void WVExecutive_movePageRight(long exec);

    public final static native void WVExecutive_movePageLeft(long exec);

    public final static native void WVExecutive_movePageUp(long exec, int amount);

    public final static native void WVExecutive_movePageDown(long exec, int amount);

    public final static native void WVExecutive_moveStart(long exec);

    public final static native void WVExecutive_moveEnd(long exec);

    public final static native void WVExecutive_moveTop(long exec, int amount);

    public final static native void WVExecutive_moveBottom(long exec, int amount);

    public final static native void WVExecutive_nextTransition(long exec);

    public final static native void WVExecutive_previousTransition(long exec);

    /**
     * Each Select call has the parameters of the horizontal move with the same stem. None takes an
     * amount, and no vertical move has a Select form.
     */
    public final static native void WVExecutive_moveDivisionRightSelect(long exec);

    public final static native void WVExecutive_moveDivisionLeftSelect(long exec);

    public final static native void WVExecutive_moveRightSelect(long exec);

    public final static native void WVExecutive_moveLeftSelect(long exec);

    public final static native void WVExecutive_movePageRightSelect(long exec);

    public final static native void WVExecutive_movePageLeftSelect(long exec);

    public final static native void WVExecutive_moveStartSelect(long exec);

    public final static native void WVExecutive_moveEndSelect(long exec);

    public final static native void WVExecutive_nextTransitionSelect(long exec);

    public final static native void WVExecutive_previousTransitionSelect(long exec);

    public final static native void WVExecutive_swapCursors(long exec);

    public final static native void WVExecutive_previousMarker(long exec);

    public final static native void WVExecutive_nextMarker(long exec);

    /**
     * Only the press passes a modifier; move and release send just the handle and coordinates.
     */
    public final static native void WVExecutive_mouseLeftPressEvent(long exec, int x, int y, int modifier);

    public final static native void WVExecutive_mouseMoveEvent(long exec, int x, int y);

    public final static native void WVExecutive_mouseReleaseEvent(long exec, int x, int y);

    public final static native int WVExecutive_getMouseCursor(long exec);

    public final static native String WVExecutive_getTooltipTextImmediate(long exec);

    public final static native String WVExecutive_getTooltipTextDelayed(long exec);

    public final static native int WVExecutive_getTooltipInitialDelay(long exec);

    /**
     * The object chooser is another long handle. Select, tooltip and set-selection each take one,
     * and only select adds a modifier.
     */
    public final static native void WVExecutive_mouseSelectEvent(long exec, long wvIObjectChooser, int modifier);

    public final static native String WVExecutive_getWaveObjectTooltip(long exec, long wvIObjectChooser);

    public final static native void WVExecutive_setWaveObjectSelection(long exec, long wvIObjectChooser);

    public final static native void WVExecutive_clearWaveObjectSelection(long exec);

    public final static native void WVExecutive_cancel(long exec);

    // Wave objects
    public final static native void WVExecutive_selectFocusWaveObject(long exec, int row);

    /**
     * Row-based calls here, and renameWaveObject later, address a wave object by an int row.
     */
    public final static native void WVExecutive_selectAllWaveObjects(long exec);

    public final static native boolean WVExecutive_hasWaveObjectSelection(long exec);

    public final static native void WVExecutive_expand(long exec, int row);

    public final static native void WVExecutive_collapse(long exec, int row);

    public final static native void WVExecutive_setHeight(long exec, int row, int height);

    public final static native void WVExecutive_onSnapToEdges(long exec);

    public final static native void WVExecutive_setSnapToEdgesState(long exec, boolean enable);

    /**
     * Snap to edges and the floating ruler each have a boolean setter and getter; onSnapToEdges
     * takes no flag.
     */
    public final static native boolean WVExecutive_getSnapToEdgesState(long exec);

    public final static native void WVExecutive_setFloatingRulerOnState(long exec, boolean enable);

    public final static native boolean WVExecutive_getFloatingRulerOnState(long exec);

    // Editing
    public final static native String WVExecutive_getClipboardMimeType(long exec);

    /**
     * Clipboard content comes back as a String. paste takes a mime type and a table flag but no
     * content string.
     */
    public final static native String WVExecutive_getClipboardContent(long exec, boolean cut);

    public final static native void WVExecutive_deleteSelection(long exec);

    public final static native void WVExecutive_paste(long exec, String mimeType, boolean table);

    // Drag/Drop
    public final static native String WVExecutive_getDragMimeType(long exec);

    /**
     * canDrop answers for a drag-drop info handle and modifier. dropFromSimulation also takes a
     * data handle, and dropFromWaveform a cut flag.
     */
    public final static native boolean WVExecutive_canDrop(long exec, long dragDropInfo, int modifier);

    public final static native void WVExecutive_dropFromSimulation(long exec, long data, long dragDropInfo, int modifier);

    public final static native void WVExecutive_dropFromWaveform(long exec, long dragDropInfo, int modifier, boolean cut);

    public final static native void WVExecutive_renameWaveObject(long exec, int row, String newName);

    public final static native boolean WVExecutive_canZoomIn(long exec);

    public final static native boolean WVExecutive_canZoomOut(long exec);

    public final static native boolean WVExecutive_canZoomFull(long exec);

    public final static native boolean WVExecutive_canMoveStart(long exec);

    public final static native boolean WVExecutive_canMoveEnd(long exec);

    public final static native boolean WVExecutive_canPreviousTransition(long exec);

    public final static native boolean WVExecutive_canNextTransition(long exec);

    public final static native boolean WVExecutive_canAddMarker(long exec);

    public final static native boolean WVExecutive_canPreviousMarker(long exec);

    public final static native boolean WVExecutive_canNextMarker(long exec);

    public final static native boolean WVExecutive_canSwapCursors(long exec);

    public final static native boolean WVExecutive_canFloatingRuler(long exec);

    public final static native boolean WVExecutive_canCut(long exec);

    public final static native boolean WVExecutive_canDelete(long exec);

    public final static native boolean WVExecutive_canDeleteMarker(long exec);

    public final static native boolean WVExecutive_hasScreenAssociation(long exec);

    /**
     * Returns a String, unlike the boolean can queries around it.
     */
    public final static native String WVExecutive_canFindValue(long exec);

    public final static native void WVExecutive_addMarker(long exec);

    /**
     * Both searches share one parameter list, with three booleans between the condition and the
     * options, and return a String.
     */
    public final static native String WVExecutive_findNext(long exec, String condition, boolean ignoreCase, boolean useRegExp, boolean upperLower, String options);

    public final static native String WVExecutive_findPrevious(long exec, String condition, boolean ignoreCase, boolean useRegExp, boolean upperLower, String options);

    // Value search
    public final static native String WVExecutive_getSelectedObjectRadix(long exec);

    /**
     * The check and both value searches take pattern, radix, matchType and options. The searches
     * add a long value, and all three return Strings.
     */
    public final static native String WVExecutive_isFindValuePatternValid(long exec, String pattern, String radix, int matchType, String options);

    public final static native String WVExecutive_findNextValue(long exec, String pattern, String radix, int matchType, long value, String options);

    public final static native String WVExecutive_findPreviousValue(long exec, String pattern, String radix, int matchType, long value, String options);

    // Go to time and menus
    public final static native String WVExecutive_onGotoTime(long exec, String token, String scale);

    /**
     * eventPosition is a long for the name and value menus but an int for the waveform menu, which
     * alone takes a wcfgModeID; all three return a String.
     */
    public final static native String WVExecutive_getNameMenuData(final long exec, final long eventPosition, String selectedSignals);

    public final static native String WVExecutive_getValueMenuData(final long exec, final long eventPosition, String selectedSignals);

    public final static native String WVExecutive_getWaveformMenuData(final long exec, final int eventPosition, int wcfgModeID, String selectedSignals);

    public final static native void WVExecutive_executeMenuItem(final long exec, final int targetID, String data);

    public final static native String WVExecutive_getCurrentWaveObjectValue(long exec);

    //Settings
    public final static native String WVExecutive_getRealSettings(final long exec, String path);

    public final static native void WVExecutive_setRealSettings(final long exec, String settings);

    /**
     * Real and analog settings share one shape: a getter selected by path returning a String, and
     * a setter taking a settings String without a path.
     */
    public final static native String WVExecutive_getAnalogSettings(final long exec, String path);

    public final static native void WVExecutive_setAnalogSettings(final long exec, String settings);

    // Model events
    public final static native void WVExecutive_processModelEvent(final long exec, long event);
}
