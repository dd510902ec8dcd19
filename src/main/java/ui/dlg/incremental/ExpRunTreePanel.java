/*
 * Shows a project's experiment runs as a tree table. It works either as a full run browser with
 * context menus, or in selection mode as a flat checklist with Select All/None buttons and a count
 * of selected runs. rebuildRows fills the table by walking the root nodes of the experiment graph
 * and adding node rows recursively, while addRun and getOrCreateRow place single runs by type,
 * nesting runnable runs under a shared out-of-context group row and a chain of module rows. Two
 * maps are shared state: runsByKey lists out-of-context runs per module full path, and rowsByName
 * caches module folder rows per full path; resetTable, reloadRows, removeChildRows and rekeyMaps
 * keep them in step with the rows. The constructor must call initModel before
 * applyColumnDescriptions, because that step looks columns up in the model.
 */
package ui.dlg.incremental;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.frmwork.ActionCommand;
import ui.actions.NetlistMenu;
import ui.actions.ResourceMenu;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.common.SelectableGroup;
import ui.data.design.SourceFile;
import ui.data.experiment.ExpGraph;
import ui.data.experiment.ExperimentItem2;
import ui.data.experiment.ExperimentItemIterator;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExpNodeIterator;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepIter;
import ui.data.experiment.ExperimentStatSpec;
import ui.data.experiment.SynthNetlistSpec;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.ColumnTooltipMouseMotionListener;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;

/**
 * Extends the shared selectable tree-table base; m_treeTable, m_selection, view and the row
 * helpers such as getRow, addRow and getRowIndex are inherited from it.
 */
public 	class ExpRunTreePanel extends SelectableTreeTableBase
{
	/**
	 * Singleton manager, read here only for the stat specs that supply header tooltips.
	 */
	protected ExperimentManager                 experiment = ExperimentManager.getInstance();
					/**
					 * Fixed at construction. When true, the panel has a flat model, a button
					 * panel, no popup and selection notifications. When false, it has the tree
					 * model and sizes the progress and date columns.
					 */
					boolean                     selectionMode;
					/**
					 * Built once by initModel and set to null by cleanup, so no method that
					 * touches the model may run after cleanup.
					 */
					ExperimentRowModel          model;					
					Project                     m_project;

	private HLabel                     			messageLabel;
	private JButton                    			selectAllButton;
	private JButton                    			selectNoneButton;
	private ui.dlg.constraints2.SelectionListener 				selectionListener;						
	private JPanel 	                   			buttonPanel;
    															
	/**
	 * Read once when the panel is created; a later change to the setting is not seen by this
	 * instance.
	 */
	boolean 									animateIcons = 
		ProjectSettings.getInstance().getBoolValue("gui.animateIcons");

    /**
     * The base class receives the negation of selectionMode; in selection mode the columns resize
     * together and the button panel is added below the table.
     */
    public 										ExpRunTreePanel(ViewContext2 vctx, boolean selectionMode)
	{
		super(vctx, !selectionMode, PAResourceEtoH.ExpRunTreePanel_EXP_RUN_TREE_TABLE);
		String    title = "Exp run tree table";
		m_project = vctx.getProject();
		this.selectionMode = selectionMode;
		initModel(false, (ProjectSettings.isPRFlowEnabled() && m_project.supportsSynthesis()));//allow synth cols based on proj cfg
		if (this.selectionMode)
		{
			m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			buttonPanel = createButtonPanel();
		}
		m_treeTable.setShowsRootHandles(true);
		m_treeTable.setAutoCreateColumnsFromModel(false);
		applyColumnDescriptions();
		if(HLookAndFeel.isSyntheticaLNF())
			SwingUtils.setEmptyBorder(getScrollPane());
	}

	/**
	 * For each stat spec, finds the model column with the spec's name and sets that column's
	 * header and tooltip from the spec. Specs with no matching column, or whose column has no
	 * TableColumn, are skipped. With no specs at all, no tooltip listener is installed.
	 */
	private void								applyColumnDescriptions() 
	{
		AbstractList   list = experiment.getStatSpecs();
		if(list.isEmpty()) return;
		ColumnTooltipMouseMotionListener  mml = new ColumnTooltipMouseMotionListener();
		m_treeTable.getTableHeader().addMouseMotionListener(mml);
		for(Iterator it = list.iterator(); it.hasNext();)
		{
			ExperimentStatSpec       ess = (ExperimentStatSpec) it.next();
			String                   name = ess.getName();
			String                   descr = ess.getDescription();			
			int                      colIndex = model.findColumn(name);
			if(colIndex == -1) continue;
			TableColumn              tblCol = HTableUtils.getTableColumn(m_treeTable, colIndex);
			if(tblCol == null) continue;
			tblCol.setHeaderValue(name);
			mml.setColumnTooltip(tblCol, descr);
		}
	}
    
    /**
     * Both models start empty; rows are added later by rebuildRows, addRun or reloadRows.
     */
    private void 								initModel(boolean wOOC, boolean allowSynth)
    {
		if (selectionMode)
			model = new SimpleExperimentModel(new ArrayList());
		else
			model = new ExperimentTreeModel(new ArrayList(), true, wOOC, allowSynth);
		setModel(model);    	
    }

    /**
     * Filled by indexRuns and addRun, pruned by removeRun, re-keyed by rekeyMaps, and read by
     * findRunWithKey while building module rows.
     */
    private	HashMap										runsByKey = new HashMap(); //modules (SourceFile key) -> corequite runs

