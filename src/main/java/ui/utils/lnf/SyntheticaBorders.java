/*
 * Static helpers that build the look and feel's borders, fonts and sizes from UIManager defaults
 * and HColorUtils colours. Many methods are aliases that forward to a few core builders:
 * createSidedBorder, createThinBorder, createThickBorder, createSizedFont and
 * deriveFontStyleScaled. Font sizes pass through SwingUtils.scaleSize, so callers hand in unscaled
 * sizes. The antialiasing helpers and styleContainer change nothing unless HLookAndFeel reports
 * Synthetica.
 */
package ui.utils.lnf;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.layout2.StrokeFactory;

public class SyntheticaBorders
{
	public static final String FONT_LIGHT_NAME   = "Open Sans Light";
	public static final String FONT_NAME         = "Open Sans";
	public static final String FONT_MONO_NAME    = "Monospaced";
	/**
	 * Unscaled base size used by the named, sized and default-derived fonts.
	 */
	public static final int    DEFAULT_FONT_SIZE = 12;

	public static int getLargeIconSize()
	{
		return HIcon.getLargeSize();
	}

	public static Border createThickBorder()
	{
		// UIManager.getInt yields 0 when the key holds no Integer, which gives a zero-width
		// border.
		int thickness = UIManager.getInt("HSynthetica.borderThickness.thick");
		return SwingUtils.createMatteBorder(thickness, thickness, thickness, thickness, HColorUtils.getSlideoutBorderColor());
	}

	/**
	 * When top is true the line is on the top edge only; otherwise it is on the bottom edge only.
	 */
	public static Border createThinBorder(boolean top)
	{
		int borderThickness = UIManager.getInt("HSynthetica.borderThickness.thin");

		return SwingUtils.createMatteBorder(top ? borderThickness : 0, 0, top ? 0 : borderThickness,
				0, HColorUtils.getSyntheticaThickBorderColor());
	}

	/**
	 * Each true flag gives that edge the thick width, drawn in the thick-border colour rather than
	 * the slideout colour that createThickBorder uses.
	 */
	public static Border createSidedBorder(boolean top, boolean left, boolean bottom, boolean right)
	{
		int thickness = UIManager.getInt("HSynthetica.borderThickness.thick");
		return SwingUtils.createMatteBorder(top ? thickness : 0, left ? thickness : 0, bottom ? thickness : 0,
				right ? thickness : 0, HColorUtils.getSyntheticaThickBorderColor());
	}

	/**
	 * Falls back to whatever border a new JScrollPane gets from the installed look and feel if no
	 * border was built.
	 */
	public static Border getBorderOrDefault()
	{
		Border border = createSidedBorder(true, true, true, true);

		if (border == null)
		{
			return new JScrollPane().getBorder();
		}

		return border;
	}

	public static boolean isBoldActiveTab()
	{
		return true;
	}

	/**
	 * Border the installed look and feel gives a fresh JLabel, built on each call.
	 */
	public static Border getLabelBorder()
	{
		return new JLabel().getBorder();
	}

	public static int getTreeRowHeight()
	{
		// Tree.rowHeight must hold an Integer; the cast and unboxing fail otherwise.
		return (Integer) UIManager.get("Tree.rowHeight");
	}

	public static Font getDefaultFont()
	{
		return UIManager.getFont("Label.font");
	}

	public static Font getDefaultFontStyled()
	{
		// Keeps the default font's style but rebuilds its size from DEFAULT_FONT_SIZE, dropping
		// the UI default's own size.
		return deriveDefaultFont(getDefaultFont().getStyle());
	}

	public static Font deriveDefaultFont(int fontStyle)
	{
		// Plain face at the scaled base size, then fontStyle applied.
		return createSizedFont(getDefaultFont().getFontName(), DEFAULT_FONT_SIZE).deriveFont(fontStyle);
	}

	public static Font createNamedFont(String fontName)
	{
		return createSizedFont(fontName, DEFAULT_FONT_SIZE);
	}

	/**
	 * A monospaced font of the family; the same as createNamedFont.
	 */
	public static Font createMonospacedFont(String fontName)
	{
		return createNamedFont(fontName);
	}

	public static Font createSizedFont(String fontName, int size)
	{
		return createFont(fontName, Font.PLAIN, size);
	}

	public static Font createFont(String fontName, int style, int size)
	{
		// Every create font builder ends here, so the size is scaled exactly once.
		return new Font(fontName, style, SwingUtils.scaleSize(size));
	}

	public static Font deriveFontSize(float size)
	{
		return deriveScaledFont(getDefaultFont(), size);
	}

	public static Font deriveFontStyleSize(int style, float size)
	{
		return deriveFontStyleScaled(getDefaultFont(), style, size);
	}

