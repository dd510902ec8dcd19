/*
 * Turns find-and-replace events into feedback in the find dialog's progress window. Events with
 * status 1 advance the percentage and record the files the target flags as too large. Events with
 * status 4 are counted so that, at 1000, the user is asked whether to continue. An event with
 * status 2 reports the recorded oversized files in a balloon tip over the status bar, and a timer
 * hides the tip after five seconds. Each event first checks whether the progress task was
 * canceled; if so, it cancels the search target instead, and nothing happens while the progress
 * window is null.
 */
package ui.views.editor;

import com.jidesoft.search.FindAndReplaceEvent;
import com.jidesoft.search.FindAndReplaceListener;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.resource.PAResourceEtoH;
import ui.utils.HTimer;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.AppStatusBar;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.label.HLabel;

class FindAndReplaceStatusListener implements FindAndReplaceListener {

    /**
     * Counts status 4 events only while warnOnLarge is true; nothing here resets it.
     */
    int usageCount;
    /**
     * Cleared when the 1000-usage prompt is queued, so this listener asks at most once.
     */
    boolean warnOnLarge;
    /**
     * Holds the name and formatted size of each file the target reported as too large, in event
     * order, for the end-of-search report.
     */
    ArrayList oversizedFiles;

    final FindInFilesDialog outer;

    FindAndReplaceStatusListener(FindInFilesDialog anOuter) {

        outer = anOuter;
        usageCount = 0;
        warnOnLarge = true;
        oversizedFiles = new ArrayList();
    }

    public void statusChanged(FindAndReplaceEvent event) {
        if (outer.progressDialog != null) {
            // A canceled progress task is passed on to the search target on the next event of any
            // status, and that event is otherwise ignored.
            if (outer.progressDialog.getTaskStatus().isCanceled()) {
                ((FindInFilesTarget) outer._findAndReplace.getTarget()).cancel();
            } else if (event.getStatus() == 1) {
                FindInFilesTarget target = (FindInFilesTarget) outer._findAndReplace.getTarget();
                String message = "";
                // A large file gets no status text, so the progress message becomes empty while it
                // is handled.
                if (target.isLargeFile()) {
                    oversizedFiles.add(target.getCurrentName()
                            + " (" + HFileUtils.formatSize(target.getFile()) + ")");
                } else {
                    message = "Searching " + event.getTargetName();
                }
                int fileCount = target.getFileCount();
                // findCount on the dialog is pre-incremented, so it includes this file; the 3rd of
                // 12 files gives (3 / 12) * 100 = 25. The float cast keeps integer division from
                // truncating the fraction to 0 before the multiply.
                int percentage = (int) (((float) ++outer.findCount / fileCount) * 100);
                outer.progressDialog.getTaskStatus().setPercentComplete(percentage);
                outer.progressDialog.getTaskStatus().changeStatus(message);
            } else if ((warnOnLarge) && (event.getStatus() == 4)) {
                usageCount++;
                // The prompt is queued only while the progress window is visible; otherwise
                // counting goes on and the check repeats on each later usage.
                if ((usageCount >= 1000) && (outer.progressDialog.isVisible())) {
                    warnOnLarge = false;
                    String message = "More than 1000 usages found so far. Are you sure you wish to continue?";
                    SearchTarget target = (SearchTarget) outer._findAndReplace.getTarget();
                    Runnable runner = new ConfirmCancelTask(this, message, target);
                    HUtils.runOnEDT(runner);
                }
            } else if (event.getStatus() == 2) {
                if (!oversizedFiles.isEmpty()) {
                    StringBuilder formatMessage = new StringBuilder("<html>"
                            + Strings.wordifyNumber(oversizedFiles.size(), true));
                    if (oversizedFiles.size() == 1) {
                        formatMessage.append(" file was");
                    } else {
                        formatMessage.append(" files were");
                    }
                    formatMessage.append(" too large to be scanned.");
                    // At most five files are listed; with eight, the first five are shown,
                    // followed by an "And ... more like this." line for the other three.
                    int shown = 5;
                    for (int i = 0, n = oversizedFiles.size(); ((i < n) && (i < shown)); i++) {
                        formatMessage.append("<br>");
                        formatMessage.append((String) oversizedFiles.get(i));
                    }
                    if (oversizedFiles.size() > shown) {
                        formatMessage.append("<br>And ").append(Strings.wordifyNumber(oversizedFiles.size() - shown, false))
                                .append(" more like this.");
                    }
                    formatMessage.append("</html>");
                    String title = "File too large to be scanned";
                    HLabel label = new HLabel(formatMessage.toString(), PAResourceEtoH.FindAndReplaceAllDialog_FILE_TOO_LARGE_TOBE_SCANNED);
                    final TipHelper tip = new TipHelper(label, TipPosition.TOP);
                    final AppStatusBar statusBar = outer.wp.getMainWindow().getStatusBar();
                    // The tip is shown later on the event queue, centered horizontally on the
                    // status bar at y = 0.
                    SwingUtilities.invokeLater(() -> tip.show(statusBar, statusBar.getX() + statusBar.getWidth() / 2, 0));

                    int duration = 5000;
                    ActionListener hideAction = new HideBalloonAction(this, tip);
                    // After 5000 ms the timer calls HideBalloonAction, which hides the tip.
                    new HTimer(duration, hideAction, true, false, "FileAndReplaceAllDialog Balloon Tip Timer");
                }
            }
        }
    }
}
