/*
 * Loads regression test results from directory trees into TestResult objects and shows them in a
 * Swing frame as a grid of tests against run dates, with filter lists, a spreadsheet export,
 * tables of logged IE entries and a resource coverage view. The constructor starts the two
 * background scans on Linux, builds the frame, runs loadTests and then buildMainLayout, which
 * builds the filter panel from the loaded data and calls rebuild methods that join those scans.
 * loadTests fills the complete collections (testsByKey, testsByName, runDates, builds,
 * buildCounts, testKeys, tags, owners) once. applyFilters derives the visible* collections from
 * them each time the results table is rebuilt, and cell lookups, per-row owner, type and tag text
 * and the export read only the visible ones. loadSourceFiles counts how often resource keys and
 * dialog names from UI sources appear in robot tests and OUTPUT files, then adds coverage and
 * disabled-test tabs.
 */
package ui.frmwork.tracker;

import com.jidesoft.action.CommandBar;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFHyperlink;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.jdesktop.swingx.JXFrame;
import org.jdesktop.swingx.VerticalLayout;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey;
import ui.resource.RdiResources;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.ToolBar;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.debug.HDebugUtils;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.sort.NaturalOrderComparator;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tabs.TabbedPane;

public class TrackerFrame {
    /**
     * Frame title. rebuildTestsPanel and loadSourceFiles append counts to it, so the bare value
     * shows only until the first table build.
     */
    private static final String APP_TITLE;
    private static final String RETRIEVING_MESSAGE;
    /**
     * Same break-and-indent text that appendIndentedLine writes before each line it adds.
     */
    private static final String TOOLTIP_INDENT;
    /**
     * The five status markers are tested in the order STATUS_TIME, STATUS_FAIL, STATUS_EXFL,
     * STATUS_UNPS, STATUS_PASS by both parseStatus and resolveStatus, ignoring case. The first one
     * present in a RESULT file decides the status, even when others also appear.
     */
    private static final String STATUS_TIME;
    private static final String STATUS_FAIL;
    private static final String STATUS_EXFL;
    private static final String STATUS_UNPS;
    private static final String STATUS_PASS;
    private static final String RESULT_TAG;
    private static final String OUTPUT_EXT;
    private static final String STDERR_EXT;
    private static final String DEBUG_DIR_NAME;
    private static final String JAVA_EXT;
    private static final String LOG_EXT;
    private static final String PNG_EXT;
    /**
     * Start of the build line in OUTPUT text. extractChangeList and extractDate read the text
     * after it, and OUTPUT files over 750000 bytes are read only through readTilMatch with this
     * marker.
     */
    private static final String BUILD_MARKER;
    /**
     * loadTests keeps a RESULT file only when its name equals LNX_RESULT_FILE,
     * CUSTOMER_RESULT_FILE or INTERNAL_RESULT_FILE. Any other file the RESULT_TAG search returns
     * is counted for progress and then skipped.
     */
    private static final String LNX_RESULT_FILE;
    /**
     * classifyStatus receives the log whose name contains this prefix as its error log. Without
     * such a log the first log file found is used instead.
     */
    private static final String HS_ERR_PREFIX;
    private static final String VIVADO_LOG_NAME;
    private static final String CUSTOMER_RESULT_FILE;
    private static final String INTERNAL_RESULT_FILE;
    /**
     * Info-file names tried beside each RESULT file in the order TESTINFO_FILE, INTERNAL_YML_FILE,
     * CUSTOMER_YML_FILE. loadSourceFiles searches for the same names to list disabled tests.
     */
    private static final String TESTINFO_FILE;
    private static final String INTERNAL_YML_FILE;
    private static final String CUSTOMER_YML_FILE;
    /**
     * extractPath takes the rest of the line after this marker in RESULT text as the test's path.
     */
    private static final String PATH_MARKER;
    /**
     * Changelist stored when none can be taken from the result directory name, and returned by
     * extractChangeList when the build token is not numeric.
     */
    private static final String LOCAL_LABEL;
    /**
     * The lock markers MUTEX_LOCK_MARKER, MUTEX_UNLOCK_MARKER and BOOST_LOCK_ERROR mark an RDI
     * cause when classifyStatus finds them in stderr or the error log.
     */
    private static final String MUTEX_LOCK_MARKER;
    private static final String MUTEX_UNLOCK_MARKER;
    private static final String NO_SUCH_FIELD_ERROR;
    private static final String BOOST_LOCK_ERROR;
    private static final String ERROR_COPYING;
    private static final String UNZIP_ERROR;
    private static final String XVFB_ERROR;
    /**
     * Matched case-sensitively. Only its first occurrence in debug text is examined, and
     * ROBOT_EXCEPTION_PREFIX near it decides between IE and ROBOT.
     */
    private static final String EXCEPTION_MARKER;
    /**
     * Info-file keys, all looked up ignoring case. Each extract method skips one character after
     * the key, normally the colon or a space, before reading the value.
     */
    private static final String OWNER_MARKER;
    private static final String VISIBILITY_MARKER;
    private static final String PRECOMMIT_MARKER;
    private static final String SDX_GUI_MARKER;
    private static final String PRECOMMIT_TAG;
    /**
     * extractLevel reads the number after this key. A value of -1 from it makes loadTests drop the
     * test.
     */
    private static final String LEVEL_MARKER;
    private static final String STATUS_MARKER;
    private static final String FAIL_TAG;
    private static final String MEMORY_MARKER;
    /**
     * extractCrNumber tries the spaced form first and falls back to CR_MARKER only when the spaced
     * form is absent.
     */
    private static final String CR_MARKER_SPACED;
    private static final String CR_MARKER;
    private static final String TAGS_MARKER;
    private static final String GUI_TAG;
    private static final String DESCRIPTION_MARKER;
    private static final String DISABLED_MARKER;
    /**
     * hasException and hasRobotException look for this prefix in a 100-character window that
     * starts 30 characters before the first EXCEPTION_MARKER.
     */
    private static final String ROBOT_EXCEPTION_PREFIX;
    /**
     * OUTPUT markers whose last occurrence supplies the elapsed-time, wrapper-count, top-offender
     * and memory strings stored on each TestResult.
     */
    private static final String ELAPSED_TIME_MARKER;
    private static final String WRAPPER_COUNT_MARKER;
    private static final String TOP_OFFENDERS_MARKER;
    private static final String GUI_MEMORY_MARKER;
    private static final String ENGINE_MEMORY_MARKER;
    /**
     * classifyStatus matches these OUTPUT and stderr markers case-sensitively with plain contains.
     */
    private static final String ROBOT_ERROR_MARKER;
    private static final String TCL_ERROR_MARKER;
    private static final String COMMAND_FAILED_MARKER;
    private static final String PREVIOUS_STEPS_FAILED;
    private static final String STATUS_CODE_MINUS_ONE;
    private static final String HOPTIONPANE_ERROR;
    /**
     * Besides classifyStatus, loadTests uses HANG_MARKER and DISMISSED_DIALOGS_MARKER to set the
     * hang flag for crash and timeout results.
     */
    private static final String HANG_MARKER;
    private static final String DISMISSED_DIALOGS_MARKER;
    private static final String FORCE_EXIT_MARKER;
    /**
     * Either exit marker in OUTPUT text sets exitStatusZero, but only for results left as TIMEOUT,
     * CRASH or RDI after reclassification.
     */
    private static final String EXIT_TCL_MARKER;
    private static final String EXIT_MARKER;
    /**
     * extractRegressionPath keeps everything after the first occurrence of this marker as the
     * test's name.
     */
    private static final String REGRESSION_DIR_MARKER;
    /**
     * Only these year strings are recognized: findResultDir needs one of them in a path segment,
     * and extractDate uses them to bound and read the year in a build line.
     */
    private static final String[] YEARS;
    static final String VIVADO_IES_DIR;
    static final String SDX_IES_DIR;
    private static final String NIGHTLY_DIR;
    /**
     * The last entry must stay the "All Available" choice. buildFilterPanel selects the last index
     * by default, applyFilters treats the last index as no history limit, and cutoffMillis returns
     * 0 for it.
     */
    private static final List HISTORY_OPTIONS;
    /**
     * Each prefix plus "." is searched for in UI source files to collect resource references.
     */
    private static final List RESOURCE_PREFIXES;
    /**
     * A source line containing any of these substrings is ignored by findFirstMatch and
     * collectMatches, even if it holds a resource reference.
     */
    private static final String[] SKIP_LINE_MARKERS;
    /**
     * Every registered TestResult keyed by testKey(name, date). A second result with the same name
     * and date replaces the first here but both stay in the testsByName group.
     */
    final HashMap testsByKey;
    /**
     * Results grouped by test name with duplicates kept. loadTests sorts each group with
     * DateComparator2 and reverses it, and latestTestTags reads element 0.
     */
    private final HashMap testsByName;
    /**
     * Distinct run dates, sorted by TimeUtils.sortDates at the end of loadTests. latestDateTests
     * treats element 0 as the date to count from.
     */
    private final ArrayList runDates;
    private final ArrayList builds;
    /**
     * Result count per build label, keyed by labelKey (formatted date followed by changelist).
     * buildFilterPanel looks counts up with normalizeKey of the decorated label, so both forms
     * must reduce to the same text.
     */
    private final HashMap buildCounts;
    /**
     * Distinct regression paths, sorted. latestDateTests builds lookup keys from them.
     */
    private final ArrayList testKeys;
    private final ArrayList tags;
    private final ArrayList owners;
    /**
     * visibleDates, visibleBuilds, visibleBuildCounts, visibleTestNames and visibleTests start as
     * full copies of the loaded data and are cleared and refilled by every applyFilters call.
     */
    final ArrayList visibleDates;
    final ArrayList visibleBuilds;
    private final HashMap visibleBuildCounts;
    /**
     * Row order of the results grid. ownerAt, getType, tagsAt, getLevel, latestTestTags and the
     * export use a model row index into this list.
     */
    final ArrayList visibleTestNames;
    private final HashMap visibleTests;
    JXFrame frame;
    private AbstractSearchablePanel testsSearchPanel;
    private JPanel testsContainer;
    ExtendedTable resultsTable;
    private ResultsTableModel resultsModel;
    AbstractSearchablePanel perforceSearchPanel;
    JPanel perforceContainer;
    ExtendedTable perforceTable;
    private ResultsTableModel perforceModel;
    /**
     * Started by the constructor on Linux only. rebuildPerforcePanel joins it before reading
     * perforcePaths, so it stays null on other platforms.
     */
    Thread perforceThread;
    /**
     * rebuildPerforcePanel returns without building the table while this is null or empty.
     */
    List perforcePaths;
    private ExtendedTable unusedTable;
    Thread loggedIeThread;
    AbstractSearchablePanel loggedIeSearchPanel;
    JPanel loggedIeContainer;
    ExtendedTable loggedIeTable;
    ResultsTableModel loggedIeModel;
    /**
     * Rows of eight values built by scanRunDirectory: run name, build date, build number,
     * timezone, version, OS, stack excerpt and canonical path.
     */
    List loggedIeRows;
    /**
     * Rows whose run name, build date, build number and excerpt equal an earlier row; they are
     * kept here and not shown in loggedIeRows.
     */
    List loggedIeDuplicates;
    AbstractSearchablePanel sdxSearchPanel;
    JPanel sdxContainer;
    ExtendedTable sdxTable;
    ResultsTableModel sdxModel;
    /**
     * Same row layout as loggedIeRows, filled when the scanned directory path contains "sdx".
     */
    List sdxRows;
    List sdxDuplicates;
    private JPanel coverageRoot;
    TreeTablePanel coverageModel;
    private AbstractSearchablePanel coverageSearchPanel;
    private JPanel coverageContainer;
    HTreeTable coverageTreeTable;
    CoverageNodes coverageNodes;
    private JPanel contentPane;
    TabbedPane tabbedPane;
    JSplitPane testsSplitPane;
    /**
     * Set from HSystem.kreymer(). When true, loadTests reads OUTPUT for every test and warns about
     * IE and crash results without a CR number, and startProcessing starts in a fixed directory.
     */
    private boolean isDeveloperMode;
    private boolean isFirstKnownUser;
    private boolean isSecondKnownUser;
    File selectedFile;
    List inputPaths;
    private ResourceCheckBoxList statusFilter;
    private ResourceCheckBoxList mismatchFilter;
    private ResourceCheckBoxList tagFilter;
    private ResourceCheckBoxList ownerFilter;
    private ResourceCheckBoxList buildFilter;
    private ResourceCheckBoxList typeFilter;
    private HComboBox historyCombo;
    private ResourceJideButton exportButton;
    /**
     * progressMessage and progress are written by loadTests while it runs. progress stays between
     * 1 and 99 until loading ends and is then set to 100.
     */
    String progressMessage;
    int progress;
    /**
     * Group key to list of resource references in that group, plus a "Commands" group holding
     * command enum names.
     */
    HashMap resourceGroups;
    /**
     * Group key or command name to Triplet of "owner;secondName", project and package (or the
     * command family name).
     */
    HashMap resourceInfo;
    /**
     * Resource reference or command name to the number of robot source files that contain it. An
     * OUTPUT file can raise a zero count to 1 but adds nothing to a non-zero count.
     */
    HashMap resourceUsage;
    /**
     * Dialog or wizard class name to the number of robot source files whose text contains that
     * name.
     */
    HashMap dialogUsage;
    HashMap dialogInfo;
    private HashMap unusedMap;
    /**
     * Project name to Triplet read from projectOwners.csv. Code here reads the first and third
     * values as owner and second name.
     */
    private HashMap projectOwners;
    /**
     * Command name (enum name after the family prefix and underscore) to project name, from
     * commands2projects.csv.
     */
    private HashMap commandProjects;
    private ArrayList coverageRows;
    /**
     * Every robot source line holding "dismissDialog". findDescription searches it for a dialog
     * name when no title is found in the dialog's source.
     */
    private HashSet dismissedDialogLines;
    /**
     * Info files under the gui test tree. Assigned by loadSourceFiles before buildDisabledPanel
     * reads it, and null before that.
     */
    private ArrayList disabledFiles;
    /**
     * skipResources holds substrings that exclude resource and command names; skipPatterns holds
     * file-name patterns that exclude whole source files.
     */
    private ArrayList skipResources;
    private ArrayList skipPatterns;
    /**
     * Passed as the third argument of every three-argument HFileUtils.getAllFiles call in this
     * class.
     */
    final String[] searchRoots;
    
