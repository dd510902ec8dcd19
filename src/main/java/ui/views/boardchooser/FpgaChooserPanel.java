/*
 * Shows a part table below five linked filter combo boxes (category, family, package, speed,
 * temperature) and keeps them consistent. Every box reports selections to itemStateChanged, which
 * runs update: the family box is rebuilt from the category, then the package, speed and
 * temperature boxes from the family choice, each keeping its old selection when still offered, and
 * then the PartTable refreshes. The table's model calls back into getVendorItems for rows and
 * getNameItems for property columns, both reading the current box selections. The strings "All"
 * and "All Remaining" head the boxes as markers, the first meaning no restriction and the second
 * meaning every other item listed.
 */
package ui.views.boardchooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import ui.data.device.DeviceInfo;
import ui.data.device.DeviceInfo2;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

/**
 * Serves as the Facet of its own PartTable, so the table model's queries land in getVendorItems
 * and getNameItems below.
 */
public class FpgaChooserPanel extends JPanel implements ItemListener, Facet, FilterPanel {

	protected ItemBlockingComboBox categoryBox;
	protected ItemBlockingComboBox familyBox;
	protected ItemBlockingComboBox packageBox;
	protected ItemBlockingComboBox speedBox;
	protected ItemBlockingComboBox temperatureBox;

	/**
	 * Each FilterComboBox2 appends itself in its constructor, so this holds the five boxes in
	 * creation order; update passes it to PartsUtils.setAllEnabled with true on entry and false on
	 * exit.
	 */
	List filterBoxes = new ArrayList<ItemBlockingComboBox>();

	private PartTable partTable;
	private Component filterPanel;
	private FilterHistoryPanel searchPanel;

	public FpgaChooserPanel() {

		super(new BorderLayout());
		setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

		// Must run before the PartTable is built: the table model's constructor calls reset and
		// thus getVendorItems, which reads familyBox and the other boxes and would hit null fields
		// otherwise.
		filterPanel = createFilterPanel();
		add(filterPanel, BorderLayout.NORTH);

		partTable = new PartTable(this, PAResourceEtoH.FPGAChooser_FPGA_TABLE);
		// The search panel is built around the table and added to the centre, under the filter
		// boxes.
		searchPanel = PartsUtils.createFilterPanel(partTable);
		add(searchPanel);
	}

	/**
	 * compress true hides the filter boxes and the search panel's search area; false shows both
	 * again.
	 */
	public void setCompactMode(boolean compress) {
		filterPanel.setVisible(!compress);
		searchPanel.setSearchPanelShowing(!compress);
	}

	/**
	 * Only asks the search panel to save its filter history; the filter boxes are left as they
	 * are.
	 */
	public void clearSearch() {
		searchPanel.saveFilterHistory();
	}

	public void addTableMouseListener(MouseListener ml) {
		partTable.addMouseListener(ml);
	}

	public void removeTableMouseListener(MouseListener ml) {
		partTable.removeMouseListener(ml);
	}

	public void addTableKeyListener(KeyListener kl) {
		partTable.addKeyListener(kl);
	}

	public void removeTableKeyListener(KeyListener kl) {
		partTable.removeKeyListener(kl);
	}

	/**
	 * The parameter is typed Object so one object may be both kinds of listener; it is then
	 * registered on the selection model and on the table model, and objects of neither type are
	 * ignored.
	 */
	public void addSelectionListener(Object listener) {
		if(listener instanceof ListSelectionListener) {
			ListSelectionListener sl = (ListSelectionListener) listener;
			partTable.getSelectionModel().addListSelectionListener(sl);
		}
		if(listener instanceof TableModelListener) {
			TableModelListener tml = (TableModelListener) listener;
			partTable.getModel().addTableModelListener(tml);
		}
	}

	public void removeSelectionListener(Object listener) {
		if(listener instanceof ListSelectionListener) {
			ListSelectionListener sl = (ListSelectionListener) listener;
			partTable.getSelectionModel().removeListSelectionListener(sl);
		}
		if(listener instanceof TableModelListener) {
			TableModelListener tml = (TableModelListener) listener;
			partTable.getModel().removeTableModelListener(tml);
		}
	}

