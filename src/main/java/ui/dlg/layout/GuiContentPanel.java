/*
 * Hosts the tabbed pages or wizard built for a GUI data element and keeps their sizes in step with
 * the size set on this panel. When a tab is chosen, onIndexChanged records the name of the element
 * shown in it, and getSelectedName returns that name. The first non-zero size passed to
 * setPreferredSize is remembered, and update reapplies it after rebuilding and then selects the
 * default page.
 */
package ui.dlg.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import ui.frmwork.GuiElement;
import ui.frmwork.HCEDGuiData;
import ui.frmwork.ParamTemplate;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;

public class GuiContentPanel extends HCEDBasePanel
   {
   /**
    * Zero until the first non-zero size reaches setPreferredSize; after that it is never
    * overwritten.
    */
   int preferredWidth;
   int preferredHeight;


   public String getSelectedName()
      {
      return (firstTabName);
      }

   ActionListener actionListener = null;

   public GuiContentPanel(ParamTemplate parent, HCEDGuiData guiData)
      {
      super(parent, guiData);
      }

   protected HCEDGuiData getData()
      {
      return (HCEDGuiData)super.getElement();
      }

   public void addActionListener(ActionListener listener)
      {
      actionListener = listener;
      }

   @Override
   protected void initialize()
      {
      layoutConstraints = "fill";
      super.initialize();
      }

   @Override
   public void onIndexChanged(int index)
      {
      // Only scroll-pane tabs are handled; a tab of any other type leaves the recorded name
      // unchanged.
      Component comp = getTabs().getComponentAt(index);
      if (comp != null && comp instanceof JScrollPane)
         {
         JScrollPane pane = (JScrollPane)comp;
         if (HLookAndFeel.isSyntheticaLNF())
         {
            pane.setBorder(SyntheticaBorders.getScrollPaneBorder());
         }

         // Assumes the viewport holds a JPanel whose first child is an HCEDBasePanel; any other
         // layout makes these casts throw ClassCastException.
         firstTabName = ((HCEDBasePanel)(((JPanel)((JViewport)pane.getComponent(0)).getView()).getComponent(0))).getElement().getName();

         }
      }

    @Override
   public void onTitleChanged(String title)
   {
     firstPageName = title;
   }

   public void setPreferredSize(Dimension dimension)
      {
      // update passes the remembered size, which is still 0x0 before any real size has been set,
      // so a zero dimension must be ignored here.
      if (dimension.getWidth() == 0 || dimension.getHeight() == 0)
      {
         return;
      }

      super.setPreferredSize(dimension);
      if (preferredWidth == 0)
         preferredWidth = (int)dimension.getWidth();
      if (preferredHeight == 0)
         preferredHeight = (int)dimension.getHeight();

      if (getTabs() != null && getTabs().getTabCount() != 0)
         {
         // Tabs are kept 10 px narrower and 20 px shorter than the panel; for 600x400 they get
         // 590x380.
         getTabs().setPreferredSize(new Dimension((int)dimension.getWidth() - 10, (int)dimension.getHeight() - 20));
         }
      if (getWizard() != null && getWizard().getContentPanel() != null && getWizard().getButtonPanel() != null)
         {
         // The content and button panels are taken out and added back so the content comes first
         // with the new constraints and the buttons sit below it.
         if (getWizard().getContentPanel() != null)
            panel.remove(getWizard().getContentPanel());
         if (getWizard().getButtonPanel() != null)
            panel.remove(getWizard().getButtonPanel());
         // The content is 85 px shorter to leave room for the button row; for 600x400 it gets
         // 590x315.
         getWizard().getContentPanel().setPreferredSize(new Dimension((int)dimension.getWidth() - 10, (int)dimension.getHeight() - 85));
         panel.add(getWizard().getContentPanel(), "push, span, wrap, growx, growy");
         panel.add(getWizard().getButtonPanel(), "span, growx, growy");
         panel.revalidate();
         }
      }

   public Dimension getPreferredSize()
      {
      // With tabs present, the size comes from the tabs plus a margin, so tabs of 590x380 give
      // 595x400.
      if (getTabs().getTabCount() != 0)
         {
         int tabsWidth = (int)getTabs().getPreferredSize().getWidth() + 5;
         int tabsHeight = (int)(getTabs().getPreferredSize().getHeight()) + 20;

         return new Dimension(tabsWidth, tabsHeight);
         }


      int w = (int)super.getPreferredSize().getWidth();
      int h = (int)super.getPreferredSize().getHeight();

      // Without tabs, the inherited size is raised to at least the maximum width and height.
      if (w < getMaxWidth())
         w = getMaxWidth();
      if (h < getMaxHeight())
         h = getMaxHeight();
      return new Dimension(w, h);
      }

   @Override
   public void update()
      {
      super.update();
      repaint();
      setPreferredSize(new Dimension(preferredWidth, preferredHeight));
      selectDefaultPage();
      }

   @Override
   protected GuiElement getElement()
      {
      return getData();
      }
   }