	/**
	 * Groups the out-of-context runs by the key of their SourceFile, so that runs pointing to the
	 * same SourceFile through different object instances end up in the same list.
	 */
	public void                                 indexRuns(Collection runs) 
    {
    	// Clearing first makes each call replace the index rather than merge into it. For example,
    	// two runs whose SourceFile objects differ but report the same full path end up in one
    	// list.
    	runsByKey.clear();
    	for(Iterator i = runs.iterator(); i.hasNext(); ) 
		{
    		ExperimentRun    r = (ExperimentRun) i.next();
			if(!r.isOutOfContext()) continue;  
			SourceFile           sf = r.getBlockRunFile();
			if(sf == null) continue;
			String               k = sf.getFullPath();
			List                 corequiteRuns = (List) runsByKey.get(k);
			if(corequiteRuns==null) corequiteRuns = new ArrayList();
			corequiteRuns.add(r);
			runsByKey.put(k, corequiteRuns);    		
    	}    	    	
    }

	
    /**
	 * Adds rows for all children of node under parentRow.
	 */
	private void 								addNodeChildren(ExperimentNode node, ExperimentRow parentRow) 
	{
		// Each child's parent link is set before its row is built, and getOrAddNodeRow calls back
		// here, so the whole subtree is added depth-first.
		ExpNodeIterator   iter = node.getChildNodeIterator();
		while(iter.hasNext()) 
		{
			ExperimentNode   child = (ExperimentNode) iter.next();
			child.setParentNode(node);
			getOrAddNodeRow(child, parentRow);
		}
	}
	
	/**
	 * Returns the existing row for n, or creates a row for n under parentRow
	 * and adds rows for all of n's children under it.
	 */
	private ExperimentRow	                    getOrAddNodeRow(ExperimentNode n,
																 ExperimentRow parentRow) 
	{
		// Group nodes are looked up by the node itself and run nodes by their run. A run reached
		// through several nodes therefore gets one row: later lookups return that row, and its
		// children are not added again.
		if(n.isGroupNode()) 
		{  
			ExperimentRow r = (ExperimentRow) getRow(n);			
			if(r!=null) return r;			
		}
		else
		{
			ExperimentRow r = (ExperimentRow) getRow(n.getRun());
			if (r != null)
				return r;
		}
		// The row is added before its children so that addNodeChildren has a parent row to hang
		// them under.
		ExperimentRow row = new ExperimentRow(n, model);
		addRow(parentRow, row, true);
		addNodeChildren(n, row);
		return row;
	}
	
	/**
	 * Rebuilds every row, then fits the column widths to the new contents.
	 */
	public void                                 refreshAndFit()
	{
		rebuildRows();
		HTableUtils.fitColumnWidthsToData(m_treeTable);
	}

	
	/**
	 * Returns true only for an implementation run whose source run is runnable or out of context,
	 * and only while the show-OOC-implementation setting is off. For example, an implementation
	 * run whose source is an out-of-context run is hidden, and getOrCreateRow then returns null
	 * without adding a row.
	 */
	private boolean                            isSkippedRun(ExperimentRun run) 
	{
		if (ProjectSettings.isShowOocImplRuns())
			return false;
		if(!run.isImplementation()) return false;
		ExperimentRun source = run.getSourceRun();
		if(source == null) return false;
		return (source.isRunnable() || source.isOutOfContext());
	}	

	/**
	 * Lazily created top-level group for out-of-context module runs. It stays null until first
	 * needed and is reset to null by resetTable, reloadRows, and removeRowAndEmptyParents when
	 * that row itself is removed.
	 */
	private ExperimentRow                        outOfContextRow;
	
	
	/**
	 * Creates the group row on first use, then adds node n and its subtree under it; with a null
	 * n, the call only makes sure the group exists.
	 */
	private void                                 ensureOutOfContextRow(ExperimentNode n) 
	{
		if (outOfContextRow == null)
		{
			SelectableGroup g = new SelectableGroup(ObjectType.NONE, "Out-of-Context Module Runs", 
	   				PAResourceEtoH.ExpRunTreePanel_OUT_OF_CONTEXT_MODULE_RUNS);
			outOfContextRow = new ExperimentRow(g, model);
			addRowUnder(null, outOfContextRow);
		}
		if (n != null)
		{
			getOrAddNodeRow(n, outOfContextRow);
		}
		outOfContextRow.setAdjusting(false);
	}
    
    
    /**
     * Clears the model rows, the object map, the folder cache and the group row; runsByKey is
     * kept.
     */
    public void                                 resetTable() 
    {
        clearTable();
        clearObjectMap();
        rowsByName.clear();
        outOfContextRow = null;
    }
    
    
	/**
	 * Invalid root nodes are skipped. Root nodes that are not run nodes always go under the
	 * out-of-context group, and out-of-context run nodes go there too.
	 */
	public void                                 rebuildRows() 
	{
		resetTable();
        ExpGraph    expGraph = m_project.getExperimentMgr().getOrCreateExpGraph(view.getPlanAheadTab(), true);
        for(ExpNodeIterator i = expGraph.createRootNodeIter(); i.hasNext();) 
		{
			ExperimentNode        n = (ExperimentNode) i.next();
			if (!n.isValid())
				continue;
			if(n.isRunNode()) 
			{
				ExperimentRun    r = n.getRun();
				// For a gate design, only out-of-context run nodes are shown; every other run node
				// is dropped here.
				if ((!r.isOutOfContext() && m_project.isGateDesign()))
					continue;        			
				if(r.isOutOfContext())
					ensureOutOfContextRow(n);
				else
					getOrAddNodeRow(n, null);
			}
			else
			{
	            ensureOutOfContextRow(n);				
			}
		}
		expandAndCollapse();
	}
	

	
	public void 			                    onRunsChanged(Collection runs) 
	{
		rebuildRows();
		expandAndCollapse();  
	}