	public static Font deriveScaledFont(Font font, float size)
	{
		// Keeps the font's own style; only the size is replaced.
		int style = font.getStyle();
		return deriveFontStyleScaled(font, style, size);
	}

	public static Font deriveFontStyleScaled(Font font, int style, float size)
	{
		// The float size is scaled; the font face and other attributes stay.
		return font.deriveFont(style, SwingUtils.scaleSize(size));
	}

	public static Font resetFontSize(Font font)
	{
		// Resets to the default font's current size, not DEFAULT_FONT_SIZE, keeping the font's
		// style.
		return deriveFontStyle(font, font.getStyle());
	}

	public static Font deriveFontStyle(Font font, int style)
	{
		// The size is taken unscaled from the Label.font default.
		return font.deriveFont(style, getDefaultFont().getSize2D());
	}

	public static void styleContainer(Container container)
	{
		// Outside Synthetica nothing changes; a plain AWT container only gets the background
		// colour, not opacity.
		if (HLookAndFeel.isSyntheticaLNF())
		{
			if (container instanceof JComponent)
			{
				((JComponent) container).setOpaque(true);
			}

			container.setBackground(HColorUtils.getDialogPanelBackground());

			for (Component child : container.getComponents())
			{
				SwingUtils.setOpaquePanels(child, false);
			}
		}
	}

	/**
	 * Anti-aliasing for painting text of the look and feel; the same as applyTextAntiAlias.
	 */
	public static void configureTextGraphics(Graphics g, boolean antiAliased)
	{
		applyTextAntiAlias(g, antiAliased);
	}

	/**
	 * Sets up the graphics before a component of the look and feel paints; the same as
	 * applyTextAntiAlias.
	 */
	public static void paintBorder(Graphics g, boolean antiAliased)
	{
		applyTextAntiAlias(g, antiAliased);
	}

	/**
	 * Like configureTextGraphics and paintBorder, this method and the two label variants only
	 * forward to applyTextAntiAlias.
	 */
	public static void prepareTextGraphics(Graphics g, boolean antiAliased)
	{
		applyTextAntiAlias(g, antiAliased);
	}

	public static void configureLabelGraphics(Graphics g, boolean antiAliased)
	{
		applyTextAntiAlias(g, antiAliased);
	}

	public static void prepareLabelGraphics(Graphics g, boolean antiAliased)
	{
		applyTextAntiAlias(g, antiAliased);
	}

	/**
	 * The border of a tool bar: a thin line on its bottom, or on its top when asked.
	 */
	public static Border createToolBarBorder(boolean top)
	{
		return createThinBorder(top);
	}

	public static Border createToolBarBorder()
	{
		// With no argument the line sits on the bottom.
		return createToolBarBorder(false);
	}

	/**
	 * The row height of trees; the same as getTreeRowHeight.
	 */
	public static int getRowHeight()
	{
		return getTreeRowHeight();
	}

	public static void applyAntiAlias(Graphics g, boolean antiAliased)
	{
		// Requires both Synthetica and its global antialias setting; then shape antialiasing is
		// set as given.
		if (HLookAndFeel.isSyntheticaLNF() && SyntheticaLookAndFeel.getAntiAliasEnabled())
		{
			StrokeFactory.setAntiAlias(g, antiAliased);
		}
	}

	public static void applyTextAntiAlias(Graphics g, boolean antiAliased)
	{
		// Shape antialiasing is switched on regardless of antiAliased; only text antialiasing
		// follows the flag.
		applyAntiAlias(g, true);

		if (HLookAndFeel.isSyntheticaLNF() && SyntheticaLookAndFeel.getAntiAliasEnabled())
		{
			StrokeFactory.setTextAntiAlias(g, antiAliased);
		}
	}

	public static int getCheckBoxIconPadding()
	{
		// With scaling options shown, the padding is how far the check box icon exceeds 16 pixels:
		// a 20-pixel icon gives 4, and a 14-pixel one gives 0.
		if (HSystem.showScalingOptions())
		{
			Icon icon = UIManager.getIcon("CheckBox.icon");
			return Math.max(0, icon.getIconWidth() - 16);
		}
		else
			return 0;
	}

	public static Dimension getSearchFieldSize()
	{
		// A new button is built and measured on each call, so its size follows the current icon
		// and look and feel.
		ResourceButton         button = new ResourceButton(HIcon.SEARCH.getIcon(), "", null);
		Dimension              size = button.getPreferredSize();

		return size;
	}

