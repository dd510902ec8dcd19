package ui.utils.swing;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.button.SelectButton;

/**
 * Button with a caption and a popup showing the given content.
 */
public class CaptionPane extends SelectButton {
    /**
     *
     * @param name a caption
     * @param helpTopic help topic
     */
    public CaptionPane(String name, HResource helpTopic) {
        // Falls back to the text "No content" when the help topic fails Strings.isValid, so the
        // popup never shows an empty body.
        this(name, helpTopic, Strings.isValid(helpTopic) ? helpTopic.getDescription() : "No content");
    }

    /**
     *
     * @param name a caption
     * @param helpTopic help topic
     * @param content a content to display
     */
    public CaptionPane(String name, HResource helpTopic, String content) {
        super(name.trim(), null, new TitledComponent(name, content, helpTopic));
    }

    /**
     * Strips surrounding spaces and one trailing colon, so a caption "Name: " becomes the popup
     * title "Name".
     */
    static String getCaption(String name) {
        String caption = name.trim();
        if (caption.endsWith(":"))
            caption = caption.substring(0, caption.length() - 1);
        return caption;
    }

    /**
     * Always false for this button.
     */
    @Override
    public boolean checkBackgroundProgressBar() {

        return false;
    }
}