	/**
	 * A null part, or one filtered out of the current rows, clears the selection instead of
	 * leaving a stale row selected.
	 */
	public void selectPart(DeviceInfo2 partInfo) {
		int index = partTable.indexOfPart(partInfo);
		if(index >= 0) {
			partTable.selectRow(index);
		}
		else {
			partTable.clearSelection();
		}
	}

	public DeviceInfo2 getSelectedPart() {
		return partTable.getSelectedPart();
	}

	// @return	the parts matching the selected filters, sorted
	@Override
	public List getVendorItems() {
		Object family = familyBox.getSelectedItem();
		List<DeviceInfo> families;
		// Null or "All" gives every DeviceInfo value, "All Remaining" gives the DeviceInfo entries
		// in the box (skipping the marker string), anything else is that one family.
		if(family == null || "All".equals(family)) {
			families = Arrays.asList(DeviceInfo.values());
		}
		else if("All Remaining".equals(family)) {
			families = new ArrayList<DeviceInfo>();
			int n = familyBox.getItemCount();
			for(int i=0; i<n; i++) {
				Object obj = familyBox.getItemAt(i);
				if(obj instanceof DeviceInfo) {
					families.add((DeviceInfo)obj);
				}
			}
		}
		else {
			// Any other item must be a DeviceInfo, since the markers are the only strings put in
			// the family box.
			families = Collections.singletonList((DeviceInfo)family);
		}

		Object pkg = packageBox.getSelectedItem();
		List packageNames;
		// For packages, speeds and temperatures null means no restriction, so the part loop below
		// skips that test; an empty box also yields null here.
		if(pkg == null || "All".equals(pkg)) {
			packageNames = null;
		}
		else if("All Remaining".equals(pkg)) {
			// Example: a single family with packages P1 and P2 makes the box show "All Remaining",
			// P1, P2; choosing "All Remaining" gives the list [P1, P2], which admits the same
			// parts as no filter for that family.
			packageNames = new ArrayList();
			int n = packageBox.getItemCount();
			for(int i=0; i<n; i++) {
				Object obj = packageBox.getItemAt(i);
				if(!obj.equals("All Remaining")) {
					packageNames.add(obj);
				}
			}
		}
		else {
			packageNames = Collections.singletonList(pkg);
		}

		// Speed and temperature follow the same three-way rule as packages.
		Object speed = speedBox.getSelectedItem();
		List speedGrades;
		if(speed == null || "All".equals(speed)) {
			speedGrades = null;
		}
		else if("All Remaining".equals(speed)) {
			speedGrades = new ArrayList();
			int n = speedBox.getItemCount();
			for(int i=0; i<n; i++) {
				Object obj = speedBox.getItemAt(i);
				if(!obj.equals("All Remaining")) {
					speedGrades.add(obj);
				}
			}
		}
		else {
			speedGrades = Collections.singletonList(speed);
		}

		Object temp = temperatureBox.getSelectedItem();
		List temperatureGrades;
		if(temp == null || "All".equals(temp)) {
			temperatureGrades = null;
		}
		else if("All Remaining".equals(temp)) {
			temperatureGrades = new ArrayList();
			int n = temperatureBox.getItemCount();
			for(int i=0; i<n; i++) {
				Object obj = temperatureBox.getItemAt(i);
				if(!obj.equals("All Remaining")) {
					temperatureGrades.add(obj);
				}
			}
		}
		else {
			temperatureGrades = Collections.singletonList(temp);
		}

		// A set drops a part met twice before the result is copied to a list and sorted.
		Set filtered = new HashSet();
		for(DeviceInfo eachFamily : families) {
			List<DeviceInfo2> parts = eachFamily.getParts();
			for(DeviceInfo2 eachPart : parts) {
				// A part is kept only if it passes every filter that is not null.
				if((packageNames != null) && !packageNames.contains(eachPart.getPackageName())) {
					continue;
				}
				if((speedGrades != null) && !speedGrades.contains(eachPart.getSpeedGrade())) {
					continue;
				}
				if((temperatureGrades != null) && !temperatureGrades.contains(eachPart.getTemperatureGrade())) {
					continue;
				}
				filtered.add(eachPart);
			}
		}
		List<DeviceInfo2> result = new ArrayList<DeviceInfo2>(filtered);
		Collections.sort(result, Strings.getNaturalComparator(false));
		return result;
	}

