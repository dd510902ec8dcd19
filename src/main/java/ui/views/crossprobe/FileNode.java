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
    // Returns the full path, not just the file name.
    return getFile().getPath();
  }

  @Override
  public String getCaption() {
    return getName();
  }

  @Override
  public String toHtml(boolean selected, boolean paramBoolean2) {
    // rebuild the cached name and detail text when missing or possibly stale
    if ((this.cachedHtml==null)||(CrossProbe.isRefreshing())
        ||(CrossProbe.isSelectionSuppressed())) {
      // The name is escaped before the link is added, so the link markup itself stays intact.
      String str1 = HTMLUtils.replaceSpecialNonHTMLTagChars(this.file
          .getName());
      // Only usable paths become hyperlinks. Other paths stay plain text.
      if (CrossProbe.isPathUsable(this.owner,this.file)) {
        str1 = HTMLUtils.createHyperLink(str1,new MessageLink(this
            .file).getLocation());
      }
      String str2 = " (" + this.file.getParent() + ")";
      str2 = HTMLUtils.replaceSpecialNonHTMLTagChars(str2);
      String str3 = buildSummary();
      // Example: parent "/src" with summary "2 errors" gives " (/src) (2 errors)".
      if ((str3!=null)&&(str3.length()>0)) {
        str2 = str2 + " (" + str3 + ")";
      }
      this.detailText = str2;
      this.cachedHtml = str1;
    }
    String str4 = this.detailText;
    // Unselected rows show the detail in gray. The cached text itself stays uncoloured.
    if (!selected) {
      str4 = "<span style=\"color:gray\">" + str4 + "</span>";
    }
    return wrapHtml(selected,this.cachedHtml + str4);
  }
}