	/**
	 * Expands the group only if it exists, has children and currently maps to a valid row index.
	 */
	public void                                 expandOutOfContext()
	{
		if (outOfContextRow != null)
			if (outOfContextRow.hasChildren())
			{
				Integer i = getRowIndex(outOfContextRow.getSelectable());
				if(i.intValue() >= 0)
					m_treeTable.expandRow(i.intValue());		
			}
	}

	
	/**
	 * Collapses the group's direct children, except that for a folder child it collapses that
	 * folder's own children instead. After expandAll, the group and its module folders therefore
	 * stay open with their contents folded. Children that are not ExperimentRows are skipped at
	 * both levels.
	 */
	public void 								collapseChildRows() 
	{
		if(outOfContextRow!=null)
			for(Iterator i = outOfContextRow.getChildren().iterator(); i.hasNext(); ) 
			{
				Object child = i.next();
				if(!(child instanceof ExperimentRow))
					continue;
				else if(((ExperimentRow)child).isFolder())
					for(Iterator k=((ExperimentRow)child).getChildren().iterator(); k.hasNext(); )
					{
						Object c = k.next();
						if(!(c instanceof ExperimentRow))
							continue;
		                Integer rowIndex = getRowIndex(((ExperimentRow)c).getSelectable());
						if(rowIndex.intValue() >= 0)
							m_treeTable.collapseRow(rowIndex.intValue());		
					}
				else
				{
	                Integer rowIndex = getRowIndex(((ExperimentRow)child).getSelectable());
					if(rowIndex.intValue() >= 0)
						m_treeTable.collapseRow(rowIndex.intValue());
				}				
			}
	}
	
	
	/**
	 * expandAll runs first so that nested rows are shown and get row indexes; collapseChildRows
	 * then folds the deeper levels back. In selection mode, the label and buttons are refreshed
	 * for the new rows.
	 */
	private void 								expandAndCollapse() 
	{
		expandAll();
		collapseChildRows();	
		if (selectionMode)
			selectionChanged();
	}


	/**
	 * After the base sizing, the name column is widened to at least 200. Progress and date columns
	 * are sized only in tree mode, where they exist.
	 */
	@Override
	public void 					            sizeAllColumns() 
	{
		super.sizeAllColumns();
		sizeNameColumn();
		if (!selectionMode) {
			sizeProgressColumn();
			sizeDateColumns();
		}
	}


	private void				                sizeNameColumn() 
	{
		int                  colIndex = model.indexOf(ExperimentColumn.NAME);
		TableColumn          col = HTableUtils.getTableColumn(m_treeTable, colIndex);
		// Keeps any wider width already chosen; for example, a preferred width of 260 stays 260
		// and one of 150 becomes 200.
		if(col!=null)
			col.setPreferredWidth(Math.max(col.getPreferredWidth(), 200));
	}


	private void 				                sizeProgressColumn() 
	{
		int                  colIndex = model.indexOf(ExperimentColumn.PROGRESS);
		TableColumn          col = HTableUtils.getTableColumn(m_treeTable, colIndex);
		if(col!=null)
			col.setPreferredWidth(130);
	}


	/**
	 * Date columns are found by their column class, so every Date-typed column, including stat
	 * columns, gets width 120.
	 */
	private void 				                sizeDateColumns() 
	{
		for(int i=0; i<model.getColumnCount(); i++) 
			if(model.getColumnClass(i).equals(Date.class)) 
			{
				TableColumn          col = HTableUtils.getTableColumn(m_treeTable, i);
				if(col!=null)
					col.setPreferredWidth(120);
			}
	}

	/**
	 * Caches module folder rows by the module's full path, so that runs of the same module share
	 * one folder row. Entries are dropped when their row is removed, and rebuilt by rekeyMaps.
	 */
	private	HashMap										rowsByName = new HashMap();

	/**
	 * Removes every key that maps to this exact row, compared by identity. Keys are collected
	 * first and removed afterwards, because removing through the map while iterating its entry set
	 * would break the iteration.
	 */
	private void                                removeCacheEntries(ExperimentRow row)
	{
		if (row == null)
			return;
		ArrayList                 delcandidates = new ArrayList();
		for (Iterator i = rowsByName.entrySet().iterator(); i.hasNext();)
		{
			java.util.Map.Entry      entry = (java.util.Map.Entry) i.next();
			ExperimentRow            r = (ExperimentRow) entry.getValue();
			if ((r != null) && (r == row))
			{
				delcandidates.add((String) entry.getKey());
			}
		}
		for (Iterator i = delcandidates.iterator(); i.hasNext();)
		{
			String                   key = (String) i.next();
			rowsByName.remove(key);			
		}
	}
	