	// @return	the selected families, sorted
	@Override
	public List getNameItems() {
		Object family = familyBox.getSelectedItem();
		Set<DeviceInfo> families;
		// Same family rule as getVendorItems, but as a set; PartTableModel uses this to choose
		// which families' property keys become columns.
		if(family == null || "All".equals(family)) {
			families = new HashSet<DeviceInfo>(Arrays.asList(DeviceInfo.values()));
		}
		else if("All Remaining".equals(family)) {
			families = new HashSet<DeviceInfo>();
			int n = familyBox.getItemCount();
			for(int i=0; i<n; i++) {
				Object obj = familyBox.getItemAt(i);
				if(obj instanceof DeviceInfo) {
					families.add((DeviceInfo)obj);
				}
			}
		}
		else {
			families = Collections.singleton((DeviceInfo)family);
		}

		List result = new ArrayList(families);
		Collections.sort(result, Strings.getNaturalComparator());
		return result;
	}

	@Override
	public void update() {

		PartsUtils.setAllEnabled(filterBoxes, true);

		Object catObj = categoryBox.getSelectedItem();
		Object familyObj = familyBox.getSelectedItem();

		// =====  Update Family Box =====
		List<Object> families;
		// Category "All" fills the family box with "All" followed by every family in natural
		// order; another category gives "All Remaining" followed by its group members, the marker
		// only when there is at least one; a null category leaves the box empty.
		if("All".equals(catObj)) {
			families = new ArrayList<Object>(Arrays.asList(DeviceInfo.values()));
			Collections.sort(families, Strings.getNaturalComparator());
			families.add(0, "All");
		}
		else if(catObj != null) {
			families = new ArrayList<Object>(Arrays.asList(DeviceInfo.groupMembers(catObj.toString())));
			if(!families.isEmpty()) {
				families.add(0, "All Remaining");
			}
		}
		else {
			families = new ArrayList<Object>();
		}

		// A DefaultComboBoxModel built from a non-empty array selects its first item, so a family
		// no longer offered falls back to the marker at the top; a still-offered family is
		// selected again below.
		familyBox.setModel(new DefaultComboBoxModel<Object>(families.toArray()));
		if(families.contains(familyObj)) {
			familyBox.setSelectedItem(familyObj);
		}

		// ===== Update Package Box =====
		Object obj = packageBox.getSelectedItem();
		// Read again after the model swap, since the old family may have been replaced by the
		// first entry; the package, speed and temperature boxes all key off this value.
		familyObj = familyBox.getSelectedItem();
		Set<Object> pkgNames = new HashSet<Object>();

		List packages;
		// With an empty family box familyObj is null. That skips this branch and the single
		// family branch below, which then yields an empty package set.
		if("All".equals(familyObj)) {
			// With "All" the box offers the union of every family's package names, sorted
			// alphanumerically, headed by "All".
			DeviceInfo[] fams = DeviceInfo.values();
			for(DeviceInfo eachFamily : fams) {
				List eachList = eachFamily.getPackageNames();
				pkgNames.addAll(eachList);
			}
			packages = new ArrayList<Object>(pkgNames);
			Collections.sort(packages, Strings.getAlphanumComparator());
			packages.add(0, "All");
		}
		else {
			// Otherwise the packages come from the families listed in the box or from the single
			// family, headed by "All Remaining".
			if("All Remaining".equals(familyObj)) {
				int n = familyBox.getItemCount();
				for(int i=0; i<n; i++) {
					Object fam = familyBox.getItemAt(i);
					if(fam instanceof DeviceInfo) {
						pkgNames.addAll(((DeviceInfo)fam).getPackageNames());
					}
				}
			}
			else if(familyObj != null) {
				pkgNames.addAll(((DeviceInfo)familyObj).getPackageNames());
			}

			packages = new ArrayList<Object>(pkgNames);
			Collections.sort(packages, Strings.getAlphanumComparator());
			// The marker is added only when there are packages, so none leaves the box empty and
			// its selection null, which getVendorItems reads as no restriction.
			if(!packages.isEmpty()) {
				packages.add(0, "All Remaining");
			}
		}

		packageBox.setModel(new DefaultComboBoxModel<Object>(packages.toArray()));
		if(packages.contains(obj)) {
			packageBox.setSelectedItem(obj);
		}

		// ===== Update Speed Box =====
		obj = speedBox.getSelectedItem();
		// Speed grades are not taken from a family-level list like packages; they are gathered
		// from each part, with the set removing repeats.
		Set<Object> speeds = new HashSet<Object>();

		List speedGrades;
		if("All".equals(familyObj)) {
			DeviceInfo[] fams = DeviceInfo.values();
			int n = fams.length;
			for(int i=0; i<n; i++) {
				List<DeviceInfo2> parts = fams[i].getParts();
				for(DeviceInfo2 eachPart : parts) {
					speeds.add(eachPart.getSpeedGrade());
				}
			}
			speedGrades = new ArrayList<Object>(speeds);
			Collections.sort(speedGrades, Strings.getAlphanumComparator());
			speedGrades.add(0, "All");
		}
		else {
			if("All Remaining".equals(familyObj)) {
				int n = familyBox.getItemCount();
				for(int i=0; i<n; i++) {
					Object fam = familyBox.getItemAt(i);
					if(fam instanceof DeviceInfo) {
						List<DeviceInfo2> parts = ((DeviceInfo)fam).getParts();
						for(DeviceInfo2 eachPart : parts) {
							speeds.add(eachPart.getSpeedGrade());
						}
					}
				}
			}
			else if(familyObj != null) {
				List<DeviceInfo2> parts = ((DeviceInfo)familyObj).getParts();
				for(DeviceInfo2 eachPart : parts) {
					speeds.add(eachPart.getSpeedGrade());
				}
			}
			speedGrades = new ArrayList<Object>(speeds);
			Collections.sort(speedGrades, Strings.getAlphanumComparator());
			if(!speedGrades.isEmpty()) {
				speedGrades.add(0, "All Remaining");
			}
		}

		speedBox.setModel(new DefaultComboBoxModel<Object>(speedGrades.toArray()));
		if(speedGrades.contains(obj)) {
			speedBox.setSelectedItem(obj);
		}

		// ===== Update Temperature Box =====
		obj = temperatureBox.getSelectedItem();
		// Temperature grades are gathered from the parts exactly as speed grades are.
		Set<Object> temperatures = new HashSet<Object>();

		List temperatureGrades;
		if("All".equals(familyObj)) {
			DeviceInfo[] families2 = DeviceInfo.values();
			int n = families2.length;
			for(int i=0; i<n; i++) {
				List<DeviceInfo2> parts = families2[i].getParts();
				for(DeviceInfo2 eachPart : parts) {
					temperatures.add(eachPart.getTemperatureGrade());
				}
			}
			temperatureGrades = new ArrayList<Object>(temperatures);
			Collections.sort(temperatureGrades, Strings.getAlphanumComparator());
			temperatureGrades.add(0, "All");
		}
		else {
			if("All Remaining".equals(familyObj)) {
				int n = familyBox.getItemCount();
				for(int i=0; i<n; i++) {
					Object fam = familyBox.getItemAt(i);
					if(fam instanceof DeviceInfo) {
						List<DeviceInfo2> parts = ((DeviceInfo)fam).getParts();
						for(DeviceInfo2 eachPart : parts) {
							temperatures.add(eachPart.getTemperatureGrade());
						}
					}
				}
			}
			else if(familyObj != null) {
				List<DeviceInfo2> parts = ((DeviceInfo)familyObj).getParts();
				for(DeviceInfo2 eachPart : parts) {
					temperatures.add(eachPart.getTemperatureGrade());
				}
			}
			temperatureGrades = new ArrayList<Object>(temperatures);
			Collections.sort(temperatureGrades, Strings.getAlphanumComparator());
			if(!temperatureGrades.isEmpty()) {
				temperatureGrades.add(0, "All Remaining");
			}
		}

		temperatureBox.setModel(new DefaultComboBoxModel<Object>(temperatureGrades.toArray()));
		if(temperatureGrades.contains(obj)) {
			temperatureBox.setSelectedItem(obj);
		}

		//----------------------------------------------
		partTable.update();
		PartsUtils.setAllEnabled(filterBoxes, false);
	}

