/*
 * Hardware dashboard that shows calibration and margin results from a CalibrationData model in
 * three areas: properties, status, and calibration and margins. Under Synthetica it lays these out
 * directly in nested split panes. Otherwise it registers three DashboardGadget instances with the
 * gadget manager, which builds their panels on demand. Before the calibration area appears, it
 * copies model values into the public lists the panels read: per-lane or per-bit triplets, and
 * rank or slot grids. reset reloads those lists using the calibration panel's current pattern and
 * edge choices, then refreshes the overlay that hides the panel when margin analysis is
 * unavailable.
 */
package ui.views.dashboard.mig;

import com.jidesoft.dashboard.AbstractGadget;
import com.jidesoft.dashboard.Gadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.MainWindow;
import ui.data.common.ProjectSettings;
import ui.data.labtools.mig.CalibrationData;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.jide.gadget.GadgetPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.views.ViewContext2;
import ui.views.hwdashboard.HardwareDashboard2;
import ui.views.calibration.margins.CalibrationMarginsPanel;

public class MigDashboardPanel extends HardwareDashboard2 {
	/**
	 * Key passed to the superclass constructor as this dashboard's key.
	 */
	public static String DASHBOARD_KEY = "MIG";
	/**
	 * Label prefixes, one of which loadRankAndSlotValues stores in sectionPrefix.
	 */
	private static String RANK_PREFIX = "Rank ";
	private static String SLOT_PREFIX = "Slot ";
	protected transient ViewContext2 host;
	/** the calibration data shown */
	protected transient CalibrationData model;
	/** the gadget component titles */
	private ArrayList titles;

	/**
	 * These panels are set either by buildCalibrationTab or, in gadget mode, by DashboardGadget
	 * when the manager creates each component, so they stay null until then.
	 */
	MigPropertiesPanel propertiesPanel;
	protected CalibrationMarginsPanel calibrationPanel;
	protected MigStatusPanel statusPanel;

	/** rank primary column and row values */
	public ArrayList rankPrimary = new ArrayList (3);
	/** rank secondary column and row values */
	public ArrayList rankSecondary = new ArrayList (3);
	/** slot primary column and row values */
	public ArrayList slotPrimary = new ArrayList (3);
	/** slot secondary column and row values */
	public ArrayList slotSecondary = new ArrayList (3);

	/** the single value triplets for each byte lane */
	public ArrayList singleValues = new ArrayList ();
	/** the value triplets for each bit of each byte lane */
	public ArrayList valueGrid = new ArrayList (3);
	/**
	 * Darkened color variants, made with factor 0.4 for green and 0.3 for the others, passed to
	 * HColorUtils.darken.
	 */
	public static final Color GREEN = HColorUtils.darken (Color.GREEN, 0.4f);
	public static final Color RED = HColorUtils.darken (Color.RED, 0.3f);
	public static final Color ORANGE = HColorUtils.darken (Color.ORANGE, 0.3f);
	public static final Color BLUE = HColorUtils.darken (Color.BLUE, 0.3f);
	/**
	 * Overlay that wraps calibrationPanel, and the message label it shows; both are created
	 * together with the calibration panel.
	 */
	OverlayPanel overlayPane;
	StyledLabel overlayLabel;

	/** the message resource */
	private HResource m_resource;
	/** the rank or slot section prefix */
	public String sectionPrefix = RANK_PREFIX;

	/**
	 * Gadget mode starts with one column, which layoutGadgets widens to two. Dragging between
	 * dashboards and rearranging are turned off in both modes.
	 */
	public MigDashboardPanel (ViewContext2 host, CalibrationData model, HResource resource) {
		super (DASHBOARD_KEY);
		this.host = host;
		this.model = model;
		titles = new ArrayList ();
		m_resource = resource;
		setColumnCount (1);
		setColumnResizable (false);

		getGadgetManager ().setAllowDragBetweenDashboard (false);
		getGadgetManager ().setRearrangable (false);
		// Synthetica builds every panel at once here; other looks add gadgets whose components the
		// gadget manager builds later.
		if (HLookAndFeel.isSyntheticaLNF ()) {
			setLayout (new BorderLayout ());
			setBorder (SwingUtils.createEmptyBorder ());
			add (buildCalibrationTab (), BorderLayout.CENTER);
		} else {
			addGadgets ();
			layoutGadgets ();
		}
	}

	public MainWindow getMainWindow () {
		// Null when no host view context was given.
		return host == null ? null : host.getMainWindow ();
	}