	/**
	 * Walks the subtree depth-first, dropping cache entries for folder rows at each level before
	 * the base class removes the parent's children, so rowsByName never keeps a removed folder.
	 */
	@Override
	protected void                                removeChildRows(HTreeTableRow parent)
	{
		if (parent == null)
			return;
		if (parent.getChildrenCount() > 0)
		{
			for (Iterator it = parent.getChildren().iterator(); it.hasNext();)
			{
				Object                   obj = it.next();
				if (!(obj instanceof HTreeTableRow))
					continue;
				HTreeTableRow            r = (HTreeTableRow) obj;
				if (r instanceof ExperimentRow)
				{
					ExperimentRow        er = (ExperimentRow) r;
					if (er.isFolder())
						removeCacheEntries(er);
				}
				removeChildRows(r);
			}		
		}
		super.removeChildRows(parent);
	}
	
	/**
	 * Removes a row and then climbs upward. For example, removing the only run in module folder B,
	 * which sits inside folder A, removes B, then A if A is now empty. The climb stops at the
	 * first parent that is not a folder or still has children.
	 */
	private                                       void removeRowAndEmptyParents(ExperimentRow r)
	{
		// The parent is read before removeRow so the climb still knows where to go after the row
		// is gone.
		Expandable                  p = r.getParent();
		ExperimentRow               erp = (p != null && p instanceof ExperimentRow) ?
			(ExperimentRow) p : null;			
		removeCacheEntries(r);
		removeRow(r);
		if (r == outOfContextRow)
			outOfContextRow = null;
		if ((erp != null) && (erp.isFolder()) &&
				(erp.getChildrenCount() == 0))
		{
			removeRowAndEmptyParents(erp);
		}
	}
	

	
	/**
	 * Drops the run from its module's list and deletes the key once the list is empty, which keeps
	 * every stored list non-empty for rekeyMaps; then removes the run's row if it has one.
	 */
	public void                                  removeRun(ExperimentRun run)  
	{
		SourceFile            module = (run != null) ? run.getBlockRunFile() : null;
		List                  corequiteRuns = (module != null) ? (List) runsByKey.get(module.getFullPath()) : null;
		if (corequiteRuns != null)
		{
			corequiteRuns.remove(run);
			if (corequiteRuns.isEmpty())
				runsByKey.remove(module.getFullPath());
		}
		ExperimentRow         row = (ExperimentRow) getRow(run);
		if (row == null)
			return;
		removeRowAndEmptyParents(row);
	}
	
	/**
	 * A runnable run with a block-run file is recorded in runsByKey, without duplicates, before
	 * its row is made; the row is created or found in either case.
	 */
	public void                                addRun(ExperimentRun run)  
	{
		if (run != null && run.isRunnable())
		{
			SourceFile               module = run.getBlockRunFile();
			if (module != null)
			{
				String               key = module.getFullPath();
				List                 corequiteRuns = (List) runsByKey.get(key);
				if(corequiteRuns==null) corequiteRuns = new ArrayList();
				if (!corequiteRuns.contains(run))
					corequiteRuns.add(run);
				runsByKey.put(key, corequiteRuns);
			}
		}
		getOrCreateRow(run);				
	}
	
	
	/**
	 * After the base handling, runs the netlist menu's default action for the selected runs, but
	 * only when that action is enabled.
	 */
	@Override
	protected                                  void doubleClick()
	{
		super.doubleClick();
		NetlistMenu               nlm = new NetlistMenu(view, getSelectedRuns());
		if (nlm.getDefaultAction().isEnabled())
			nlm.runDefaultAction();									
	}

	

	/**
	 * Returns the first synthesis run recorded for the module path key, or null when run is null,
	 * the key is unknown or no recorded run is a synthesis run. getOrCreateRow uses it so that a
	 * module with its own synthesis run is represented by that run's row instead of a plain
	 * folder.
	 */
	private	ExperimentRun                         findRunWithKey(String key, ExperimentRun run)
	{
		if (run == null)
			return null;
		ArrayList                 rl = (ArrayList)runsByKey.get(key);
		if (rl != null)
			for (Iterator i = rl.iterator(); i.hasNext();)
			{
				ExperimentRun            curRun = (ExperimentRun) i.next();
				if (curRun.isSynthesisRun())
				{
					return curRun;
				}
			}
		return null;
	}

