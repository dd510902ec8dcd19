/*
 * A find bar for help content that swaps the inherited next and previous buttons for icon-only
 * resource buttons and adds a close button of its own. initComponents creates the buttons, bind
 * restyles the label, field and buttons and wires the close button to cancel, and build lays them
 * out in a toolbar beside the close button. Cancelling hides the bar and, when the host's last
 * search target is a ReportLeafNode, removes that node's highlights.
 */
package ui.utils.help;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.search.Searchable;

import ui.icon.HIcon;
import ui.resource.HResourceKeys;
import ui.utils.CommandToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.HColorUtils;

class FindBar extends JXFindBar {
	
	private ResourceButton closeButton;
	
	final ContentSearchFactory host;

	public FindBar(ContentSearchFactory host) {
		super();
		this.host = host;
		initComponents();
	}

	public FindBar(ContentSearchFactory host, Searchable searchable) {
		super(searchable);
		this.host = host;
		initComponents();
	}

	@Override
	protected void initComponents() {
		super.initComponents();
		// Replaces the next and previous buttons made by the superclass with ResourceButton
		// instances, each given an icon, a fallback text and a resource key.
		findNext = new ResourceButton(HIcon.MOVEDOWN.getIcon(),
				"Find Next", HResourceKeys.HHelpContentViewerUI_FIND_NEXT);
		
		findPrevious = new ResourceButton(HIcon.MOVEUP.getIcon(),
				"Find Previous", HResourceKeys.HHelpContentViewerUI_FIND_PREVIOUS);
		
		closeButton = new ResourceButton(HLookAndFeel.CLOSE_ICON,
				"Close Find", HResourceKeys.HHelpContentViewerUI_CLOSE_FIND);
	}

	@Override
	protected void bindSearchLabel(Locale locale) {
		super.bindSearchLabel(locale);
		// The locale-dependent label text is overridden with a fixed string.
		searchLabel.setText("Find: ");
	}

	@Override
	protected void bind() {
		super.bind();
		// Set again after super.bind() so the fixed text is what remains once the superclass has
		// bound its components.
		searchLabel.setText("Find: ");
		final Color labelForeground = HColorUtils.getLabelForeground();
		searchLabel.setForeground(labelForeground);
		
		searchField.setOpaque(true);
		
		// Text is cleared so both navigation buttons show only their arrow icons.
		findNext.setText("");
		findNext.setIcon(HIcon.MOVEDOWN.getIcon());
		findPrevious.setText("");
		findPrevious.setIcon(HIcon.MOVEUP.getIcon());
		
		// The close button routes to cancel() through FindBarCloseListener.
		closeButton.addActionListener(new FindBarCloseListener(this));
	}

	@Override
	public void cancel() {
		super.cancel();
		setVisible(false);
		
		// Highlights are cleared only when the last search target is a ReportLeafNode; for any
		// other target the bar is just hidden.
		if (host.getLastFindBarTarget() instanceof ReportLeafNode) {
			final ReportLeafNode leafNode = (ReportLeafNode) host.getLastFindBarTarget();
			leafNode.getHighlighter().removeAllHighlights();
		}
	}

	
	protected void build() {
    	// A trailing flow layout with no gaps keeps the contents right-aligned, and the bar itself
    	// is transparent.
    	final LayoutManager toolBarLayout = new FlowLayout(FlowLayout.TRAILING, 0, 0);
        setLayout(toolBarLayout);
        setOpaque(false);
        
		final CommandToolBar toolBar = new CommandToolBar();
		toolBar.setForeground(HColorUtils.getLabelForeground());
		toolBar.setBorderPainted(false);
		toolBar.setPaintBackground(false);
		toolBar.setStretch(true);
		
		toolBar.add(searchLabel);
		toolBar.add(searchField);
		
		// A blank label spaces the search field from the navigation buttons.
		toolBar.add(new JLabel(" "));
		
		toolBar.add(findNext);
		toolBar.addSeparator();
		toolBar.add(findPrevious);
		
		// Extra for close button
		final FlowLayout flow = new FlowLayout(FlowLayout.TRAILING, SwingUtils.scaleSize(7.0F), 3);
		// A matte border in the thin border color plus a small left padding frames the panel
		// holding the toolbar and close button.
		final CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(
				SwingUtils.createMatteBorder(0, 2, 2, 0, HColorUtils.getSyntheticaThinBorderColor()),
				SwingUtils.createEmptyBorder(0, 3, 0, 0));
		
		// The toolbar and close button share one trailing-aligned panel, so the close button sits
		// after the navigation buttons.
		final JPanel sevenPanel = new JPanel(flow);
		sevenPanel.setBorder(compoundBorder);
		sevenPanel.add(toolBar);
		sevenPanel.add(closeButton);
		
        add(sevenPanel);
    }
}
