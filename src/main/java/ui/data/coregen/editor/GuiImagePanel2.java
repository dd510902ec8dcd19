/*
 * Paints one GUI image from the parameter model, scaled to the image's own width and height, and
 * keeps the panel's size, tool tip and text-area state in step with the model through its update
 * callbacks. Painting is skipped while the image is invisible. Inside a table-type parent the
 * image is drawn at the offsets set by setOffset, and elsewhere it is drawn at the origin.
 */
package ui.data.coregen.editor;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JTextArea;

import ui.frmwork.resource.HResource;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.LineNumberTextArea;
import ui.jmodel.GuiType;
import ui.jmodel.ModelListener;
import ui.jmodel.XPG_GuiImage;
import ui.jmodel.XPG_JModel;

/**
 * Panel that paints a GUI image of the parameter model.
 */
public class GuiImagePanel2
    extends HPanel
    implements ParamFieldHost
{

  XPG_JModel model;
  XPG_GuiImage image;
  JTextArea textArea;
  /**
   * The offsets are used only when the image's parent has type XPG_GUI_TABLE, and they default to
   * 0,0.
   */
  int offsetX = 0;
  int offsetY= 0;


  /**
   * Constructor.
   *
   * @param model XPG_JModel
   * @param image XPG_GuiImage
   */
  public GuiImagePanel2(final XPG_JModel model, final XPG_GuiImage image) {
    super();
    this.model = model;
    this.image = image;
    textArea = new LineNumberTextArea((HResource) null);
    textArea.setOpaque(false);
    textArea.setEditable(false);
    // afterUpdate runs once before the listener is registered, so the size limits are already set
    // before the first model change.
    afterUpdate(model);
    this.model.addListener((ModelListener) this);
    this.repaint();
  }

  protected XPG_GuiImage getGuiImage() {
    return image;
  }
  public void setOffset(int offsetX, int offsetY) {
   this.offsetX = offsetX;
    this.offsetY = offsetY;
  }


  @Override
  public void paintComponent(final Graphics g)
  {
    // The method returns before super.paintComponent, so an invisible image leaves even the panel
    // background unpainted.
    if(!image.getVisible())
      return;
    super.paintComponent(g);
    ImageIcon icon = new ImageIcon(image.getImage());

    // The image is stretched to image.getWidth() by image.getHeight(), whatever its natural size.
    if(getGuiImage().getParent().getType()!=GuiType.XPG_GUI_TABLE)
    g.drawImage(icon.getImage(), 0, 0,image.getWidth(),image.getHeight(),null);
     else 
    g.drawImage(icon.getImage(), offsetX, offsetY,image.getWidth(),image.getHeight(),null);
  }
  
  @Override
  public void beforeUpdate(XPG_JModel model)
  {
    // The tool tip is rebuilt only when the image flags it as changed. Clearing the flag
    // afterwards stops later updates from wrapping the same text again.
    if (getGuiImage().isTooltipUpdated())
    {
      this.setToolTipText("<html> " + GuiParamHelper.wrapText(this, image.getTooltip()) + " </html>");
      getGuiImage().setTooltipUpdated(false);
    }
  }

  @Override
  public void afterUpdate(XPG_JModel model) 
  {
    if(image.getVisible())
    {
      this.setMinimumSize(new Dimension(image.getWidth(),image.getHeight()));
      this.setMaximumSize(new Dimension(image.getWidth(),image.getHeight()));
    } else
    {
      // Only the maximum size is reset to 0x0. The minimum size set while the image was visible
      // stays as it was.
      this.setMaximumSize(new Dimension(0,0));
    }
    // The text area is enabled only when the image is both enabled and unlocked.
    textArea.setEnabled(image.getEnabled() && !image.getLocked());
    textArea.setVisible(image.getVisible());

  }
  @Override
  public void addLayoutComponents(LayoutRow2 row, boolean paramDefaultsHandled, boolean highlight, boolean pack, String gap_before, String gap_after, String gap)
  {
    // The item may grow when it is highlighted or when param defaults are handled. Pack gives the
    // third LayoutComponent argument a value of 1, otherwise 0.
    boolean growable = highlight || paramDefaultsHandled;
    boolean overlay = false;
    boolean hlayout = pack;
    LayoutComponent panel = new LayoutComponent(this, growable, overlay, hlayout ? 1 : 0, 1);
    row.addComponent(panel);
  }

  @Override
  public String getDefaultText()
  {
      // Returns null when there is no image. Otherwise it returns the image's name.
      return getGuiImage() != null ? getGuiImage().getName() : null;
  }
}