	/**
	 * Returns null for skipped runs and the existing row when the run already has one. Otherwise,
	 * the placement depends on the run type: runnable runs go under the out-of-context group
	 * inside their module chain; synthesis runs become top-level rows; implementation runs go
	 * under the row of their netlist's synthesis run, or at top level if there is none; any other
	 * run is top-level.
	 */
	private ExperimentRow                       getOrCreateRow(ExperimentRun run)
	{
		if(isSkippedRun(run))
			return null;
		ExperimentRow                row = (ExperimentRow) getRow(run);
		if (row != null)
			return row;
		ExperimentRow                prow = null;
		if(run.isRunnable())
		{
			if(outOfContextRow == null)
			{
					SelectableGroup g = new SelectableGroup(ObjectType.NONE, "Out-of-Context Module Runs", 
			   				PAResourceEtoH.ExpRunTreePanel_OUT_OF_CONTEXT_MODULE_RUNS);
					outOfContextRow = new ExperimentRow(g, model);
					addRowUnder(null, outOfContextRow);
			}			       
			SourceFile               module = run.getBlockRunParent();
			if (module != null)
			{
				// Walks from the run's block-run parent up through getParentSrcFile, with index 0
				// holding the innermost module. For C inside B inside A, rows becomes {0:C, 1:B,
				// 2:A}; each module reuses a cached row, a synthesis run's row, or a new named
				// folder cached in rowsByName.
				int                      position = 0;
				// rows of the module hierarchy, innermost module first
				HashMap                  rows = new HashMap(); 
				ExperimentRow            rowNN;
				String                   key;
				for (; module != null; module = module.getParentSrcFile())
				{
					key = module.getFullPath();
					rowNN = (ExperimentRow)rowsByName.get(key);
					if (rowNN == null)
					{
						// The recursive call can build another module's chain first, and the row
						// it returns stands in for this module's folder.
						ExperimentRun                cm = findRunWithKey(key, run);
						if (cm != null)
						{
							rowNN = getOrCreateRow(cm);											
						}
						else
						{
							String                   name = module.getModuleName();
							SelectableGroup                g = new SelectableGroup(ObjectType.NONE, name, (HResource) null);
							rowNN = new ExperimentRow(g, model);
							rowsByName.put(key, rowNN);
						}
					}
					rows.put(position++, rowNN);
				}
				// attach the hierarchy below the out-of-context row, outermost module first
				ExperimentRow                p  = outOfContextRow;
				for (int i = position - 1; i >= 0; i--)
				{
					rowNN = (ExperimentRow)rows.get(i);
					if (!p.getChildren().contains(rowNN))
					{
						addRowUnder(p, rowNN);
					}
					p = rowNN;
				}
				prow = (ExperimentRow)rows.get(0);
			}
			else
				prow = outOfContextRow;
		}
		else if (run.isSynthesisRun())
			prow = null;
		else if(run.isImplementation())
		{
			// The synthesis run's row is created first if needed, so an implementation run always
			// finds its parent row in place.
			SynthNetlistSpec        sns = run.getExpInfo().getSynthNetlistSpec(m_project);
			if(sns != null && sns.hasSynthRun())
				prow = getOrCreateRow(sns.getSynthRun());
			else
				prow = null;
		}
		row = new ExperimentRow(run, model, m_project);					
		addRowUnder(prow, row);						
		return row;
	}

	/**
	 * A row carrying an experiment is appended after its parent's existing experiment children;
	 * for example, with three such children, its index is 3. Other rows, and rows added at top
	 * level, are added with a null index. The parent is then expanded so that the new row is
	 * shown.
	 */
	private void 								addRowUnder(ExperimentRow parentRow,
															  ExperimentRow row) 
	{
		Integer                  childIndex = null;
		if((parentRow != null) && (row.hasExperiment()))
			childIndex = new Integer(parentRow.getExperimentChildren().size());
		addRow(parentRow, row, childIndex);
		if (parentRow != null)
		{
			Integer              rIndex;
			rIndex = getRowIndex(parentRow.getSelectable());
			if (rIndex != null)
				m_treeTable.expandRow(rIndex.intValue(), true);
		}
	}

	/**
	 * Only experiment rows count, so a table holding nothing but group or folder rows is reported
	 * as empty.
	 */
	@Override
	public boolean                             isEmpty() 
	{
		return model.getExperimentRows().size()==0;		
	}

	/**
	 * Returns true only when the table has no experiment rows while the experiment graph still has
	 * at least one valid root node.
	 */
	public boolean                             hasValidNodesWhenEmpty() 
	{
		if(isEmpty()) 
		{
	        ExpGraph    expGraph = m_project.getExperimentMgr().getOrCreateExpGraph(view.getPlanAheadTab(), true);
	        int         validCnt = 0; 
	        for(ExpNodeIterator i = expGraph.createRootNodeIter(); i.hasNext();) 
			{
				ExperimentNode   n = (ExperimentNode) i.next();
				if (!n.isValid()) 
					continue;
				validCnt++;
			}
	        return validCnt > 0;
		}
		return false;
	}

	
	/**
	 * The message label goes on the east side and the two buttons on the west, and the panel is
	 * placed south of the table. It is built only in selection mode, so the label and buttons stay
	 * null otherwise; within this class, selectionChanged, which uses them, is called only in
	 * selection mode.
	 */
	private JPanel 									   createButtonPanel() 
	{
		JPanel                       bPanel;
		bPanel = new JPanel();
		bPanel.setLayout(new BorderLayout());
					
		messageLabel = new HLabel((HResource) null);
	    bPanel.add(messageLabel, BorderLayout.EAST);
	    JPanel        p = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    selectAllButton = new ResourceButton2("Select All", 
	    		PAResourceEtoH.ExpRunTreePanel_SELECT_ALL);
	    selectAllButton.addActionListener(new SelectAllHandler(this));
	    selectNoneButton = new ResourceButton2("Select None", 
	    		PAResourceEtoH.ExpRunTreePanel_SELECT_NONE);
	    selectNoneButton.addActionListener(new ClearAllHandler(this));
	    p.add(selectAllButton);
	    p.add(selectNoneButton);	

	    bPanel.add(p, BorderLayout.WEST);
		                    
	    bPanel.setBorder(new ScaledEmptyBorder( 6, 0, 0, 0));
                	    
	    add(bPanel, BorderLayout.SOUTH);

		return bPanel;

	}

	@Override
	public void selectAll() 
	{
		// Selects the experiment of every experiment row through the shared selection; folder and
		// group rows carry no experiment and are not selected.
		for(Iterator i = model.getExperimentRows().iterator(); i.hasNext();) 
		{
			ExperimentRow        nextRow = (ExperimentRow) i.next();
			m_selection.select((Selectable) nextRow.getExperiment(), null);
		}
	}

