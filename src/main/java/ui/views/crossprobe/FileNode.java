/*
 * Tree group node for one file. Its name and caption are the file path. Its HTML shows the file
 * name, linked when the owner tab can use the path, then the parent directory and an optional
 * summary. The name markup and detail text are cached in fields. They are rebuilt only when the
 * cache is empty or while a cross-probe refresh or selection suppression is active.
 */
package ui.views.crossprobe;

import java.io.File;

import ui.frmwork.debug.MessageLink;
import ui.utils.html.HTMLUtils;
import ui.views.save.PlanAheadTab;

public class FileNode extends GroupNode {
  private final PlanAheadTab owner;
  private File file;
  private String detailText;

  public FileNode(PlanAheadTab owner, String desc, File file) {
    super(desc);
    this.owner = owner;
    this.file = file;
  }

  public File getFile() {
    return this.file;
  }

  @Override
  public String getName() {
    return getFile().getPath();
  }

  @Override
  public String getCaption() {
    return getName();
  }

  @Override
  public String toHtml(boolean selected, boolean isToolTip) {
    // rebuild the cached name and detail text when missing or possibly stale
    if ((this.cachedHtml==null)||(CrossProbe.isRefreshing())
        ||(CrossProbe.isSelectionSuppressed())) {
      String nameHtml = HTMLUtils.replaceSpecialNonHTMLTagChars(this.file
          .getName());
      if (CrossProbe.isPathUsable(this.owner,this.file)) {
        nameHtml = HTMLUtils.createHyperLink(nameHtml,new MessageLink(this
            .file).getLocation());
      }
      // A file with no parent gives the text " (null)" through string concatenation.
      String detail = " (" + this.file.getParent() + ")";
      detail = HTMLUtils.replaceSpecialNonHTMLTagChars(detail);
      String summary = buildSummary();
      if ((summary!=null)&&(summary.length()>0)) {
        detail = detail + " (" + summary + ")";
      }
      this.detailText = detail;
      this.cachedHtml = nameHtml;
    }
    String detailHtml = this.detailText;
    // Only the detail text turns gray for unselected rows; the cached name markup is reused
    // unchanged.
    if (!selected) {
      detailHtml = "<span style=\"color:gray\">" + detailHtml + "</span>";
    }
    return wrapHtml(selected,this.cachedHtml + detailHtml);
  }
}
