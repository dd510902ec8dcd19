/*
 * Launches synthesis on top of the RunAction flow. Before the generic launch it asks about stale
 * runs itself. It resets the current run's failed parent runs, and on acceptance its stale parents
 * too, in one ResetOrDeleteRunsTask, then resumes RunAction.run through SynthesisEndListener, or
 * directly when nothing needs resetting. It registers for project events while running and removes
 * itself on two event types. Private helpers rewrite file names in the run's xst.xmsgs message
 * file to the full paths of same-named design source files, caching each lookup.
 */
package ui.views.flow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.commands.ProjectSaveUtil;

public class SynthesisRun extends RunAction implements FrameworkEventListener {
    /**
     * Maps a bare file name to the full path of the first design source file with that name;
     * cleared at the start of each rewrite.
     */
    private Map fileNameCache = new HashMap();

    public SynthesisRun(ViewContext2 context) {
        super(context);
    }

    @Override
    public boolean canRun() {
        // Adds project-level synthesis support, an unblocked state and an existing current run to
        // the base launching check.
        return this.m_project.supportsSynthesis() && !this.m_project.isSynthesisBlocked() && this.m_project.getCurrentExperimentRun() != null && super.canRun();
    }

    @Override
    public boolean canShow() {
        return this.m_project.supportsSynthesis() && !this.m_project.isSynthesisHidden() && !this.m_project.isSynthesisBlocked() && !HSystem.isSystemViewMode() && !HSystem.isLabtoolsStandaloneMode();
    }

    /**
     * Resets the given runs plus extraRun, if present, before continuing; a null list is replaced,
     * and an empty one skips the reset and calls RunAction.run right away.
     */
    private void launchWithRuns(ArrayList runs, ExperimentRun extraRun) {
        SynthesisEndListener listener = new SynthesisEndListener(this);
        if (runs == null) {
            runs = new ArrayList();
        }

        if (extraRun != null) {
            runs.add(extraRun);
        }

        if (runs.size() > 0) {
            // SynthesisEndListener calls continueLaunch when the task invokes it.
            ResetOrDeleteRunsTask.showTaskDialog(this.m_mainWindow, this.m_project, runs, true, listener);
        } else {
            // super.run reaches RunAction.run, not this override, so stale runs are not asked
            // about twice.
            super.run();
        }
    }

    @Override
    public void run() {
        // Cleared so a block re-run choice from a previous launch has no effect; checkAndLaunch
        // may set it again.
        this.rerunRequested = false;
        this.getProjectTab().assertProjectIsOpen("Synthesis");
        if (!this.getProjectTab().checkRTLSourceFiles("Run Synthesis")) {
            return;
        } else if (!ProjectSaveUtil.isSynthesisReady(this.projectTab)) {
            return;
        } else {
            // Registration is undone in handleEvent.
            ExperimentManager.getInstance().addProjectEventListener(this.getProjectTab().getProject(), this);
            ExperimentRun synthRun = this.m_project.getCurrentExperimentRun();
            // 2 cancels and 0 adds the stale parents to the reset list; any answer other than -1
            // sets skipRunCheck so LaunchTask does not call prepareRuns again.
            int answer = this.m_project.getExperimentMgr().confirmStaleRuns(this.getProjectTab(), synthRun);
            if (answer == 2) {
                return;
            } else {
                if (answer != -1) {
                    this.skipRunCheck = true;
                }

                // Failed parent runs are always included; stale parents are merged in only on
                // answer 0.
                ArrayList runs = this.m_project.getExperimentMgr().mergeRuns(null,
                        synthRun.getFailedParentRuns(), answer == 0 ? synthRun.getStaleParentRuns() : null);
                this.launchWithRuns(runs, null);
            }
        }
    }

    @Override
    public String getHandlerName() {
        return "RunSynthesis";
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        // Only these two event types unregister the listener; all others are ignored.
        if (event.getType() == 157 || event.getType() == 156) {
            ExperimentManager.getInstance().removeProjectEventListener(this.getProjectTab().getProject(), this);
        }

    }

    @Override
    protected ExperimentRun getRun() {
        // The same current run that run and canRun check.
        return this.m_project.getCurrentExperimentRun();
    }

    @Override
    protected String getTaskName() {
        return "Synthesis";
    }