	/**
	 * The menu is rebuilt from the current selection each time. With nodes selected, NetlistMenu
	 * receives both nodes and runs. Gate designs leave out change settings, launch runs, copy,
	 * delete and rename.
	 */
	@Override
	protected void initPopup(JPopupMenu menu) 
	{
		ArrayList            selNodes = getSelectedNodes();
		int                  numSelNodes = selNodes.size();
		ArrayList            selRuns = getSelectedRuns();
		NetlistMenu          nlm;
		if(numSelNodes > 0)
			nlm =  new NetlistMenu(view, selNodes, selRuns);		
		else
			nlm =  new NetlistMenu(view, selRuns);			
      
		
		menu.add(nlm.createPropertiesItem());
		if(!m_project.isGateDesign())
			menu.add(nlm.createChangeSettingsItem());
		menu.addSeparator();
       
		if(!m_project.isGateDesign()) 
			menu.add(nlm.createLaunchRunsItem());
	    menu.add(nlm.createLaunchNextStepItem());
	    menu.add(nlm.createLaunchStepMenu());
	    menu.add(nlm.createResetRunsItem());
	    menu.add(nlm.getStopRunItem());
				   
	    menu.add(nlm.createOpenRunItem());
       
	    menu.add(nlm.getOpenRunInNewTabItem());
	    
		// The diff submenu appears only for exactly two selected runs with the same type name.
		if(selRuns.size()==2 && ((ExperimentRun)selRuns.get(0)).getTypeName().equals(((ExperimentRun)selRuns.get(1)).getTypeName())) 
		{
			ResourceMenu m = new ResourceMenu("Diff Selected Runs Report...", 
									PAResourceEtoH.ExpRunTreePanel_DIFF_SELECTED_RUNS_REPORT);
			menu.add(m);
			addDiffMenu(m, ((ExperimentRun)selRuns.get(0)), ((ExperimentRun)selRuns.get(1)));
		}

		menu.addSeparator();
       
		menu.add(nlm.createViewLogItem());
		menu.add(nlm.createCommandItem(ActionCommand.OPEN_SOURCE));
		menu.add(nlm.createCommandItem(ActionCommand.OPEN_DESIGN_RUN_REPORTS));                    
		menu.add(nlm.createOpenRunDirItem());
       
		menu.addSeparator();

		menu.add(nlm.getImportNetlistItem());
		menu.add(nlm.createCommandItem(ActionCommand.EXPORT_NETLIST));
		menu.add(nlm.getNetlistPropertiesItem());

		// The separator and the item are added only when the Make Active action is enabled.
		if(nlm.createMakeActiveItem().isEnabled()) 
		{
			menu.addSeparator();
			menu.add(nlm.createMakeActiveItem());                     
		}
		menu.addSeparator();
	           
		// Module settings are offered only when the first selected run is runnable.
		if(selRuns.size() > 0 && ((ExperimentRun)selRuns.get(0)).isRunnable())               
			menu.add(nlm.getModuleSettingsItem());


		menu.add(nlm.getCreateRunsItem());
       
		menu.add(nlm.getCreateMultipleRunsItem());               

		menu.addSeparator();
               
		menu.add(nlm.getExportScriptsItem());
		menu.add(nlm.getArchiveRunsItem());
		menu.add(nlm.getCleanupRunsItem());

		menu.addSeparator();
               
		if(!m_project.isGateDesign()) 
		{
			if(HSystem.showCopyRunMenuItem())
				menu.add(nlm.createCopyRunItem());
			menu.add(nlm.getDeleteRunsItem());
			menu.add(nlm.getRenameRunItem());
		}
	}


	/**
	 * Walks both runs' steps in lockstep and stops when either runs out. Steps at the same
	 * position with different flow steps are skipped, not realigned: with A = synth, impl and B =
	 * synth, opt, only synth gets a submenu. Each report of A that B also has under that name gets
	 * a compare item, enabled only when both reports are available. A step menu with no items is
	 * hidden.
	 */
	private void addDiffMenu(ResourceMenu m, ExperimentRun runA, ExperimentRun runB) 
	{
		ExperimentRunStepIter     ir = runA.getStepIterator();
		ExperimentRunStepIter     irb = runB.getStepIterator();
		
		String                    key = "Step Menu";
		while (ir.hasNext() && irb.hasNext())
		{
			ExperimentRunStep    stepA = ir.nextRunStep();
			ExperimentRunStep    stepB = irb.nextRunStep();
			if (!stepA.getFlowStep().equals(stepB.getFlowStep())) continue;
			ResourceMenu stepMenu = new ResourceMenu(stepA.getFlowStep().getName(), 
										PAResourceEtoH.ExpRunTreePanel_STEP_MENU);
			m.add(stepMenu);

			ExperimentItemIterator irA = stepA.createReportIter();
			if(irA!=null) 
				while(irA.hasNext())
				{
					ExperimentItem2 repA = irA.nextReport();
					ExperimentItem2 repB = stepB.findReport(repA.getName());
					if(repB!=null && repA.getName().equals(repB.getName())) 
					{
						ExperimentItem2 trueRepA = repA;
						ExperimentItem2 trueRepB = repB;
						MenuItem    diffItem = new MenuItem(new CompareFilesAction(this, trueRepA.getName(), 
																				   HIcon.REPORT.getIcon(),
																				   trueRepA, trueRepB), (HResource) null);
						stepMenu.add(diffItem);
						diffItem.setEnabled(trueRepA.isAvailable() && trueRepB.isAvailable());
					}
				}
			stepMenu.setVisible(stepMenu.getItemCount()!=0);
		}
		// The count includes hidden step menus, so flattening happens only when exactly one step
		// matched.
		if(m.getItemCount()==1) 
		{
			// a single step menu is flattened into the parent menu
			JMenuItem         sm = m.getItem(0);
			if(sm instanceof ResourceMenu) 
			{
				// Adding an item to m removes it from its old parent in Swing, so repeatedly
				// taking item 0 moves every item across, and the loop ends when the submenu is
				// empty.
				while(((ResourceMenu)sm).getItemCount()!=0)
					m.add(((ResourceMenu)sm).getItem(0));
				m.remove(sm);
			}
		}
	}