	public HResource getResource () {
		return m_resource;
	}

	public boolean isCalibrated () {
		// False without a model, otherwise the model's calibration pass result.
		return model == null ? false : model.isCalPassed ();
	}

	/**
	 * Calibration values are loaded only when calibration passed: as the bit grid when the model
	 * has bit values, otherwise as one triplet per byte lane. Rank and slot values are always
	 * loaded. All loads use the simple pattern and are not inverted, and all happen before the
	 * calibration gadget is added.
	 */
	private void addGadgets () {
		// create the property gadget
		getGadgetManager ().addGadget (createGadget ("Properties"));
		// create a status gadget
		getGadgetManager ().addGadget (createGadget ("Status"));
		// the single values iff calibrated
		if (model.isCalPassed ()) {
			if (model.hasBitValues ()) {
				loadValueGrid (true);
			} else {
				loadSingleValues (true);
			}
		}
		// the rank and slot values
		loadRankAndSlotValues (true, false);
		// create a calibration and margins gadget
		getGadgetManager ().addGadget (createGadget ("Calibration and Margins"));
	}

	/**
	 * Creates, arranges, and returns components for Synthetica skins.
	 */
	private Component buildCalibrationTab () {
		// add the properties pane
		propertiesPanel = new MigPropertiesPanel (this);
		// add the status pane
		statusPanel = new MigStatusPanel (this);
		// the single values iff calibrated
		if (model.isCalPassed ()) {
			// The values are filled here, before the calibration panel is constructed and reset
			// below.
			if (model.hasBitValues ()) {
				loadValueGrid (true);
			} else {
				loadSingleValues (true);
			}
		}
		// the rank and slot values
		loadRankAndSlotValues (true, false);
		// create a calibration and margins component
		calibrationPanel = new CalibrationMarginsPanel (this);
		// add the overlay panel
		overlayPane = new OverlayPanel (calibrationPanel);
		// create the overlay component
		overlayLabel = StyledLabelBuilder
				.createStyledLabel ("{Margin analysis was not\nperformed due to calibration\nerrors caught, or an\nunsupported memory type:f:gray}");
		// add the overlay label
		overlayPane.addOverlayComponent (overlayLabel);

		// The properties and status panes are stacked vertically in one split. That split and the
		// calibration pane then go into the outer split, which is left at its default orientation
		// and keeps a 9-pixel bottom margin.
		JideSplitPane calib = new ThemedSplitPane ();
		calib.setShowGripper (true);
		calib.setOrientation (JideSplitPane.VERTICAL_SPLIT);
		// add the properties gadget pane
		calib.addPane (createWrappedPane ("Properties", PaResourceKeys.MigDashboardHolder_PROPERTIES, propertiesPanel));
		// add the status gadget pane
		calib.addPane (createWrappedPane ("Status", PaResourceKeys.MigDashboardHolder_STATUS, statusPanel));

		JideSplitPane split = new ThemedSplitPane ();
		split.setBorder (SwingUtils.createEmptyBorder (0, 0, 9, 0));
		split.setOpaque (true);
		split.setBackground (HColorUtils.getSyntheticaDashboardBackground ());
		split.setShowGripper (true);
		split.addPane (calib);
		// add the calibration gadget pane
		split.addPane (createWrappedPane ("Calibration and Margins", PaResourceKeys.MigDashboardHolder_CALIBRATION_AND_MARGINS, overlayPane));

		// Same overlay rule as the gadget path: when analysis is unavailable the panel is disabled
		// and the message shown. Otherwise the panel is reset with the values loaded above.
		if (model.isMarginAnalysisUnavailable ()) {
			// prepare to show message
			calibrationPanel.setAllEnabled (false);
			overlayPane.setOverlayVisible (true);
		} else {
			calibrationPanel.reset ();
			overlayPane.setOverlayVisible (false);
		}
		return split;
	}

	/**
	 * Wraps the given component in a resourceTitledPanel and returns same.
	 */
	private Component createWrappedPane (String title, HResource resourceKey, JComponent component) {
		// The Synthetica panel border is applied only while that look and feel is active.
		ResourceTitledPanel resortTitledPanel = new ResourceTitledPanel (title, component, false, resourceKey);
		if (HLookAndFeel.isSyntheticaLNF ())
			resortTitledPanel.setBorder (SyntheticaBorders.getPanelBorder ());
		return resortTitledPanel;
	}

