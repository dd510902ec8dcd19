/*
 * Abstract base for find-and-replace targets. It holds the search option flags, the include flags
 * for each kind of file, the match position and count fields that subclasses fill in, and a cancel
 * flag. A cancel from the task dialog reaches cancelPerformed, which sets the flag and stops the
 * running dialog task. isCancelled reports the flag, and cleanup clears it so the target can run
 * again.
 */
package ui.views.editor;

import com.jidesoft.search.FindAndReplaceTarget;
import ui.dlg.common.CancelListener;
import ui.dlg.common.TaskDialog;

import java.util.HashSet;

public abstract class SearchTarget implements FindAndReplaceTarget, CancelListener {

    /**
     * It is read and written only through synchronized methods, so a cancel set on the UI thread
     * is seen by another thread calling isCancelled.
     */
    private boolean cancelled;

    /**
     * Each option has its own setter, and subclasses can also set several at once through
     * setOptions.
     */
    private boolean wholeWord, matchCase, regex, wrapAround, searchBackward, inSelection, highlightMatches, preserveCase, incremental;

    // Which kinds of files a search over files takes in, enabled and disabled ones apart.
    private boolean projectIncluded, disabledProjectIncluded, designsIncluded, disabledDesignsIncluded;
    private boolean modulesIncluded, disabledModulesIncluded, librariesIncluded, disabledLibrariesIncluded, experimentsIncluded;

    /**
     * These position and count fields are protected so subclasses can update them while searching;
     * public getters expose them to callers.
     */
    protected int startIndex;
    protected int endIndex;
    protected int matchStart, matchEnd;
    protected int resultCount, currentIndex;
    protected int replaceCount, lineIndex, columnIndex;
    protected int totalCount;

    public abstract String getCaption();

    /**
     * A subclass receives all seven options in a single call.
     */
    public abstract void setOptions(boolean pWholeWord, boolean pMatchCase, boolean pRegex,
                                    boolean pWrapAround, boolean pBackwards, boolean pInSelection, boolean pPreserveCase);

    @Override
    public void cancelPerformed() {
        // The flag is set first so work that checks isCancelled stops, and then the active task is
        // stopped and the running dialog's status bar progress is hidden.
        cancel();
        TaskDialog.stopActiveTask(false);
        TaskDialog.getRunningDialog().hideStatusBarProgress();
    }

    public abstract int getFileCount();

    public void setProjectIncluded(boolean included) {
        projectIncluded = included;
    }

    public void setDisabledProjectIncluded(boolean included) {
        disabledProjectIncluded = included;
    }

    public void setDesignsIncluded(boolean included) {
        designsIncluded = included;
    }

    public void setDisabledDesignsIncluded(boolean included) {
        disabledDesignsIncluded = included;
    }

    public void setModulesIncluded(boolean included) {
        modulesIncluded = included;
    }

    public void setDisabledModulesIncluded(boolean included) {
        disabledModulesIncluded = included;
    }

    public void setLibrariesIncluded(boolean included) {
        librariesIncluded = included;
    }

    public void setDisabledLibrariesIncluded(boolean included) {
        disabledLibrariesIncluded = included;
    }

    public void setExperimentsIncluded(boolean included) {
        experimentsIncluded = included;
    }

    public boolean getWholeWord() {
        return wholeWord;
    }

    public void setWholeWord(boolean wholeWord) {
        this.wholeWord = wholeWord;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public boolean getMatchCase() {
        return matchCase;
    }

    public void setMatchCase(boolean matchCase) {
        this.matchCase = matchCase;
    }

    public int getMatchStart() {
        return matchStart;
    }

    public int getMatchEnd() {
        return matchEnd;
    }

    public boolean getPreserveCase() {
        return preserveCase;
    }

    public void setPreserveCase(boolean preserveCase) {
        this.preserveCase = preserveCase;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public boolean getInSelection() {
        return inSelection;
    }

    public void setInSelection(boolean inSelection) {
        this.inSelection = inSelection;
    }

    public void setHighlightMatches(boolean highlightMatches) {
        this.highlightMatches = highlightMatches;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setWrapAround(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    public void setSearchBackward(boolean searchBackward) {
        this.searchBackward = searchBackward;
    }

    public int getReplaceCount() {
        return replaceCount;
    }

    public boolean getRegex() {
        return regex;
    }

    public void setRegex(boolean regex) {
        this.regex = regex;
    }

    public int getResultCount() {
        return resultCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean getIncremental() {
        return incremental;
    }

    public void setIncremental(boolean incremental) {
        this.incremental = incremental;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public synchronized void cancel() {
        cancelled = true;
    }
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized void cleanup() {
        // Resets the cancel flag; call it before reusing a target that was cancelled.
        cancelled = false;
    }

    /**
     * Does nothing by default; subclasses that use an interpreter can override it.
     */
    public void setInterpreter(FileFindResultInterpreter result) {

    }

    public void setSearchTargets(HashSet searchTargets) {

    }

    /**
     * By default the target is reported as unchanged.
     */
    public boolean isTargetChanged() {
        return false;
    }

}
