package ui.utils.swing.options;

import com.jidesoft.swing.TristateCheckBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.UIManager;

import ui.utils.TriState;
import ui.utils.collection.couples.Pair;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;

/**
 * This class provides utility methods for icons.
 */
public class IconUtils {
  /**
   * Horizontal gap in pixels between the icons in joined or combined icons.
   */
  private static final int   ICON_GAP      = 3;
  /**
   * Accepted by {@link #getPaintIcon} for an icon painted with a gradient paint.
   */
  public static final  Object GRADIENT_KEY = new Object();
  /**
   * Returned from {@link #getPaintIcon} if the paintable object is painted with a checkerboard.
   */
  public static final  Object CHECKER_KEY  = new Object();
  @SuppressWarnings({"unchecked"})
  private static       Map    iconCache    = new HashMap();
  private static final Object UNCHECKED_ENABLED = new Object();
  private static final Object UNCHECKED_DISABLED = new Object();
  private static final Object PRESSED_ENABLED = new Object();
  private static final Object PRESSED_DISABLED = new Object();
  private static final Object ROLLOVER_ENABLED = new Object();
  private static final Object ROLLOVER_PRESSED = new Object();
  private static final Object ARMED_ENABLED = new Object();
  private static final Object ARMED_ROLLOVER = new Object();
  private static final Object PARTIAL_ENABLED = new Object();
  private static final Object PARTIAL_DISABLED = new Object();
  private static final Object PARTIAL_ROLLOVER = new Object();
  private static final Object PARTIAL_ARMED = new Object();
  private static final Object ARROW_ICON = new Object();
  private static final Object CIRCLE_OUTLINE = new Object();
  private static final Object CIRCLE_FILLED = new Object();