	/**
	 * In selection mode, any framework event also refreshes the listener, the count label and the
	 * buttons.
	 */
	@Override
	public void 				                handleEvent(FrameworkEvent evt) 
	{
		super.handleEvent(evt);
		if(selectionMode)
			selectionChanged();
	}
    
	@Override
    public boolean                              hasPopup() 
    {
		return !selectionMode; // no popup if selection mode
	 }

	
	/**
	 * Shows or hides the synth columns of the tree model.
	 * 
	 * @param b The new visibility of the synth colums.
	 */
	public void                                 setSynthColumnsVisible(boolean b) 
	{
		// Only the tree model has synth columns. After the structure change, header names and
		// tooltips are applied again to the new column set.
		if(model instanceof ExperimentTreeModel)
		{
			((ExperimentTreeModel)model).setSynthColumnsVisible(b);
			model.fireTableStructureChanged();
			applyColumnDescriptions();
			m_treeTable.getTableHeader().resizeAndRepaint();
		}
	}
    
	protected HTreeTableModel 		        getTreeModel() 
	{
		return model;
	}
    
    /**
     * Keeps only the selected model objects whose kind is EXP_RUN; folders, groups and nodes are
     * dropped.
     */
    public ArrayList                            getSelectedRuns()
    {
    	ArrayList                 helperList = getSelectedModelObjects();
        ArrayList                 rl = new ArrayList();

        for(Iterator i = helperList.iterator(); i.hasNext(); )
		{
        	Selectable           n = (Selectable) i.next();
            if(n.getKind() == ObjectType.EXP_RUN) 
            	rl.add((ExperimentRun)n);
        }

    	return rl;
    }

	
    /**
     * Selected nodes are kept if they are selectable nodes. For a selected run, its row is looked
     * up and the row's run node is used, subject to the same check.
     */
    public ArrayList                            getSelectedNodes()
    {
    	ArrayList                 helperList = getSelectedModelObjects();
        ArrayList                 rl = new ArrayList();

        for(Iterator i = helperList.iterator(); i.hasNext(); )
		{
        	Selectable           n = (Selectable) i.next();
            if(n.getKind() == ObjectType.EXP_NODE) 
			{
            	ExperimentNode       en = (ExperimentNode) n;
				if(en.isSelectableNode())
					rl.add(en);
			}
            else if(n.getKind() == ObjectType.EXP_RUN) 
			{
            	ExperimentNode       en = ((ExperimentRow) getRow(n)).getRun();
				if(en!=null && en.isSelectableNode())
					rl.add(en);
			}
        }

    	return rl;
    }
    
	/**
	 * Calls the base cleanup, then clears the folder cache and releases the model, project and
	 * listener; after this, any call that uses the model or project fails, so cleanup has to come
	 * last.
	 */
	@Override
    public void                                 cleanup()
    {
        super.cleanup();
        rowsByName.clear();
        model.cleanup();
        model = null;
        m_project = null;
        selectionListener = null;
    }
    

	@Override
	public void                                 clearTable()
	{
		model.clear();
	}

	/**
	 * Also stores the new table in m_treeTable, which the rest of the class uses directly.
	 */
	@Override
	protected SortableTable 					createTable() 
	{
		m_treeTable =  new ExperimentTreeTable(this, getResource());
		return m_treeTable;
	}

	public void 								setSelectionListener(ui.dlg.constraints2.SelectionListener selectionListener)
	{
		this.selectionListener = selectionListener;
	}

	/**
	 * Rebuild the model with rows in the project's node list,
	 * and with expanded rows preserved if requested.
	 * 
	 * @param preserveExpandedRows Keep the expanded rows expanded.
	 */
	public void 								reloadRows(boolean preserveExpandedRows) 
	{
		if(preserveExpandedRows) model.saveExpandedRows();
		model.clear();
		clearObjectMap();
		rowsByName.clear();
        outOfContextRow = null;
		refreshAndFit();
		if(preserveExpandedRows) 
		{
			model.collapseAll();
			model.reExpand();
		}
	}

	/**
		Whether the row at the given index is drawn highlighted: it holds the project's
		active synthesis or compile run and there is more than one such run in the table.
	 */
	final boolean                               isHighlightedRow(int r) 
	{
		ExperimentRow            rowDataUnwrapped = (ExperimentRow) m_treeTable.getRowAt(r);
		if(rowDataUnwrapped.hasExperiment()) 
		{
			ExperimentRun        curRun = rowDataUnwrapped.getExperiment();
			if(curRun.isSynthesisRun() && m_project.getCurrentExperimentRun()!=null) 
			{
				return m_project.getCurrentExperimentRun().equals(curRun) && hasMultipleLatestRuns();
			}
			else
				return m_project.getImplRun().equals(curRun) && hasMultipleOtherRuns();
		}
		return false;
	}
	
