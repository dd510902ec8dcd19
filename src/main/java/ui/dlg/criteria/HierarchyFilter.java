package ui.dlg.criteria;

import java.awt.Component;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.cmd.PropertyCommands;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.Attr;
import ui.data.common.AttrMap;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.dlg.common.GridPanel;
import ui.dlg.finder.Finder;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.ComboBoxUtils;
import ui.utils.swing.combobox.StrTreeComboBox;
import ui.utils.swing.tree.HTreeUtils;

/**
 * Filter on a dotted hierarchical property, for example A.B.C, chosen from a tree combo whose
 * nodes are the dotted parts, grouped under a single "All Types" root.
 */
public class HierarchyFilter extends BooleanCriteria
{
	/**
	 * Construct the filter with the given context and list of values.
	 * @param owner   Dialog containing the property controls
	 * @param context Property id and criteria
	 * @param list    Values to be filtered on; generally from property attr values
	 */
	public HierarchyFilter(Finder owner, PropertyCriteria context, StringVector list)
	{
		super(owner, context);
		sortedNames = new TreeSet();
		StringIterator iter = list.createIter();
		while(iter.hasNext())
		{
			String name = iter.next();
			// Drops the OTHERS_KEY name, compared ignoring case, so that it never becomes a tree
			// branch.
			if (0 != name.compareToIgnoreCase(OTHERS_KEY))
				sortedNames.add(name);
		}

	}
	
	public HierarchyFilter(Finder owner, PropertyCriteria context, HashSet uniqueNameSet)
	{
		super(owner, context);
		// The TreeSet sorts the names, so the tree is built in name order and each parent name
		// comes before its longer children.
		sortedNames = new TreeSet(uniqueNameSet);
	}

	@Override
	public Component createEditor(GridPanel compMap, String buddyLabel)
	{
		// The tree chooser is rebuilt on every call, which replaces rootNode and nodeMap.
		treeCombo = createTreeChooser();
		treeCombo.addActionListener(new EventFiringListener( this));
		treeCombo.setName(buddyLabel);
		return treeCombo;
	}

	@Override
	public void setEditorValue(GridPanel caller, Object theComponent, Object value)
	{
		if (theComponent instanceof StrTreeComboBox) {
			StrTreeComboBox treeCombo = (StrTreeComboBox)theComponent;
			// the value is a string representing the selected node's full name
			DefaultMutableTreeNode nodeToSelect = HTreeUtils.findNode(treeCombo.getTree(), (String)value);
			if (nodeToSelect != null) {
				treeCombo.setSelectedItem(nodeToSelect);
			}
		}
	}

	/**
	 * Add each defined selectable that matches (IS) or does not match (IS_NOT) the chosen value.
	 */
	@Override
	public void filterSelection(Collection selectables, Collection selected, Enum op, Component compChosen)
	{
		Iterator iter = selectables.iterator();
		while (iter.hasNext()) {
			Selectable selectable = (Selectable)iter.next();
			if (!isDefinedFor(selectable)) {
				continue;
			}
			// The component value is read again for every selectable.
			boolean matchesValue = matches(selectable, getComponentValue(compChosen));
			// The operators are compared by their string form, so any other operator is treated as
			// IS_NOT.
			if (op.toString().equals(ObjectOperator.IS.toString())) {
				if (matchesValue) {
					selected.add(selectable);
				}
			}
			// ObjectOperator.IS_NOT string
			else if (!matchesValue) {
				selected.add(selectable);
			}
		}
	}

	/**
	 * Retrieve the value represented by the given Component.
	 * @param compChosen Component containing a control with the selected value
	 * @return The selected value or null if the component is not a tree combo
	 */
	@Override
	protected Object getComponentValue(Component compChosen)
	{
		if (compChosen instanceof StrTreeComboBox) {
			Object rval = ((StrTreeComboBox)compChosen).getSelectedItem();
			return rval;			
		}
		return null;
	}