	@Override
	public void reset() {
		// The closing update rebuilds the family, package, speed and temperature boxes from
		// whatever selections these calls leave.
		categoryBox.setSelectedItem("All");
		familyBox.setSelectedItem("All");
		packageBox.setSelectedItem("All");
		speedBox.setSelectedItem("All");
		temperatureBox.setSelectedItem("All");
		update();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events trigger a rebuild; the DESELECTED event Swing sends for the
		// replaced item is ignored, so each change updates once.
		if(e.getStateChange() == ItemEvent.SELECTED) {
			update();
		}
	}

	private Component createFilterPanel() {
		categoryBox = new FilterComboBox2(this, PAResourceEtoH.FPGAChooser_CATEGORY);
		// Only the category box gets its items here, from DeviceInfo.groupNames; the other boxes
		// stay empty until update fills them.
		Object[] categories = DeviceInfo.groupNames().toArray();
		categoryBox.setModel(new DefaultComboBoxModel<Object>(categories));
		JLabel categoryLabel = new JLabel("Category: ");
		categoryLabel.setLabelFor(categoryBox);

		familyBox = new FilterComboBox2(this, PAResourceEtoH.FPGAChooser_FAMILY);
		JLabel familyLabel = new JLabel("Family: ");
		familyLabel.setLabelFor(familyBox);

		packageBox = new FilterComboBox2(this, PAResourceEtoH.FPGAChooser_PACKAGE);
		JLabel packageLabel = new JLabel("Package: ");
		packageLabel.setLabelFor(packageBox);

		speedBox = new FilterComboBox2(this, PAResourceEtoH.FPGAChooser_SPEED);
		JLabel speedLabel = new JLabel("Speed: ");
		speedLabel.setLabelFor(speedBox);

		temperatureBox = new FilterComboBox2(this, PAResourceEtoH.FPGAChooser_TEMPERATURE);
		JLabel temperatureLabel = new JLabel("Temperature: ");
		temperatureLabel.setLabelFor(temperatureBox);

		JPanel comboBoxPanel = new JPanel();
		GroupLayout layout = new GroupLayout(comboBoxPanel);
		comboBoxPanel.setLayout(layout);

		// Horizontally: category and family labels and boxes form two aligned columns, then a
		// stretchable gap, package and speed as two more, another gap, then temperature.
		layout.setHorizontalGroup (
			layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(categoryLabel)
					.addComponent(familyLabel))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(categoryBox)
					.addComponent(familyBox))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(packageLabel)
					.addComponent(speedLabel))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(packageBox)
					.addComponent(speedBox))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(temperatureLabel)
				.addComponent(temperatureBox)
		);

		// Vertically there are two baseline-aligned rows: category, package and temperature on
		// top, family and speed below.
		layout.setVerticalGroup (
			layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(categoryLabel)
					.addComponent(categoryBox)
					.addComponent(packageLabel)
					.addComponent(packageBox)
					.addComponent(temperatureLabel)
					.addComponent(temperatureBox))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(familyLabel)
					.addComponent(familyBox)
					.addComponent(speedLabel)
					.addComponent(speedBox))
		);

		// The link's action calls reset on this panel.
		ResetAction2 resetAction = new ResetAction2(this);
		HyperlinkButton resetButton = new HyperlinkButton("Reset All Filters", resetAction, PAResourceEtoH.FPGAChooser_RESET_ALL_FILTERS);

		JPanel filterPanel = new JPanel(new BorderLayout());
		filterPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 30, 0));
		// wrap the hyperlink in its own panel
		JPanel resetPanel = new JPanel();
		resetPanel.setLayout(new BoxLayout(resetPanel, BoxLayout.X_AXIS));
		resetPanel.add(resetButton);
		filterPanel.add(resetPanel, BorderLayout.NORTH);
		filterPanel.add(comboBoxPanel, BorderLayout.CENTER);
		return filterPanel;
	}

	PartTable getPartTable() {
		return partTable;
	}
}
