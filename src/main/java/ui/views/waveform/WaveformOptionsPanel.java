/*
 * Builds the waveform options panel and writes the user's choices back into the waveform view's
 * preferences. The constructor lays out only the outer frame, a card container and, outside
 * Synthetica, a title bar with reset and close buttons. The General and Colors tabs are built
 * later by refresh on the event thread, for instance when the panel is expanded or reset. Listener
 * and action classes in this package call back into savePreferences or saveColorPreferences, which
 * rebuild the protobuf preferences message from the executive's current one and hand it back
 * encoded. A few settings go to executive setters or the preference store instead, all through the
 * shared waveformView.
 */
package ui.views.waveform;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import ui.data.common.codec.MessageCodec;
import ui.dlg.common.GridPanel;
import ui.frmwork.Preferences;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.popup.AbstractReportDialog;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs;
import ui.views.waveform.executive.protobuf.WVPrefs$WVColorPrefs$Builder;
import ui.views.waveform.executive.protobuf.WVPrefs$WVColoredObject;
import ui.views.waveform.executive.protobuf.WVPrefs$WVColoredObject$Builder;
import ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs;
import ui.views.waveform.executive.protobuf.WVPrefs$WVGeneralPrefs$Builder;
import ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage;
import ui.views.waveform.executive.protobuf.WVPrefs$WVPrefsMessage$Builder;

public class WaveformOptionsPanel extends AbstractReportDialog {

	/**
	 * These constants are numbered from 1, so they do not equal WaveformRadix ordinals, where
	 * BINARY is 0 and HEXADECIMAL is 1.
	 */
	public static final int Binary_VALUE = 1;
	public static final int Hexadecimal_VALUE = 2;
	public static final int UnsignedDecimal_VALUE = 3;
	public static final int SignedDecimal_VALUE = 4;
	public static final int Octal_VALUE = 5;
	public static final int Ascii_VALUE = 6;

	/**
	 * Package-visible so the listener and action classes in this package can reach the executive,
	 * the event manager and the top-level panels through it.
	 */
	WaveformView waveformView;

	/**
	 * Holds the tabbed pane. It is the single card in the card container, emptied and refilled by
	 * refresh.
	 */
	private JPanel contentPanel = new JPanel(new BorderLayout());

	private ResourceCheckBox shadowCheckBox;

	private HComboBox radixComboBox;
	private HComboBox elideComboBox;
	/**
	 * Package-visible because SignalIndicesListener reads its state; the other general widgets are
	 * read by savePreferences.
	 */
	ResourceCheckBox signalIndicesCheckBox;
	private ResourceCheckBox gridLinesCheckBox;
	private ResourceCheckBox triggerMarkersCheckBox;
	/**
	 * Public, and read by SnapToEdgesListener and FloatingRulerListener when the checkboxes are
	 * toggled.
	 */
	public ResourceCheckBox snapToEdgesCheckBox;
	public ResourceCheckBox floatingRulerCheckBox;

	/**
	 * The tabs are not built here, so the widget fields stay null until the deferred rebuild
	 * queued by refresh has run.
	 */
	public WaveformOptionsPanel(LazyComponentPanel parentPanel, WaveformView waveformView) {
		super("Options", parentPanel);
		this.waveformView = waveformView;

		initLayout();
	}

	private void initLayout() {

		setLayout(new BorderLayout());

		// width depends on the parent panel's compact mode
		setPreferredSize(SwingUtils.scaleSize(getParentPanel().isCompact() ? 200 : 300, 150));
		// Puts a card container in the center and adds the still-empty content panel to it as a
		// card.
		addCardPanel();

		// title bar with reset and close buttons is only added outside Synthetica
		if (!HLookAndFeel.isSyntheticaLNF()) {

			JPanel panel = new JPanel(new VerticalFlowLayout());

			ResourceTitledPanel titledPanel = new ResourceTitledPanel("Waveform Options", new HLabel(RdiResource.WaveformOptionsView_WAVEFORM_OPTIONS));
			titledPanel.setBorder(null);

			// A right-aligned strip with no gaps that holds the reset and close buttons; it
			// becomes the titled panel's right decoration.
			final JPanel decorationPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			decorationPanel.setBorder(SwingUtils.createEmptyBorder());
			decorationPanel.setOpaque(false);
			decorationPanel.add(createResetButton());
			decorationPanel.add(createCloseButton());

			titledPanel.setRightDecoration(decorationPanel);
			panel.add(titledPanel);
			add(panel, BorderLayout.NORTH);
		}
		// react to the panel being shown or hidden
		getParentPanel().addCollapseListener(new WaveformOptionsListener(this));
	}

