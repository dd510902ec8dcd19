/*
 * Read accessors for the top-level document message, with fifteen repeated fields: layers, frames,
 * pages, sheets, styles, colors, fonts, images, notes, links, guides, marks, tags, rules and
 * headers. Each has a raw list and an indexed getter typed to its element. Eight of them also have
 * a count. Notes hold plain ints.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdDocumentOrBuilder extends MessageOrBuilder {

    java.util.List  getLayersList();
    MessageOrBuilder getLayerAt(int index);
    int getLayersCount();

    java.util.List getFramesList();
    FormulaOrBuilder getFrameAt(int index);

    java.util.List  getPagesList();
    MessageOrBuilder getPageAt(int index);
    int getPagesCount();

    java.util.List  getSheetsList();
    FormulaOrBuilder getSheetAt(int index);

    java.util.List  getStylesList();
    MessageOrBuilder getStyleAt(int index);
    int getStylesCount();

    java.util.List  getColorsList();
    FormulaOrBuilder getColorAt(int index);

    java.util.List  getFontsList();
    MessageOrBuilder getFontAt(int index);
    int getFontsCount();

    java.util.List getImagesList();
    PathOrBuilder2 getImageAt(int index);

    java.util.List getNotesList();
    int getNotesCount();
    int getNoteAt(int index);

    java.util.List  getLinksList();
    MultiLineData getLinkAt(int index);
    int getLinksCount();

    java.util.List getGuidesList();
    XgdNodeOrBuilder getGuideAt(int index);

    java.util.List getMarksList();
    MessageOrBuilder getMarkAt(int index);
    int getMarksCount();

    java.util.List getTagsList();
    Subpath getTagAt(int index);

    java.util.List getRulesList();
    MessageOrBuilder getRuleAt(int index);
    int getRulesCount();

    java.util.List getHeadersList();
    XgdGroupOrBuilder getHeaderAt(int index);
}