	@Override
	public String getOperatorSymbol(String op)
	{
		// Only IS maps to " == "; every other operator maps to " != ".
		return op.equals(ObjectOperator.IS.toString()) ? " == " : " != ";
	}

	@Override
	public String getFilterText(Enum op, Component component)
	{
		String keyName = getPropertyName();
		Object value = getComponentValue(component);
		String searchValue = null;
		int selectedNodeDepth = 0;
		if (value != null && (value instanceof DefaultMutableTreeNode || value instanceof TreePath)) {
			// value could be a tree path or a node
			DefaultMutableTreeNode selectedNode = null;
			if (value instanceof TreePath) {
				 selectedNode = (DefaultMutableTreeNode)((TreePath)value).getLastPathComponent();
			}
			else {
				selectedNode = (DefaultMutableTreeNode)value;
			}
			// The root or an empty node gives an empty expression, which means there is no
			// constraint.
			if (selectedNode == null || selectedNode.getUserObject() == null || selectedNode == rootNode) {
				return "";
			}
				
			searchValue = ((TypeNode)selectedNode.getUserObject()).getKey();
			// getDepth is the height of the subtree below the node, not its distance from the
			// root. A node with two levels below it gets two ".*" added, for example "A.B" becomes
			// the glob "A.B.*.*"; in regexp mode the dots in the key are escaped and it becomes
			// "A\.B(\..*)?(\..*)?".
			selectedNodeDepth = selectedNode.getDepth();
			if (selectedNodeDepth > 0 && dialog.isRegexp()) {
				searchValue = searchValue.replace(".", "\\.");
			}
			// we're going to use regex matching so need to add wildcard for # of children
			for (int i=selectedNodeDepth; i > 0; --i) {
				searchValue += dialog.isRegexp() ? "(\\..*)?" : ".*";
			}
		}
		
		if (op instanceof ObjectOperator) {
			switch ((ObjectOperator)op) {
			case DEFINED:
				return keyName + " != \"\"";
			case NOTDEFINED:
				return keyName + " == \"\"";
			case IS:
				// A leaf node gets an exact comparison; a node with children gets a regex match so
				// that its descendants are included.
				if (selectedNodeDepth == 0)
					keyName += " == ";
				else
					keyName += " =~ ";
				break;
			case IS_NOT:
				if (selectedNodeDepth == 0)
					keyName += " != ";
				else
					keyName += " !~ ";
				break;
			}
		}
		
		// If the value is not a node or path, searchValue stays null and the result ends in
		// "null".
		return keyName + searchValue;
	}

	/**
	 * Build a description consisting of a caption, operator and value.
	 * @param operator    Value chosen by the user from the operator menu
	 * @param valueCtrl   Component holding the value selected by the user
	 */
	@Override
	public String getDisplayText(Enum operator, Component valueCtrl)
	{
		// Throws if the component has no selected value, because getComponentValue then returns
		// null.
		String rval = getCaption() + " " + operator.toString() + " '" + getComponentValue(valueCtrl).toString() + "'";
		return rval;
	}

	/**
	 * Build a one-liner of property name, operator and value.
	 */
	@Override
	public String getQuotedDescription(Enum operator, Component valueCtrl)
	{
		return getPropertyName() + " " + operator.toString() +
			" '" + getComponentValue(valueCtrl).toString() + "'";
	}

	/** True if this object's value is the one requested. */
	@Override
	protected boolean matches(Selectable selectable, Object value)
	{
		Element2 obj = (Element2)selectable;
		AttrMap attrs = PropertyCommands.getAttr(dialog.getDesign(), obj, propertyName);
		// getAttr always returns a map, possibly empty.
		Attr attr = attrs.getAttr(propertyName);
		// lookup property value--return false if not found
		if (attr == null) {
			return false;
		}
		else if (attr.getEnumVal().equals(value)) {
			return true;
		}
		return false;
	}
	
