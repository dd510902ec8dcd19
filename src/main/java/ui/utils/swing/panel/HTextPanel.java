/*
 * Shows read-only HTML text in a transparent panel that holds one HTextPane. The pane uses either
 * HTextEditorKit or the standard HTML content type. The constructor chain stores useEditorKit,
 * builds the pane, runs init, then calls setResource, which feeds the resource description into
 * the tooltip. Size, background, enabled state, focus and listeners are forwarded to the inner
 * pane, so it behaves as the panel's visible surface.
 */
package ui.utils.swing.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultCaret;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.DateLocaleHelper;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.htmlview.HTextEditorKit;
import ui.utils.swing.textfield.EditorPane;

/**
 * Panel for html text.
 */
public class HTextPanel extends JPanel implements ResourceHolder {
	private final boolean useEditorKit;
	private EditorPane textPane;
	private HResource m_resource;
	boolean fitWidth;

	/**
	 * Constructor.
	 */
	public HTextPanel(String text, HResource resource) {
		this(resource, false);
		setText(text);
	}

	/**
	 * Constructor.
	 */
	public HTextPanel(String text, HResource resource, boolean useEditorKit) {
		this(resource, useEditorKit);
		setText(text);
	}

	/**
	 * Constructor.
	 */
	public HTextPanel(String text, HResource resource, Color backgroundColor) {
		this(resource, false);
		setOpaque(true);
		setBackground(backgroundColor);
		textPane.setHonorDisplayProperties(true);
		textPane.setOpaque(true);
		textPane.setBackground(backgroundColor);
		setText(text);
	}

	/**
	 * Constructor.
	 */
	public HTextPanel(HResource resource) {
		this(resource, false);
	}

	/**
	 * Constructor.
	 */
	public HTextPanel(HResource resource, boolean useEditorKit) {
		// Must be assigned before init runs, because init chooses the editor kit from it.
		this.useEditorKit = useEditorKit;
		textPane = new HTextPane(this, resource);
		init();
		setResource(resource);
	}

	/**
	 * Sets whetere the <code>TextPanel</code> should fit its width.
	 */
	public void setFitWidth(boolean fitWidth) {
		this.fitWidth = fitWidth;
	}

	/**
	 * Computes the preferred height of the text for the given width.
	 */
	public int getHeightForWidth(int width) {
		// Border insets are removed from the width before layout and added back to the height. For
		// example, width 300 with left and right insets of 5 each lays the text out at 290.
		Insets insets = getBorder().getBorderInsets(this);
		if (insets != null)
			width = width - insets.left - insets.right;
		View v = textPane.getUI().getRootView(textPane);
		// An unbounded height lets the root view wrap freely, so its preferred Y span is the full
		// height of the wrapped text.
		v.setSize(width, Integer.MAX_VALUE);
		int h = insets != null ? insets.top + insets.bottom : 0;
		h += (int) (v.getPreferredSpan(View.Y_AXIS));
		return h;
	}

	/**
	 * Initializes the components.
	 */
	private void init() {
		setOpaque(false);
		setLayout(new BorderLayout());
		setBorder(SwingUtils.createEmptyBorder());

		if (useEditorKit)
			textPane.setEditorKit(new HTextEditorKit());
		else
			textPane.setContentType("text/html;charset=iso-8859-1");

		textPane.setOpaque(false);
		if (HLookAndFeel.isSyntheticaLNF()) {
			putClientProperty("Synthetica.opaque", Boolean.FALSE);
			textPane.putClientProperty("Synthetica.opaque", Boolean.FALSE);
		}
		textPane.setEditable(false);
		DefaultCaret carret = (DefaultCaret) textPane.getCaret();
		// With NEVER_UPDATE, the caret does not follow document changes, so replacing the text
		// does not scroll the pane.
		carret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

		textPane.setBorder(SwingUtils.createEmptyBorder());

		// Forward mouse wheel event to the parent if not consumed.
		textPane.addMouseWheelListener(new MouseWheelForwarder(this));
		textPane.addHyperlinkListener(new HyperlinkHandler(this));
		// Adds the default font rule to the document; the cast requires the pane's document to be
		// an HTMLDocument.
		HTMLUtils.addDefaultFontCssRule((HTMLDocument) textPane.getDocument());
		add(textPane);
	}

	@Override
	public void setOpaque(boolean a_opaque) {
		super.setOpaque(a_opaque);
	}

	@Override
	public void setBackground(Color _color) {
		super.setBackground(_color);
		// The null check covers calls made before the constructor has assigned textPane.
		if (textPane != null) {
			textPane.setBackground(_color);
		}
	}

	@Override
	public Dimension getPreferredSize() {
		return super.getPreferredSize();
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		// Keeps the inner pane the same size as the panel, so its views lay out at the panel's
		// width.
		textPane.setSize(width, height);
	}

	public void clear() {
		textPane.setText("");
	}

	public void setText(String text) {
		textPane.setText(text);
		// Because the caret policy never tracks document edits, the caret is moved back to the
		// start after each replacement.
		textPane.setCaretPosition(0);
	}

	public void setText(String text, HResource resource) {
		setText(text);
		if (resource != null) {
			setResource(resource);
		}
	}

	public String getText() {
		return textPane.getText();
	}

	public void addHyperlinkListener(HyperlinkListener hyperlinkListener) {
		textPane.addHyperlinkListener(hyperlinkListener);
	}

	@Override
	public void addMouseListener(MouseListener ml) {
		// Listeners go only to the inner pane, which fills the BorderLayout center and so receives
		// the mouse events.
		textPane.addMouseListener(ml);
	}

	@Override
	public String getToolTipText() {
		// Returns null no matter what setToolTipText stored.
		return null;
	}

	@Override
	public void setToolTipText(String tip) {
		// A tooltip is set only when a resource exists and tooltips are enabled. Otherwise only
		// the panel's own tip is cleared.
		if (m_resource != null && DateLocaleHelper.isToolTipEnabled()) {
			tip = HToolTipUtils.processToolTipText(tip, getText(), m_resource);
			textPane.setToolTipText(tip);
			super.setToolTipText(tip);
		} else {
			super.setToolTipText(null);
		}
	}

	@Override
	public void setResource(HResource a_hResource) {
		m_resource = a_hResource;
		if (m_resource != null) {
			// m_resource is already assigned here, so setToolTipText processes the description
			// with the current resource and text.
			setToolTipText(m_resource.getDescription());
			// The resource's enum name becomes the component name only when no valid name is set
			// yet, so an explicitly set name is kept.
			if (!Strings.isValid(getName())) {
				setName(m_resource.getEnumName());
			}
		}
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}

	@Override
	public void setEnabled(boolean enabled) {
		textPane.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	@Override
	public void setFocusable(boolean a_focusable) {
		textPane.setFocusable(a_focusable);
		super.setFocusable(a_focusable);
	}

}
