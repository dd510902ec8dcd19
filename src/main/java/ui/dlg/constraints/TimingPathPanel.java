/*
 * Lists the timing paths between two clocks for one sync category and lets the user copy them,
 * select all rows or open a schematic. onCheck looks up a path count for a rule handle and mode,
 * fetches each path, its level and its pin list through the matching ConstraintsWizard accessors,
 * builds rows into a fresh PathTableModel and sets the owning dialog's tab title. A toolbar holds
 * search, select-all and schematic buttons; the schematic button is enabled only while rows are
 * selected, kept current by a selection listener and by a refresh after each toolbar command. The
 * popup offers copy, a path menu and a selection menu. The toolbar must exist before updateToolBar
 * runs, because it reads both the button and the toolbar.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.actions.MenuItem;
import ui.actions.PathMenuBuilder;
import ui.actions.SelectionMenu;
import ui.cmd.ConstraintCommands;
import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.SelectionRuleTable;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.ahier.ElementVector;
import ui.data.timing.TimingPath;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HUtils;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.HToolTipUtils;
import ui.views.ViewContext2;

public class TimingPathPanel extends SelectablePanel implements ActionListener, CrossingListener
{
    /**
     * Replaced rather than changed on each reload or check; PathTable reads row pin details from
     * it by model row index.
     */
    PathTableModel pathModel;

    /**
     * Built lazily by getCopyAction and reused afterwards; updateCopyAction only toggles its
     * enabled state.
     */
    private AbstractAction copyAction;

    /**
     * Owning clock group panel whose current tab title this panel sets and whose view it
     * refreshes.
     */
    private ClockGroupPanelBase dialog;

    protected ToolBar m_toolBar;

    private ResourceButton schematicButton;

    /**
     * Key handed to the search button created for this table.
     */
    private static final String SEARCH_TABLE_KEY = "_tcw_paths_table";

    protected ResourceButton selectAllButton;

    public TimingPathPanel(ViewContext2 view, ClockGroupPanelBase dialog, HResource resource)
    {
        super(view, resource);

        this.dialog = dialog;
        initSelection();
        pathModel = new PathTableModel();
        setModel(pathModel);

        // Created before updateToolBar, which reads schematicButton and m_toolBar and would fail
        // if either were still null.
        m_toolBar = createToolBar();

        updateToolBar();

        // Keeps the schematic button in step with the row selection after construction.
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
    }

    /**
     * 创建路径表格
     */
    @Override
    protected ExtendedTable createTableView()
    {
        // The table is a PathTable, so selecting rows also selects the cells of those rows' pins;
        // the inherited field is assigned here as well as returned.
        table = new PathTable(this, getResource());
        setTransferHandler(createTransferHandler());
        return table;
    }

    protected ToolBar createToolBar()
    {
        ToolBar toolBar = new ToolBar("TCW", this, view, 1);

        //创建搜索按钮
        AbstractSearchablePanel.createSearchButton(this, toolBar, this, SEARCH_TABLE_KEY, false);

        //全选按钮
        selectAllButton = toolBar.addButton("select_all", ToolBar.getIcon("select_all"), "Select All", PaResourceKeysTtoZ.TCWPathTablePanel_SELECT_ALL);
        selectAllButton.setRequiresTcl(false);

        //原理图按钮
        schematicButton = toolBar.addButton("Schematic", HIcon.SCHEMATIC, "Schematic", PaResourceKeysTtoZ.TCWPathTablePanel_SCHEMATIC);
        schematicButton.setRequiresTcl(false);
        // Starts disabled; updateToolBar enables it while at least one row is selected.
        schematicButton.setEnabled(false);

        toolBar.finish();

        return toolBar;
    }

    protected void updateToolBar()
    {
        schematicButton.setEnabled(table.getSelectedRowCount()>0);

        m_toolBar.updateToolbar();
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();

        //选中所有
        if (command.equals("select_all")){
            selectAllRows();
        }

        else if (command.equals("Schematic")){
            openSchematic();

            // Queued with invokeLater so the zoom command runs after this event has been handled,
            // not inside openSchematic.
            SwingUtilities.invokeLater(() -> view.findCommand(ActionCommand.ZOOM_FIT).runCommand());
        }

        // Runs after every command, including unrecognised ones, so the button states match the
        // selection.
        updateToolBar();
    }

    /**
     * 打开原理图
     * 将选中的定时路径及其所在行的引脚显示在原理图视图中
     */
    protected void openSchematic()
    {
        // Paths come from the selected objects that are TimingPath instances; nothing is shown
        // unless there is at least one.
        ArrayList paths = new ArrayList();

        //将所选中的路径放到arrayList中
        for (Selectable o : (List<Selectable>) getSelection().getSelectionList()) {
            if (o instanceof TimingPath) {
                paths.add(((TimingPath)o));
            }
        }

        //显示这些路径的原理图
        if(paths.size()>0) {
            Preferences prefs = Preferences.getInstance();

            // The preference named by rule 9 is saved, forced to true for the schematic call and
            // then set back to its saved value.
            boolean orig_pref = prefs.getPreference(SelectionRuleTable.getRuleName(9), false);

            prefs.setPreference(SelectionRuleTable.getRuleName(9), true);

            ElementVector elements = new ElementVector();
            // Each selected view row is mapped to its model row before reading its pins, since the
            // table can be sorted; rows with a null or empty pin list add nothing.
            for (int ind : table.getSelectedRows()) {
                ArrayList out_pin_inst = pathModel.getDetails(table.getActualRowAt(ind));
                if (out_pin_inst != null && !out_pin_inst.isEmpty()){
                    for (Element2 o : (ArrayList<Element2>)out_pin_inst){
                        elements.add(o);
                    }
                }
            }

            ConstraintCommands.showSchematicForSelection(view.getDesign(), "Schematic - Clock Domain Crossing", paths, elements);

            prefs.setPreference(SelectionRuleTable.getRuleName(9), orig_pref);
        }
    }

    protected void selectAllRows() {
        getTable().selectAll();
    }

    @Override
    public Selectable getObject(int row)
    {
        // The row index is passed straight to the model without conversion.
        return pathModel.getSelectable(row);
    }

    /**
     * Paths cannot be removed from this panel; the request is ignored.
     */
    @Override
    protected void removeObjects(Iterator itemIter) {
    }

    @Override
    protected void initSelection()
    {
        // A new ColorHighlight replaces any earlier one on each call, including the one made from
        // reloadPaths.
        m_highlight = new ColorHighlight();

        super.initSelection();

        // Runs on every initSelection call, so each reloadPaths installs the mouse listener again.
        installMouseListener();
    }

    @Override
    protected void initPopup(JPopupMenu popupMenu)
    {
    
        // Copy
        String s1 = "Copy text from selected constraints";
        MenuItem mi = new MenuItem(getCopyAction(), PaResourceKeysTtoZ.TCWPathTablePanel_COPY_TEXT_FROM_SELECTED_CONSTRAINTS);
        mi.setRequiresTcl(false);
        popupMenu.add(mi);
    
        popupMenu.addSeparator();

        // Only the PATH objects in the selection feed the path menu.
        ArrayList items = getSelectedObjectsOfType(ObjectType.PATH);
    
        //paths menu
        PathMenuBuilder b = new PathMenuBuilder(view.getFloorplan(), view, items);
        b.populateMenu(popupMenu);
    
        popupMenu.addSeparator();
    
        //selection menu
        popupMenu.add(new SelectionMenu(view, m_selection.getSelectedObjects()).getMenu());
    }

    public AbstractAction getCopyAction()
    {
        if (copyAction == null) {
            String s1 = "Copy text from selected constraints";
            // Both descriptions hold the detailed tooltip, and Ctrl+C is set as the accelerator.
            copyAction = new CopyAction2(this, "Copy", HIcon.COPY.getMenuIcon());
            copyAction.putValue(AbstractAction.LONG_DESCRIPTION, getCopyTooltip());
            copyAction.putValue(AbstractAction.SHORT_DESCRIPTION, getCopyTooltip());
            copyAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl C"));
            // Reflects the selection only when the action is first built; later changes rely on
            // updateCopyAction.
            copyAction.setEnabled(!m_selection.isEmpty());
        }
        return copyAction;
    }

    //更新路径
    public void reloadPaths() {
        //移除
        getTable().removeAll();
    
        //更新数据
        initSelection();
    
        //更新标题
        dialog.setCurrentTabTitle("Timing Paths");

        //创建路径模型
        pathModel = new PathTableModel();

        setModel(pathModel);

        // Each reload adds another listener of this kind to the table's selection model.
        table.getSelectionModel().addListSelectionListener(new ToolBarSelectionListener2(this));

        // The copy action is re-checked against the selection just reset by initSelection.
        updateCopyAction();

        this.updateToolBar();
    }

    private String getCopyTooltip() {
        String s1 = "Copy";
        String s = HToolTipUtils.generateDetailedToolTipText(s1, PaResourceKeysTtoZ.TCWPathTablePanel_COPY);
        return s;
    }

    // 复制路径文本
    public void copyPathsText() {
        StringBuilder text = new StringBuilder();
        Collection<Selectable> selections = null;
        // When the panel is hidden, selections stays null and an empty string is still copied,
        // replacing the clipboard contents.
        if (isVisible()) {
            selections = getSelectedObjectsOfType(ObjectType.PATH);
        }

        //筛选出selections
        if (selections != null){
            Selectable previousPath = null;
            for (Selectable path : selections) {
                // Each path is compared only with the one before it, so only adjacent repeats are
                // skipped; e.g. A, A, B gives two lines while A, B, A gives three.
                if (path != null && path instanceof TimingPath && !path.equals(previousPath)) {
                    previousPath = path;
                    TimingPath timing_path = (TimingPath) path;

                    // One line per path: name, start point, end point and delay, separated by
                    // spaces.
                    text.append(timing_path.getName()).append(" ").append(timing_path.getStartPtInfo()).append(" ").append(timing_path.getEndPtInfo()).append(" ").append(timing_path.getPathDelay()).append("\n");
                }
            }
        }

        HUtils.copyToClipboard(text.toString());
    }

    protected void updateCopyAction()
    {
        // Enabled only while the panel has a selection of any object type.
        boolean enabled = !(getSelectedObjects().isEmpty());
        getCopyAction().setEnabled(enabled);
    }

    @Override
    public void onCheck(long pRule, ClockSyncMode syncMode) {
        // 创建定时路径列表
        TimingPath path;
        Integer pathLevel;
        ArrayList pointList;

        // An unmatched mode gives 0 here, so the loop builds no rows and the table is empty.
        int pathNum = countPaths(pRule, syncMode);		//通过rule与类型，获取路径的个数

        ArrayList<ConstraintPathRow> rowList = new ArrayList<ConstraintPathRow>(pathNum);
        //根据路径的节点生成相应的路径并插入到表格模型的行列表中。
        for (int j = 0; j < pathNum; j++) {
            path = getPath(pRule, syncMode, j);//通过rule与类型，获取路径实例
            // Null paths are skipped, so there can be fewer rows than pathNum; e.g. five paths
            // with one null give four rows.
            if (null != path) {
                pathLevel = getPathLevel(pRule, syncMode, j);	//通过rule与类型，获取路径的级数
                pointList = getPathList(pRule, syncMode, j);
                rowList.add(new ConstraintPathRow(path, pathLevel, pointList));
            }
        }

        //释放空白空间并将新行列表赋值给表格模型的数据列表
        rowList.trimToSize();
        // The new model replaces the old one, so rows from any earlier check are dropped.
        pathModel = new PathTableModel(rowList);

        setModel(pathModel);
        sizeAllColumns();

        //更新标题
        String path_numbers = ConstraintsWizard.getSourceClockName(pRule)+ " to " + ConstraintsWizard.getTargetClockName(pRule)+" | "+ getCategoryLabel(syncMode);
        // The count comes from the model, not pathNum, so skipped paths are not counted; e.g.
        // "Paths (4) - clkA to clkB | Safe".
        String opt_title = "Paths" + " ("+pathModel.getRowCount() + ") - " + path_numbers ;
        dialog.setCurrentTabTitle(opt_title);
        // The dialog is refreshed after its title changes.
        dialog.refreshView();

        updateToolBar();
    }

    private String getCategoryLabel(ClockSyncMode syncMode) {
        // A mode matching no case leaves the label empty, so the title ends with "| ".
        String categoryLabel = "";
        switch (syncMode) {
            case ENDPOINTS:
                categoryLabel = "Endpoints";
                break;
            case SAFE:
                categoryLabel = "Safe";
                break;
            case UNSAFE:
                categoryLabel = "Unsafe/Unknown";
                break;
            case NO_ASYNC_REG:
                categoryLabel = "No ASYNC_REG";
                break;
            case MAX_DELAY:
                categoryLabel = "Max Delay Datapath Only";
        }
        return categoryLabel;
    }

    //统计路径条目数
    //syncMode 表示终点、安全、不安全、无ASYNC_REG属性、使用了max delay约束的路径
    private int countPaths(long pRule, ClockSyncMode syncMode) {
        // Each mode reads its own count accessor for the rule handle.
        int pathNum;
        switch (syncMode) {
            case ENDPOINTS:
                pathNum = ConstraintsWizard.getPathEndNum(pRule); //根据规则信息获取路径终点数
                break;
            case SAFE:
                pathNum = ConstraintsWizard.getSafePathNum(pRule); //根据规则信息获取安全路径数
                break;
            case UNSAFE:
                pathNum = ConstraintsWizard.getUnsafePathNum(pRule); //根据规则信息获取不安全路径数
                break;
            case NO_ASYNC_REG:
                pathNum = ConstraintsWizard.getPathSyncNoPropertyNum(pRule); //根据规则信息获取路径无ASYNC_REG属性的个数
                break;
            case MAX_DELAY:
                pathNum = ConstraintsWizard.getPathDataPathNum(pRule); //根据规则信息获取使用了max delay约束路径的个数
                break;
            default:
                pathNum  = 0;
        }
        return pathNum;
    }

    //获取路径
    private TimingPath getPath(long pRule, ClockSyncMode syncMode, int j) {
        // Uses the same mode dispatch as countPaths, so index j addresses the list that count was
        // taken from.
        TimingPath ret;
        switch (syncMode) {
            case ENDPOINTS:
                ret = ConstraintsWizard.getStaPath(pRule, j); //获取路径終点
                break;
            case SAFE:
                ret = ConstraintsWizard.getSafePath(pRule, j); //获取安全路径
                break;
            case UNSAFE:
                ret = ConstraintsWizard.getUnsafePath(pRule, j);
                break;
            case NO_ASYNC_REG:
                ret = ConstraintsWizard.getPathSyncNoProperty(pRule, j);
                break;
            case MAX_DELAY:
                ret = ConstraintsWizard.getPathDataPath(pRule, j);
                break;
            default:
                ret  = null;
        }
        return ret;
    }

    //获取路径级数
    private int getPathLevel(long pRule, ClockSyncMode syncMode, int j) {
        // Level of path j in the selected category; an unmatched mode gives 0.
        int ret;
        switch (syncMode) {
            case ENDPOINTS:
                ret = ConstraintsWizard.getSynchronizerDepth(pRule, j); //获取同步器深度
                break;
            case SAFE:
                ret = ConstraintsWizard.getDepthSafePath(pRule, j); //获取安全路径深度
                break;
            case UNSAFE:
                ret = ConstraintsWizard.getDepthSyncUnsafePath(pRule, j); //获取同步不安全路径深度
                break;
            case NO_ASYNC_REG:
                ret = ConstraintsWizard.getDepthSyncWithoutProperty(pRule, j); //获取同步无特性路径深度
                break;
            case MAX_DELAY:
                ret = ConstraintsWizard.getDepthDataPath(pRule, j); //获取数据路径深度
                break;
            default:
                ret = 0;
        }
        return ret;
    }

    private int getPathSlack(long pRule, ClockSyncMode syncMode, int j) {
        // Returns the synchronizer level count of path j in the given mode, or 0 for an unmatched
        // mode.
        int ret;
        switch (syncMode) {
            case ENDPOINTS:
                ret = ConstraintsWizard.getEndpointSynchronizerLevelNum(pRule, j);
                break;
            case SAFE:
                ret = ConstraintsWizard.getSafeSynchronizerLevelNum(pRule, j);
                break;
            case UNSAFE:
                ret = ConstraintsWizard.getUnsafeSynchronizerLevelNum(pRule, j);
                break;
            case NO_ASYNC_REG:
                ret = ConstraintsWizard.getNoPropertySynchronizerLevelNum(pRule, j);
                break;
            case MAX_DELAY:
                ret = ConstraintsWizard.getDataPathSynchronizerLevelNum(pRule, j);
                break;
            default:
                ret = 0;
        }
        return ret;
    }

    private HierInstance getPathPoint(long pRule, ClockSyncMode syncMode, int pointIndex, int j) {
        // Looks up point pointIndex of path j in the given mode's synchronizer list; an unmatched
        // mode gives null.
        HierInstance ret;
        switch (syncMode) {
            case ENDPOINTS:
                ret = ConstraintsWizard.getEndpointSynchronizer(pRule, pointIndex, j);
                break;
            case SAFE:
                ret = ConstraintsWizard.getSafeSynchronizer(pRule, pointIndex, j);
                break;
            case UNSAFE:
                ret = ConstraintsWizard.getUnsafeSynchronizer(pRule, pointIndex, j);
                break;
            case NO_ASYNC_REG:
                ret = ConstraintsWizard.getNoPropertySynchronizer(pRule, pointIndex, j);
                break;
            case MAX_DELAY:
                ret = ConstraintsWizard.getDataPathSynchronizer(pRule, pointIndex, j);
                break;
            default:
                ret = null;
        }
        return ret;
    }

    //获取一条路径的节点列表
    private ArrayList getPathList(long pRule, ClockSyncMode syncMode, int j) {
        // An unmatched mode yields null; PathTable and openSchematic both tolerate a null pin
        // list.
        ArrayList ret;
        switch (syncMode) {
            case ENDPOINTS:
                //从规则数据结构中获取指定路径的同步器引脚列表
                ret = ConstraintsWizard.getEndpointSynchronizerPins(pRule, j);
                break;
            case SAFE:
                ret = ConstraintsWizard.getSafeSynchronizerPins(pRule, j);
                break;
            case UNSAFE:
                ret = ConstraintsWizard.getUnsafeSynchronizerPins(pRule, j);
                break;
            case NO_ASYNC_REG:
                ret = ConstraintsWizard.getNoPropertySynchronizerPins(pRule, j);
                break;
            case MAX_DELAY:
                ret = ConstraintsWizard.getDataPathSynchronizerPins(pRule, j);
                break;
            default:
                ret = null;
        }
        return ret;
    }

    @Override
    protected SortableTable createTable() {
        // Delegates to createTableView, so the table field is set here too.
        return createTableView();
    }
}