	/**
	 * A line around all four sides: the thick line when asked, otherwise the thin one.
	 */
	public static Border createBorder(boolean thick)
	{
		if (thick)
		{
			return createThickBorder();
		}

		// The thin all-around border uses the thick-border colour, unlike createThickBorder, which
		// uses the slideout colour.
		int thickness = UIManager.getInt("HSynthetica.borderThickness.thin");
		return SwingUtils.createMatteBorder(thickness, thickness, thickness, thickness, HColorUtils.getSyntheticaThickBorderColor());
	}

	public static Border createBorder(boolean top, boolean left, boolean bottom, boolean right)
	{
		// createBorder, createEdgeBorder and createSideBorder with four flags all forward to
		// createSidedBorder.
		return createSidedBorder(top, left, bottom, right);
	}

	public static Border createEdgeBorder(boolean top, boolean left, boolean bottom, boolean right)
	{
		return createSidedBorder(top, left, bottom, right);
	}

	public static Border createSideBorder(boolean top, boolean left, boolean bottom, boolean right)
	{
		return createSidedBorder(top, left, bottom, right);
	}

	public static Border createPanelBorder(boolean thick)
	{
		// Panel, frame and scroll pane borders go through createBorder; the no-argument panel
		// forms give the thin variant.
		return createBorder(thick);
	}

	public static Border createPanelBorder()
	{
		return createBorder(false);
	}

	public static Border getPanelBorder()
	{
		return createPanelBorder();
	}

	public static Border createFrameBorder(boolean thick)
	{
		return createBorder(thick);
	}

	public static Border createScrollPaneBorder(boolean thick)
	{
		return createBorder(thick);
	}

	public static Border createPopupBorder()
	{
		// Popups always get the thick all-around border in the slideout colour.
		return createThickBorder();
	}

	public static Border createContentBorder()
	{
		// Content, table, scroll pane and tree borders all come from getBorderOrDefault, the thick
		// four-sided border.
		return getBorderOrDefault();
	}

	public static Border createTableBorder()
	{
		return getBorderOrDefault();
	}

	public static Border getScrollPaneBorder()
	{
		return getBorderOrDefault();
	}

	public static Border getTreeBorder()
	{
		return getBorderOrDefault();
	}

	/**
	 * The space around a page of settings.
	 */
	public static Border getPageBorder()
	{
		return SwingUtils.createEmptyBorder(5, 5, 5, 5);
	}

	/**
	 * A separating line on the top, or on the bottom; the same as createThinBorder.
	 */
	public static Border createSeparatorBorder(boolean top)
	{
		return createThinBorder(top);
	}

	/**
	 * Same as createSeparatorBorder.
	 */
	public static Border getSeparatorBorder(boolean top)
	{
		return createThinBorder(top);
	}

	public static void apply(Container container)
	{
		// apply and adjustBackground both only run styleContainer.
		styleContainer(container);
	}

	public static void adjustBackground(Container container)
	{
		styleContainer(container);
	}

	public static Font deriveFont(Font font, float size)
	{
		// deriveFont and deriveSize keep the font's style and scale the size; the three-argument
		// deriveFont also replaces the style.
		return deriveScaledFont(font, size);
	}

	public static Font deriveFont(Font font, int style, float size)
	{
		return deriveFontStyleScaled(font, style, size);
	}

	public static Font deriveSize(Font font, float size)
	{
		return deriveScaledFont(font, size);
	}

	public static Font deriveTitleFont(Font font)
	{
		// Only the style becomes bold; size and face stay, and no scaling is applied.
		return font.deriveFont(Font.BOLD);
	}

	public static Font getScaledFont(float size)
	{
		// Scales size and applies it to the default font, keeping its style.
		return deriveFontSize(size);
	}

	public static Font getFont(int fontStyle)
	{
		// The getFont overloads and getFontByName build new fonts at scaled sizes; the name-only
		// forms use DEFAULT_FONT_SIZE.
		return deriveDefaultFont(fontStyle);
	}

	public static Font getFont(String fontName)
	{
		return createNamedFont(fontName);
	}

	public static Font getFont(String fontName, int size)
	{
		return createSizedFont(fontName, size);
	}

	public static Font getFontByName(String fontName)
	{
		return createNamedFont(fontName);
	}

	public static Font getTextAreaFont()
	{
		// Raw UI default, returned without rescaling, unlike the fonts built above.
		return UIManager.getFont("TextArea.font");
	}

	public static int getDefaultRowHeight()
	{
		return getTreeRowHeight();
	}

	/**
	 * The preferred size of a combo box of the look and feel; callers take its height.
	 */
	public static Dimension getDefaultComboSize()
	{
		return new JComboBox<Object>().getPreferredSize();
	}

	public static Dimension getFixedSize()
	{
		// Same as getDefaultComboSize: a throwaway combo box measured on each call.
		return getDefaultComboSize();
	}
}