	private void addCardPanel() {
		Container cardContainer = cardContainer();
		// CardLayout uses the constraint string as the card's name, here the fully qualified name
		// of this class.
		cardContainer.add(contentPanel, WaveformOptionsPanel.class.getName());
	}

	/**
	 * Creates a new tabbed pane on every call and adds it to contentPanel. Because refresh empties
	 * contentPanel first, tabs do not pile up across rebuilds.
	 */
	private void buildTabbedPane() {
		@SuppressWarnings("unused")
		String tabbedPaneTitle = "Tabbed Pane";

		TabbedPane tabbedPane = new TabbedPane(1, RdiResource.WaveformOptionsView_TABBED_PANE);

		// Each tab reads the current preferences while it is built, so a rebuild shows values as
		// they stand now, for example right after a reset.
		tabbedPane.addResourceTab("General", createGeneralTab(), RdiResource.WaveformOptionsView_GENERAL);
		tabbedPane.addResourceTab("Colors", createColorsTab(), RdiResource.WaveformOptionsView_COLORS);

		// Synthetica only
		if (HLookAndFeel.isSyntheticaLNF()) {
			// Under Synthetica, initLayout creates no title bar, so the tab strip gets a trailing
			// component instead.
			tabbedPane.setTabTrailingComponent(createTabTrailingComponent());
		}

		contentPanel.add(tabbedPane, BorderLayout.CENTER);
		// The tabbed pane may be added after the panel is already on screen, so the layout has to
		// be revalidated.
		revalidate();
	}

	/**
	 * Empties the content panel at once and queues buildTabbedPane with invokeLater, so the
	 * rebuild runs after the current event has been handled. Between the two steps the panel shows
	 * no tabs.
	 */
	final void refresh() {
		contentPanel.removeAll();
		SwingUtilities.invokeLater(() -> {
			buildTabbedPane();
		});
	}