	/**
	 * Registers this dashboard with the manager when no dashboard is known under its key, so a
	 * repeated call adds nothing.
	 */
	private void ensureDashboard () {
		if (getGadgetManager ().getDashboard (getKey ()) == null) {
			getGadgetManager ().addDashboard (this);
		}
	}

	/**
	 * Gadgets are looked up by the keys addGadgets used, and the dashboard is registered before
	 * any is shown. The first index is 0 for Properties and Status and 1 for Calibration and
	 * Margins, matching the two columns set here.
	 */
	private void layoutGadgets () {
		Gadget props = getGadgetManager ().getGadget ("Properties");
		Gadget status = getGadgetManager ().getGadget ("Status");
		Gadget calibration = getGadgetManager ().getGadget ("Calibration and Margins");

		ensureDashboard ();
		// define dashboard size
		setColumnCount (2);
		// place the gadgets
		getGadgetManager ().showGadget (props, this, 0, 0);
		getGadgetManager ().showGadget (status, this, 0, 1);
		getGadgetManager ().showGadget (calibration, this, 1, 1);
	}

	/**
	 * Linear search of the shown components by gadget name; it returns the first match, or null
	 * when none matches.
	 */
	public GadgetComponent findGadgetComponent (String key) {
		Iterator iterator = getGadgetComponents ().iterator ();
		while (iterator.hasNext ()) {
			GadgetComponent component = (GadgetComponent) iterator.next ();
			if (component.getGadget ().getName ().equals (key)) {
				return component;
			}
		}
		return null;
	}

	protected AbstractGadget createGadget (String key) {
		// Both the free and the in-use icon are the same hardware target icon.
		return new DashboardGadget (this, key, HIcon.HARDWARE_TARGET.getIcon (), HIcon.HARDWARE_TARGET.getIcon ());
	}

	public CalibrationData getModel () {
		return model;
	}

	public void updateCloseButton (boolean maximized) {
		GadgetComponent frame = ((GadgetPane) findGadgetComponent ("Properties")).getWrappedComponent ();
		if (frame instanceof GadgetFrame) {
			int closeState;
			if (((GadgetFrame) frame).isShowCloseButton ()) {
				closeState = 0;
			} else {
				closeState = 1;
			}
		}
	}

	public boolean isDashboardEnabled () {
		return true;
	}

	public boolean isEditable () {
		return calibrationPanel.isSearchSelected ();
	}

	public boolean isTrackingEnabled () {
		// True only when picosecond support is on for the project, the calibration panel exists,
		// and the panel reports picoseconds active.
		if (ProjectSettings.isMigPicoSupported ()) {
			if (calibrationPanel != null)
				return calibrationPanel.isPicosecondsActive ();
		}
		return false;
	}

	/**
	 * This method and the next report the pattern choice on the calibration panel, or false before
	 * the panel exists.
	 */
	public boolean isFirstSetting () {
		if (calibrationPanel == null) {
			return false;
		}
		return calibrationPanel.isSimplePattern ();
	}

	public boolean isSecondSetting () {
		if (calibrationPanel == null) {
			return false;
		}
		return calibrationPanel.isComplexPattern ();
	}

	/**
	 * The model is dropped first and then all three panels are cleaned, so every panel must
	 * already exist. In gadget mode, that means each gadget component must have been created.
	 */
	public void cleanup () {
		model = null;

		statusPanel.cleanup ();
		calibrationPanel.cleanup ();
		propertiesPanel.cleanup ();

		clearTitles ();
	}

	/**
	 * Replaces titles with the titles of current gadget components that are GadgetFrame instances;
	 * components of other types are skipped.
	 */
	public void captureTitles () {
		clearTitles ();
		Iterator iter = getGadgetComponents ().iterator ();
		while (iter.hasNext ()) {
			GadgetComponent comp = (GadgetComponent) iter.next ();
			if (comp instanceof GadgetFrame) {
				this.titles.add (((GadgetFrame) comp).getTitle ());
			}
		}
	}

	public void clearTitles () {
		titles.clear ();
	}