	/**
		@return true if two or more rows are synthesized.
	 */
	private boolean                             hasMultipleLatestRuns()
	{
		// Stops at the second match instead of counting every row.
		int                      count = 0;
		for(Iterator i = model.getExperimentRows().iterator(); i.hasNext();) 
		{
			ExperimentRow        nextRow = (ExperimentRow) i.next();	
			if(nextRow.isSynthesized()) count++;
			if(count > 1) return true;
		}
		return false;
	}
	
	/**
		@return true if two or more rows are compiled.
	 */
	private boolean                             hasMultipleOtherRuns()
	{
		int                      count = 0;
		for(Iterator i = model.getExperimentRows().iterator(); i.hasNext();) 
		{
			ExperimentRow        nextRow = (ExperimentRow) i.next();	
			if(nextRow.isCompiled()) count++;
			if(count > 1) return true;
		}
		return false;
	}	
	
	/**
		@return a list of all the experiment runs in the experiment table
	 */
	public ArrayList                            getAllRuns() 
	{
		ArrayList                rows = model.getExperimentRows();
		ArrayList                allRuns = new ArrayList();
		for(Iterator i = rows.iterator();i.hasNext();) 
		{
			ExperimentRow    row = (ExperimentRow)i.next();
			allRuns.add(row.getExperiment());
		}
		return allRuns;
	}
	
	/**
		Notify the selection listener that the run selection changed,
		and update the label and the buttons.
	 */
	final void                                  selectionChanged() 
	{
		if(selectionListener!=null)
			selectionListener.selectionChanged();
		updateMessageLabel();
		updateButtons();
		this.repaint();
		m_treeTable.repaint();
	}
	
	/**
		Update the message label.
	 */
	private void  								updateMessageLabel() 
	{
		// The displayed count is the number of selected runs, not the number of selected rows.
		String               totalString = "Total number of runs to launch: ";
		messageLabel.setText("Total number of runs to launch: " + getSelectedRuns().size(),
							 PAResourceEtoH.ExpRunTreePanel_TOTAL_NUMBER_OF_RUNS_TO_LAUNCH);
		messageLabel.repaint();
	}
	
	/**
	 * With 3 experiment rows and 3 selected runs, Select All is disabled and Select None is
	 * enabled; with 0 selected, only Select All is enabled.
	 */
	private void 								updateButtons()
	{
		selectNoneButton.setEnabled(getSelectedRuns().size() > 0);
		selectAllButton.setEnabled(getSelectedRuns().size() < model.getExperimentRows().size());	
	}
	
	/**
	 * Rebuilds both maps under the current full paths of the modules. Each run list is re-keyed by
	 * the block-run file of its first run, kept only if that run is runnable and the path is
	 * valid; removeRun deletes lists once they empty, so get(0) always has an element. Other lists
	 * and cache entries are dropped.
	 */
	public void 					            rekeyMaps()
	{
		
		HashMap                   runsByKey_new = new HashMap(); 
		List                      rl;
		SourceFile                sf;
		ExperimentRun             r;
		for(Iterator ii = runsByKey.entrySet().iterator(); ii.hasNext();)
		{
			java.util.Map.Entry      entry = (java.util.Map.Entry) ii.next();
			rl = (List) entry.getValue();
			r = (ExperimentRun) rl.get(0);
			if ((r != null) && (r.isRunnable()))
			{
				sf = r.getBlockRunFile();
				if ((sf != null) && (Strings.isValid(sf.getFullPath())))
				{
					runsByKey_new.put(sf.getFullPath(), rl);
				}
			}
		}
		runsByKey = runsByKey_new;
		
		HashMap                   rowsByName_new = new HashMap();

		ExperimentRow             row;
		for(Iterator i = rowsByName.entrySet().iterator(); i.hasNext();)
		{
			java.util.Map.Entry      entry = (java.util.Map.Entry) i.next();
			row = (ExperimentRow) entry.getValue();
			r = row.getExperiment();
			if ((r != null) && (r.isRunnable()))
			{
				sf = r.getBlockRunFile();
				if ((sf != null) && (Strings.isValid(sf.getFullPath())))
				{
					rowsByName_new.put(sf.getFullPath(), row);
				}
			}
			else if (row.isFolder())
			{
				// A folder has no run of its own, so its key is taken from the block-run parent of
				// its first runnable child run, which is the module that folder stands for.
				ExperimentRun        cm = findFirstRun(row.getExperimentChildren());
				if (cm != null)
				{
					sf = cm.getBlockRunParent();
					if ((sf != null) && (Strings.isValid(sf.getFullPath())))
					{
						rowsByName_new.put(sf.getFullPath(), row);						
					}
				}
			}
		}
		rowsByName = rowsByName_new;
	}
	
	/**
	 * Returns the experiment of the first row whose run is runnable, or null for a null or empty
	 * collection; every element is cast to ExperimentRow.
	 */
	private ExperimentRun                       findFirstRun(Collection runs)
	{
		if ((runs != null) && (runs.size() > 0))
		{
			ExperimentRun        r;
			ExperimentRow        erow;
			for (Iterator i = runs.iterator(); i.hasNext();)
			{
				erow = (ExperimentRow) i.next();
				r = erow.getExperiment();
				if ((r == null) || (!r.isRunnable()))
					continue;
				return r;
			}
		}
		return null;
	}
	
	private void 								markActive() 
	{
        String                   s = "(active)";
	}
}