	private StrTreeComboBox createTreeChooser()
	{
		buildTree();
		StrTreeComboBox cb = new TreeChooserCombo( this, treeModel, (HResource)null);
		// size the chooser to fit the widest (prefix + type) value
		Enumeration nodeEnum = rootNode.depthFirstEnumeration();
		// Every node, including the root label, is tried so the combo is wide enough for the
		// widest entry.
		while (nodeEnum.hasMoreElements()){
			ComboBoxUtils.fitPrototypeValue(cb, ((DefaultMutableTreeNode)nodeEnum.nextElement()).getUserObject());
		}
		
		// Selects the first real entry by default; the root is selected only when there are no
		// names.
		if (rootNode.getChildCount() > 0)
			cb.setSelectedItem(rootNode.getChildAt(0), true);
		else
			cb.setSelectedItem(rootNode, true);
		
		cb.setEditable(false);

		return cb;
	}

	/**
	 * Find the tree node for the given item.
	 * @param item    Node to search for
	 * @return	The matching node or null if there isn't one
	 */
	public DefaultMutableTreeNode findNode(TypeNode item)
	{
		// Throws if item is null; the key is the upper-case dotted key from buildKey.
		return (DefaultMutableTreeNode)nodeMap.get(item.getKey());
	}

	/**
	 * Build an upper-case key from the given parts array up to the given index:
	 * @param parts			Parts of a hierarchical name
	 * @param partsToUse	Index of the last part to use to build the key
	 * @return	The key for the given number of parts
	 */
	private String buildKey(String parts[], int partsToUse)
	{
		// add the group name to the front to get the uniquifying key
		StringBuilder key = new StringBuilder();
		// Keys are upper-cased, so names that differ only in case share one node. For example,
		// with parts {a,b,c} and partsToUse 1 the key is "A.B".
		key.append(parts[0].toUpperCase());
		for (int i = 1; i <= partsToUse && i < parts.length ; ++i) {
			key.append(".").append(parts[i].toUpperCase());
		}
		return key.toString();
	}

	/**
	 * Add the given node at the given depth into the appropriate parent.
	 * @param depth			Level of the part of the hierarchical name being added
	 * @param parentKey		Hash key of the parent item
	 * @param key			Hash key for the new item
	 * @param nodeToAdd		The node to add
	 */
	private void addNode(int depth, String parentKey, String key, DefaultMutableTreeNode nodeToAdd)
	{
		if (depth == 0) {
			rootNode.add(nodeToAdd);
		}
		else {
			// find the part one less deep
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)nodeMap.get(parentKey);
			// If the parent is missing, the node is still recorded in nodeMap but is never
			// attached to the tree.
			if (parent != null) {
				parent.add(nodeToAdd);
			}
		}
		nodeMap.put(key, nodeToAdd);
	}

	/**
	 * Build a tree for the names associated with the property.
	 */
	private void buildTree()
	{
		rootNode = new DefaultMutableTreeNode("All Types", true);
		nodeMap = new HashMap();
		// add root with key = tree name which won't collide with anything else
		nodeMap.put("All Types", rootNode);		// put root in the hierarchy
		
		for (Iterator it = sortedNames.iterator(); it.hasNext();)
		{
			String name = (String)it.next();
			String parts[] = name.split("\\.", 0);
			for (int i = 0 ; i < parts.length ; i++) {
				String parentKey = null;
				String key = buildKey(parts, i);
				// Prefixes that are already present are reused, so "A.B" and "A.C" share the node
				// "A".
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodeMap.get(key);
				if (node == null) {
					if (i > 0)
						parentKey = buildKey(parts, i-1);
					TypeNode item = new TypeNode(this, i, parentKey, parts[i]);
					addNode(i, parentKey, key, new DefaultMutableTreeNode(item, true));
				}
			}
		}
		
		treeModel = new DefaultTreeModel(rootNode, false);
	}
	
	private DefaultTreeModel treeModel;
	DefaultMutableTreeNode rootNode;
	HashMap nodeMap;
	
	private StrTreeComboBox treeCombo;
	private TreeSet sortedNames;

	private static final String OTHERS_KEY = "OTHERS.OTHERS.OTHERS";
	
}