	/**
	 * Replaces singleValues with one (right, center, left) triplet per byte lane for the chosen
	 * pattern. For example, 4 lanes give 4 triplets, and 0 lanes give an empty list.
	 */
	protected void loadSingleValues (boolean bSimplePattern) {
		int lanes = model.getNumBytes ();
		singleValues = new ArrayList (lanes);
		for (int lane = 0; lane < lanes; lane++) {
			final int right = model.getLaneRight (lane, bSimplePattern);
			final int center = model.getLaneCenter (lane, bSimplePattern);
			final int left = model.getLaneLeft (lane, bSimplePattern);
			final Triplet t = new Triplet (Integer.valueOf (right), Integer.valueOf (center), Integer.valueOf (left));
			singleValues.add (t);
		}
	}

	/**
	 * Builds valueGrid as one list per lane, holding one (right, center, left) triplet per bit.
	 * For example, 2 lanes of 8 bits give 2 lists of 8 triplets.
	 */
	protected void loadValueGrid (boolean bSimplePattern) {
		int lanes = model.getNumBytes ();
		// With no lanes, the previous grid is kept rather than replaced.
		if (lanes > 0) {
			valueGrid = new ArrayList (lanes);
			final int numbits = model.getNumBits ();
			int right, center, left;
			for (int lane = 0; lane < lanes; lane++) {
				ArrayList bits = new ArrayList (numbits);
				for (int bit = 0; bit < numbits; bit++) {
					right = model.getBitRight (lane, bit, bSimplePattern);
					center = model.getBitCenter (lane, bit, bSimplePattern);
					left = model.getBitLeft (lane, bit, bSimplePattern);
					// add the triplet for each bit in lane
					bits.add (new Triplet (Integer.valueOf (right), Integer.valueOf (center), Integer.valueOf (left)));
				}
				// add the bits for each lane;
				valueGrid.add (bits);
			}
		}
	}

	/**
	 * All four lists are emptied, but only one pair is refilled. With slots present, rankPrimary
	 * and rankSecondary get a rank-by-slot-by-column grid; otherwise slotPrimary and slotSecondary
	 * get a rank-by-row grid. In each pair, the first list holds triplets read with the last model
	 * flag false and the second with it true.
	 */
	protected void loadRankAndSlotValues (boolean bSimplePattern, boolean bInverted) {
		rankPrimary.clear ();
		rankSecondary.clear ();
		slotPrimary.clear ();
		slotSecondary.clear ();
		int ranks = model.getNumRanks ();
		int slots = model.getNumSlots ();
		if (slots > 0) {
			// complex values
			rankPrimary = new ArrayList (ranks);
			rankSecondary = new ArrayList (ranks);
			int cols = model.getNumSlotColumns ();
			int xSn, xS0p, xS0n;
			int eSn, eS0p, eS0n;
			for (int rank = 0; rank < ranks; rank++) {
				ArrayList slotPattern = new ArrayList (slots);
				ArrayList slotInvert = new ArrayList (slots);
				for (int slot = 0; slot < slots; slot++) {
					ArrayList rowPattern = new ArrayList (cols);
					ArrayList rowInvert = new ArrayList (cols);
					for (int row = 0; row < cols; row++) {
						xSn = model.getSlotRight (rank, slot, row, bSimplePattern, bInverted, false);
						xS0p = model.getSlotCenter (rank, slot, row, bSimplePattern, bInverted, false);
						xS0n = model.getSlotLeft (rank, slot, row, bSimplePattern, bInverted, false);
						rowPattern.add (new Triplet (xSn, xS0p, xS0n));

						eSn = model.getSlotRight (rank, slot, row, bSimplePattern, bInverted, true);
						eS0p = model.getSlotCenter (rank, slot, row, bSimplePattern, bInverted, true);
						eS0n = model.getSlotLeft (rank, slot, row, bSimplePattern, bInverted, true);
						rowInvert.add (new Triplet (eSn, eS0p, eS0n));
					}
					slotPattern.add (rowPattern);
					slotInvert.add (rowInvert);
				}
				rankPrimary.add (slotPattern);
				rankSecondary.add (slotInvert);
			}
		} else {
			// simple values
			slotPrimary = new ArrayList (ranks);
			slotSecondary = new ArrayList (ranks);
			int rows = model.getNumRankRows ();
			int xSn, xS0p, xS0n;
			int eSn, eS0p, eS0n;
			for (int rank = 0; rank < ranks; rank++) {
				ArrayList slotPattern = new ArrayList (rows);
				ArrayList slotInvert = new ArrayList (rows);
				for (int row = 0; row < rows; row++) {
					xSn = model.getRankRight (rank, row, bSimplePattern, bInverted, false);
					xS0p = model.getRankCenter (rank, row, bSimplePattern, bInverted, false);
					xS0n = model.getRankLeft (rank, row, bSimplePattern, bInverted, false);
					slotPattern.add (new Triplet (xSn, xS0p, xS0n));

					eSn = model.getRankRight (rank, row, bSimplePattern, bInverted, true);
					eS0p = model.getRankCenter (rank, row, bSimplePattern, bInverted, true);
					eS0n = model.getRankLeft (rank, row, bSimplePattern, bInverted, true);
					slotInvert.add (new Triplet (eSn, eS0p, eS0n));
				}
				slotPrimary.add (slotPattern);
				slotSecondary.add (slotInvert);
			}
		}
		// determine whether sections are slots or ranks
		sectionPrefix = model.usesSlotSections () ? SLOT_PREFIX : RANK_PREFIX;
	}