    public TrackerFrame(final List inputPaths, final File selectedFile) {
        // Initial capacities are only sizing hints; the collections grow as needed.
        this.testsByKey = new HashMap<String, TestResult>(10000);
        this.testsByName = new HashMap<String, ArrayList<TestResult>>(1000);
        this.runDates = new ArrayList<Date>(30);
        this.builds = new ArrayList<String>(30);
        this.buildCounts = new HashMap<String, Integer>(30);
        this.testKeys = new ArrayList<String>(1000);
        this.tags = new ArrayList<String>(30);
        this.owners = new ArrayList<String>(10);
        this.visibleDates = new ArrayList<Date>(30);
        this.visibleBuilds = new ArrayList<String>(30);
        this.visibleBuildCounts = new HashMap<String, Integer>(30);
        this.visibleTestNames = new ArrayList<String>(1000);
        this.visibleTests = new HashMap<String, TestResult>(1000);
        this.loggedIeRows = new ArrayList(3000);
        this.loggedIeDuplicates = new ArrayList(100);
        this.sdxRows = new ArrayList(3000);
        this.sdxDuplicates = new ArrayList(100);
        this.isDeveloperMode = HSystem.kreymer();
        this.isFirstKnownUser = HSystem.getUserName().equals("jdoe");
        this.isSecondKnownUser = HSystem.getUserName().equals("asmith");
        this.progress = 1;
        this.resourceGroups = new HashMap(900);
        this.resourceInfo = new HashMap(900);
        this.resourceUsage = new HashMap(20000);
        this.dialogUsage = new HashMap(20000);
        this.dialogInfo = new HashMap(20000);
        this.unusedMap = new HashMap(1000);
        this.projectOwners = new HashMap(100);
        this.commandProjects = new HashMap(100);
        this.coverageRows = new ArrayList(10000);
        this.dismissedDialogLines = new HashSet(10000);
        this.skipResources = new ArrayList(100);
        this.skipPatterns = new ArrayList(100);
        this.searchRoots = new String[] { "/proj/xsjdent/Gui_Results_Database/HEAD/IEs" };
        this.selectedFile = selectedFile;
        this.inputPaths = inputPaths;
        // The scans start before the frame is built so they run while tests load.
        // buildMainLayout's rebuild calls later join them. On other platforms the thread fields
        // stay null and the rebuild methods return early.
        if (HSystem.isLinux()) {
            this.startLoggedIeThread();
            this.startPerforceThread();
        }
        // initFrame must run before loadTests: loadTests may show a message dialog on this.frame,
        // and the progress display is started there.
        this.initFrame();
        // An exception from loadTests is printed and the frame is still built from whatever
        // results were registered before it.
        try {
            this.loadTests(inputPaths);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // buildMainLayout builds the filter lists from the loaded collections, so it has to follow
        // loadTests.
        this.buildMainLayout();
        // With a file given, the export action is triggered as if the button were clicked.
        // invokeLater defers it until the frame and results table built above are in place.
        if (this.selectedFile != null) {
            SwingUtilities.invokeLater(() -> this.exportButton.doClick());
        }
    }
    
    /**
     * Appends a line break and three non-breaking spaces, then the line. A line that fails
     * Strings.isValid leaves the builder unchanged. Returns the same builder so calls can be
     * chained.
     */
    static StringBuilder appendIndentedLine(final StringBuilder builder, final String line) {
        if (!Strings.isValid(line)) {
            return builder;
        }
        builder.append("<br>&nbsp;&nbsp;&nbsp;");
        builder.append(line);
        return builder;
    }
    
    /**
     * UIManager defaults are read when components are created, so they must be set before the
     * progress bar exists.
     */
    private void initFrame() {
        UIManager.put("ProgressBar.font", ((Font)UIManager.get("Button.font")).deriveFont(Font.BOLD, 12.0f));
        UIManager.put("ProgressBar.foreground", Color.GREEN.darker());
        UIManager.put("ProgressBar.selectionBackground", Color.BLACK);
        UIManager.put("ProgressBar.selectionForeground", Color.WHITE);
        this.frame = new JXFrame(TrackerFrame.APP_TITLE, true);
        this.frame.setIconImage(HIcon.XILINX.getImage());
        // Temporary size for the loading phase; buildMainLayout resizes and recenters the frame
        // afterwards.
        this.frame.setSize(SwingUtils.scaleSize(1500, 650));
        SwingUtils.centerWindow(this.frame, false);
        // The progress display is shown only when there are input paths to load.
        if (HCollectionUtils.isValid(this.inputPaths)) {
            this.startProgressDialog();
        }
    }
    
    /**
     * Collects RESULT files under each root, parses each accepted one with its info file into a
     * TestResult and registers it. A file is skipped when the info file is missing, unreadable or
     * disabled, or when its path, regression path, owner or level cannot be read. Afterwards the
     * aggregate lists are sorted, each name group is ordered, and the visible collections are
     * filled as full copies.
     */
    private void loadTests(final List roots) throws IOException {
        if (!HCollectionUtils.isValid(roots)) {
            return;
        }
        final ArrayList allFiles = new ArrayList<File>(10000);
        final Charset defaultCharset = HUtils.getDefaultCharset();
        final Date now = new Date(TimeUtils.now());
        // Once any test has no date in its path this stays true for all later files, and it is
        // passed to getAllFiles when debug and log files are looked up.
        boolean usedCurrentDate = false;
        for (final File root : (List<File>) roots) {
            allFiles.addAll(HFileUtils.getAllFiles(root, TrackerFrame.RESULT_TAG, this.searchRoots));
        }
        int processed = 0;
        for (final File resultFile : (ArrayList<File>) allFiles) {
            ++processed;
            final String name = resultFile.getName();
            if (!name.equals(TrackerFrame.LNX_RESULT_FILE) && !name.equals(TrackerFrame.CUSTOMER_RESULT_FILE) && !name.equals(TrackerFrame.INTERNAL_RESULT_FILE)) {
                continue;
            }
            // The info file must lie in the RESULT file's directory. If none of the three names
            // exists the test is skipped without a message.
            File infoFile = new File(resultFile.getParentFile().getPath() + "/" + TrackerFrame.TESTINFO_FILE);
            if (!infoFile.exists()) {
                infoFile = new File(resultFile.getParentFile().getPath() + "/" + TrackerFrame.INTERNAL_YML_FILE);
                if (!infoFile.exists()) {
                    infoFile = new File(resultFile.getParentFile().getPath() + "/" + TrackerFrame.CUSTOMER_YML_FILE);
                    if (!infoFile.exists()) {
                        continue;
                    }
                }
            }
            boolean noSuchField = false;
            boolean hangDetected = false;
            String resultText;
            String infoText;
            // A read failure of either file logs a warning naming only the RESULT file and skips
            // the test.
            try {
                resultText = HFileUtils.readFileToString(resultFile, defaultCharset);
                infoText = HFileUtils.readFileToString(infoFile, defaultCharset);
            }
            catch (Exception ex) {
                HSystem.out("Tracker Warning: can't read: " + resultFile.getAbsolutePath());
                continue;
            }
            // Spaces are removed and the text lowercased, so "DISABLED: 1" becomes "disabled:1"
            // and the test is skipped. If "#disabled:1" appears anywhere, the marker counts as
            // commented out and the test is kept.
            if (Strings.containsIgnoreCase(infoText, TrackerFrame.DISABLED_MARKER)) {
                final String compact = Strings.removeChars(infoText, " ").toLowerCase();
                if (compact.contains("disabled:1") && !compact.contains("#disabled:1")) {
                    continue;
                }
            }
            this.progressMessage = "Processing test files. Please wait...";
            // The +2 keeps the value above the initial 1 from the start, and the cap at 99 keeps
            // 100 for the end. Example: if percentOf gives 25 for 50 of 200 files, progress
            // becomes 27.
            this.progress = Math.min(99, NumberUtils.percentOf(processed, allFiles.size()) + 2);
            final String path = this.extractPath(resultText, resultFile);
            if (!Strings.isValid(path)) {
                continue;
            }
            // The regression path, the part of the path after REGRESSION_DIR_MARKER, becomes the
            // test's name and testKeys entry.
            final String regressionPath = this.extractRegressionPath(path, resultFile);
            if (!Strings.isValid(regressionPath)) {
                continue;
            }
            // The changelist is the text after the last underscore of the result directory
            // segment; a path without such a segment gives null here and LOCAL_LABEL later.
            String changelist = this.extractRunSuffix(path);
            // First status from RESULT text alone; crash and timeout results may be reclassified
            // below from other logs.
            ResultStatus status = this.parseStatus(resultText, resultFile);
            final String description = this.extractDescription(infoText, infoFile);
            String owner = this.extractOwner(infoText, infoFile);
            if (!Strings.isValid(owner)) {
                continue;
            }
            // Pair of type text ("SDx", "Tcl", "Robot" or the capitalized VISIBILITY value) and a
            // Boolean precommit flag.
            final Pair visibility = this.extractVisibility(infoText, infoFile);
            final int level = this.extractLevel(infoText, infoFile);
            if (level == -1) {
                continue;
            }
            final int memory = this.extractMemory(infoText, infoFile);
            final boolean failStatus = this.extractFailStatus(infoText, infoFile);
            boolean exitStatusZero = false;
            final int crNumber = this.extractCrNumber(infoText, infoFile);
            if (this.isDeveloperMode && crNumber == -1 && (status == ResultStatus.IE || status == ResultStatus.CRASH)) {
                HSystem.out("Tracker Warning: missing CR # in " + HFileUtils.getRelativeCanonicalPath(infoFile, "robot"));
            }
            final ArrayList testTags = this.extractTags(infoText, infoFile);
            // Falls back to the current time when the path has no parsable date; usedCurrentDate
            // then stays set for the rest of the loop.
            Date runDate = this.parseRunDate(path);
            if (runDate == null) {
                runDate = now;
                usedCurrentDate = true;
            }
            if (!Strings.isValid(changelist)) {
                changelist = TrackerFrame.LOCAL_LABEL;
            }
            String elapsed = null;
            String guiMemory = null;
            String engineMemory = null;
            String wrapperCount = null;
            String topOffenders = null;
            // OUTPUT and STDERR files share the RESULT file's base name with a replaced extension.
            final File outputFile = new File(HFileUtils.replaceExtension(resultFile, TrackerFrame.OUTPUT_EXT));
            final File stderrFile = new File(HFileUtils.replaceExtension(resultFile, TrackerFrame.STDERR_EXT));
            String outputText = null;
            // Developer mode reads OUTPUT even for passing tests so elapsed time and memory
            // figures are filled. Files over 750000 bytes are read with readTilMatch up to
            // BUILD_MARKER instead of whole.
            if (this.isDeveloperMode && outputFile.exists() && stderrFile.exists()) {
                if (outputFile.length() > 750000L) {
                    outputText = HFileUtils.readTilMatch(outputFile, TrackerFrame.BUILD_MARKER);
                }
                else {
                    outputText = HFileUtils.readFileToString(outputFile, defaultCharset);
                }
            }
            // Only crash and timeout results get their status re-derived from stderr, output,
            // debug and log files.
            if (status == ResultStatus.CRASH || status == ResultStatus.TIMEOUT) {
                File debugFile = null;
                File errorLogFile = null;
                File vivadoLogFile = null;
                // The first file found by the DEBUG_DIR_NAME search is taken as the debug text
                // source.
                final ArrayList debugFiles = HFileUtils.getAllFiles(resultFile.getParentFile(), TrackerFrame.DEBUG_DIR_NAME, usedCurrentDate);
                if (!HCollectionUtils.isEmpty(debugFiles)) {
                    debugFile = (File) debugFiles.get(0);
                }
                final ArrayList logFiles = HFileUtils.getAllFiles(resultFile.getParentFile(), TrackerFrame.LOG_EXT, usedCurrentDate);
                if (!HCollectionUtils.isEmpty(logFiles)) {
                    // Each hs_err log overwrites the previous match and so does each file named
                    // VIVADO_LOG_NAME, so the last match of each wins. Without an hs_err log, the
                    // first log file, which may be the tool log itself, is used as the error log.
                    for (final File logFile : (ArrayList<File>) logFiles) {
                        if (logFile.getName().contains(TrackerFrame.HS_ERR_PREFIX)) {
                            errorLogFile = logFile;
                        }
                        else if (logFile.getName().equals(TrackerFrame.VIVADO_LOG_NAME)) {
                            vivadoLogFile = logFile;
                        }
                    }
                    if (errorLogFile == null) {
                        errorLogFile = (File) logFiles.get(0);
                    }
                }
                // Reclassification needs both OUTPUT and STDERR; without either, the status from
                // parseStatus stays.
                if (outputFile.exists() && stderrFile.exists()) {
                    final String debugText = (debugFile != null) ? HFileUtils.readFileToString(debugFile, defaultCharset) : null;
                    final String errorLogText = (errorLogFile != null) ? HFileUtils.readFileToString(errorLogFile, defaultCharset) : null;
                    // A tool log of 10000000 bytes or more is not read and is passed as null.
                    final String vivadoLogText = (vivadoLogFile != null && vivadoLogFile.length() < 10000000L) ? HFileUtils.readFileToString(vivadoLogFile, defaultCharset) : null;
                    final String stderrText = HFileUtils.readFileToString(stderrFile, defaultCharset);
                    if (outputText == null) {
                        if (outputFile.length() > 750000L) {
                            outputText = HFileUtils.readTilMatch(outputFile, TrackerFrame.BUILD_MARKER);
                        }
                        else {
                            outputText = HFileUtils.readFileToString(outputFile, defaultCharset);
                        }
                    }
                    status = this.resolveStatus(resultText, stderrText, outputText, debugText, errorLogText, vivadoLogText, resultFile);
                    changelist = (changelist == null) ? this.extractChangeList(outputText, outputFile) : changelist;
                    if (changelist == null) {
                        continue;
                    }
                    runDate = (runDate == null) ? this.extractDate(outputText, outputFile) : runDate;
                    if (runDate == null) {
                        continue;
                    }
                    // exitStatusZero and noSuchField are taken only for results still TIMEOUT,
                    // CRASH or RDI after reclassification; they stay false otherwise.
                    if (status == ResultStatus.TIMEOUT || status == ResultStatus.CRASH || status == ResultStatus.RDI) {
                        exitStatusZero = (outputText.contains(TrackerFrame.EXIT_MARKER) || outputText.contains(TrackerFrame.EXIT_TCL_MARKER));
                        noSuchField = outputText.contains(TrackerFrame.NO_SUCH_FIELD_ERROR);
                    }
                    hangDetected = (outputText.contains(TrackerFrame.HANG_MARKER) || outputText.contains(TrackerFrame.DISMISSED_DIALOGS_MARKER));
                }
            }
            // Output-derived figures are set only when OUTPUT text was read, i.e. in developer
            // mode or for crash and timeout results with both OUTPUT and STDERR present; otherwise
            // they stay null.
            if (outputText != null) {
                elapsed = this.extractElapsed(outputText, outputFile);
                guiMemory = this.extractGuiMemory(outputText, outputFile);
                engineMemory = this.extractEngineMemory(outputText, outputFile);
                wrapperCount = this.extractWrapperCount(outputText, outputFile);
                topOffenders = this.extractTopOffenders(outputText, outputFile);
            }
            if (!Strings.isValid(owner)) {
                owner = HSystem.getUserName();
            }
            final TestResult testResult = new TestResult(this, resultFile.getParentFile(), regressionPath, path, changelist, status, runDate, owner, description, visibility, failStatus, noSuchField, exitStatusZero, hangDetected, level, memory, crNumber, testTags, elapsed, guiMemory, engineMemory, wrapperCount, topOffenders);
            // buildLabel and labelKey both depend only on date and changelist, so each distinct
            // label has exactly one count key.
            final String buildLabel = this.buildTestLabel(testResult, false);
            final String labelKey = this.labelKey(testResult);
            if (!this.runDates.contains(runDate)) {
                this.runDates.add(runDate);
            }
            if (!this.testKeys.contains(regressionPath)) {
                this.testKeys.add(regressionPath);
            }
            // A new label starts its count at 1, a known one adds 1. Example: three results
            // sharing date and changelist leave a count of 3 under that labelKey.
            if (!this.builds.contains(buildLabel)) {
                this.builds.add(buildLabel);
                this.buildCounts.put(labelKey, 1);
            }
            else {
                int count = (Integer) this.buildCounts.get(labelKey);
                ++count;
                this.buildCounts.put(labelKey, count);
            }
            if (!this.owners.contains(owner)) {
                this.owners.add(owner);
            }
            for (final String tag : (ArrayList<String>) testTags) {
                if (!this.tags.contains(tag)) {
                    this.tags.add(tag);
                }
            }
            this.registerTest(testResult);
        }
        // Progress is set to 100 before the message so the progress display can finish while the
        // dialog is open.
        if (this.testsByKey.isEmpty()) {
            this.progress = 100;
            MessageDialogs.showTypedMessage(this.frame, "No tests were found.", "Tracker", 2);
        }
        // Builds are sorted in natural order and then reversed; tests, tags and owners are sorted
        // alphabetically.
        Collections.sort(this.builds, new NaturalOrderComparator());
        Collections.reverse(this.builds);
        TimeUtils.sortDates(this.runDates);
        Collections.sort(this.testKeys);
        Collections.sort(this.tags);
        Collections.sort(this.owners);
        // Each name's group is sorted with DateComparator2 and then reversed. latestTestTags relies on
        // element 0 of this order.
        final DateComparator2 comparator = new DateComparator2(this);
        for (final String testName : (Set<String>) this.testsByName.keySet()) {
            final ArrayList group = (ArrayList) this.testsByName.get(testName);
            Collections.sort(group, comparator);
            Collections.reverse(group);
        }
        // The visible collections start as full copies; applyFilters later clears and refills
        // them.
        this.visibleDates.addAll(this.runDates);
        this.visibleBuilds.addAll(this.builds);
        this.visibleBuildCounts.putAll(this.buildCounts);
        this.visibleTestNames.addAll(this.testKeys);
        this.visibleTests.putAll(this.testsByKey);
        this.progress = 100;
    }
    
    /**
     * Returns the status for the first marker present, ignoring case: TIME gives TIMEOUT, FAIL or
     * EXFL gives CRASH, UNPS or PASS gives PASS, and none gives UNKNOWN. Example: text holding
     * both "STATUS: FAIL" and "STATUS: TIME" yields TIMEOUT.
     */
    private ResultStatus parseStatus(final String resultText, final File file) {
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_TIME)) {
            return ResultStatus.TIMEOUT;
        }
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_FAIL)) {
            return ResultStatus.CRASH;
        }
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_EXFL)) {
            return ResultStatus.CRASH;
        }
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_UNPS)) {
            return ResultStatus.PASS;
        }
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_PASS)) {
            return ResultStatus.PASS;
        }
        return ResultStatus.UNKNOWN;
    }
    
    /**
     * resultText is the RESULT text. The rest are stderr, output, debug, error log and main log,
     * handed to classifyStatus in that order. The marker order matches parseStatus, so both agree
     * on which status line wins when several are present.
     */
    private ResultStatus resolveStatus(final String resultText, final String stderrText, final String outputText, final String debugText, final String errorLogText, final String toolLogText, final File file) {
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_TIME)) {
            final ResultStatus classifyStatus = this.classifyStatus(stderrText, outputText, debugText, errorLogText, toolLogText, file);
            // Under a TIME status a plain CRASH classification is reported as TIMEOUT, while IE,
            // TCL, RDI and ROBOT pass through. Example: a timed-out run with a Tcl error marker in
            // OUTPUT yields TCL.
            return (classifyStatus == ResultStatus.CRASH) ? ResultStatus.TIMEOUT : classifyStatus;
        }
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_FAIL)) {
            return this.classifyStatus(stderrText, outputText, debugText, errorLogText, toolLogText, file);
        }
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_EXFL)) {
            return this.classifyStatus(stderrText, outputText, debugText, errorLogText, toolLogText, file);
        }
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_UNPS)) {
            return ResultStatus.PASS;
        }
        if (Strings.containsIgnoreCase(resultText, TrackerFrame.STATUS_PASS)) {
            return ResultStatus.PASS;
        }
        return ResultStatus.UNKNOWN;
    }
    
    /**
     * Parameters here are shifted against resolveStatus: errorLogText is the hs_err log (or the
     * first log file) and toolLogText the VIVADO_LOG_NAME log. Any of them may be null, and
     * each check below tests validity before searching.
     */
    private ResultStatus classifyStatus(final String stderrText, final String outputText, final String debugText, final String errorLogText, final String toolLogText, final File file) {
        // IE takes precedence over everything: a non-robot exception in the debug text returns
        // before any other log is examined.
        if (this.hasException(debugText, file)) {
            return ResultStatus.IE;
        }
        // rdiCause, forcedExit, tclCause and hang are 0 or 1 flags; each check below can only set
        // them, never clear them.
        int rdiCause = 0;
        // robotError starts from the robot-exception window in the debug text. ROBOT_ERROR_MARKER
        // in stderr also sets it.
        boolean robotError = this.hasRobotException(debugText, file);
        int forcedExit = 0;
        int tclCause = 0;
        int hang = 0;
        if (Strings.isValid(stderrText)) {
            if (stderrText.contains(TrackerFrame.MUTEX_LOCK_MARKER) || stderrText.contains(TrackerFrame.MUTEX_UNLOCK_MARKER) || stderrText.contains(TrackerFrame.BOOST_LOCK_ERROR)) {
                rdiCause = 1;
            }
            if (stderrText.contains(TrackerFrame.ROBOT_ERROR_MARKER)) {
                robotError = true;
            }
        }
        // The error log is searched for the same lock markers as stderr.
        if (Strings.isValid(errorLogText) && (errorLogText.contains(TrackerFrame.MUTEX_LOCK_MARKER) || errorLogText.contains(TrackerFrame.BOOST_LOCK_ERROR) || errorLogText.contains(TrackerFrame.MUTEX_UNLOCK_MARKER))) {
            rdiCause = 1;
        }
        if (Strings.isValid(toolLogText) && toolLogText.contains(TrackerFrame.ERROR_COPYING)) {
            tclCause = 1;
        }
        if (Strings.isValid(outputText)) {
            if (outputText.contains(TrackerFrame.FORCE_EXIT_MARKER)) {
                forcedExit = 1;
            }
            if (outputText.contains(TrackerFrame.TCL_ERROR_MARKER) || outputText.contains(TrackerFrame.HOPTIONPANE_ERROR) || outputText.contains(TrackerFrame.COMMAND_FAILED_MARKER) || outputText.contains(TrackerFrame.PREVIOUS_STEPS_FAILED)) {
                tclCause = 1;
            }
            if (outputText.contains(TrackerFrame.UNZIP_ERROR) || outputText.contains(TrackerFrame.XVFB_ERROR)) {
                rdiCause = 1;
            }
            // "status code -1" marks a Tcl cause only when neither a robot error nor the hang
            // marker was seen.
            if (outputText.contains(TrackerFrame.HANG_MARKER)) {
                hang = 1;
            }
            else if (!robotError && hang == 0 && outputText.contains(TrackerFrame.STATUS_CODE_MINUS_ONE)) {
                tclCause = 1;
            }
        }
        // Priority after IE is TCL, RDI, ROBOT, forced exit as RDI, then CRASH. Example: OUTPUT
        // with TCL_ERROR_MARKER and stderr with MUTEX_LOCK_MARKER yields TCL. A hang and no cause
        // at all both yield CRASH.
        if (tclCause != 0) {
            return ResultStatus.TCL;
        }
        if (rdiCause != 0) {
            return ResultStatus.RDI;
        }
        if (robotError) {
            return ResultStatus.ROBOT;
        }
        if (forcedExit != 0) {
            return ResultStatus.RDI;
        }
        if (hang != 0) {
            return ResultStatus.CRASH;
        }
        return ResultStatus.CRASH;
    }
    
    /**
     * Looks only at the first EXCEPTION_MARKER and takes the text from 30 characters before it.
     * Returns true when fewer than 100 characters remain or when the first 100 lack
     * ROBOT_EXCEPTION_PREFIX. For "IllegalStateException: Robot Error: ..." the marker sits inside
     * the prefix, and the 30-character lead-in brings the whole prefix into the window, so the
     * result is false.
     */
    private boolean hasException(final String source, final File file) {
        if (!Strings.isValid(source)) {
            return false;
        }
        if (!source.contains(TrackerFrame.EXCEPTION_MARKER)) {
            return false;
        }
        final int index = source.indexOf(TrackerFrame.EXCEPTION_MARKER);
        if (index == -1) {
            return false;
        }
        final String substring = source.substring(Math.max(0, index - 30));
        return substring.length() < 100 || !substring.substring(0, 100).contains(TrackerFrame.ROBOT_EXCEPTION_PREFIX);
    }
    
    /**
     * Takes the same window as hasException but needs more than 100 characters remaining and the
     * prefix inside the first 100. When exactly 100 characters remain and the window holds the
     * prefix, neither method returns true.
     */
    private boolean hasRobotException(final String source, final File file) {
        if (!Strings.isValid(source)) {
            return false;
        }
        if (!source.contains(TrackerFrame.EXCEPTION_MARKER)) {
            return false;
        }
        final int index = source.indexOf(TrackerFrame.EXCEPTION_MARKER);
        if (index == -1) {
            return false;
        }
        final String substring = source.substring(Math.max(0, index - 30));
        return substring.length() > 100 && substring.substring(0, 100).contains(TrackerFrame.ROBOT_EXCEPTION_PREFIX);
    }
    
    /**
     * The path is the rest of the PATH_MARKER line. A missing marker prints an error and returns
     * null. Without a following newline the value runs to the end of the text.
     */
    private String extractPath(final String source, final File file) {
        if (!Strings.isValid(source)) {
            return null;
        }
        final int index = source.indexOf(TrackerFrame.PATH_MARKER);
        if (index == -1) {
            HSystem.out("Tracker Error: " + TrackerFrame.PATH_MARKER + " is missing in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final String substring = source.substring(index + TrackerFrame.PATH_MARKER.length());
        final int end = substring.indexOf("\n");
        return (end == -1) ? substring : substring.substring(0, end);
    }
    
    /**
     * Example: a path segment "2018_05_14_123456" gives "123456". Without a segment matching
     * findResultDir's rule the result is null.
     */
    private String extractRunSuffix(final String path) {
        if (!Strings.isValid(path)) {
            return null;
        }
        final String resultDir = this.findResultDir(path);
        if (!Strings.isValid(resultDir)) {
            return null;
        }
        final int lastIndex = resultDir.lastIndexOf(95);
        if (lastIndex == -1) {
            return null;
        }
        return resultDir.substring(lastIndex + 1);
    }
    
    /**
     * Reads the first whitespace-separated token after BUILD_MARKER and one more character.
     * Example: "**** SW Build 2034567 on ..." gives "2034567". A non-numeric token gives
     * LOCAL_LABEL, and with no token at all StringTokenizer.nextToken throws
     * NoSuchElementException.
     */
    private String extractChangeList(final String source, final File file) {
        if (!Strings.isValid(source)) {
            HSystem.out("Unable to determine changeList in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final int index = source.indexOf(TrackerFrame.BUILD_MARKER);
        if (index == -1) {
            HSystem.out("Tracker Warning: " + TrackerFrame.BUILD_MARKER + " is missing in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final String trim = new StringTokenizer(source.substring(index + TrackerFrame.BUILD_MARKER.length() + 1)).nextToken().trim();
        if (!Strings.isDouble(trim)) {
            return TrackerFrame.LOCAL_LABEL;
        }
        return trim;
    }
    
    /**
     * source is the PATH value. Example: "/runs/regression/gui/a/b" gives "a/b". Only the first
     * marker occurrence counts.
     */
    private String extractRegressionPath(final String source, final File file) {
        final int index = source.indexOf(TrackerFrame.REGRESSION_DIR_MARKER);
        if (index == -1) {
            HSystem.out("Tracker Error: " + TrackerFrame.REGRESSION_DIR_MARKER + " is missing in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        return source.substring(index + TrackerFrame.REGRESSION_DIR_MARKER.length());
    }
    
    /**
     * Example: segment "2018_05_14_123456" loses its last underscore part, becomes "2018.05.14",
     * and parses as that day at 20:00 local time. A parse failure yields null. With one fixed
     * hour, every result of a test from the same day gets the same Date and therefore the same
     * testKey.
     */
    private Date parseRunDate(final String path) {
        if (!Strings.isValid(path)) {
            return null;
        }
        final String resultDir = this.findResultDir(path);
        if (!Strings.isValid(resultDir)) {
            return null;
        }
        final String dottedDate = Strings.replaceChar(resultDir.substring(0, resultDir.lastIndexOf(95)), '_', '.');
        Date runDate = null;
        try {
            runDate = new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).parse(dottedDate);
            runDate.setHours(20);
        }
        catch (Exception ex) {}
        return runDate;
    }
    
    /**
     * After BUILD_MARKER it finds " on ", limits the text to the first listed year plus four
     * characters (or 44 characters without one), finds the first month from Strings.MONTHS, and
     * parses 15 characters from there as "MMMM d hh:mm:ss". The year is then set from the token at
     * the year. Example: "on Mon May 14 20:01:02 MDT 2018" gives "May 14 20:01:02" with the year
     * set to 2018.
     */
    private Date extractDate(final String source, final File file) {
        if (!Strings.isValid(source)) {
            HSystem.out("Unable to determine date in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final int index = source.indexOf(TrackerFrame.BUILD_MARKER);
        if (index == -1) {
            HSystem.out("Tracker Warning: " + TrackerFrame.BUILD_MARKER + " is missing in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final String substring = source.substring(index + TrackerFrame.BUILD_MARKER.length() + 1);
        int position = substring.indexOf(" on ");
        if (position == -1) {
            HSystem.out("Unable to determine date in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final String afterOn = substring.substring(position + 4);
        int yearEnd = 40;
        for (final String year : TrackerFrame.YEARS) {
            position = afterOn.indexOf(year);
            if (position != -1) {
                yearEnd = position;
                break;
            }
        }
        final String value = afterOn.substring(0, yearEnd + 4);
        // After the loop, position is the index of the first month in MONTHS order that occurs, or
        // -1 from the last search when none does.
        for (final String month : Strings.MONTHS) {
            position = value.indexOf(month);
            if (position != -1) {
                break;
            }
        }
        if (position == -1) {
            HSystem.out("Unable to determine date in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        Date parse = null;
        final String trim = value.substring(position, position + 15).trim();
        try {
            parse = new SimpleDateFormat("MMMM d hh:mm:ss", Locale.ENGLISH).parse(trim);
        }
        catch (Exception ex) {}
        if (parse == null) {
            HSystem.out("Unable to determine date in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        for (final String year : TrackerFrame.YEARS) {
            position = value.indexOf(year);
            if (position != -1) {
                break;
            }
        }
        if (position == -1) {
            HSystem.out("Unable to determine date in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final String yearText = value.substring(position);
        // Date.setYear counts from 1900, hence the subtraction: 2018 is stored as 118.
        parse.setYear(Integer.parseInt(new StringTokenizer(yearText).nextToken()) - 1900);
        return parse;
    }
    
    /**
     * Uses the last occurrence and skips the marker plus two characters (normally ": "), then
     * takes exactly nine characters. Example: "Elapsed time: 000:12:34" gives "000:12:34".
     */
    private String extractElapsed(final String outputText, final File file) {
        if (!Strings.isValid(outputText)) {
            HSystem.out("Unable to determine elapsed time in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final int lastIndex = outputText.lastIndexOf(TrackerFrame.ELAPSED_TIME_MARKER);
        if (lastIndex == -1) {
            return null;
        }
        return outputText.substring(lastIndex + TrackerFrame.ELAPSED_TIME_MARKER.length() + 2).substring(0, 9);
    }
    
    /**
     * Last occurrence, marker plus two characters skipped, text kept through "MB". Example: "GUI
     * peak memory usage: 1234 MB" gives "1234 MB". Without "MB" after it, only one character is
     * returned.
     */
    private String extractGuiMemory(final String outputText, final File file) {
        if (!Strings.isValid(outputText)) {
            HSystem.out("Unable to determine GUI peak memory usage in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final int lastIndex = outputText.lastIndexOf(TrackerFrame.GUI_MEMORY_MARKER);
        if (lastIndex == -1) {
            return null;
        }
        final String substring = outputText.substring(lastIndex + TrackerFrame.GUI_MEMORY_MARKER.length() + 2);
        return substring.substring(0, substring.indexOf("MB") + 2);
    }
    
    /**
     * Same extraction as extractGuiMemory for the engine marker: last occurrence, text kept
     * through "MB".
     */
    private String extractEngineMemory(final String outputText, final File file) {
        if (!Strings.isValid(outputText)) {
            HSystem.out("Unable to determine Engine memory usage in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final int lastIndex = outputText.lastIndexOf(TrackerFrame.ENGINE_MEMORY_MARKER);
        if (lastIndex == -1) {
            return null;
        }
        final String substring = outputText.substring(lastIndex + TrackerFrame.ENGINE_MEMORY_MARKER.length() + 2);
        return substring.substring(0, substring.indexOf("MB") + 2);
    }
    
    /**
     * Keeps text through "objects" inclusive; the +7 is the length of that word.
     */
    private String extractWrapperCount(final String outputText, final File file) {
        if (!Strings.isValid(outputText)) {
            return null;
        }
        final int lastIndex = outputText.lastIndexOf(TrackerFrame.WRAPPER_COUNT_MARKER);
        if (lastIndex == -1) {
            return null;
        }
        final String substring = outputText.substring(lastIndex + TrackerFrame.WRAPPER_COUNT_MARKER.length() + 2);
        return substring.substring(0, substring.indexOf("objects") + 7);
    }
    
    /**
     * Keeps the rest of the marker's line including its line break. Without a line break after it
     * the result is empty.
     */
    private String extractTopOffenders(final String outputText, final File file) {
        if (!Strings.isValid(outputText)) {
            return null;
        }
        final int lastIndex = outputText.lastIndexOf(TrackerFrame.TOP_OFFENDERS_MARKER);
        if (lastIndex == -1) {
            return null;
        }
        final String substring = outputText.substring(lastIndex + TrackerFrame.TOP_OFFENDERS_MARKER.length() + 2);
        return substring.substring(0, substring.indexOf(10) + 1);
    }
    
    /**
     * Uses the last occurrence, ignoring case, and skips one character after the key. "OWNER: x"
     * and "OWNER:x" yield "x", "OWNER :x" has its colon stripped, and "OWNER : x" reads the token
     * after the lone colon. With nothing after the key, nextToken throws.
     */
    private String extractOwner(final String infoText, final File file) {
        final int lastIndexIgnoreCase = Strings.lastIndexOfIgnoreCase(infoText, TrackerFrame.OWNER_MARKER);
        if (lastIndexIgnoreCase == -1) {
            HSystem.out("Tracker Error: " + TrackerFrame.OWNER_MARKER + " is missing in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return null;
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(infoText.substring(lastIndexIgnoreCase + TrackerFrame.OWNER_MARKER.length() + 1));
        final String trim = stringTokenizer.nextToken().trim();
        if (!trim.equals(":")) {
            if (trim.startsWith(":")) {
                return trim.substring(1);
            }
            return trim;
        }
        else {
            final String value = stringTokenizer.nextToken().trim();
            return value;
        }
    }
    
    /**
     * Uses the first occurrence and tokenizes by line break, so the value is the rest of the line,
     * trimmed. "DESCRIPTION: Open it" gives "Open it". "DESCRIPTION :" alone on its line takes the
     * next line. Missing key gives null.
     */
    private String extractDescription(final String infoText, final File file) {
        final int indexOfIgnoreCase = Strings.indexOfIgnoreCase(infoText, TrackerFrame.DESCRIPTION_MARKER);
        if (indexOfIgnoreCase == -1) {
            return null;
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(infoText.substring(indexOfIgnoreCase + TrackerFrame.DESCRIPTION_MARKER.length() + 1), "\n");
        final String trim = stringTokenizer.nextToken().trim();
        if (!trim.equals(":")) {
            if (trim.startsWith(":")) {
                return trim.substring(1).trim();
            }
            return trim;
        }
        else {
            final String value = stringTokenizer.nextToken().trim();
            return value;
        }
    }
    
    /**
     * Without VISIBILITY the type is "SDx" when SDX_GUI_MARKER appears anywhere, else "Tcl", with
     * precommit from PRECOMMIT_TAG. With it, the value is capitalized; "Internal" maps to "Robot"
     * and "Customer" to "Tcl", and SDX_GUI_MARKER overrides both. Example: "VISIBILITY: internal"
     * gives ("Robot", false) when neither SDx nor PRECOMMIT appears. Other values are kept
     * capitalized.
     */
    private Pair extractVisibility(final String infoText, final File file) {
        final int indexOfIgnoreCase = Strings.indexOfIgnoreCase(infoText, TrackerFrame.VISIBILITY_MARKER);
        final boolean isSdx = Strings.containsIgnoreCase(infoText, TrackerFrame.SDX_GUI_MARKER);
        if (indexOfIgnoreCase == -1) {
            boolean precommit = false;
            if (Strings.containsIgnoreCase(infoText, TrackerFrame.PRECOMMIT_TAG)) {
                precommit = true;
            }
            if (isSdx) {
                return new Pair("SDx", precommit);
            }
            return new Pair("Tcl", precommit);
        }
        else {
            final StringTokenizer stringTokenizer = new StringTokenizer(infoText.substring(indexOfIgnoreCase + TrackerFrame.VISIBILITY_MARKER.length() + 1));
            final String trim = stringTokenizer.nextToken().trim();
            String type = "";
            if (!trim.equals(":")) {
                if (trim.startsWith(":")) {
                    type = Strings.capitalize(trim.substring(1));
                }
                else {
                    type = Strings.capitalize(trim);
                }
            }
            if (Strings.isEmpty(type)) {
                type = Strings.capitalize(stringTokenizer.nextToken().trim());
            }
            if (isSdx) {
                type = "SDx";
            }
            else if (type.equalsIgnoreCase("Internal")) {
                type = "Robot";
            }
            else if (type.equalsIgnoreCase("Customer")) {
                type = "Tcl";
            }
            return new Pair(type, Strings.containsIgnoreCase(infoText, TrackerFrame.PRECOMMIT_MARKER));
        }
    }
    
    /**
     * Reads the integer after the first LEVEL. When the token is not an integer it recurses on the
     * text after this occurrence. Example: "LEVEL notes" then "LEVEL: 2" yields 2. A missing key
     * logs an error and returns -1. A non-numeric value after a colon throws NumberFormatException
     * to the caller.
     */
    private int extractLevel(final String infoText, final File file) {
        final int indexOfIgnoreCase = Strings.indexOfIgnoreCase(infoText, TrackerFrame.LEVEL_MARKER);
        if (indexOfIgnoreCase == -1) {
            HSystem.out("Tracker Error: " + TrackerFrame.LEVEL_MARKER + " is missing in " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            return -1;
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(infoText.substring(indexOfIgnoreCase + TrackerFrame.LEVEL_MARKER.length() + 1));
        final String trim = stringTokenizer.nextToken().trim();
        if (!trim.equals(":")) {
            if (trim.startsWith(":")) {
                return Integer.parseInt(trim.substring(1));
            }
            if (Strings.isInteger(trim)) {
                return Integer.parseInt(trim);
            }
            return this.extractLevel(infoText.substring(indexOfIgnoreCase + TrackerFrame.LEVEL_MARKER.length() + 1), file);
        }
        else {
            final String value = stringTokenizer.nextToken().trim();
            return Integer.parseInt(value);
        }
    }
    
    /**
     * Parsed like extractLevel, including the recursion past non-numeric tokens, but a missing key
     * returns 1 without a message.
     */
    private int extractMemory(final String infoText, final File file) {
        final int indexOfIgnoreCase = Strings.indexOfIgnoreCase(infoText, TrackerFrame.MEMORY_MARKER);
        if (indexOfIgnoreCase == -1) {
            return 1;
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(infoText.substring(indexOfIgnoreCase + TrackerFrame.MEMORY_MARKER.length() + 1));
        final String trim = stringTokenizer.nextToken().trim();
        if (!trim.equals(":")) {
            if (trim.startsWith(":")) {
                return Integer.parseInt(trim.substring(1));
            }
            if (Strings.isInteger(trim)) {
                return Integer.parseInt(trim);
            }
            return this.extractMemory(infoText.substring(indexOfIgnoreCase + TrackerFrame.MEMORY_MARKER.length() + 1), file);
        }
        else {
            final String value = stringTokenizer.nextToken().trim();
            return Integer.parseInt(value);
        }
    }
    
    /**
     * True only when the first STATUS key is not directly preceded by '#', FAIL appears somewhere
     * in the text, and the value after the key equals FAIL ignoring case. Example: "STATUS: fail"
     * gives true; "#STATUS: FAIL" gives false.
     */
    private boolean extractFailStatus(final String infoText, final File file) {
        final int indexOfIgnoreCase = Strings.indexOfIgnoreCase(infoText, TrackerFrame.STATUS_MARKER);
        if (indexOfIgnoreCase == -1) {
            return false;
        }
        if (!Strings.containsIgnoreCase(infoText, TrackerFrame.FAIL_TAG)) {
            return false;
        }
        if (indexOfIgnoreCase > 0 && infoText.substring(indexOfIgnoreCase - 1, indexOfIgnoreCase).equals("#")) {
            return false;
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(infoText.substring(indexOfIgnoreCase + TrackerFrame.STATUS_MARKER.length() + 1));
        final String trim = stringTokenizer.nextToken().trim();
        if (!trim.equals(":")) {
            if (trim.startsWith(":")) {
                return trim.substring(1).equalsIgnoreCase(TrackerFrame.FAIL_TAG);
            }
            return trim.equalsIgnoreCase(TrackerFrame.FAIL_TAG);
        }
        else {
            final String value = stringTokenizer.nextToken().trim();
            return value.equalsIgnoreCase(TrackerFrame.FAIL_TAG);
        }
    }
    
    /**
     * Skips the marker plus one character and reads the next token. Example: "# CR 1012345" and "#
     * CR: 1012345" both give 1012345. A non-integer token or no marker gives -1.
     */
    private int extractCrNumber(final String source, final File file) {
        String marker = TrackerFrame.CR_MARKER_SPACED;
        int index = Strings.indexOfIgnoreCase(source, marker);
        if (index == -1) {
            marker = TrackerFrame.CR_MARKER;
            index = Strings.indexOfIgnoreCase(source, marker);
            if (index == -1) {
                return -1;
            }
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(source.substring(index + marker.length() + 1));
        final String trim = stringTokenizer.nextToken().trim();
        if (Strings.isInteger(trim)) {
            return Integer.parseInt(trim);
        }
        return -1;
    }
    
    /**
     * Reads the first TAGS line, drops a lone leading ":" token, and keeps only tokens that
     * contain GUI ignoring case but are not GUI itself. Example: "TAGS: GUI GUI_DRC smoke" gives
     * ["GUI_DRC"]. Missing key or empty value gives an empty list.
     */
    private ArrayList extractTags(final String infoText, final File file) {
        final int indexOfIgnoreCase = Strings.indexOfIgnoreCase(infoText, TrackerFrame.TAGS_MARKER);
        if (indexOfIgnoreCase == -1) {
            return new ArrayList<String>();
        }
        final int start = indexOfIgnoreCase + (TrackerFrame.TAGS_MARKER.length() + 1);
        if (start >= infoText.length()) {
            return new ArrayList<String>();
        }
        String substring = infoText.substring(start);
        final int index = substring.indexOf(10);
        // The value is cut at the line break only when that break comes after the second
        // character; otherwise the rest of the text is tokenized.
        if (index > 1) {
            substring = substring.substring(0, index).trim();
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(substring);
        if (!stringTokenizer.hasMoreTokens()) {
            return new ArrayList<String>();
        }
        if (stringTokenizer.countTokens() > 1 && new StringTokenizer(substring).nextToken().equals(":")) {
            stringTokenizer.nextToken();
        }
        final ArrayList<String> guiTags = new ArrayList<String>();
        while (stringTokenizer.hasMoreTokens()) {
            final String tag = stringTokenizer.nextToken();
            if (Strings.containsIgnoreCase(tag, TrackerFrame.GUI_TAG)) {
                if (!tag.equalsIgnoreCase(TrackerFrame.GUI_TAG)) {
                    guiTags.add(tag);
                }
            }
        }
        return guiTags;
    }
    
    /**
     * The key is stored on the result so applyFilters and table code can find it in the keyed maps
     * without rebuilding it.
     */
    private void registerTest(final TestResult testResult) {
        final String key = this.testKey(testResult.m_name, testResult.date);
        this.testsByKey.put(key, testResult);
        testResult.m_key = key;
        this.addToGroup(testResult, this.testsByName);
    }
    
    /**
     * Creates the list the first time a name appears and appends without checking for duplicates.
     */
    private void addToGroup(final TestResult testResult, final HashMap hashMap) {
        ArrayList value = (ArrayList) hashMap.get(testResult.m_name);
        if (value == null) {
            value = new ArrayList<TestResult>(10);
            hashMap.put(testResult.m_name, value);
        }
        value.add(testResult);
    }
    
    /**
     * Looks only in visibleTests, so a result hidden by the current filters is returned as null.
     */
    TestResult findTest(final String testName, final Date date) {
        return (TestResult) this.visibleTests.get(this.testKey(testName, date));
    }
    
    /**
     * Converts view indices to model indices first, so sorting and column changes in the table do
     * not change the answer. Example: model column 7 maps to visibleDates index 2. Columns before
     * the dates, and columns past the last visible date, give null.
     */
    final TestResult testAtCell(final int row, final int column) {
        final int actualRow = this.actualRow(row);
        final int actualColumn = this.actualColumn(column);
        // Date columns follow the five leading info columns.
        if (actualColumn < 5) {
            return null;
        }
        if (this.visibleDates.size() <= actualColumn - 5) {
            return null;
        }
        final Date date = (Date) this.visibleDates.get(actualColumn - 5);
        return this.findTest((String) this.visibleTestNames.get(actualRow), date);
    }
    
    /**
     * Maps the mouse position to a view cell of resultsTable and returns that cell's result, or
     * null.
     */
    final TestResult testAtMouse(final MouseEvent mouseEvent) {
        final Point point = mouseEvent.getPoint();
        return this.testAtCell(this.resultsTable.rowAtPoint(point), this.resultsTable.columnAtPoint(point));
    }
    
    /**
     * Lowercases, turns underscores into spaces and capitalizes each word. Labels starting with
     * "I" also pass through capitalizeNthChar with 1, and "Drc" becomes "DRC". Example: "DRC"
     * becomes "Drc" and then "DRC".
     */
    private String formatLabel(final String text) {
        if (!Strings.isValid(text)) {
            return text;
        }
        String label = Strings.capitalizeFirstLetterOfEachWord(Strings.replaceChar(text.toLowerCase(), '_', ' '));
        if (label.startsWith("I")) {
            label = Strings.capitalizeNthChar(label, 1);
        }
        else if (label.equals("Drc")) {
            label = label.toUpperCase();
        }
        return label;
    }
    
    /**
     * Date.toString includes the time and zone, so two results for one name match only when their
     * Date values print identically.
     */
    private String testKey(final String testName, final Date date) {
        return testName + " (" + date.toString() + ")";
    }
    
    /**
     * Maps a view row through the table's wrapping models to a row of resultsModel. Before both
     * the table and the model exist the index is returned unchanged.
     */
    final int actualRow(final int row) {
        if (this.resultsTable != null && this.resultsModel != null) {
            return TableModelWrapperUtils.getActualRowAt(this.resultsTable.getModel(), row, this.resultsModel);
        }
        return row;
    }
    
    /**
     * Converts a view column index to a model index. Before both the table and the model exist the
     * index is returned unchanged.
     */
    final int actualColumn(final int column) {
        if (this.resultsTable != null && this.resultsModel != null) {
            return this.resultsTable.convertColumnIndexToModel(column);
        }
        return column;
    }
    
    /**
     * Takes the owner from the first visible date, in visibleDates order, on which the test has a
     * visible result; "" when it has none.
     */
    final String ownerAt(final int row) {
        final String testName = (String) this.visibleTestNames.get(row);
        for (final Date date : (ArrayList<Date>) this.visibleDates) {
            final TestResult testResult = this.findTest(testName, date);
            if (testResult != null) {
                return testResult.owner;
            }
        }
        return "";
    }
    
    /**
     * Uses the same first visible result as ownerAt and returns its lowercased type, with "
     * (precommit)" added for precommit tests.
     */
    final String getType(final int row) {
        final String testName = (String) this.visibleTestNames.get(row);
        for (final Date date : (ArrayList<Date>) this.visibleDates) {
            final TestResult testResult = this.findTest(testName, date);
            if (testResult != null) {
                if (testResult.precommit) {
                    return testResult.m_type.toLowerCase() + " (precommit)";
                }
                return testResult.m_type.toLowerCase();
            }
        }
        return "";
    }
    
    /**
     * Uses the first visible result, drops a "GUI_" prefix from each tag, and lowercases the
     * Strings.toString form of the list.
     */
    final String tagsAt(final int row) {
        final String testName = (String) this.visibleTestNames.get(row);
        for (final Date date : (ArrayList<Date>) this.visibleDates) {
            final TestResult testResult = this.findTest(testName, date);
            if (testResult != null) {
                final ArrayList<String> tagNames = new ArrayList<String>();
                for (final String tag : (ArrayList<String>) testResult.tags) {
                    if (tag.startsWith("GUI_")) {
                        tagNames.add(tag.substring(4));
                    }
                    else {
                        tagNames.add(tag);
                    }
                }
                return Strings.toString(tagNames).toLowerCase();
            }
        }
        return "";
    }
    
    /**
     * Level of the first visible result for the row, or -1 when none is visible.
     */
    final int getLevel(final int row) {
        final String testName = (String) this.visibleTestNames.get(row);
        for (final Date date : (ArrayList<Date>) this.visibleDates) {
            final TestResult testResult = this.findTest(testName, date);
            if (testResult != null) {
                return testResult.level;
            }
        }
        return -1;
    }
    
    /**
     * Reads the tags of element 0 of the full, unfiltered group. With copy set the result is a
     * copy, with "GUI_" stripped when stripGuiPrefix is set. Without copy the result's own list is
     * returned, and changing it changes the test.
     */
    private ArrayList latestTestTags(final int index, final boolean copy, final boolean stripGuiPrefix) {
        final ArrayList group = (ArrayList) this.testsByName.get(this.visibleTestNames.get(index));
        if (copy) {
            final ArrayList<String> tagsCopy = new ArrayList<String>(3);
            for (String tag : (ArrayList<String>) ((TestResult) group.get(0)).tags) {
                if (stripGuiPrefix && tag.startsWith("GUI_")) {
                    tag = tag.substring(4);
                }
                tagsCopy.add(tag);
            }
            return tagsCopy;
        }
        return ((TestResult) group.get(0)).tags;
    }
    
    /**
     * Returns each test's result on runDates element 0, using the same key format as testKey.
     * Tests with no result on that date are left out, and no tests gives an empty list.
     */
    private ArrayList latestDateTests() {
        if (this.testKeys.isEmpty()) {
            return new ArrayList();
        }
        final ArrayList results = new ArrayList(this.testKeys.size());
        final Date date = (Date) this.runDates.get(0);
        for (final String testName : (ArrayList<String>) this.testKeys) {
            final TestResult testResult = (TestResult) this.testsByKey.get(testName + " (" + date.toString() + ")");
            if (testResult != null) {
                results.add(testResult);
            }
        }
        return results;
    }
    
    /**
     * The old search panel is removed before createResultsTable builds a new table and reruns
     * applyFilters. The title compares visible test names with all keyed results, so the two
     * counts measure different things.
     */
    final void rebuildTestsPanel() {
        if (this.testsSearchPanel != null) {
            this.testsContainer.remove(this.testsSearchPanel);
        }
        this.createResultsTable();
        this.testsContainer.add(this.testsSearchPanel = new ResultsPanel(this, (HResource)null));
        this.frame.setTitle(TrackerFrame.APP_TITLE + " (showing " + this.visibleTestNames.size() + " out of " + this.testsByKey.size() + " tests)");
        this.testsSearchPanel.setSearchPanelShowing(true);
        this.testsSearchPanel.revalidate();
        this.testsContainer.revalidate();
    }
    
    /**
     * Blocks until the scan thread has finished, ignoring interruption, then builds the table only
     * if it produced paths. Column 3 gets a 1000-pixel minimum width after the columns are fitted.
     */
    final void rebuildPerforcePanel() {
        try {
            if (this.perforceThread != null && this.perforceThread.isAlive()) {
                this.perforceThread.join();
            }
        }
        catch (Exception ex) {}
        if (!HCollectionUtils.isValid(this.perforcePaths)) {
            return;
        }
        if (this.perforceSearchPanel != null) {
            this.perforceContainer.remove(this.perforceSearchPanel);
        }
        this.createPerforceTable();
        this.perforceContainer.add(this.perforceSearchPanel = new PerforceSearchPanel(this, (HResource)null));
        this.perforceSearchPanel.setSearchPanelShowing(true);
        this.perforceSearchPanel.revalidate();
        this.perforceContainer.revalidate();
        if (this.perforceThread.isAlive()) {
            try {
                this.perforceThread.join();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.perforceTable.setModel(new ChangelistTableModel(this));
        SwingUtilities.invokeLater(() -> {
            HTableUtils.fitAllColumns(this.perforceTable);
            this.perforceTable.getColumnModel().getColumn(3).setMinWidth(1000);
        });
    }
    
    /**
     * First pass keeps results that pass the tag, owner, build, type and history filters. Second
     * pass applies status and mismatch rules and fills the visible collections. Build labels then
     * get their test counts, everything is sorted, and a new ResultsTableModel is installed.
     */
    private void applyFilters() {
        this.resultsTable.setModel(new DefaultTableModel());
        // createFilterPicker returns null for an empty list, so with no owners or builds one
        // filter stays null. The table then keeps the empty model set just above. Without tags
        // the tag filter stays null and admits every test.
        if (this.ownerFilter == null || this.buildFilter == null || this.typeFilter == null || this.statusFilter == null || this.mismatchFilter == null) {
            return;
        }
        final HashMap filteredByName = new HashMap<String, ArrayList<TestResult>>(1000);
        final HashMap filteredByKey = new HashMap<String, TestResult>(1000);
        this.visibleDates.clear();
        this.visibleBuilds.clear();
        this.visibleBuildCounts.clear();
        this.visibleTestNames.clear();
        this.visibleTests.clear();
        boolean showCrash = false;
        boolean showIe = false;
        boolean showTcl = false;
        boolean showPass = false;
        boolean showTimeout = false;
        boolean showRobot = false;
        boolean showRdi = false;
        // The mismatch list has one entry, so "all selected" means the mismatch checkbox is on.
        final boolean mismatchesOnly = this.mismatchFilter.isAllSelected();
        final long cutoffMillis = this.cutoffMillis();
        final ArrayList selectedStatuses = this.statusFilter.getSelectedTexts(true);
        final ArrayList statuses = new ArrayList<ResultStatus>(selectedStatuses.size());
        for (final String statusText : (ArrayList<String>) selectedStatuses) {
            statuses.add(ResultStatus.fromString(statusText));
        }
        for (final ResultStatus selected : (ArrayList<ResultStatus>) statuses) {
            switch (selected) {
                case CRASH:
                    showCrash = true;
                    break;
                case PASS:
                    showPass = true;
                    break;
                case IE:
                    showIe = true;
                    break;
                case TIMEOUT:
                    showTimeout = true;
                    break;
                case TCL:
                    showTcl = true;
                    break;
                case ROBOT:
                    showRobot = true;
                    break;
                case RDI:
                    showRdi = true;
                    break;
                default:
                    break;
            }
        }
        final ArrayList selectedTags = (this.tagFilter != null) ? this.tagFilter.getSelectedTexts(true) : new ArrayList();
        final ArrayList selectedOwners = this.ownerFilter.getSelectedTexts(true);
        final ArrayList selectedBuilds = this.buildFilter.getSelectedTexts(true);
        final ArrayList selectedTypes = this.typeFilter.getSelectedTexts(true);
        // A result without tags passes the tag test only when there is no tag filter or all tags
        // are selected.
        final boolean allSelected = this.tagFilter == null || this.tagFilter.isAllSelected();
        final boolean allHistory = this.historyCombo.getSelectedIndex() == this.historyCombo.getItemCount() - 1;
        for (final TestResult testResult : (Collection<TestResult>) this.testsByKey.values()) {
            final String key = testResult.m_key;
            boolean passes = true;
            // A tagged result passes if any selected tag equals one of its tags as written or in
            // lowercase.
            if (!testResult.tags.isEmpty()) {
                passes = false;
                for (final String tag : (ArrayList<String>) selectedTags) {
                    if (testResult.tags.contains(tag) || testResult.tags.contains(tag.toLowerCase())) {
                        passes = true;
                        break;
                    }
                }
            }
            else if (!allSelected) {
                passes = false;
            }
            if (!passes) {
                continue;
            }
            // A result without a valid owner passes this test; otherwise its owner must equal a
            // selected entry exactly.
            if (Strings.isValid(testResult.owner)) {
                passes = false;
                for (final String owner : (ArrayList<String>) selectedOwners) {
                    if (owner.equals(testResult.owner)) {
                        passes = true;
                        break;
                    }
                }
            }
            if (!passes) {
                continue;
            }
            // Results with a valid changelist must have a selected build entry equal to formatDate
            // of their date; results without one skip this test.
            if (Strings.isValid(testResult.changelist)) {
                passes = false;
                for (final String build : (ArrayList<String>) selectedBuilds) {
                    if (build.equals(this.formatDate(testResult.date))) {
                        passes = true;
                        break;
                    }
                }
            }
            if (!passes) {
                continue;
            }
            // A selected type entry that starts with the result's type admits it. The "Precommit"
            // entry admits every precommit result whatever its type.
            if (Strings.isValid(testResult.m_type)) {
                passes = false;
                for (final String type : (ArrayList<String>) selectedTypes) {
                    if (type.startsWith(testResult.m_type)) {
                        passes = true;
                        break;
                    }
                    if (type.equals("Precommit") && testResult.precommit) {
                        passes = true;
                        break;
                    }
                }
            }
            if (!passes) {
                continue;
            }
            // cutoffMillis returns 0 for "All Available", but allHistory skips the comparison in
            // that case anyway.
            if (!allHistory && testResult.date.getTime() < cutoffMillis) {
                continue;
            }
            // filteredByName groups the survivors of this first pass by name. The status pass
            // below consults it to keep whole rows.
            filteredByKey.put(key, testResult);
            this.addToGroup(testResult, filteredByName);
        }
        // In the status pass, PASS results with expectedFail and TIMEOUT results with
        // resourceMissing are shown even when their status is deselected; UNKNOWN is never shown
        // directly.
        for (final TestResult result : (Collection<TestResult>) filteredByKey.values()) {
            final ResultStatus status = result.status;
            final String resultKey = result.m_key;
            final String name = result.m_name;
            final Date date = result.date;
            boolean shown;
            switch (status) {
                case CRASH:
                    shown = showCrash;
                    break;
                case PASS:
                    if (result.expectedFail) {
                        shown = true;
                        break;
                    }
                    shown = showPass;
                    break;
                case IE:
                    shown = showIe;
                    break;
                case TIMEOUT:
                    if (result.resourceMissing) {
                        shown = true;
                        break;
                    }
                    shown = showTimeout;
                    break;
                case TCL:
                    shown = showTcl;
                    break;
                case ROBOT:
                    shown = showRobot;
                    break;
                case RDI:
                    shown = showRdi;
                    break;
                default:
                    shown = false;
                    break;
            }
            // A hidden result is still shown when any first-pass result of the same name has a
            // selected status or is expectedFail or resourceMissing, so a row keeps all its cells.
            // With no status selected the inner loop never runs, and nothing is shown this way.
            if (!shown) {
                for (final TestResult sibling : (ArrayList<TestResult>) filteredByName.get(name)) {
                    for (final ResultStatus selected : (ArrayList<ResultStatus>) statuses) {
                        if (sibling.status == selected || sibling.expectedFail || sibling.resourceMissing) {
                            shown = true;
                            break;
                        }
                    }
                    if (shown) {
                        break;
                    }
                }
                if (!shown) {
                    continue;
                }
            }
            // With more than one first-pass result for the name, the result is kept only if some
            // status differs from element 0's. Example: PASS, PASS, CRASH is kept; PASS, PASS is
            // dropped. Names with one result stay.
            if (mismatchesOnly) {
                final ArrayList value = (ArrayList) filteredByName.get(name);
                if (value != null && value.size() > 1) {
                    final ResultStatus firstStatus = ((TestResult) value.get(0)).status;
                    shown = false;
                    for (int i = 1; i < value.size(); ++i) {
                        if (((TestResult) value.get(i)).status != firstStatus) {
                            shown = true;
                            break;
                        }
                    }
                }
                if (!shown) {
                    continue;
                }
            }
            // Visible build counts are tallied like buildCounts in loadTests, but only for shown
            // results.
            final String columnLabel = this.buildTestLabel(result, true);
            final String labelKey = this.labelKey(result);
            this.visibleTests.put(resultKey, result);
            if (!this.visibleTestNames.contains(name)) {
                this.visibleTestNames.add(name);
            }
            if (!this.visibleDates.contains(date)) {
                this.visibleDates.add(date);
            }
            if (!this.visibleBuilds.contains(columnLabel)) {
                this.visibleBuilds.add(columnLabel);
                this.visibleBuildCounts.put(labelKey, 1);
            }
            else {
                final int count = (Integer) this.visibleBuildCounts.get(labelKey);
                this.visibleBuildCounts.put(labelKey, count + 1);
            }
        }
        // Each label is rebuilt with "<br>" and its shown-result count, looked up through
        // normalizeKey of the label.
        final ArrayList labels = new ArrayList(this.visibleBuilds);
        this.visibleBuilds.clear();
        for (final String label : (ArrayList<String>) labels) {
            final String countKey = this.normalizeKey(label);
            this.visibleBuilds.add(label + "<br>" + this.visibleBuildCounts.get(countKey) + " tests");
        }
        Collections.sort(this.visibleBuilds, new NaturalOrderComparator());
        Collections.reverse(this.visibleBuilds);
        TimeUtils.sortDates(this.visibleDates);
        Collections.sort(this.visibleTestNames);
        this.resultsTable.clearSelection();
        this.resultsTable.setModel(this.resultsModel = new ResultsTableModel(this));
    }
    
    /**
     * Reads each debug log under the directory, or a .txt file beside it, and turns its header
     * into a row. Each row holds run name, build date and number, timezone, version, OS, a stack
     * excerpt and the path. A file that is short or lacks any header field is skipped, and a row
     * matching an earlier one goes to the duplicates list. Rows are then sorted with
     * DateComparator.
     */
    final void scanRunDirectory(final String dirPath) throws IOException {
        // Only the list for the chosen kind is cleared, so a scan of one kind leaves the other
        // kind's rows in place.
        final boolean sdx = dirPath.contains("sdx");
        if (sdx) {
            this.sdxRows.clear();
        }
        else {
            this.loggedIeRows.clear();
        }
        final File dir = new File(dirPath);
        final ArrayList logFiles = HFileUtils.getAllFiles(dir, "debug");
        final Charset defaultCharset = HUtils.getDefaultCharset();
        if (!sdx) {
            // Prefer a .txt log lying next to each debug file.
            final ArrayList txtFiles = HFileUtils.getAllFiles(dir, "txt");
            for (int i = 0; i < logFiles.size(); ++i) {
                final String parent = ((File) logFiles.get(i)).getParent();
                // The first .txt file whose parent directory equals the debug file's directory
                // replaces it.
                for (int j = 0; j < txtFiles.size(); ++j) {
                    if (parent.equals(((File) txtFiles.get(j)).getParent())) {
                        logFiles.set(i, txtFiles.get(j));
                        break;
                    }
                }
            }
        }
        for (final File logFile : (ArrayList<File>) logFiles) {
            boolean xsim = false;
            try {
                final String text = HFileUtils.readFileToString(logFile, defaultCharset);
                // Files under 800 characters are skipped. The header is the first 800 characters
                // lowercased, with one prefix shortened by replaceString, so the version searches
                // below see "# vivado v", "# sdx v" or "# xsim v".
                if (!Strings.isValid(text) || text.length() < 800) {
                    continue;
                }
                final String header = Strings.replaceString(text.substring(0, 800).toLowerCase(), "# xilinx ", "# ");
                final String canonicalPath = HFileUtils.getCanonicalPath(logFile);
                // The run name is the third segment from the end. Example: ".../runA/x/y.log"
                // gives "runA". Paths with fewer than four segments are skipped.
                final ArrayList segments = Strings.tokenizeString(canonicalPath, "/");
                if (segments.size() < 4) {
                    continue;
                }
                final String runName = (String) segments.get(segments.size() - 3);
                if (!Strings.isValid(runName)) {
                    continue;
                }
                int versionStart = sdx ? header.indexOf("# sdx v") : header.indexOf("# vivado v");
                if (versionStart == -1) {
                    versionStart = header.indexOf("# xsim v");
                    if (versionStart == -1) {
                        continue;
                    }
                    xsim = true;
                }
                // versionStart moves past whichever header prefix matched. Those prefixes are 7, 8
                // and 10 characters long.
                if (sdx) {
                    versionStart += 7;
                }
                else if (xsim) {
                    versionStart += 8;
                }
                else {
                    versionStart += 10;
                }
                final String afterVersion = header.substring(versionStart);
                final int space = afterVersion.indexOf(32);
                if (space == -1) {
                    continue;
                }
                // The version ends at the next space. With more than one dot it loses its last
                // part: "2018.3.1" becomes "2018.3", while "2018.3" is kept.
                String version = afterVersion.substring(0, space).trim();
                if (!Strings.isValid(version)) {
                    continue;
                }
                if (Strings.getNumOcurrences(version, ".") > 1) {
                    final int lastDot = version.lastIndexOf(46);
                    if (lastDot != -1) {
                        version = version.substring(0, lastDot);
                    }
                }
                int buildIndex = text.indexOf("# SW Build ");
                if (buildIndex == -1) {
                    buildIndex = text.indexOf("# SW Build: ");
                    if (buildIndex == -1) {
                        continue;
                    }
                }
                // Skips the leading "# " so the build string passed to the HUtils parsers starts
                // at "SW Build". Either parser failing skips the file.
                buildIndex += 2;
                final String afterBuild = text.substring(buildIndex);
                final int buildEnd = afterBuild.indexOf(10);
                if (buildEnd == -1) {
                    continue;
                }
                final String buildStr = afterBuild.substring(0, buildEnd).trim();
                final Date buildDate = HUtils.getSoftwareBuildDateBuildStr(buildStr);
                if (buildDate == null) {
                    continue;
                }
                final String buildNumber = HUtils.getSoftwareBuildNumberFromBuildStr(buildStr);
                if (!Strings.isValid(buildNumber)) {
                    continue;
                }
                int timeIndex = text.indexOf("# Current time: ");
                if (timeIndex == -1) {
                    continue;
                }
                // Skips "# " before the current-time text; the timezone comes from HDebugUtils and
                // an invalid one skips the file.
                timeIndex += 2;
                final String afterTime = text.substring(timeIndex);
                final int timeEnd = afterTime.indexOf(10);
                if (timeEnd == -1) {
                    continue;
                }
                final String timezone = HDebugUtils.getTimezoneFromCurrentTimeStr(afterTime.substring(0, timeEnd).trim());
                if (!Strings.isValid(timezone)) {
                    continue;
                }
                int pidIndex = text.indexOf("# Process ID (PID): ");
                if (pidIndex == -1) {
                    continue;
                }
                // 20 is the length of "# Process ID (PID): ".
                pidIndex += 20;
                final String afterPid = text.substring(pidIndex);
                final int pidEnd = afterPid.indexOf(10);
                if (pidEnd == -1) {
                    continue;
                }
                final String pid = afterPid.substring(0, pidEnd).trim();
                if (Strings.isValid(pid) && Strings.isNumeric(pid)) {
                    // The parsed value is not kept: a numeric PID too large for int throws, and
                    // the catch below logs the file as unreadable.
                    Integer.parseInt(pid);
                    int osIndex = text.indexOf("# OS: ");
                    if (osIndex == -1) {
                        continue;
                    }
                    osIndex += 6;
                    final String afterOs = text.substring(osIndex);
                    final int osEnd = afterOs.indexOf(10);
                    if (osEnd == -1) {
                        continue;
                    }
                    String os = afterOs.substring(0, osEnd).trim();
                    if (!Strings.isValid(os)) {
                        continue;
                    }
                    // Any text naming Ubuntu, Linux text longer than 15 characters and Windows
                    // text longer than 7 characters are reduced to "Linux" or "Windows"; shorter
                    // text is kept as written.
                    if (os.contains("Ubuntu")) {
                        os = "Linux";
                    }
                    if (os.length() > 15 && os.contains("Linux")) {
                        os = "Linux";
                    }
                    else if (os.length() > 7 && os.contains("Windows")) {
                        os = "Windows";
                    }
                    Integer.parseInt(pid);
                    // The stack is taken from the last separator line: past that line's break plus
                    // nine more characters, then past the rest of that line.
                    final int separator = text.lastIndexOf("#-------------");
                    if (separator == -1) {
                        continue;
                    }
                    final String afterSeparator = text.substring(separator);
                    final int separatorEnd = afterSeparator.indexOf(10);
                    if (separatorEnd == -1) {
                        continue;
                    }
                    final String afterHeader = afterSeparator.substring(separatorEnd + 10);
                    final int headerEnd = afterHeader.indexOf(10);
                    if (headerEnd == -1) {
                        continue;
                    }
                    final String stack = afterHeader.substring(headerEnd + 1);
                    if (!Strings.isValid(stack)) {
                        continue;
                    }
                    // At most 1400 characters are kept, cut back to the last full line. Excerpts
                    // under five characters add no row.
                    String excerpt = stack.substring(0, Math.min(stack.length(), 1400));
                    if (Strings.isValid(excerpt) && excerpt.length() >= 5) {
                        final int lastLine = excerpt.lastIndexOf(10);
                        if (lastLine != -1) {
                            excerpt = excerpt.substring(0, lastLine);
                        }
                        final ArrayList row = new ArrayList(10);
                        row.add(runName);
                        row.add(buildDate);
                        row.add(buildNumber);
                        row.add(timezone);
                        row.add(version);
                        row.add(os);
                        row.add(excerpt);
                        row.add(canonicalPath);
                        boolean duplicate = false;
                        if (sdx) {
                            for (final List existing : (List<List>) this.sdxRows) {
                                // Rows count as duplicates when run name, build date, build number
                                // and excerpt (indices 0, 1, 2 and 6) all match; version, OS and
                                // path are ignored.
                                if (existing.get(0).equals(runName) && existing.get(1).equals(buildDate) && existing.get(2).equals(buildNumber) && existing.get(6).equals(excerpt)) {
                                    this.sdxDuplicates.add(row);
                                    duplicate = true;
                                    break;
                                }
                            }
                            if (duplicate) {
                                continue;
                            }
                            this.sdxRows.add(row);
                            continue;
                        }
                        for (final List existing : (List<List>) this.loggedIeRows) {
                            if (existing.get(0).equals(runName) && existing.get(1).equals(buildDate) && existing.get(2).equals(buildNumber) && existing.get(6).equals(excerpt)) {
                                this.loggedIeDuplicates.add(row);
                                duplicate = true;
                                break;
                            }
                        }
                        if (!duplicate) {
                            this.loggedIeRows.add(row);
                        }
                    }
                }
            }
            catch (Exception ex) {
                HSystem.out("Tracker Warning: can't read: " + logFile.getAbsolutePath());
            }
        }
        if (sdx) {
            Collections.sort(this.sdxRows, new DateComparator(this));
        }
        else {
            Collections.sort(this.loggedIeRows, new DateComparator(this));
        }
    }
    
    /**
     * Tabs are added in the order test results, changes, logged IEs and SDx IEs, so index 2 is the
     * logged IE tab shown when there are no input paths. The rebuild calls join the background
     * scans, so this method waits for them.
     */
    private void buildMainLayout() {
        this.contentPane = (JPanel)this.frame.getContentPane();
        this.contentPane.setLayout(new BorderLayout());
        this.contentPane.add(this.createToolBar(), "North");
        this.testsContainer = new JPanel(new BorderLayout(0, 0));
        this.testsSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.buildFilterPanel(), this.testsContainer);
        this.testsSplitPane.setDividerLocation(SwingUtils.scaleSize(HSystem.isLinux() ? 210.0f : 185.0f));
        this.perforceContainer = new JPanel(new BorderLayout(0, 0));
        this.loggedIeContainer = new JPanel(new BorderLayout(0, 0));
        this.sdxContainer = new JPanel(new BorderLayout(0, 0));
        this.coverageContainer = new JPanel(new BorderLayout(0, 0));
        (this.tabbedPane = new TabbedPane(1, (HResource)null)).addTab("Test Results", HIcon.DESIGN_SUMMARY.getIcon(), this.testsSplitPane);
        this.tabbedPane.addTab("Perforce Changes", HIcon.PERFORCE.getIcon(), this.perforceContainer);
        this.tabbedPane.addTab("Vivado Logged IEs", HIcon.ERROR.getIcon(), this.loggedIeContainer);
        this.tabbedPane.addTab("SDx Logged IEs", HIcon.ERROR.getIcon(), this.sdxContainer);
        if (!HCollectionUtils.isValid(this.inputPaths)) {
            this.tabbedPane.setSelectedIndex(2);
        }
        this.contentPane.add(this.tabbedPane);
        this.rebuildTestsPanel();
        this.rebuildPerforcePanel();
        this.rebuildLoggedIeTabs();
        this.frame.setSize(SwingUtils.scaleSize(1400, 950));
        SwingUtils.centerWindow(this.frame, true);
        SwingUtils.bringWindowToFront(this.frame, true, false);
        // Tooltips stay visible for 25 seconds.
        ToolTipManager.sharedInstance().setDismissDelay(25000);
    }
    
    /**
     * The refresh button is added only on Linux; the export button is kept in a field so the
     * constructor can trigger it.
     */
    private JToolBar createToolBar() {
        final JToolBar toolBar = new JToolBar();
        final ResourceJideButton refreshButton;
        (refreshButton = new ResourceJideButton(HIcon.REFRESH.get32Icon(), "Refresh...", (HResource)null)).addActionListener(new RefreshListener3(this));
        if (HSystem.isLinux()) {
            toolBar.add(refreshButton);
        }
        (this.exportButton = new ResourceJideButton(HIcon.EXPORT_TO_XLS.get32Icon(), "Export to Spreadsheet...", (HResource)null)).addActionListener(new ExportDialogListener(this));
        toolBar.add(this.exportButton);
        final ResourceJideButton runButton;
        (runButton = new ResourceJideButton(HIcon.RUN.get32Icon(), "Run Selected Tests", (HResource)null)).addActionListener(new FeatureInDevListener(this));
        toolBar.add(runButton);
        final ResourceJideButton coverageButton;
        (coverageButton = new ResourceJideButton(HIcon.RUN_WASSO32.getIcon(), "Test Coverage", (HResource)null)).addActionListener(new RefreshListener(this));
        toolBar.add(coverageButton);
        final ResourceJideButton captureButton;
        (captureButton = new ResourceJideButton(HIcon.SCREEN_CAPTURE.get32Icon(), "Take a Screen Capture...", (HResource)null)).addActionListener(new ScreenCaptureListener(this));
        toolBar.add(captureButton);
        final ResourceJideButton exitButton;
        (exitButton = new ResourceJideButton(HIcon.EXIT.get32Icon(), "Exit Tracker", (HResource)null)).addActionListener(new ExitListener(this));
        toolBar.add(exitButton);
        return toolBar;
    }
    
    /**
     * Builds a fresh single-selection table each time and lets applyFilters install its model.
     * With no columns, because a filter list is missing, no renderer or widths are set.
     */
    private void createResultsTable() {
        final boolean hadTable = this.resultsTable != null;
        this.resultsTable = new ItemTable(this, (HResource)null);
        this.resultsTable.setSortable(true);
        this.resultsTable.setRowSelectionAllowed(true);
        this.resultsTable.setColumnSelectionAllowed(false);
        this.resultsTable.setColumnResizable(true);
        this.resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.resultsTable.getTableHeader().setReorderingAllowed(false);
        this.applyFilters();
        if (this.resultsTable.getColumnCount() == 0) {
            return;
        }
        ((DefaultTableCellRenderer)this.resultsTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        final TableColumn column = this.resultsTable.getColumnModel().getColumn(0);
        final FormattedCellRenderer renderer = new FormattedCellRenderer();
        // Eliding from the left keeps the end of long test names visible in column 0.
        renderer.setElideStyle(ElideStyle.LEFT);
        column.setCellRenderer(renderer);
        // Widths are set after the table is laid out. Column 1 and the columns from index 4 on,
        // one per visible build, are bounded between scaled minimum and maximum widths.
        SwingUtilities.invokeLater(() -> {
            HTableUtils.fitAllColumns(this.resultsTable);
            final int minWidth = SwingUtils.scaleSize(HSystem.isLinux() ? 140.0f : 110.0f);
            final int maxWidth = SwingUtils.scaleSize(HSystem.isLinux() ? 160.0f : 120.0f);
            if (this.resultsTable.getColumnModel().getColumnCount() > 1) {
                final TableColumn secondColumn = this.resultsTable.getColumnModel().getColumn(1);
                secondColumn.setMinWidth(minWidth);
                secondColumn.setMaxWidth(maxWidth);
                for (int i = 0; i < this.visibleBuilds.size(); ++i) {
                    final TableColumn buildColumn = this.resultsTable.getColumnModel().getColumn(i + 4);
                    buildColumn.setMinWidth(minWidth);
                    buildColumn.setMaxWidth(maxWidth);
                }
            }
        });
    }
    
    /**
     * The changes table gets single selection and no column reordering.
     */
    private void createPerforceTable() {
        (this.perforceTable = new ResultsTable2(this, (HResource)null)).setSortable(true);
        this.perforceTable.setRowSelectionAllowed(true);
        this.perforceTable.setColumnSelectionAllowed(false);
        this.perforceTable.setColumnResizable(true);
        this.perforceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.perforceTable.setReorderingAllowed(false);
    }
    
    /**
     * Builds the Status, Matching, Tag, Owner, Build, Type and History pickers with counts from
     * the loaded data. Every list starts fully selected, except that Pass entries and the mismatch
     * option are deselected.
     */
    private ResourceTitledPanel buildFilterPanel() {
        final JPanel filterContent;
        (filterContent = new JPanel(new VerticalLayout(10))).setBorder(SwingUtils.createEmptyBorder(4, 2, 2, 2));
        final ArrayList recent = this.latestDateTests();
        final Collection allResults = this.testsByKey.values();
        final ArrayList countedNames = new ArrayList<String>(this.testKeys.size());
        final ArrayList statusItems = new ArrayList(10);
        // Each status count is the number of distinct test names having that status in any result.
        // Names on runDates element 0 are counted first, then any other name with that status.
        // Example: a test PASS on one date and CRASH on another counts once under each.
        for (final ResultStatus resultStatus : ResultStatus.values()) {
            if (resultStatus != ResultStatus.UNKNOWN) {
                int count = 0;
                countedNames.clear();
                for (final TestResult testResult : (ArrayList<TestResult>) recent) {
                    if (testResult.status.equals(resultStatus)) {
                        countedNames.add(testResult.m_name);
                        ++count;
                    }
                }
                for (final TestResult testResult : (Collection<TestResult>) allResults) {
                    if (testResult.status.equals(resultStatus) && !countedNames.contains(testResult.m_name)) {
                        countedNames.add(testResult.m_name);
                        ++count;
                    }
                }
                statusItems.add("<html>" + resultStatus + " <font color=gray>(" + count + ")");
            }
        }
        final Pair statusPicker = this.createFilterPicker("Status", statusItems, true, true);
        (this.statusFilter = (ResourceCheckBoxList)statusPicker.getObj1()).deselectMatching("Pass", false);
        filterContent.add((Component)statusPicker.getObj2());
        final ArrayList<String> matchingItems = new ArrayList<String>(1);
        matchingItems.add("Show mismatches only");
        final Pair matchingPicker = this.createFilterPicker("Matching", matchingItems, false, true);
        (this.mismatchFilter = (ResourceCheckBoxList)matchingPicker.getObj1()).deselectValue("Show mismatches only");
        filterContent.add((Component)matchingPicker.getObj2());
        final ArrayList<String> tagItems = new ArrayList<String>(10);
        // countedNames is not cleared between tags, so each test is counted only under the first
        // tag it carries, in sorted tag order.
        countedNames.clear();
        for (final String tagName : (ArrayList<String>) this.tags) {
            int count = 0;
            for (final TestResult testResult : (Collection<TestResult>) allResults) {
                if (countedNames.contains(testResult.m_name)) {
                    continue;
                }
                for (final String tag : (ArrayList<String>) testResult.tags) {
                    if (tag.equals(tagName)) {
                        ++count;
                        countedNames.add(testResult.m_name);
                        break;
                    }
                }
            }
            if (count > 0) {
                tagItems.add("<html>" + tagName + " <font color=gray>(" + count + ")");
            }
        }
        final Pair tagPicker = this.createFilterPicker("Tag", tagItems, true, true);
        // The tag picker is null when no tag has a count; tagFilter then stays null and
        // applyFilters admits every result on tags.
        if (tagPicker != null) {
            this.tagFilter = (ResourceCheckBoxList)tagPicker.getObj1();
            filterContent.add((Component)tagPicker.getObj2());
        }
        // countedNames is not cleared between owners, so each test name counts under the first
        // owner in sorted order that it appears with.
        countedNames.clear();
        final ArrayList<String> ownerItems = new ArrayList<String>(this.owners.size());
        for (final String owner : (ArrayList<String>) this.owners) {
            int count = 0;
            for (final TestResult testResult : (Collection<TestResult>) allResults) {
                if (testResult.owner.equals(owner) && !countedNames.contains(testResult.m_name)) {
                    ++count;
                    countedNames.add(testResult.m_name);
                }
            }
            if (count > 0) {
                ownerItems.add("<html>" + owner + " <font color=gray>(" + count + ")");
            }
        }
        final Pair ownerPicker = this.createFilterPicker("Owner", ownerItems, true, true);
        if (ownerPicker != null) {
            this.ownerFilter = (ResourceCheckBoxList)ownerPicker.getObj1();
            filterContent.add((Component)ownerPicker.getObj2());
        }
        // Build entries read "label [count]"; passing false for sortByCount keeps the reversed
        // natural order set in loadTests.
        final ArrayList<String> buildItems = new ArrayList<String>(this.builds.size());
        for (final String build : (ArrayList<String>) this.builds) {
            final String countKey = this.normalizeKey(build);
            buildItems.add(build + " [" + ((Integer) this.buildCounts.get(countKey)).intValue() + "]");
        }
        final Pair buildPicker = this.createFilterPicker("Build", buildItems, true, false);
        if (buildPicker != null) {
            this.buildFilter = (ResourceCheckBoxList)buildPicker.getObj1();
            filterContent.add((Component)buildPicker.getObj2());
        }
        countedNames.clear();
        int sdxCount = 0;
        int robotCount = 0;
        int tclCount = 0;
        int precommitCount = 0;
        // Each name is counted once, under the type of the first of its results met in
        // testsByKey's iteration order. Types other than SDx and Tcl count as Robot, and precommit
        // is taken from that same result.
        for (final TestResult testResult : (Collection<TestResult>) allResults) {
            if (countedNames.contains(testResult.m_name)) {
                continue;
            }
            if (testResult.m_type.equalsIgnoreCase("SDx")) {
                sdxCount++;
            }
            else if (testResult.m_type.equalsIgnoreCase("Tcl")) {
                tclCount++;
            }
            else {
                robotCount++;
            }
            if (testResult.precommit) {
                ++precommitCount;
            }
            countedNames.add(testResult.m_name);
        }
        final ArrayList<String> typeItems;
        (typeItems = new ArrayList<String>(3)).add("<html>Tcl<font color=gray> (" + tclCount + ")");
        typeItems.add("<html>Robot<font color=gray> (" + robotCount + ")");
        typeItems.add("<html>SDx<font color=gray> (" + sdxCount + ")");
        typeItems.add("<html>Precommit<font color=gray> (" + precommitCount + ")");
        final Pair typePicker = this.createFilterPicker("Type", typeItems, true, true);
        this.typeFilter = (ResourceCheckBoxList)typePicker.getObj1();
        filterContent.add((Component)typePicker.getObj2());
        // The History combo starts on its last option, so no date limit applies at first.
        final Pair comboPicker = this.createComboPicker("History", TrackerFrame.HISTORY_OPTIONS, TrackerFrame.HISTORY_OPTIONS.size() - 1);
        this.historyCombo = (HComboBox)comboPicker.getObj1();
        filterContent.add((Component)comboPicker.getObj2());
        final HScrollPane content = new HScrollPane(filterContent);
        final ResourceTitledPanel resourceTitledPanel = new ResourceTitledPanel("Filter", content);
        content.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        final ResourceJideButton hideButton;
        (hideButton = new ResourceJideButton(HIcon.HIDE.getSmallIcon(), "Hide Filter", (HResource)null)).addActionListener(new FilterToggleListener(this, hideButton));
        resourceTitledPanel.setRightDecoration(hideButton);
        return resourceTitledPanel;
    }
    
    /**
     * Returns a Pair of the check-box list and its titled panel. Count-decorated items are sorted
     * with NumericSuffixComparator and reversed; lists without that form keep their order. Between
     * one and eight rows are shown, all items start selected, and the toggle-all box is added only
     * when requested.
     */
    private Pair createFilterPicker(final String title, final List items, final boolean showToggleAll, final boolean sortByCount) {
        final ToggleAllBox toggleAllBox = new ToggleAllBox("All", (HResource)null);
        // Returns null for an empty list. Callers check for null, and applyFilters does nothing
        // while any filter other than Tag is missing.
        if (items.isEmpty()) {
            return null;
        }
        if (sortByCount && ((String) items.get(0)).contains("<html>") && ((String) items.get(0)).endsWith(")")) {
            Collections.sort(items, new NumericSuffixComparator(this));
            Collections.reverse(items);
        }
        final ResourceCheckBoxList checkBoxList = new WideComboBox(this, items.toArray(), (HResource)null);
        checkBoxList.setVisibleRowCount(Math.max(1, Math.min(8, items.size())));
        checkBoxList.setClickInCheckBoxOnly(false);
        checkBoxList.selectAll();
        checkBoxList.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        checkBoxList.getCheckBoxListSelectionModel().addListSelectionListener(new SelectionChangeListener(this, checkBoxList, toggleAllBox));
        toggleAllBox.addActionListener(new SelectAllListener(this, toggleAllBox, checkBoxList));
        final JPanel panel = new JPanel(new VerticalLayout(0));
        if (showToggleAll) {
            panel.add(toggleAllBox);
        }
        panel.add(new HScrollPane(checkBoxList));
        panel.setBorder(SwingUtils.createTitledBorderNoIndent(title));
        return new Pair(checkBoxList, panel);
    }
    
    /**
     * Returns a Pair of the radio buttons and their panel; each button gets its own
     * RefreshListener2.
     */
    private Pair createRadioPicker(final String title, final List items, final int selectedIndex) {
        final GridPanel gridPanel = new FilterGridPanel(this, title);
        final ResourceRadioButton[] radioButtonsPanel = gridPanel.createRadioButtonsPanel(0, 0, 1, null, items.toArray(), null, selectedIndex, false, true);
        for (final ResourceRadioButton radioButton : radioButtonsPanel) {
            radioButton.addActionListener(new RefreshListener2(this, radioButton));
        }
        return new Pair(radioButtonsPanel, gridPanel);
    }
    
    /**
     * Returns a Pair of the combo box and its titled panel, with a ComboBoxListener attached and
     * the given index selected.
     */
    private Pair createComboPicker(final String title, final List items, final int selectedIndex) {
        final GridPanel optionsGridPanel = new OptionsGridPanel(this, false);
        optionsGridPanel.setBorder(SwingUtils.createTitledBorderNoIndent(title));
        final HComboBox comboBox = optionsGridPanel.createComboBox(0, 0, null, (HResource)null, items.iterator(), false, true);
        comboBox.addActionListener(new ComboBoxListener(this, comboBox));
        comboBox.setSelectedIndex(selectedIndex);
        return new Pair(comboBox, optionsGridPanel);
    }
    
    /**
     * "The Past Day" reaches back a day and a half: 86400000 plus 43200000 ms, 129600000 ms in
     * all. The other choices use whole days, and "All Available" or any other text returns 0.
     */
    private long cutoffMillis() {
        switch (this.historyCombo.getSelectedValue()) {
            case "The Past Day": {
                return TimeUtils.now() - (TimeUnit.DAYS.toMillis(1L) + TimeUnit.DAYS.toMillis(1L) / 2L);
            }
            case "The Past Two Days": {
                return TimeUtils.now() - TimeUnit.DAYS.toMillis(2L);
            }
            case "The Past Three Days": {
                return TimeUtils.now() - TimeUnit.DAYS.toMillis(3L);
            }
            case "The Past Week": {
                return TimeUtils.now() - TimeUnit.DAYS.toMillis(7L);
            }
            case "The Past Two Weeks": {
                return TimeUtils.now() - TimeUnit.DAYS.toMillis(14L);
            }
            default: {
                return 0L;
            }
        }
    }
    
    /**
     * True when the segment contains any YEARS string.
     */
    private boolean isResultDirName(final String segment) {
        for (final String year : TrackerFrame.YEARS) {
            if (segment.contains(year)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the first path segment holding a year and exactly three underscores. Example:
     * "/runs/2018_05_14_123456/x" gives "2018_05_14_123456", while "2018_05_14" has only two
     * underscores and is skipped.
     */
    private String findResultDir(final String path) {
        if (!Strings.isValid(path)) {
            return null;
        }
        for (final String segment : Strings.tokenizeString(path, "/")) {
            if (this.isResultDirName(segment) && Strings.getNumMatches(segment, Character.valueOf('_')) == 3) {
                return segment;
            }
        }
        return null;
    }
    
    /**
     * One date format shared by build labels, label keys and the build filter comparison, so those
     * stay consistent.
     */
    private String formatDate(final Date date) {
        return TimeUtils.getDateAsString(date, false, false, false);
    }
    
    /**
     * centered selects the centered column-header form. Without it, the form used by the build
     * filter list is returned.
     */
    private String buildTestLabel(final TestResult testResult, final boolean centered) {
        if (centered) {
            return "<html><center>" + this.formatDate(testResult.date) + "<font color=gray> (" + testResult.changelist + ")</font color>";
        }
        return "<html>" + this.formatDate(testResult.date) + " <font color=gray>(" + testResult.changelist + ")";
    }
    
    /**
     * Date text followed directly by the changelist, with no separator; used as the key of
     * buildCounts and visibleBuildCounts.
     */
    private String labelKey(final TestResult testResult) {
        return this.formatDate(testResult.date) + testResult.changelist;
    }
    
    /**
     * Strips HTML, parentheses and whitespace so a decorated label can be used to look up a count
     * key.
     */
    private String normalizeKey(final String text) {
        return Strings.stripAllWhitespaces(Strings.stripAllParens(HTMLUtils.stripHTML(text)));
    }
    
    /**
     * Gives the text of a label without HTML and without its trailing parenthetical, trimmed; the
     * export uses it for build headers.
     */
    private String plainLabel(final String label) {
        return Strings.stripTrailingParens(HTMLUtils.stripHTML(label)).trim();
    }
    
    /**
     * Returns the text inside the last parentheses when the plain label ends with ")". Example:
     * "<html>CRASH <font color=gray>(3)" gives "3". Labels that do not end with ")" come back
     * unchanged, HTML included.
     */
    private String extractParenthetical(final String label) {
        final String plain = HTMLUtils.stripHTML(label).trim();
        if (!plain.endsWith(")")) {
            return label;
        }
        final int lastIndex = plain.lastIndexOf(40);
        final int lastClose = plain.lastIndexOf(41);
        if (lastIndex > lastClose) {
            return label;
        }
        return plain.substring(lastIndex + 1, lastClose);
    }
    
    /**
     * Writes one sheet with a bold header row (Test, Owner, Type, Tags, then one column per
     * visible build) and one row per visible test name. Result cells start at column 4, one per
     * visible date, and dates with no visible result get a blank cell.
     */
    final void exportSpreadsheet(final File file) {
        final HSSFWorkbook hssfWorkbook = new HSSFWorkbook();
        final HSSFSheet sheet = hssfWorkbook.createSheet("Tracker");
        final HSSFRow row = sheet.createRow(0);
        // In POI's int cell-type codes 1 is a string cell and 3, used for missing results, a blank
        // cell.
        final HSSFCell testCell = row.createCell(0, 1);
        testCell.setCellValue("Test");
        testCell.setCellStyle(this.createHeaderStyle(hssfWorkbook, true));
        final HSSFCell ownerHeader = row.createCell(1, 1);
        ownerHeader.setCellValue("Owner");
        ownerHeader.setCellStyle(this.createHeaderStyle(hssfWorkbook, true));
        final HSSFCell typeHeader = row.createCell(2, 1);
        typeHeader.setCellValue("Type");
        typeHeader.setCellStyle(this.createHeaderStyle(hssfWorkbook, true));
        final HSSFCell tagsHeader = row.createCell(3, 1);
        tagsHeader.setCellValue("Tags");
        tagsHeader.setCellStyle(this.createHeaderStyle(hssfWorkbook, true));
        // One pass style is shared by all PASS cells; other statuses get a new style per cell from
        // applyStatusStyle.
        final HSSFCellStyle passStyle = this.createPassStyle(hssfWorkbook);
        for (int i = 0; i < this.visibleBuilds.size(); ++i) {
            final HSSFCell buildCell = row.createCell(i + 4, 1);
            buildCell.setCellValue(this.plainLabel((String) this.visibleBuilds.get(i)));
            buildCell.setCellStyle(this.createHeaderStyle(hssfWorkbook, true));
        }
        for (int j = 0; j < this.visibleTestNames.size(); ++j) {
            final String testName = (String) this.visibleTestNames.get(j);
            final HSSFRow testRow = sheet.createRow(j + 1);
            testRow.createCell(0, 1).setCellValue(testName);
            final HSSFCell ownerCell = testRow.createCell(1, 1);
            final HSSFCellStyle ownerStyle = hssfWorkbook.createCellStyle();
            ownerStyle.setAlignment(HorizontalAlignment.CENTER);
            ownerCell.setCellStyle(ownerStyle);
            ownerCell.setCellValue(this.ownerAt(j));
            final HSSFCell typeCell = testRow.createCell(2, 1);
            final HSSFCellStyle typeStyle = hssfWorkbook.createCellStyle();
            typeStyle.setAlignment(HorizontalAlignment.CENTER);
            typeCell.setCellStyle(typeStyle);
            typeCell.setCellValue(this.getType(j));
            final HSSFCell tagsCell = testRow.createCell(3, 1);
            final HSSFCellStyle tagsStyle = hssfWorkbook.createCellStyle();
            tagsStyle.setAlignment(HorizontalAlignment.CENTER);
            tagsCell.setCellStyle(tagsStyle);
            // Tags come from the first result of the full name group, with "GUI_" removed and
            // joined with ", ".
            final ArrayList testTags = this.latestTestTags(j, true, true);
            if (!HCollectionUtils.isEmpty(testTags)) {
                final StringBuilder sb = new StringBuilder(30);
                for (int k = 0; k < testTags.size(); ++k) {
                    sb.append((String) testTags.get(k));
                    if (k + 1 < testTags.size()) {
                        sb.append(", ");
                    }
                }
                tagsCell.setCellValue(sb.toString());
            }
            for (int l = 0; l < this.visibleDates.size(); ++l) {
                final TestResult testResult = this.findTest(testName, (Date) this.visibleDates.get(l));
                if (testResult == null) {
                    testRow.createCell(l + 4, 3);
                }
                else {
                    final HSSFCell cell = testRow.createCell(l + 4, 1);
                    // Cell text priority: resource-missing "(RM)", expected-fail "(EXFL)", "Hang",
                    // "(Pass)", then the bare status. Example: a TIMEOUT result that is both
                    // resourceMissing and expectedFail shows "(RM)".
                    if (testResult.resourceMissing) {
                        cell.setCellValue(testResult.status.toString() + " (RM)");
                    }
                    else if (testResult.expectedFail) {
                        if (testResult.status == ResultStatus.PASS) {
                            cell.setCellValue("PASS (EXFL)");
                        }
                        else {
                            cell.setCellValue(testResult.status.toString() + " (EXFL)");
                        }
                    }
                    else if (testResult.hang) {
                        cell.setCellValue("Hang");
                    }
                    else if (testResult.pass) {
                        cell.setCellValue(testResult.status.toString() + " (Pass)");
                    }
                    else {
                        cell.setCellValue(testResult.status.toString());
                    }
                    // PASS cells get only the shared style; every other status also gets a
                    // hyperlink to the test's directory.
                    switch (testResult.status) {
                        case PASS: {
                            cell.setCellStyle(passStyle);
                            break;
                        }
                        default: {
                            this.applyStatusStyle(testResult, cell, hssfWorkbook);
                            break;
                        }
                    }
                }
            }
        }
        // Only the test-name and tags columns are auto-sized.
        sheet.autoSizeColumn(0);
        sheet.autoSizeColumn(3);
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            hssfWorkbook.write(fileOutputStream);
            fileOutputStream.close();
        }
        catch (Exception ex) {
            HSystem.debug(ex);
        }
    }
    
    private void exportNoop(final File file) {
    }
    
    /**
     * Centered style; bold adds a new bold font to the workbook.
     */
    private HSSFCellStyle createHeaderStyle(final HSSFWorkbook hssfWorkbook, final boolean bold) {
        final HSSFCellStyle cellStyle = hssfWorkbook.createCellStyle();
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        if (bold) {
            final HSSFFont font = hssfWorkbook.createFont();
            font.setBold(true);
            cellStyle.setFont(font);
        }
        return cellStyle;
    }
    
    /**
     * Font and fill colors come from ResultStatus.PASS's HSSF color indices, with a solid fill and
     * centered text.
     */
    private HSSFCellStyle createPassStyle(final HSSFWorkbook hssfWorkbook) {
        final HSSFCellStyle cellStyle = hssfWorkbook.createCellStyle();
        final HSSFFont font = hssfWorkbook.createFont();
        font.setColor(ResultStatus.PASS.m_hssfFgIndex);
        cellStyle.setFillForegroundColor(ResultStatus.PASS.m_hssfBgIndex);
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        cellStyle.setFont(font);
        return cellStyle;
    }
    
    private void applyStatusStyle(final TestResult testResult, final HSSFCell cell, final HSSFWorkbook hssfWorkbook) {
        final HSSFCellStyle cellStyle = hssfWorkbook.createCellStyle();
        final HSSFFont font = hssfWorkbook.createFont();
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        cellStyle.setFillForegroundColor(testResult.status.m_hssfBgIndex);
        cellStyle.setFillBackgroundColor(testResult.status.m_hssfBgIndex);
        font.setUnderline((byte)1);
        font.setColor(testResult.status.m_hssfFgIndex);
        final ResultStatus status = testResult.status;
        if (status != ResultStatus.CRASH && status != ResultStatus.IE && status != ResultStatus.TCL) {
            font.setBold(false);
        }
        else {
            font.setBold(true);
        }
        cellStyle.setFont(font);
        final HSSFHyperlink hyperlink = hssfWorkbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
        hyperlink.setAddress("file:///" + testResult.file);
        cell.setHyperlink(hyperlink);
        cell.setCellStyle(cellStyle);
    }
    
    /**
     * Resets progress to 1 and runs ProgressRunnable on a thread at the lowest priority.
     */
    private void startProgressDialog() {
        this.progress = 1;
        final ProgressRunnable target = new ProgressRunnable(this);
        final Thread thread = new Thread(target);
        thread.setPriority(1);
        thread.start();
    }
    
    /**
     * The thread is kept in a field so rebuildPerforcePanel can join it; it runs at the lowest
     * priority.
     */
    final void startPerforceThread() {
        (this.perforceThread = new PerforceThread(this, "Perforce Changes Thread")).setPriority(1);
        this.perforceThread.start();
    }
    
    /**
     * The thread is kept in a field so rebuildLoggedIeTabs can join it; it runs at the lowest
     * priority.
     */
    final void startLoggedIeThread() {
        (this.loggedIeThread = new LoggedIeThread(this, "Logged IEs Thread")).setPriority(1);
        this.loggedIeThread.start();
    }
    
    /**
     * Replaces any earlier coverage search panel. coverageModel is assigned before the new search
     * panel is built, and a vertical command bar with expand and collapse buttons sits on the west
     * side.
     */
    private JPanel buildResourcesPanel() {
        if (this.coverageSearchPanel != null) {
            this.coverageContainer.remove(this.coverageSearchPanel);
        }
        this.coverageModel = new TreeTablePanel(this);
        this.coverageRoot = new JPanel(new BorderLayout());
        this.coverageRoot.add(this.coverageSearchPanel = new CoverageSearchPanel(this, (HResource)null));
        this.coverageSearchPanel.setSearchPanelShowing(true);
        final CommandBar commandBar;
        (commandBar = new CommandBar()).setLayout(new VerticalFlowLayout());
        commandBar.setStretch(true);
        commandBar.setChevronAlwaysVisible(false);
        final ResourceButton expandButton;
        (expandButton = new ResourceButton(HIcon.EXPAND.getSmallIcon(), "Expand All", (HResource)null)).addActionListener(new ExpandAllListener(this));
        commandBar.add(expandButton);
        final ResourceButton collapseButton;
        (collapseButton = new ResourceButton(HIcon.COLLAPSE.getSmallIcon(), "Collapse All", (HResource)null)).addActionListener(new CollapseAllListener(this));
        commandBar.add(collapseButton);
        this.coverageRoot.add(commandBar, "West");
        return this.coverageRoot;
    }
    
    /**
     * Lets the user pick a directory, defaulting to the working directory or a fixed one in
     * developer mode. Cancelling returns without work. Otherwise ProcessingThread is started first
     * and the progress dialog is shown afterwards through invokeLater.
     */
    final void startProcessing() {
        String workingDir = HSystem.getWorkingDir();
        if (this.isDeveloperMode) {
            workingDir = (HSystem.isWindows() ? "c:/cygwin/home/devuser/w7/HEAD" : "/wrk/hdstaff/devuser/work1/HEAD");
        }
        final FileChooserField fileChooserField = new FileChooserField(this.frame, "HEAD", workingDir, false, (HResource)null, true);
        final AbstractInfoDialog abstractInfoDialog = new ProjectDialog(this, this.frame, "Tracker", fileChooserField);
        abstractInfoDialog.setPreferredWidth(SwingUtils.scaleSize(450.0f));
        abstractInfoDialog.showDialog();
        if (abstractInfoDialog.isCancel()) {
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this, "Processing Source and Test Files. May take up to 5 mins. Please wait...");
        new ProcessingThread(this, fileChooserField, progressDialog).start();
        SwingUtilities.invokeLater(() -> progressDialog.setVisible(true));
    }
    
    /**
     * Lists info files whose text has "disabled:1" without "#disabled:1" after removing spaces,
     * the rule loadTests uses to skip tests. Unreadable files are skipped silently, and an invalid
     * owner shows as "UNSPECIFIED".
     */
    private JPanel buildDisabledPanel() {
        if (this.disabledFiles.isEmpty()) {
            return new JPanel();
        }
        final ArrayList<String> entries = new ArrayList<String>();
        int index = 1;
        for (final File file : (ArrayList<File>) this.disabledFiles) {
            String text;
            try {
                text = HFileUtils.readFileToString(file);
            }
            catch (Exception ex) {
                continue;
            }
            if (!Strings.isValid(text) || Strings.isEmpty(text)) {
                HSystem.out("Tracker Error: empty file: " + HFileUtils.getRelativeCanonicalPath(file, "robot"));
            }
            if (!Strings.containsIgnoreCase(text, TrackerFrame.DISABLED_MARKER)) {
                continue;
            }
            final String compact = Strings.removeChars(text, " ").toLowerCase();
            if (!compact.contains("disabled:1") || compact.contains("#disabled:1")) {
                continue;
            }
            String owner = this.extractOwner(text, file);
            if (!Strings.isValid(owner)) {
                owner = "UNSPECIFIED";
            }
            // Numbers below 10 get four spaces after the dot and larger ones two, so entries up to
            // 99 line up. Example: "1.    dir (owner)" and "10.  dir (owner)".
            if (index < 10) {
                entries.add(index++ + ".    " + HFileUtils.getRelativeCanonicalPath(file.getParentFile(), "robot") + " (" + owner + ")");
            }
            else {
                entries.add(index++ + ".  " + HFileUtils.getRelativeCanonicalPath(file.getParentFile(), "robot") + " (" + owner + ")");
            }
        }
        final Vector<String> items = new Vector<String>(entries);
        final HList disabledList;
        (disabledList = new HList(items, (HResource)null)).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        disabledList.addListSelectionListener(new DisabledTestSelectionListener(this));
        return new HPanel(new HScrollPane(disabledList));
    }
    
    /**
     * Applies collectMatches' line-skip and reference-end rules but returns only the first
     * reference found, or null when no usable line exists.
     */
    private String findFirstMatch(final String source, final String prefix) {
        final ArrayList allMatchingLines = Strings.getAllMatchingLines(source, prefix);
        if (allMatchingLines.isEmpty()) {
            return null;
        }
        for (final String line : (ArrayList<String>) allMatchingLines) {
            boolean skipped = false;
            for (final String marker : TrackerFrame.SKIP_LINE_MARKERS) {
                if (line.contains(marker)) {
                    skipped = true;
                    break;
                }
            }
            if (!skipped) {
                final String reference = line.substring(line.indexOf(prefix));
                int index;
                for (index = 0; index < reference.length(); ++index) {
                    final char c = reference.charAt(index);
                    if (c == ',' || c == ' ' || c == ')' || c == ';' || (c == '.' && reference.length() > index + 1 && reference.charAt(index + 1) == 'g' && reference.substring(index).startsWith(".getDescription"))) {
                        break;
                    }
                }
                return reference.substring(0, index);
            }
        }
        return null;
    }
    
    /**
     * Finds references starting with prefix on lines that hold none of SKIP_LINE_MARKERS. A
     * reference ends at ',', ' ', ')', ';' or ".getDescription": "x(P.Foo_bar.getDescription())"
     * yields "P.Foo_bar". Only the first reference on a line is taken. In PropPanels files, lines
     * with "resource = " are ignored. The result has no duplicates and no skipped names.
     */
    private ArrayList collectMatches(final File file, final String source, final String prefix) {
        final ArrayList allMatchingLines = Strings.getAllMatchingLines(source, prefix);
        final ArrayList<String> references = new ArrayList<String>();
        if (allMatchingLines.isEmpty()) {
            return references;
        }
        for (final String line : (ArrayList<String>) allMatchingLines) {
            boolean skipped = false;
            for (final String marker : TrackerFrame.SKIP_LINE_MARKERS) {
                if (line.contains(marker)) {
                    skipped = true;
                    break;
                }
            }
            if (!skipped && (!line.contains("resource = ") || !file.getName().contains("PropPanels"))) {
                final String match = line.substring(line.indexOf(prefix));
                int index;
                for (index = 0; index < match.length(); ++index) {
                    final char c = match.charAt(index);
                    if (c == ',' || c == ' ' || c == ')' || c == ';' || (c == '.' && match.length() > index + 1 && match.charAt(index + 1) == 'g' && match.substring(index).startsWith(".getDescription"))) {
                        break;
                    }
                }
                final String reference = match.substring(0, index);
                if (!references.contains(reference) && !this.isSkippedName(reference)) {
                    references.add(reference);
                }
            }
        }
        return references;
    }
    
    /**
     * Prefers "User: " over "Author: " and returns the rest of that line, trimmed, only if it
     * starts with a letter; otherwise "".
     */
    private String extractUser(final String source) {
        int index = source.indexOf("User: ");
        if (index == -1) {
            index = source.indexOf("Author: ");
            if (index == -1) {
                return "";
            }
            index += 8;
        }
        else {
            index += 6;
        }
        final String trim = source.substring(index, index + source.substring(index).indexOf("\n")).trim();
        if (Strings.isValid(trim) && Character.isAlphabetic(trim.charAt(0))) {
            return trim;
        }
        return "";
    }
    
    /**
     * Returns the trimmed rest of the first "Project: " line when it starts with a letter,
     * otherwise "".
     */
    private String extractProject(final String source) {
        int index = source.indexOf("Project: ");
        if (index == -1) {
            return "";
        }
        index += 9;
        final String trim = source.substring(index, index + source.substring(index).indexOf("\n")).trim();
        if (Strings.isValid(trim) && Character.isAlphabetic(trim.charAt(0))) {
            return trim;
        }
        return "";
    }
    
    /**
     * Example: "package ui.dlg.common;" gives "dlg.common". A file declaring "package ui" without
     * a subpackage gives "ui", and any other file gives "".
     */
    private String extractPackage(final String source) {
        int index = source.indexOf("package ui.");
        if (index == -1) {
            return source.contains("package ui") ? "ui" : "";
        }
        index += 11;
        return source.substring(index, index + source.substring(index).indexOf(";")).trim();
    }
    
    /**
     * Candidate lines are those with TITLE, or failing that setTitle, or failing that super, or
     * failing all three DESCRIPTION. The first candidate with at least two quotes yields the text
     * between its first pair. Example: setTitle("Add Sources") gives "Add Sources". If no
     * candidate has quotes, the first DESCRIPTION line is tried, then "".
     */
    private String extractTitle(final String source) {
        ArrayList lines = Strings.getAllMatchingLines(source, "TITLE");
        if (lines.isEmpty()) {
            lines = Strings.getAllMatchingLines(source, "setTitle");
            if (lines.isEmpty()) {
                lines = Strings.getAllMatchingLines(source, "super");
            }
        }
        if (lines.isEmpty()) {
            lines = Strings.getAllMatchingLines(source, "DESCRIPTION");
            if (lines.isEmpty()) {
                return "";
            }
        }
        for (final String line : (ArrayList<String>) lines) {
            final int quote = line.indexOf("\"");
            if (quote != -1 && Strings.getNumMatches(line, "\"") > 1) {
                final String substring = line.substring(quote + 1);
                final int closing = substring.indexOf("\"");
                if (closing != -1) {
                    return substring.substring(0, closing);
                }
            }
        }
        final ArrayList descriptions = Strings.getAllMatchingLines(source, "DESCRIPTION");
        if (descriptions.isEmpty()) {
            return "";
        }
        final String firstLine = (String) descriptions.get(0);
        final int quote = ((String) descriptions.get(0)).indexOf("\"");
        if (quote != -1 && Strings.getNumMatches(firstLine, "\"") > 1) {
            final String substring = firstLine.substring(quote + 1);
            final int closing = substring.indexOf("\"");
            if (closing != -1) {
                return substring.substring(0, closing);
            }
        }
        return "";
    }
    
    /**
     * The first line met in the set that contains the name decides the result; because the set is
     * a HashSet, that line depends on hash order. It returns the text between the line's first two
     * quotes, or "" when a quote is missing.
     */
    private String findDescription(final String dialogName) {
        for (final String line : (HashSet<String>) this.dismissedDialogLines) {
            if (line.contains(dialogName)) {
                final int quote = line.indexOf("\"");
                if (quote == -1) {
                    return "";
                }
                final int closing = line.substring(quote + 1).indexOf("\"");
                if (closing == -1) {
                    return "";
                }
                return line.substring(quote + 1, quote + closing + 1);
            }
        }
        return "";
    }
    
    /**
     * Builds resource and dialog coverage from source trees under sourceRoot and test trees under
     * testRoot. A null or missing directory leaves everything unchanged.
     */
    void loadSourceFiles(final File sourceRoot, final File testRoot) {
        if (sourceRoot == null || testRoot == null || !sourceRoot.exists() || !testRoot.exists()) {
            return;
        }
        final String sourcePath = sourceRoot.getAbsolutePath();
        final String testPath = testRoot.getAbsolutePath();
        final File sharedUiDir = new File(sourcePath + "/shared/ui");
        HSystem.out("Tracker: retrieving shared/ui files: " + HFileUtils.toString(sharedUiDir));
        // The robot and OUTPUT searches use the same gui/robot directory with different name
        // filters.
        HFileUtils.getAllFiles(sharedUiDir, "java", this.searchRoots);
        final File uiDir = new File(sourcePath + "/products/planAhead/ui");
        HSystem.out("Tracker: retrieving planAhead/ui files: " + HFileUtils.toString(uiDir));
        final ArrayList uiSources = HFileUtils.getAllFiles(uiDir, "java", this.searchRoots);
        final File robotDir = new File(testPath + "/gui/robot");
        HSystem.out("Tracker: retrieving ROBOT.java files: " + HFileUtils.toString(robotDir));
        final ArrayList robotSources = HFileUtils.getAllFiles(robotDir, "java", this.searchRoots);
        final File outputDir = new File(testPath + "/gui/robot");
        HSystem.out("Tracker: retrieving OUTPUT files: " + HFileUtils.toString(outputDir));
        final ArrayList outputFiles = HFileUtils.getAllFiles(outputDir, "OUTPUT", this.searchRoots);
        final File guiDir = new File(testPath + "/gui");
        HSystem.out("Tracker: retrieving test yml files: " + HFileUtils.toString(guiDir));
        // testinfo files are preferred; only when none exist are both yml kinds collected.
        this.disabledFiles = HFileUtils.getAllFiles(guiDir, TrackerFrame.TESTINFO_FILE, this.searchRoots);
        if (!HCollectionUtils.isValid(this.disabledFiles)) {
            this.disabledFiles = HFileUtils.getAllFiles(guiDir, TrackerFrame.INTERNAL_YML_FILE, this.searchRoots);
            this.disabledFiles.addAll(HFileUtils.getAllFiles(guiDir, TrackerFrame.CUSTOMER_YML_FILE, this.searchRoots));
        }
        // Rows with four fields map to (1, 2, 3), five fields join fields 3 and 4 with "/", and
        // three fields leave the third value empty. Any other row is logged and passed to
        // HSystem.throwException.
        final File ownersCsv = HSystem.isWindows() ? new File("c:/cygwin/home/devuser/w7/HEAD/regression/gui/projectOwners.csv") : new File(sourceRoot.getParent() + "/regression/gui/projectOwners.csv");
        if (ownersCsv.exists() && ownersCsv.canRead()) {
            for (final String line : HFileUtils.readAllLines(ownersCsv)) {
                final ArrayList fields = Strings.tokenizeString(line, ",");
                if (fields.size() == 4) {
                    this.projectOwners.put(fields.get(0), new Triplet((String)fields.get(1), (String)fields.get(2), (String)fields.get(3)));
                }
                else if (fields.size() == 5) {
                    this.projectOwners.put(fields.get(0), new Triplet((String)fields.get(1), (String)fields.get(2), (String)fields.get(3) + "/" + (String)fields.get(4)));
                }
                else {
                    if (fields.size() == 3) {
                        this.projectOwners.put(fields.get(0), new Triplet((String)fields.get(1), (String)fields.get(2), ""));
                        continue;
                    }
                    HSystem.out("=================================================================");
                    HSystem.out("Tracker ERROR: projectOwners.csv parsing failure. Line: '" + line + "'");
                    HSystem.out("=================================================================");
                    HSystem.throwException("Tracker ERROR: projectOwners.csv parsing failure. Line: '" + line + "'");
                }
            }
        }
        else {
            HSystem.out("=================================================================");
            HSystem.out("Can't open/find: " + HFileUtils.getCanonicalPath(ownersCsv));
            HSystem.out("=================================================================");
        }
        final File commandsCsv = HSystem.isWindows() ? new File("c:/cygwin/home/devuser/w7/HEAD/regression/gui/commands2projects.csv") : new File(sourceRoot.getParent() + "/regression/gui/commands2projects.csv");
        if (commandsCsv.exists() && commandsCsv.canRead()) {
            for (final String line : HFileUtils.readAllLines(commandsCsv)) {
                final ArrayList fields = Strings.tokenizeString(line, ",");
                // Rows without exactly two fields are skipped without a message.
                if (fields.size() != 2) {
                    continue;
                }
                this.commandProjects.put(fields.get(0), fields.get(1));
            }
        }
        else {
            HSystem.out("=================================================================");
            HSystem.out("Can't open/find: " + HFileUtils.getCanonicalPath(commandsCsv));
            HSystem.out("=================================================================");
        }
        final File skipListFile = HSystem.isWindows() ? new File("c:/cygwin/home/devuser/w7/HEAD/regression/gui/skipresource.txt") : new File(sourceRoot.getParent() + "/regression/gui/skipresource.txt");
        if (skipListFile.exists() && skipListFile.canRead()) {
            for (final String line : HFileUtils.readAllLines(skipListFile)) {
                if (!Strings.isValid(line)) {
                    continue;
                }
                // Blank and '#' lines are ignored. Lines ending in "java" lose their last five
                // characters and become file patterns; other lines become resource substrings.
                // Example: "Foo*.java" gives the pattern "Foo*".
                if (line.startsWith("#")) {
                    continue;
                }
                if (line.endsWith("java")) {
                    this.skipPatterns.add(line.substring(0, line.length() - 5));
                }
                else {
                    this.skipResources.add(line);
                }
            }
        }
        else {
            HSystem.out("=================================================================");
            HSystem.out("Can't open/find: " + HFileUtils.getCanonicalPath(skipListFile));
            HSystem.out("=================================================================");
        }
        HSystem.out("Tracker: retrieved files");
        final Charset defaultCharset = HUtils.getDefaultCharset();
        // Dismiss-dialog lines are collected before the UI sources are read because
        // findDescription uses them for dialog titles.
        for (final File robotFile : (ArrayList<File>) robotSources) {
            for (final String line : Strings.getAllMatchingLines(HFileUtils.readFileToString(robotFile, defaultCharset), "dismissDialog")) {
                this.dismissedDialogLines.add(line);
            }
        }
        for (final File sourceFile : (ArrayList<File>) uiSources) {
            if (this.isSkippedFile(sourceFile)) {
                continue;
            }
            final String sourceText = HFileUtils.readFileToString(sourceFile, defaultCharset);
            String owner = this.extractUser(sourceText);
            String secondName = "";
            final String project = this.extractProject(sourceText);
            final String packageName = this.extractPackage(sourceText);
            // A project found in projectOwners replaces the User or Author name with its owner and
            // supplies the second name.
            if (Strings.isValid(project)) {
                final Triplet triplet = (Triplet) this.projectOwners.get(project);
                if (triplet != null) {
                    owner = (String) triplet.getObj1();
                    secondName = (String) triplet.getObj3();
                }
            }
            for (final String prefix : (List<String>) TrackerFrame.RESOURCE_PREFIXES) {
                final ArrayList references = this.collectMatches(sourceFile, sourceText, prefix + ".");
                if (references.isEmpty()) {
                    continue;
                }
                for (final String reference : (ArrayList<String>) references) {
                    String groupKey;
                    // XPG references are grouped through the second underscore, others through the
                    // first. Example: "P.XPG_Foo_Bar" groups as "P.XPG_Foo", and
                    // "P.AddDialog_TITLE" as "P.AddDialog". A reference without an underscore is
                    // logged and skipped.
                    if (reference.contains(".XPG_")) {
                        final int index = reference.indexOf("_");
                        groupKey = reference.substring(0, reference.substring(index + 1).indexOf("_") + index + 1);
                    }
                    else {
                        final int index = reference.indexOf("_");
                        if (index == -1) {
                            HSystem.out("Resource String on Multiple Lines: " + sourceFile);
                            continue;
                        }
                        groupKey = reference.substring(0, index);
                    }
                    // Usage starts at 0 here and is counted only later against robot and OUTPUT
                    // files.
                    this.resourceUsage.put(reference, 0);
                    // The group's owner, project and package info come from the first source file
                    // that creates the group.
                    ArrayList value = (ArrayList) this.resourceGroups.get(groupKey);
                    if (value == null) {
                        value = new ArrayList<String>();
                        this.resourceGroups.put(groupKey, value);
                        this.resourceInfo.put(groupKey, new Triplet(owner + ";" + secondName, project, packageName));
                    }
                    if (!value.contains(reference)) {
                        value.add(reference);
                    }
                }
            }
            final String nameWithoutExtension = HFileUtils.getNameWithoutExtension(sourceFile);
            final String lowerCase = nameWithoutExtension.toLowerCase();
            // Only classes whose names end in dialog, dlg or wizard, ignoring case, and do not
            // start with "XPG" are recorded as dialogs.
            if ((!lowerCase.endsWith("dialog") && !lowerCase.endsWith("dlg") && !lowerCase.endsWith("wizard")) || nameWithoutExtension.startsWith("XPG")) {
                continue;
            }
            String title = this.extractTitle(sourceText);
            if (!Strings.isValid(title)) {
                title = this.findDescription(nameWithoutExtension);
            }
            if (Strings.isValid(title) && title.contains("%s")) {
                title = Strings.stripString(title, "%s");
            }
            final String trim = title.trim();
            this.dialogUsage.put(nameWithoutExtension, 0);
            this.dialogInfo.put(nameWithoutExtension, new Quadruplet(owner + ";" + secondName, trim, project, packageName));
        }
        HSystem.out("Tracker: processed planAhead/ui");
        // Command enum names are added to the "Commands" group with usage 0. Example:
        // "PAResourceCommand.PACommandNames_ADD" gives command "PACommandNames_ADD" and lookup
        // name "ADD". Owner info is stored only when the project has an owners row whose owner and
        // third value are not "Owner".
        final ArrayList<String> commands = new ArrayList<String>();
        this.resourceGroups.put("Commands", commands);
        for (final PAResourceKey resourceKey : PAResourceKey.values()) {
            final String enumName = resourceKey.getEnumName();
            if (enumName.startsWith("PAResourceCommand.PACommandNames_") && !this.isSkippedName(enumName)) {
                final String command = enumName.substring(enumName.indexOf(".") + 1);
                final String commandName = command.substring(command.indexOf("_") + 1);
                final String commandProject = (String) this.commandProjects.get(commandName);
                if (Strings.isValid(commandProject)) {
                    final Triplet triplet = (Triplet) this.projectOwners.get(commandProject);
                    if (triplet != null) {
                        final String owner = (String) triplet.getObj1();
                        final String secondName = (String) triplet.getObj3();
                        if (!owner.equals("Owner") && !secondName.equals("Owner")) {
                            this.resourceInfo.put(command, new Triplet(owner + ";" + secondName, commandProject, "PACommandNames"));
                        }
                    }
                }
                this.resourceUsage.put(command, 0);
                commands.add(command);
            }
        }
        HSystem.out("Tracker: processed PACommandNames");
        for (final RdiResources resource : RdiResources.values()) {
            final String enumName = resource.getEnumName();
            if (enumName.startsWith("RDIResourceCommand.RDICommands_") && !this.isSkippedName(enumName)) {
                final String command = enumName.substring(enumName.indexOf(".") + 1);
                final String commandName = command.substring(command.indexOf("_") + 1);
                final String commandProject = (String) this.commandProjects.get(commandName);
                if (Strings.isValid(commandProject)) {
                    final Triplet triplet = (Triplet) this.projectOwners.get(commandProject);
                    if (triplet != null) {
                        final String owner = (String) triplet.getObj1();
                        final String secondName = (String) triplet.getObj3();
                        if (!owner.equals("Owner") && !secondName.equals("Owner")) {
                            this.resourceInfo.put(command, new Triplet(owner + ";" + secondName, commandProject, "RDICommands"));
                        }
                    }
                }
                this.resourceUsage.put(command, 0);
                commands.add(command);
            }
        }
        HSystem.out("Tracker: processed RDICommands");
        // Each robot file that contains a key adds 1, so a count is the number of robot files
        // mentioning it.
        for (final File robotFile : (ArrayList<File>) robotSources) {
            final String robotText = HFileUtils.readFileToString(robotFile, defaultCharset);
            for (final String key : (Set<String>) this.resourceUsage.keySet()) {
                if (robotText.contains(key)) {
                    final Integer uses = (Integer) this.resourceUsage.get(key);
                    this.resourceUsage.put(key, uses.intValue() + 1);
                }
            }
            for (final String dialog : (Set<String>) this.dialogUsage.keySet()) {
                if (robotText.contains(dialog)) {
                    final Integer uses = (Integer) this.dialogUsage.get(dialog);
                    this.dialogUsage.put(dialog, uses.intValue() + 1);
                }
            }
        }
        HSystem.out("Tracker: processed ROBOT.java files");
        int outputCount = 0;
        // OUTPUT files over 250000 bytes are skipped. An OUTPUT mention only raises a zero count
        // to 1, and progress is logged every 50 files read.
        for (final File outputFile : (ArrayList<File>) outputFiles) {
            if (outputFile.length() > 250000L) {
                continue;
            }
            ++outputCount;
            String outputText;
            try {
                outputText = HFileUtils.readFileToString(outputFile, defaultCharset);
            }
            catch (Exception ex) {
                continue;
            }
            for (final String key : (Set<String>) this.resourceUsage.keySet()) {
                if (outputText.contains(key)) {
                    final Integer uses = (Integer) this.resourceUsage.get(key);
                    if (uses.intValue() == 0) {
                        this.resourceUsage.put(key, uses.intValue() + 1);
                    }
                }
            }
            if (outputCount % 50 == 0) {
                HSystem.out("Tracker: processing OUTPUT files (" + outputCount + " of " + outputFiles.size() + ")...");
            }
        }
        HSystem.out("Tracker: processed OUTPUT files");
        // Coverage rows are (key, count) pairs in sorted key order.
        final ArrayList<String> keys = new ArrayList<String>(this.resourceUsage.size());
        for (final String key : (Set<String>) this.resourceUsage.keySet()) {
            keys.add(key);
        }
        Collections.sort(keys);
        for (final String key : keys) {
            this.coverageRows.add(new Pair(key, (Integer) this.resourceUsage.get(key)));
        }
        HSystem.out("Tracker: built database");
        int usedKeys = 0;
        for (final String key : (Set<String>) this.resourceUsage.keySet()) {
            if (((Integer) this.resourceUsage.get(key)).intValue() > 0) {
                ++usedKeys;
            }
        }
        // A class counts as covered once any of its resources is used; command groups are skipped.
        int coveredClasses = 0;
        for (final ArrayList group : (Collection<ArrayList>) this.resourceGroups.values()) {
            for (final String key : (ArrayList<String>) group) {
                if (key.startsWith("PACommandNames") || key.startsWith("RDICommands")) {
                    break;
                }
                if (((Integer) this.resourceUsage.get(key)).intValue() > 0) {
                    ++coveredClasses;
                    break;
                }
            }
        }
        int usedDialogs = 0;
        for (final String dialog : (Set<String>) this.dialogUsage.keySet()) {
            if (((Integer) this.dialogUsage.get(dialog)).intValue() > 0) {
                ++usedDialogs;
            }
        }
        int usedCommands = 0;
        ArrayList commandGroup = (ArrayList) this.resourceGroups.get("Commands");
        if (commandGroup != null) {
            for (final String key : (ArrayList<String>) commandGroup) {
                if (((Integer) this.resourceUsage.get(key)).intValue() > 0) {
                    ++usedCommands;
                }
            }
        }
        else {
            commandGroup = new ArrayList<String>();
        }
        HSystem.out("Tracker: processed stats");
        // Each percentage comes from NumberUtils.percentOf of used over total: classes, commands,
        // dialogs and all keys.
        this.frame.setTitle(TrackerFrame.APP_TITLE + " (" + this.visibleTestNames.size() + " tests) (Classes Coverage: " + NumberUtils.percentOf(coveredClasses, this.resourceGroups.size() - 2) + "%, Commands Coverage: " + NumberUtils.percentOf(usedCommands, commandGroup.size()) + "%, Dialogs & Wizards Coverage: " + NumberUtils.percentOf(usedDialogs, this.dialogUsage.size()) + "%, Total Coverage: " + NumberUtils.percentOf(usedKeys, this.resourceUsage.size()) + "%)");
        HSystem.out("");
        HSystem.out("========================================================================================");
        HSystem.out("Classes Coverage: " + NumberUtils.percentOf(coveredClasses, this.resourceGroups.size() - 2) + "%");
        HSystem.out("Commands Coverage: " + NumberUtils.percentOf(usedCommands, commandGroup.size()) + "%");
        HSystem.out("Dialogs & Wizards Coverage: " + NumberUtils.percentOf(usedDialogs, this.dialogUsage.size()) + "%");
        HSystem.out("Total Coverage: " + NumberUtils.percentOf(usedKeys, this.resourceUsage.size()) + "%");
        HSystem.out("========================================================================================");
        HSystem.out("");
        this.tabbedPane.addTab("Resources Coverage", this.buildResourcesPanel());
        this.tabbedPane.setSelectedIndex(1);
        this.tabbedPane.addTab("Disabled Tests", this.buildDisabledPanel());
        // Column widths are set after layout, and the coverage tree table must have at least ten
        // columns.
        SwingUtilities.invokeLater(() -> {
            HTableUtils.fitAllColumns(this.coverageTreeTable);
            this.coverageTreeTable.getColumnModel().getColumn(0).setMinWidth(SwingUtils.scaleSize(HSystem.isLinux() ? 240.0f : 230.0f));
            this.coverageTreeTable.getColumnModel().getColumn(5).setMinWidth(SwingUtils.scaleSize(HSystem.isLinux() ? 140.0f : 130.0f));
            this.coverageTreeTable.getColumnModel().getColumn(6).setMinWidth(SwingUtils.scaleSize(HSystem.isLinux() ? 240.0f : 230.0f));
            this.coverageTreeTable.getColumnModel().getColumn(8).setMinWidth(SwingUtils.scaleSize(HSystem.isLinux() ? 120.0f : 110.0f));
            this.coverageTreeTable.getColumnModel().getColumn(9).setMinWidth(SwingUtils.scaleSize(HSystem.isLinux() ? 130.0f : 120.0f));
        });
    }
    
    /**
     * Matching ignores case. "Foo*" matches names starting with Foo, "*Foo" names containing Foo,
     * "X.java" the exact name, and any other pattern the name pattern plus ".java". Example:
     * "*Panel" matches "MyPanelHelper.java".
     */
    private boolean isSkippedFile(final File file) {
        final String name = file.getName();
        for (final String pattern : (ArrayList<String>) this.skipPatterns) {
            if (pattern.endsWith("*")) {
                if (name.toLowerCase().startsWith(pattern.substring(0, pattern.length() - 1).toLowerCase())) {
                    return true;
                }
                continue;
            }
            else if (pattern.startsWith("*")) {
                if (!name.toLowerCase().contains(pattern.substring(1, pattern.length()).toLowerCase())) {
                    continue;
                }
                return true;
            }
            else if (HFileUtils.hasExtension(pattern, "java")) {
                if (!name.equalsIgnoreCase(pattern)) {
                    continue;
                }
                return true;
            }
            else {
                if (!name.equalsIgnoreCase(pattern + ".java")) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * True when any skip entry occurs anywhere in the name.
     */
    public boolean isSkippedName(final String name) {
        for (final String skipped : (ArrayList<String>) this.skipResources) {
            if (name.contains(skipped)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * With an active visible top-level window the frame is hidden and disposed; otherwise the
     * process exits with status 0.
     */
    final void exit() {
        if (HSystem.getActiveTopLevelWindow() != null && HSystem.getActiveTopLevelWindow().isVisible()) {
            this.frame.setVisible(false);
            this.frame.removeAll();
            this.frame.dispose();
        }
        else {
            System.exit(0);
        }
    }
    
    /**
     * Vertical toolbar holding a search button bound to coverageSearchPanel plus expand-all and
     * collapse-all buttons.
     */
    private ToolBar buildTreeTablePanel() {
        final ToolBar panel;
        (panel = new ToolBar("CoverageSelectableTreeTablePanel", null, null)).setOrientation(SwingConstants.VERTICAL);
        panel.setPaintBackground(false);
        AbstractSearchablePanel.createSearchButton(panel, this.coverageSearchPanel, "");
        final ResourceButton expandButton;
        (expandButton = new ResourceButton(HIcon.EXPAND.getSmallIcon(), "Expand All", (HResource)null)).addActionListener(new CoverageExpandListener(this));
        panel.add(expandButton);
        final ResourceButton collapseButton;
        (collapseButton = new ResourceButton(HIcon.COLLAPSE.getSmallIcon(), "Collapse All", (HResource)null)).addActionListener(new CoverageCollapseListener(this));
        panel.add(collapseButton);
        return panel;
    }
    
    /**
     * Joins the IE scan thread, ignoring interruption. Both IE tabs are rebuilt only when the
     * Vivado list has rows, and the SDx table gets a model only when its own list is non-empty.
     * After layout, column 7 gets a 2500-pixel and column 2 a 100-pixel minimum width.
     */
    final void rebuildLoggedIeTabs() {
        try {
            if (this.loggedIeThread != null && this.loggedIeThread.isAlive()) {
                this.loggedIeThread.join();
            }
        }
        catch (Exception ex) {}
        if (!HCollectionUtils.isValid(this.loggedIeRows)) {
            return;
        }
        if (this.loggedIeSearchPanel != null) {
            this.loggedIeContainer.remove(this.loggedIeSearchPanel);
        }
        if (this.sdxSearchPanel != null) {
            this.sdxContainer.remove(this.sdxSearchPanel);
        }
        this.loggedIeTable = this.createIeTable(false);
        this.sdxTable = this.createIeTable(true);
        this.loggedIeContainer.add(this.loggedIeSearchPanel = new LoggedIeSearchPanel(this, (HResource)null));
        this.sdxContainer.add(this.sdxSearchPanel = new FilterableResultsPanel(this, (HResource)null));
        this.loggedIeSearchPanel.setSearchPanelShowing(true);
        this.loggedIeSearchPanel.revalidate();
        this.loggedIeContainer.revalidate();
        this.loggedIeTable.setModel(new BuildTableModel(this, this.loggedIeRows));
        SwingUtilities.invokeLater(() -> {
            HTableUtils.fitAllColumns(this.loggedIeTable);
            this.loggedIeTable.getColumnModel().getColumn(7).setMinWidth(2500);
            this.loggedIeTable.getColumnModel().getColumn(2).setMinWidth(100);
        });
        this.sdxSearchPanel.setSearchPanelShowing(true);
        this.sdxSearchPanel.revalidate();
        this.sdxContainer.revalidate();
        if (this.sdxTable != null && HCollectionUtils.isValid(this.sdxRows)) {
            this.sdxTable.setModel(new BuildTableModel(this, this.sdxRows));
            SwingUtilities.invokeLater(() -> {
                HTableUtils.fitAllColumns(this.sdxTable);
                this.sdxTable.getColumnModel().getColumn(7).setMinWidth(2500);
                this.sdxTable.getColumnModel().getColumn(2).setMinWidth(100);
            });
        }
    }
    
    /**
     * Stores the new table in the matching field before configuring it and returns it. Unlike the
     * results table, both IE tables allow multiple-interval selection.
     */
    ExtendedTable createIeTable(final boolean sdx) {
        final ResultsTable resultsTable = new ResultsTable(this, (HResource)null, sdx);
        if (sdx) {
            this.sdxTable = resultsTable;
        }
        else {
            this.loggedIeTable = resultsTable;
        }
        if (sdx) {
            this.sdxTable.setSortable(true);
            this.sdxTable.setRowSelectionAllowed(true);
            this.sdxTable.setColumnSelectionAllowed(false);
            this.sdxTable.setColumnResizable(true);
            this.sdxTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            this.sdxTable.setReorderingAllowed(false);
        }
        else {
            this.loggedIeTable.setSortable(true);
            this.loggedIeTable.setRowSelectionAllowed(true);
            this.loggedIeTable.setColumnSelectionAllowed(false);
            this.loggedIeTable.setColumnResizable(true);
            this.loggedIeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            this.loggedIeTable.setReorderingAllowed(false);
        }
        return resultsTable;
    }
    
    static {
        APP_TITLE = "Acme Test Tracker";
        RETRIEVING_MESSAGE = "Retrieving files. " + "Please wait" + "...";
        TOOLTIP_INDENT = "<br>&nbsp;&nbsp;&nbsp;";
        STATUS_TIME = "STATUS: TIME";
        STATUS_FAIL = "STATUS: FAIL";
        STATUS_EXFL = "STATUS: EXFL";
        STATUS_UNPS = "STATUS: UNPS";
        STATUS_PASS = "STATUS: PASS";
        RESULT_TAG = "RESULT";
        OUTPUT_EXT = "OUTPUT";
        STDERR_EXT = "STDERR";
        DEBUG_DIR_NAME = "debug";
        JAVA_EXT = "java";
        LOG_EXT = "log";
        PNG_EXT = "png";
        BUILD_MARKER = "**** SW Build";
        LNX_RESULT_FILE = "TEST_WORK_lnx64.RESULT";
        HS_ERR_PREFIX = "hs_err_pid";
        VIVADO_LOG_NAME = "vivado.log";
        CUSTOMER_RESULT_FILE = "TEST_WORK_customer_gui_lnx64.RESULT";
        INTERNAL_RESULT_FILE = "TEST_WORK_internal_gui_lnx64.RESULT";
        TESTINFO_FILE = "testinfo.yml";
        INTERNAL_YML_FILE = "TEST_WORK_internal_gui_lnx64.yml";
        CUSTOMER_YML_FILE = "TEST_WORK_customer_gui_lnx64.yml";
        PATH_MARKER = "PATH: ";
        LOCAL_LABEL = "Local";
        MUTEX_LOCK_MARKER = "mutex lock";
        MUTEX_UNLOCK_MARKER = "mutex_unlock";
        NO_SUCH_FIELD_ERROR = "java.lang.NoSuchFieldError";
        BOOST_LOCK_ERROR = "boost::lock_error";
        ERROR_COPYING = "error copying";
        UNZIP_ERROR = "unzip:  cannot find or open";
        XVFB_ERROR = "Error no Xvfb display available";
        EXCEPTION_MARKER = "Exception";
        OWNER_MARKER = "OWNER";
        VISIBILITY_MARKER = "VISIBILITY";
        PRECOMMIT_MARKER = "PRECOMMIT";
        SDX_GUI_MARKER = "SDX_GUI";
        PRECOMMIT_TAG = "Precommit";
        LEVEL_MARKER = "LEVEL";
        STATUS_MARKER = "STATUS";
        FAIL_TAG = "FAIL";
        MEMORY_MARKER = "MEMORY";
        CR_MARKER_SPACED = "# CR";
        CR_MARKER = "#CR";
        TAGS_MARKER = "TAGS";
        GUI_TAG = "GUI";
        DESCRIPTION_MARKER = "DESCRIPTION";
        DISABLED_MARKER = "DISABLED";
        ROBOT_EXCEPTION_PREFIX = "IllegalStateException: Robot Error: ";
        ELAPSED_TIME_MARKER = "Elapsed time";
        WRAPPER_COUNT_MARKER = "Wrapper peak count";
        TOP_OFFENDERS_MARKER = "Top offenders";
        GUI_MEMORY_MARKER = "GUI peak memory usage";
        ENGINE_MEMORY_MARKER = "Engine memory usage";
        ROBOT_ERROR_MARKER = "Robot Error";
        TCL_ERROR_MARKER = "Tcl Error Message";
        COMMAND_FAILED_MARKER = "CommandFailedException";
        PREVIOUS_STEPS_FAILED = "Robot Error: Previous Steps Failed";
        STATUS_CODE_MINUS_ONE = "status code -1";
        HOPTIONPANE_ERROR = "HOptionPane Error";
        HANG_MARKER = "Robot Error: Hang encountered";
        DISMISSED_DIALOGS_MARKER = "Robot Error: Exceeded the number of unexpected dismissed dialogs";
        FORCE_EXIT_MARKER = "Force Exit";
        EXIT_TCL_MARKER = "Exiting (tcl) Vivado with a status code 0";
        EXIT_MARKER = "Exiting Vivado with a status code 0";
        REGRESSION_DIR_MARKER = "regression/gui/";
        YEARS = new String[] { "2017", "2018", "2019" };
        VIVADO_IES_DIR = "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/vivado";
        SDX_IES_DIR = "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/sdx";
        NIGHTLY_DIR = "/proj/rdi-xco/scratch/builds/HEAD/nightly";
        HISTORY_OPTIONS = Arrays.asList(new String[] { "The Past Day", "The Past Two Days", "The Past Three Days", "The Past Week", "The Past Two Weeks", "All Available" });
        RESOURCE_PREFIXES = Arrays.asList(new String[] { "PAResourceAtoD", "PAResourceEtoH", "PAResourceItoN", "PAresourceOtoP", "PAResourceQtoS", "PAResourceTtoZ" });
        SKIP_LINE_MARKERS = new String[] { "Error", "addColumnInfo", "ColumnInfo", "Titled", "HPanel", "HTitledBorder", "HPartialLineBorder", "DESCRIPTION", "description", "descr", "getBorderedHPanel", "getBorderedPanel", "HMultilinePanel", "createMultiLinePanel", "addText", "addInfo", "findByKey", "addWarning", "addTitle", "Folder", "File", "tip =", "tip +=" };
    }
}
