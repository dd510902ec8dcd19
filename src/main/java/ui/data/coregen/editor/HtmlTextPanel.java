/*
 * Shows a read-only HTML rendering of a text parameter's text and refreshes it whenever the
 * parameter model notifies this panel. The constructor builds the pane, calls initialize for a
 * first render, then registers the panel as a model listener. Each refresh applies the parameter's
 * visibility and, only when visible, rebuilds the HTML from the parameter text and the panel font.
 */
package ui.data.coregen.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.resource.PAResourceEtoH;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.EditorPane;

public class HtmlTextPanel extends HPanel implements ParamWidgetHost {

   HACGCJModel paramModel;
   HACGCGuiText textParam;

   /**
    * html pane for displaying text
    */
   EditorPane htmlPane;

   public HtmlTextPanel(HACGCJModel paramModel, HACGCGuiText textParam) {
      super(new BorderLayout(5, 5));

      this.paramModel = paramModel;
      this.textParam = textParam;

      // The htmlPane field must be assigned before initialize runs, because initialize and
      // onModelAdded read it through getHtmlPane.
      String s = "Editable Pane";
      this.htmlPane = new EditorPane(PAResourceEtoH.HACGCEditableText_EDITABLE_PANE);

      this.setBorder(SwingUtils.createLineBorder(Color.BLACK));

      this.add(htmlPane, BorderLayout.WEST);

      this.setBackground(Color.WHITE);

      // Renders the current parameter state once up front; later refreshes come through the
      // listener registered just below.
      initialize();

      this.paramModel.addListener((ModelListener) this);

   }

   protected HACGCGuiText getTextParam() {
      return textParam;
   }

   protected void initialize() {
      getHtmlPane().setEditable(false);
      getHtmlPane().setContentType("text/html");

      // Reuses the model-added path for the first render so the initial visibility and text follow
      // the same rules as later updates.
      onModelAdded(paramModel);

   }

   @Override
   public void onModelRemoved(HACGCJModel model) {

   }

   public EditorPane getHtmlPane() {
      return htmlPane;
   }

   @Override
   public void onModelAdded(HACGCJModel model) {
      boolean visible = getTextParam().getVisible();

      setVisible(visible);

      // A hidden parameter keeps its old HTML; the text is rebuilt only on a refresh where the
      // parameter is visible.
      if (!visible) {
         return;
      }

      if (getHtmlPane() != null) {
         getHtmlPane().setText(buildHtml());
      }
   }

   public String buildHtml() {

      Font font = getFont();

      if (font == null) {
         font = SyntheticaBorders.getDefaultFont();
      }

      // Each newline becomes a spaced break tag, so "a\nb" becomes "a <br> b".
      String text = getTextParam().getText().replaceAll("(\n)", " <br> ");

      // With a 12-point "Dialog" font this yields <html> <span style ="font-size:12 ;
      // font-family:Dialog">a <br> b</span>, so the HTML follows the panel's own font.
      return "<html> <span style =\"font-size:" + font.getSize() + " ; font-family:" + font.getFamily() + "\">" + text + "</span>";
   }

   @Override
   public void addTo(LayoutRow row, boolean fillWidth, boolean fillHeight, boolean labelRight, String text1, String text2, String text3) {
      // The panel takes one cell and has no label; it fills that cell when either fill direction
      // is requested.
      boolean fillCell = fillHeight || fillWidth;
      row.addCell(new LayoutComponent(this, fillCell, false, 0, 1));
   }

   @Override
   public String getDefaultText() {
      return getTextParam() != null ? getTextParam().getName() : null;
   }
}