	/**
	 * Looks only at the rank pair, which loadRankAndSlotValues fills only when the model has
	 * slots.
	 */
	public boolean hasValues (boolean simplePattern) {
		if (simplePattern) {
			return !rankPrimary.isEmpty ();
		}
		return !rankSecondary.isEmpty ();
	}

	/**
	 * After loadRankAndSlotValues this is true only when the model has no slots and at least one
	 * rank.
	 */
	public boolean hasSlotValues () {
		return !slotSecondary.isEmpty ();
	}

	/**
	 * A rank or slot counts as locked when its pattern check, asked with the true flag, did not
	 * pass.
	 */
	public boolean isRankLocked (int rank) {
		return !model.isSimplePatternPassed (rank, true);
	}

	public boolean isSlotLocked (int slot) {
		return !model.isComplexPatternPassed (slot, true);
	}

	public boolean isCalibrationMode () {
		return model == null ? false : model.hasBitValues ();
	}

	/**
	 * Same test on index 0, asked with the flag false.
	 */
	public boolean isFirstLocked () {
		return !model.isSimplePatternPassed (0, false);
	}

	public boolean isSecondLocked () {
		return !model.isComplexPatternPassed (0, false);
	}

	/**
	 * Follows the panel's current pattern and returns the model's pass result for the value. It
	 * returns false without a panel or when neither pattern is selected.
	 */
	public boolean isValueLocked (int value) {
		if (calibrationPanel == null) {
			return false;
		} else if (calibrationPanel.isSimplePattern ()) {
			return model.isSimplePatternPassed (value, true);
		} else if (calibrationPanel.isComplexPattern ()) {
			return model.isComplexPatternPassed (value, true);
		}
		return false;
	}

	public boolean isDefaultLocked () {
		if (calibrationPanel == null) {
			return false;
		} else if (calibrationPanel.isSimplePattern ()) {
			return model.isSimplePatternPassed (0, false);
		} else if (calibrationPanel.isComplexPattern ()) {
			return model.isComplexPatternPassed (0, false);
		}
		return false;
	}

	public String getStatus () {
		return calibrationPanel.getPatternMessage ();
	}

	public void setMode (boolean auto) {
		calibrationPanel.setControlsEnabled (auto);
	}

	/**
	 * Repopulate the model values and update the gadgets and panels.
	 */
	public void reset () {
		// Requires the calibration panel and overlay to exist. Values are reloaded with the
		// panel's current pattern, and its falling-edge choice becomes the inverted flag, before
		// the panel is reset to show them.
		if (model.isCalPassed ()) {
			if (model.hasBitValues ()) {
				loadValueGrid (calibrationPanel.isSimplePattern ());
			} else {
				loadSingleValues (calibrationPanel.isSimplePattern ());
			}
		}
		loadRankAndSlotValues (calibrationPanel.isSimplePattern (), calibrationPanel.isFallingEdge ());
		// reset the panel with the corresp. values now...
		calibrationPanel.reset ();
		// When analysis is unavailable, the message label is attached to the overlay again and the
		// panel is disabled; otherwise only the overlay is hidden.
		if (model.isMarginAnalysisUnavailable ()) {
			// prepare to show message
			overlayPane.addOverlayComponent (overlayLabel);
			calibrationPanel.setAllEnabled (false);
			overlayPane.setOverlayVisible (true);
		} else {
			overlayPane.setOverlayVisible (false);
		}
	}

	public boolean isOverlayOff () {
		// Without a model, the overlay is reported as off.
		return model == null ? true : model.isMarginAnalysisUnavailable ();
	}

	public ViewContext2 getHost () {
		return host;
	}
}