	/**
	 * Returns the center component of the content pane's BorderLayout, adding a CardContainer when
	 * the center is empty. It forces a CardLayout on whatever it finds so that named cards can be
	 * added. The asserts run only with assertions enabled; otherwise a non-Container in the center
	 * fails at the cast.
	 */
	private Container cardContainer() {
		assert getContentPane().getLayout() instanceof BorderLayout;
		Component component = ((BorderLayout) getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
		assert component == null || component instanceof Container;
		if (component == null) {
			add(component = new CardContainer(this));
		}
		if (!(((Container) component).getLayout() instanceof CardLayout)) {
			((Container) component).setLayout(new CardLayout());
		}
		return (Container) component;
	}

	@Override
	protected ResourceButton createCloseButton() {
		// Wraps CloseOptionsAction in the base class's button.
		return super.createButton(new CloseOptionsAction(this));
	}

	/**
	 * Uses the same reload icon for the normal, rollover and pressed states, so the icon does not
	 * change on hover or press. Sets left and right margins of 6 and 7 pixels.
	 */
	@Override
	protected ResourceButton createResetButton() {

		final ResetDefaultsAction buttonAction = new ResetDefaultsAction(this);
		final ResourceButton resetButton = new ResourceButton(buttonAction, RdiResource.WaveformOptionsView_RESET_TO_DEFAULTS);

		final String buttonLabel = "Reset to Defaults";
		final ImageIcon buttonIcon = HIcon.RELOAD.getSmallIcon();
		resetButton.setIcon(buttonIcon);
		resetButton.setRolloverIcon(buttonIcon);
		resetButton.setPressedIcon(buttonIcon);
		final Insets m = resetButton.getMargin();
		m.left = 6;
		m.right = 7;
		resetButton.setMargin(m);

		resetButton.setPreferredSize(getButtonSize());

		return resetButton;
	}

	@Override
	public void cleanup() {
		super.cleanup();
	}

	// --------------
	// GENERAL
	// --------------

	private GridPanel createGeneralTab() {

		final GridPanel gp = new GridPanel();

		int y = 0;

		// General prefs are read from the executive's current message, so the widgets start from
		// the stored values.
		WVPrefs$WVGeneralPrefs wvGeneralPrefs = waveformView.m_executive.getPrefsMessage().getGeneralPrefs();

		// Elide choices offered in the combo box. Middle is also the default read below and the
		// value a reset restores.
		ArrayList c = new ArrayList();
		c.add("Left");
		c.add("Middle");
		c.add("Right");

		radixComboBox = gp.createComboBox(0, y++, "Radix:", RdiResource.WaveformOptionsView_RADIX, WaveformRadix.allRadixes().iterator(), false, false);
		// The stored proto radix is mapped back to the enum; fromProtoRadix returns BINARY for a
		// value it does not match.
		radixComboBox.setSelectedItem(WaveformRadix.fromProtoRadix(wvGeneralPrefs.getDefaultRadix()));

		elideComboBox = gp.createComboBox(0, y++, "Elide Setting:", RdiResource.WaveformOptionsView_ELIDE_SETTING, c.iterator(), false, false);
		// The elide setting lives in the preference store, not in the protobuf message, and Middle
		// is passed as the default.
		elideComboBox.setSelectedItem(Preferences.getInstance().getPreference("WAVEFORM_ELIDE_SETTING", "Middle"));

		// boolean isWaveformShadowOn
		shadowCheckBox = gp.createCheckBox(0, y++, "Draw waveform shadow", wvGeneralPrefs.getIsWaveformShadowOn(), RdiResource.WaveformOptionsView_DRAW_WAVEFORM_SHADOW, true, true);
		// boolean showSignalIndices
		signalIndicesCheckBox = gp.createCheckBox(0, y++, "Show signal indices", waveformView.m_toplevel.nameValuePanel.isIndicesVisible(), RdiResource.WaveformOptionsView_SHOW_SIGNAL_INDICES, true, true);
		// boolean areGridLinesOn
		gridLinesCheckBox = gp.createCheckBox(0, y++, "Show grid lines", wvGeneralPrefs.getAreGridLinesOn(), RdiResource.WaveformOptionsView_SHOW_GRID_LINES, true, true);
		// boolean areTriggerMarksOn, only shown for hardware views
		triggerMarkersCheckBox = gp.createCheckBox(0, y++, "Show trigger markers", wvGeneralPrefs.getAreTriggerMarksOn(), RdiResource.WaveformOptionsView_SHOW_TRIGGER_MARKERS, true, true);
		// The trigger markers row is built for every view but shown only for hardware views, so
		// savePreferences can always read this checkbox.
		triggerMarkersCheckBox.setVisible(waveformView.isHardwareView());

		// One listener serves five widgets, so any change resaves all general prefs at once. The
		// listeners are attached after the initial values are set, so filling in the widgets does
		// not trigger a save.
		final ApplyOptionsListener listener = new ApplyOptionsListener(this);

		// for general change listener from above
		shadowCheckBox.addActionListener(listener);
		gridLinesCheckBox.addActionListener(listener);
		triggerMarkersCheckBox.addActionListener(listener);
		radixComboBox.addActionListener(listener);
		elideComboBox.addActionListener(listener);

		// special for signal indices - use delayed event
		signalIndicesCheckBox.addActionListener(new SignalIndicesListener(this));

		// snap to edges
		snapToEdgesCheckBox = gp.createCheckBox(0, y++, "Snap to Transition", waveformView.m_executive.getSnapToEdgesState(), RdiResource.WaveformOptionsView_SNAP_TO_TRANSITION, true, true);
		// Snap and floating ruler states go straight to executive setters rather than through
		// savePreferences.
		snapToEdgesCheckBox.addActionListener(new SnapToEdgesListener(this));
		// ruler on state
		floatingRulerCheckBox = gp.createCheckBox(0, y, "Floating Ruler", waveformView.m_executive.getFloatingRulerOnState(), RdiResource.WaveformOptionsView_FLOATING_RULER, true, true);
		// Disabled when the executive cannot float the ruler; the checkbox still shows the stored
		// state.
		floatingRulerCheckBox.setEnabled(waveformView.m_executive.canFloatingRuler());
		floatingRulerCheckBox.addActionListener(new FloatingRulerListener(this));

		return gp;
	}

	// --------------
	// COLOR
	// --------------

	private GridPanel createColorsTab() {

		// The colors tab is a single table whose rows are the executive's color preference list.
		// Edits go through ColorPrefsTableModel, which saves after each color change.
		final GridPanel grid = new GridPanel(false);

		final ColorPrefsTableModel colorPrefsTableModel = new ColorPrefsTableModel(this);
		final String desc = "Waveform Options Table";

		final ExtendedTable waveformOptionsTable = new ExtendedTable(colorPrefsTableModel, RdiResource.WaveformOptionsView_WAVEFORM_OPTIONS_TABLE);

		waveformOptionsTable.sizeAllColumns();
		// Columns 0 and 1 are the description and color columns, given scaled widths of 170 and
		// 100.
		HTableUtils.setPreferredColumnWidth(waveformOptionsTable, 0, SwingUtils.scaleSize(170.0f));

		HTableUtils.setPreferredColumnWidth(waveformOptionsTable, 1, SwingUtils.scaleSize(100.0f));

		grid.addToCenter(wrapTable(waveformOptionsTable));

		return grid;
	}

	/**
	 * Wraps the table in a scroll pane whose viewport uses the table's background, so the empty
	 * area below the rows matches it.
	 */
	private JPanel wrapTable(JTable table) {
		JPanel wrapper = new JPanel(new BorderLayout());

		JScrollPane scrollPane = new HScrollPane(table);
		scrollPane.getViewport().setBackground(table.getBackground());

		wrapper.add(scrollPane);

		// Cell selection, together with single selection on both the row and the column models,
		// lets exactly one cell be selected at a time.
		table.setCellSelectionEnabled(true);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Click on a cell to start editing
		final TableCellEditor editor = table.getDefaultEditor(Integer.class);
		// Only a DefaultCellEditor offers setClickCountToStart, hence the type check; any other
		// editor keeps its own click count.
		if (editor != null && editor instanceof DefaultCellEditor) {
			((DefaultCellEditor) editor).setClickCountToStart(1);
		}

		return wrapper;
	}

	/**
	 * Rebuilds the whole general prefs group from the widgets on every call. It starts from a copy
	 * of the executive's current message, so other groups such as the color prefs carry over. The
	 * General tab must already be built, since every general widget is read here.
	 */
	final void savePreferences() {

		// and let user set the elide setting
		Preferences.getInstance().setPreference("WAVEFORM_ELIDE_SETTING", elideComboBox.getSelectedValue());

		WVPrefs$WVPrefsMessage$Builder protoBuilder = WVPrefs$WVPrefsMessage.newBuilder(waveformView.m_executive.m_prefsMsg);

		// Update general Prefs
		protoBuilder.clearGeneralPrefs();
		// A fresh builder, so any general field not set below takes its protobuf default rather
		// than its previous value.
		WVPrefs$WVGeneralPrefs$Builder generalPrefsBuilder = WVPrefs$WVGeneralPrefs.newBuilder();

		generalPrefsBuilder.setIsWaveformShadowOn(shadowCheckBox.isSelected());
		generalPrefsBuilder.setAreTriggerMarksOn(triggerMarkersCheckBox.isSelected());
		generalPrefsBuilder.setAreGridLinesOn(gridLinesCheckBox.isSelected());

		// fixed values
		generalPrefsBuilder.setIsNumDisplayedElementsLimited(false);
		// These two values are fixed on every save, whatever was stored before: no limit, and a
		// maximum of 800.
		generalPrefsBuilder.setMaxNumDisplayedElements(800);

		// The cast relies on the radix combo box holding WaveformRadix items, as filled from
		// allRadixes.
		generalPrefsBuilder.setDefaultRadix(WaveformRadix.toProtoRadix((WaveformRadix) radixComboBox.getSelectedItem()));

		protoBuilder.setGeneralPrefs(generalPrefsBuilder);

		String messageString = MessageCodec.encodeMessage(protoBuilder.build());
		// The executive receives the encoded string, not the message object.
		waveformView.m_executive.setPrefsMessage(messageString);

		waveformView.getNameTree().repaint();
	}

	/**
	 * Rebuilds the color prefs group from m_colorPrefsList, keeping the list order;
	 * ColorPrefsTableModel calls it after each edit. All other groups are copied from the current
	 * message.
	 */
	final void saveColorPreferences() {

		WVPrefs$WVPrefsMessage$Builder protoBuilder = WVPrefs$WVPrefsMessage.newBuilder(waveformView.m_executive.m_prefsMsg);
		protoBuilder.clearColorPrefs();
		WVPrefs$WVColorPrefs$Builder colorPrefsBuilder = WVPrefs$WVColorPrefs.newBuilder();

		// Pack the data from the color list into the protobuffer and build it
		for (Iterator iterator = waveformView.m_executive.m_colorPrefsList.iterator(); iterator.hasNext();) {
			// Each list entry is a Pair of a String description and a Color; any other type fails
			// at these casts with a ClassCastException.
			Pair item = (Pair) iterator.next();
			WVPrefs$WVColoredObject$Builder colorObjectBuilder = WVPrefs$WVColoredObject.newBuilder();

			colorObjectBuilder.setDescription((String) item.getObj1());
			// Only the red, green and blue components are packed, and alpha is not stored. For
			// example, new Color(255, 128, 0) is stored as red 255, green 128 and blue 0.
			colorObjectBuilder.setRed(((Color) item.getObj2()).getRed());
			colorObjectBuilder.setGreen(((Color) item.getObj2()).getGreen());
			colorObjectBuilder.setBlue(((Color) item.getObj2()).getBlue());
			colorPrefsBuilder.addColoredObjects(colorObjectBuilder);

		}

		// Now attach the complete colorPrefsBuilder to the main prefs
		protoBuilder.setColorPrefs(colorPrefsBuilder);
		String messageString = MessageCodec.encodeMessage(protoBuilder.build());
		// As in savePreferences, the result reaches the executive as an encoded string.
		waveformView.m_executive.setPrefsMessage(messageString);
	}
}