    /**
     * Reads the run directory's xst.xmsgs and replaces message file names via replaceFileNames,
     * writing the text back in place and then touching the file. A missing or unreadable file ends
     * the method quietly, and the channel and file are closed in all cases.
     */
    private void rewriteMessageFiles() {
        this.fileNameCache.clear();
        File file = new File(this.getRun().getRunDir(), "/_xmsgs/xst.xmsgs");
        RandomAccessFile raf = null;
        FileChannel channel = null;

        try {
            raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            // The whole file goes into one heap buffer, so its size must fit an int array length.
            assert channel.size() < 2147483647L;

            ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
            channel.read(buffer);
            String content = new String(buffer.array());
            // The <arg> pattern is tried first; only if it matches nothing is the
            // quoted-name-before-"line" pattern used.
            Pair result = this.replaceFileNames(content, Pattern.compile("<arg.*>(.*)</arg>.*[Ll]ine"));
            if ((Integer) result.getObj1() == 0) {
                result = this.replaceFileNames(content, Pattern.compile("\"([^\"]*)\"\\s*[Ll]ine"));
            }

            // A non-zero end means at least one match, so the text after the last match is
            // appended to finish the rewrite; with no match the content is not written.
            if ((Integer) result.getObj1() != 0) {
                ((StringBuilder) result.getObj2()).append(content.subSequence((Integer) result.getObj1(), content.length()));
                byte[] bytes = ((StringBuilder) result.getObj2()).toString().getBytes(Charset.forName("UTF-8"));
                // A longer result needs a larger buffer and the file grows on write; a shorter or
                // equal one reuses the buffer and truncates the file to the new length so no old
                // bytes remain.
                if (buffer.capacity() < bytes.length) {
                    buffer = ByteBuffer.allocate(bytes.length);
                } else {
                    channel.truncate(bytes.length);
                }

                // After put and flip the buffer holds exactly the new bytes, written from offset
                // 0.
                buffer.rewind();
                buffer.put(bytes);
                buffer.flip();
                channel.position(0L);
                channel.write(buffer);
                HSystem.yak("replace file " + file);
                HSystem.yak(((StringBuilder) result.getObj2()).toString());
            }

            // The modification time is updated even when nothing was replaced.
            boolean modified = file.setLastModified(TimeUtils.now());
            assert modified;
        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            return;
        } finally {
            if (channel != null) {
                HFileUtils.closeQuietly(channel);
            }

            if (raf != null) {
                HFileUtils.closeQuietly(raf);
            }

        }
    }

    /**
     * Returns a Pair of the end index of the last match's group and the rebuilt text up to that
     * index. Each group is replaced by the full path for its base name, or kept when unknown.
     * Example: in x "a/top.v" line, the group a/top.v gives base name top.v; if a source file
     * named top.v exists, its full path replaces a/top.v. No match returns 0 and an empty builder.
     */
    private Pair replaceFileNames(String content, Pattern pattern) {
        Matcher matcher = pattern.matcher(content);
        StringBuilder builder = new StringBuilder();

        int end;
        for (end = 0; matcher.find(); end = matcher.end(1)) {
            builder.append(content.subSequence(end, matcher.start(1)));
            String fileName = (new File(matcher.group(1))).getName();
            String fullPath = this.lookupFileName(fileName);
            builder.append(fullPath != null ? fullPath : matcher.group(1));
        }

        return new Pair(end, builder);
    }

    /**
     * Checks the cache first. On a miss it scans every group's source files in the active design
     * and caches the first name match. Unknown names are not cached, so each lookup of one rescans
     * the design and returns null.
     */
    private String lookupFileName(String fileName) {
        String fullPath = (String) this.fileNameCache.get(fileName);
        if (fullPath == null) {
            Iterator groups = this.m_project.getActiveDesign().getGroups().iterator();

            while (groups.hasNext()) {
                DesignGroup group = (DesignGroup) groups.next();
                Iterator files = group.getSourceFiles().iterator();

                while (files.hasNext()) {
                    SourceFile file = (SourceFile) files.next();
                    if (file.getName().equals(fileName)) {
                        String path = file.getFullPath();
                        this.fileNameCache.put(fileName, path);
                        return path;
                    }
                }
            }
        }

        return fullPath;
    }

    // continues with the inherited launch flow once the runs have been reset
    void continueLaunch() {
        // Calls RunAction.run directly, skipping this class's stale-run prompt and event
        // registration.
        super.run();
    }
}