  static {
	// Each check box state is painted once into an image at its preferred size. The flags are
	// partial, selected, pressed, armed, rollover and enabled.
	JCheckBox checkBox = createCheckBox(false, false, false, false, false, false);
	iconCache.put(UNCHECKED_DISABLED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(false, false, false, false, false, true);
	iconCache.put(UNCHECKED_ENABLED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(false, true, false, false, false, false);
	iconCache.put(PRESSED_DISABLED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(false, true, false, false, false, true);
	iconCache.put(PRESSED_ENABLED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(false, false, false, false, true, true);
	iconCache.put(ROLLOVER_ENABLED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(false, true, false, false, true, true);
	iconCache.put(ROLLOVER_PRESSED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(false, false, true, true, false, true);
	iconCache.put(ARMED_ENABLED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(false, true, true, true, false, true);
	iconCache.put(ARMED_ROLLOVER, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(true, false, false, false, false, false);
	iconCache.put(PARTIAL_DISABLED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(true, false, false, false, false, true);
	iconCache.put(PARTIAL_ENABLED, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(true, false, false, false, true, true);
	iconCache.put(PARTIAL_ROLLOVER, createComponentIcon(checkBox, "tristate"));

	checkBox = createCheckBox(true, false, true, true, false, true);
	iconCache.put(PARTIAL_ARMED, createComponentIcon(checkBox, "tristate"));

	Icon arrow = UIManager.getDefaults().getIcon("Menu.arrowIcon");
	JLabel label = new JLabel(arrow);
	label.setSize(new Dimension(16, 16));
	BufferedImage image = createImage2(label.getWidth(), label.getHeight());
	Graphics2D g = image.createGraphics();
	label.paint(g);
	g.dispose();
	// Scaling by -1 on x and drawing at -width mirrors the arrow horizontally into the new image.
	BufferedImage flippedImage = createImage2(image.getWidth(), image.getHeight());
	g = flippedImage.createGraphics();
	g.scale(-1, 1);
	g.drawImage(image, -image.getWidth(), 0, null);
	g.dispose();
	iconCache.put(ARROW_ICON, new ImageIcon(flippedImage));

	// The mirrored arrow is brightened and turned 50 percent gray, then circled in gray with a 1
	// px inset.
	GrayFilter filter = new GrayFilter(true, 50);
	FilteredImageSource imageProducer = new FilteredImageSource(flippedImage.getSource(), filter);
	Image disabledImage = Toolkit.getDefaultToolkit().createImage(imageProducer);
	int w = disabledImage.getWidth(null);
	int h = disabledImage.getHeight(null);
	BufferedImage outlineImage = createImage2(w, h);
	g = outlineImage.createGraphics();
	g.drawImage(disabledImage, 0, 0, null);
	g.setPaint(Color.gray);
	g.setStroke(StrokeFactory.getCachedStroke(1));
	g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	g.draw(new Ellipse2D.Double(1, 1, w - 2, h - 2));
	g.dispose();
	iconCache.put(CIRCLE_OUTLINE, new ImageIcon(outlineImage));

	w = flippedImage.getWidth(null);
	h = flippedImage.getHeight(null);
	image = createImage2(w, h);
	g = image.createGraphics();
	// A white disc is painted under the black-outlined mirrored arrow.
	g.setPaint(Color.white);
	g.fill(new Ellipse2D.Double(1, 1, w - 2, h - 2));
	g.setPaint(Color.black);
	g.drawImage(flippedImage, 0, 0, null);
	g.setStroke(StrokeFactory.getCachedStroke(1));
	g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	g.draw(new Ellipse2D.Double(1, 1, w - 2, h - 2));
	g.dispose();
	iconCache.put(CIRCLE_FILLED, new ImageIcon(image));
  }

  @SuppressWarnings({"unchecked"})
  static Icon getIcon(Object key) {
	Icon icon = (Icon)iconCache.get(key);

	if ((icon == null) && ((key instanceof Paint) || (key == GRADIENT_KEY) || (key == CHECKER_KEY))) {
	  iconCache.put(key, icon = createSwatchIcon(key));
	}

	return icon;
  }

  /**
   * Joins two icons together horizontally such that the two icons are vertically centered.
   *
   * @param icon1 the first icon
   * @param icon2 the second icon
   * @return a join icon painted with <code>icon1</code> before <code>icon2</code>
   */
  @SuppressWarnings({"unchecked"})
  public static Icon joinIcons(Icon icon1, Icon icon2) {
	// Null inputs are replaced with the checker swatch, so a pair is always drawn.
	if (icon1 == null) {
	  icon1 = getIcon(CHECKER_KEY);
	}

	if (icon2 == null) {
	  icon2 = getIcon(CHECKER_KEY);
	}

	Pair p = new Pair(icon1, icon2);
	Icon icon = getIcon(p);

	if (icon == null) {
	  iconCache.put(p, icon = drawIconPair(icon1, icon2));
	}

	return icon;
  }

  /**
   * Returns an icon that is the combination of a list of icons.
   *
   * @param icons a list of icons; assumes a list containing {@link Icon} objects
   * @return an icon from the list of icons
   */
  @SuppressWarnings({"unchecked"})
  public static Icon combineIcons(List icons) {
	// An empty list returns null and builds no icon.
	if (icons.isEmpty()) {
	  return null;
	}

	List<Icon> iconList = new ArrayList<Icon>(icons.size());

	for (Icon icon : (List<Icon>)icons) {
	  iconList.add((icon != null) ? icon : getIcon(CHECKER_KEY));
	}

	// The list key uses element-wise equality, so the same icons in the same order share one
	// image.
	Icon icon = getIcon(iconList);

	if (icon == null) {
	  iconCache.put(iconList, icon = buildCombinedIcon(iconList));
	}

	return icon;
  }

  /**
   * Gets an icon which represents the <code>Paint</code> object.
   *
   * @param paint the paint to represent as an icon
   * @return an icon which represents the paint or a checkered icon
   *         if the paint cannot be determined.
   */
  /** The swatch of the color; the same as getPaintIcon. */
  public static Icon createColorIcon(Color color) {
    return getPaintIcon(color);
  }

  /** The same as joinIcons. */
  public static Icon combine(Icon icon1, Icon icon2) {
    return joinIcons(icon1, icon2);
  }

  public static Icon getPaintIcon(Object paint) {
	// Only Paint values and GRADIENT_KEY get their own swatch; anything else, null included, gets
	// the checker swatch.
	if ((paint instanceof Paint) || (paint == GRADIENT_KEY)) {
	  return getIcon(paint);
	}

	return getIcon(CHECKER_KEY);
  }

  /**
   * When pressed is false, the state's disabled icon is returned and both other flags are ignored.
   */
  public static Icon getTriStateIcon(TriState state, boolean isMouseOver, boolean disabled, boolean pressed) {
	switch (state) {
	  case True:  // pressed enabled
		if (pressed) {
		  return getIcon((isMouseOver) ? ARMED_ROLLOVER
					  : (disabled) ? ROLLOVER_PRESSED : PRESSED_ENABLED);
		}
		else {
		  return getIcon(PRESSED_DISABLED);
		}

	  case False:    // unchecked enabled
		if (pressed) {
		  return getIcon((isMouseOver) ? ARMED_ENABLED
					  : (disabled) ? ROLLOVER_ENABLED : UNCHECKED_ENABLED);
		}
		else {
		  return getIcon(UNCHECKED_DISABLED);
		}

	  case Partial:    // partial enabled
		if (pressed) {
		  return getIcon((isMouseOver) ? PARTIAL_ARMED
					  : (disabled) ? PARTIAL_ROLLOVER : PARTIAL_ENABLED);
		}
		else {
		  return getIcon(PARTIAL_DISABLED);
		}

	  default:
		assert false : "should never get here";
		return null;
	}
  }

  public static Icon getArrowIcon() {
	return getIcon(ARROW_ICON);
  }

  public static Icon getCircleOutlineIcon() {
	return getIcon(CIRCLE_OUTLINE);
  }

  public static Icon getCircleFilledIcon() {
	return getIcon(CIRCLE_FILLED);
  }

  /**
   * Converts an icon into a disabled icon.
   *
   * @param icon the icon to make disabled
   * @return a disabled version of <code>icon</code>
   */
  public static Icon getDisabledIcon(Icon icon) {
	// The icon is painted with a null component, so it must not need one.
	BufferedImage image = createImage2(icon.getIconWidth(), icon.getIconHeight());
	Graphics2D g = image.createGraphics();
	icon.paintIcon(null, g, 0, 0);
	g.dispose();

	return new ImageIcon(GrayFilter.createDisabledImage(image));
  }

  /**
   * A null shape with no cached icon returns null. Without a stroke paint, the outline is drawn in
   * gray; with one, the shape is filled with it.
   */
  public static Icon getShapeIcon(Shape shape, Paint strokePaint, Paint fillPaint) {
	ShapePaintKey key = new ShapePaintKey(shape, strokePaint, fillPaint);
	Icon icon = getIcon(key);

	if ((icon == null) && (shape != null)) {
	  // 12x12 image size
	  BufferedImage image = createImage2(12, 12);
	  Graphics2D g = image.createGraphics();
	  AffineTransform transform = null;
	  Rectangle2D shapeRect = shape.getBounds2D();
	  double fudge = .95;
	  // Scales the shape's larger side to about 10.8 of the 12 px. For 24x12 bounds: min(11.4/24,
	  // 11.4/12) = 0.475, times 0.95 is about 0.451, so the shape becomes about 10.8 x 5.4.
	  double shrink = fudge * Math.min(((fudge * 12) / shapeRect.getWidth()), ((fudge * 12) / shapeRect.getHeight()));

	  transform = AffineTransform.getScaleInstance(shrink, shrink);

	  Path2D.Float transformedShape = new Path2D.Float(shape, transform);
	  Rectangle2D bounds = transformedShape.getBounds2D();

	  // Moves the scaled bounds so they sit centred in the 12x12 image.
	  transform = AffineTransform.getTranslateInstance(-bounds.getX() + ((12 - bounds.getWidth()) / 2), -bounds.getY() + ((12 - bounds.getHeight()) / 2));
	  transformedShape.transform(transform);

	  g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	  g.setPaint((strokePaint != null) ? strokePaint : Color.gray);

	  if (strokePaint == null) {
		g.draw(transformedShape);
	  }
	  else {
		g.fill(transformedShape);
	  }

	  g.dispose();
	  iconCache.put(key, icon = new ImageIcon(image));
	}

	return icon;
  }

  /**
   * Given a paintable object, returns an icon / thumbnail which paints object.
   *
   * @param paint one of Color, Paint, IconUtils.GRADIENT_KEY, IconUtils.CHECKER_KEY or null
   * @return if paint is null or CHECKER_KEY, returns a size-specific checkered icon
   */
  private static Icon createSwatchIcon(Object paint) {
	assert (paint instanceof Paint) || (paint == GRADIENT_KEY) || (paint == CHECKER_KEY) || (paint == null);

	// The swatch is scaled from a base of 14 px. Its border is drawn with a 2 px stroke over the
	// edge.
	int size = SwingUtils.scaleIconSize(14);
	BufferedImage img = createImage2(size, size);
	Graphics2D g = img.createGraphics();
	Rectangle bounds = new Rectangle(size, size);

	if (paint instanceof Color) {
	  g.setColor((Color)paint);
	  g.fill(bounds);
	}
	else if (paint instanceof Paint) {
	  g.setPaint((Paint)paint);
	  g.fill(bounds);
	}
	else if (paint == GRADIENT_KEY) {
	  g.setPaint(new GradientPaint(0, 0, Color.red, size, size, Color.cyan, true));
	  g.fill(bounds);
	}
	else {
	  // draw checker pattern
	  g.setColor(Color.white);
	  g.fill(bounds);
	  g.setColor(new Color(0xcc, 0xcc, 0xcc));
	  boolean odd = true;

	  // Draws 3x3 gray cells every 6 px. Each 3 px row shifts by 3, starting 2 px in; cells past
	  // the edge are clipped.
	  for (int y = 0; y < size; y += 3) {
		odd = !odd;

		for (int x = 0; x < size; x += 6) {
		  g.fill(new Rectangle(2 + x + (odd ? 3 : 0), 2 + y, 3, 3));
		}
	  }
	}

	// draw color swatch (border)
	g.setColor(HColorUtils.getColorSwatchBorderColor());
	g.setStroke(StrokeFactory.getCachedStroke(2));
	g.draw(bounds);
	g.dispose();

	return new ImageIcon(img);
  }

  @SuppressWarnings({"unchecked"})
  private static Icon buildCombinedIcon(List icons) {
	int width = 0;
	int maxHeight = 0;

	for (Icon icon : (List<Icon>)icons) {
	  width += icon.getIconWidth();
	  maxHeight = Math.max(maxHeight, icon.getIconHeight());
	}

	// The width is the icon widths plus one gap between each pair. Three 14 px icons give 42 + 2*3
	// = 48, and each icon is vertically centred.
	BufferedImage image = createImage2(width + (ICON_GAP * (icons.size() - 1)), maxHeight);
	Graphics2D g = image.createGraphics();
	int x = 0;
	int y = 0;

	for (Icon icon : (List<Icon>)icons) {
	  icon.paintIcon(null, g, x, y + ((maxHeight - icon.getIconHeight()) / 2));
	  x += icon.getIconWidth() + ICON_GAP;
	}

	g.dispose();

	return new ImageIcon(image);
  }

  /**
   * Finds and returns the description associated with a location within an icon
   * created by IconUtils.combineIcons.
   *
   * @param p     the point to find the description at; usually fetched from a
   *              MouseEvent that occurs over an icon
   * @param icons the list of icon/descriptions used to create the glyph
   * @return the description associated with location p or null if no such description exists
   * @see #combineIcons(List)
   */
  public static String getDescriptionAt(Point p, List icons) {
	Icon icon = combineIcons(icons);

	if (icon != null) {
	  int iconWidth = icon.getIconWidth();
	  int iconHeight = icon.getIconHeight();

	  // Points outside the combined icon, or in a gap, return null. Every listed icon must be an
	  // ImageIcon, since its description is read.
	  if ((p.y < 0) || (p.y >= iconHeight) || (p.x < 0) || (p.x >= iconWidth)) {
		return null;
	  }

	  int x = 0;

	  for (Icon iconTemp : (List<Icon>)icons) {
		if ((p.x >= x) && (p.x < (x + iconTemp.getIconWidth()))) {
		  return ((ImageIcon)iconTemp).getDescription();
		}

		x += iconTemp.getIconWidth() + ICON_GAP;
	  }
	}

	return null;
  }
  /**
   * Finds and returns bounds associated with a description within an icon created by
   * IconUtils.combineIcons that has the coordinates to find the
   * description represented as relative offsets to the beginning of the
   * icon.
   *
   * @param description the description to find the bounds for
   * @param icons       the list of icon/descriptions used to create the glyph
   * @return bounds associated with description in the icon created by
   *         IconUtils.combineIcons
   * @see #combineIcons(List)
   */
  public static Rectangle getBoundsOf(String description, List icons) {
	if ((icons == null) || (description == null)) {
	  return null;
	}

	Icon icon = combineIcons(icons);

	if (icon == null) {
	  return null;
	}

	int x = 0;
	ImageIcon ii = null;

	for (Icon iconTemp : (List<Icon>)icons) {
	  ii = (ImageIcon)iconTemp;

	  // The first icon with a matching description wins. Its y is centred the way
	  // buildCombinedIcon draws it.
	  if (description.equals(ii.getDescription())) {
		int h = ii.getIconHeight();
		int y = (icon.getIconHeight() - h) / 2;

		return new Rectangle(x, y, ii.getIconWidth(), h);
	  }

	  x += ii.getIconWidth() + ICON_GAP;
	}

	return null;
  }

  /**
   * Joins two icons together horizontally such that the two icons are vertically centered.
   *
   * @param icon1 the first icon
   * @param icon2 the second icon
   * @return a join icon painted with <code>icon1</code> before <code>icon2</code>
   */
  private static Icon drawIconPair(Icon icon1, Icon icon2) {
	int w1 = icon1.getIconWidth();
	int h1 = icon1.getIconHeight();
	int w2 = icon2.getIconWidth();
	int h2 = icon2.getIconHeight();
	// For 16x16 and 14x10 icons: w = 16 + 14 + 3 = 33, h = 16, and dh = 3, so the shorter icon is
	// drawn 3 px down.
	int w = w1 + w2 + ICON_GAP;
	int h = Math.max(h1, h2);
	int dh = Math.abs(h1 - h2) / 2;
	BufferedImage image = createImage2(w, h);
	Graphics2D g = image.createGraphics();
	icon1.paintIcon(null, g, 0, (h1 < h2) ? dh : 0);
	icon2.paintIcon(null, g, w1 + ICON_GAP, (h1 > h2) ? dh : 0);
	g.dispose();

	return new ImageIcon(image);
  }

  private static Icon createComponentIcon(Component component, String name) {
	// The component must already have a non-zero size, as BufferedImage rejects zero dimensions.
	BufferedImage image = createImage2(component.getWidth(), component.getHeight());
	Graphics2D g = image.createGraphics();
	component.paint(g);
	g.dispose();

	return new ImageIcon(image, name);
  }


  private static BufferedImage createImage2(int width, int height) {
	// The image is premultiplied ARGB, so unpainted pixels stay transparent.
	return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
  }

  private static TristateCheckBox createTriStateCheckBox() {
	TristateCheckBox rButton = new TristateCheckBox();

	rButton.setBorder(null);
	rButton.setMargin(null);
	rButton.setIconTextGap(SyntheticaBorders.getCheckBoxIconPadding());
	// With no border or margin, the preferred size fits the check box alone, and this fixes the
	// icon image size.
	rButton.setSize(rButton.getPreferredSize());

	return rButton;
  }

  private static JCheckBox createCheckBox(boolean isPartial, boolean selected, boolean pressed, boolean armed, boolean rollover, boolean enabled) {
	TristateCheckBox checkBox = createTriStateCheckBox();

	setButtonState(checkBox, selected, pressed, armed, rollover, enabled);

	// Partial is applied after the model flags, through state 2.
	if (isPartial) {
	  // mixed (partial) state
	  checkBox.setState(2);
	}

	return checkBox;
  }

  private static void setButtonState(AbstractButton button, boolean selected, boolean pressed, boolean armed, boolean rollover, boolean enabled) {
	button.getModel().setSelected(selected);
	button.getModel().setRollover(rollover);
	button.getModel().setArmed(armed);
	button.getModel().setPressed(pressed);
	button.getModel().setEnabled(enabled);
  }

  private IconUtils() {
  }
}
