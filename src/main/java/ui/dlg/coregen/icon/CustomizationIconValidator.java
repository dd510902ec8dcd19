/*
 * Decides whether a path for the customization GUI icon is acceptable and writes the reason into
 * the field's tooltip. The checks run in the same order as the catalog validator (existence,
 * regular file, inside the IP root, image extension) but end with an upper bound of 100 pixels per
 * side instead of an exact size. An empty path passes, so the default icon is kept.
 */
package ui.dlg.coregen.icon;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import ui.data.coregen.FileTypes;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.HToolTipUtils;

class CustomizationIconValidator implements IconValidator {
    final CoregenIconPanel panel;

    CustomizationIconValidator(CoregenIconPanel panel) {
        this.panel = panel;
    }

    /**
     * Returns false at the first failing check, leaving that check's message as the tooltip, while
     * a passing file clears the tooltip to an empty string.
     */
    @Override
    public boolean validate(String path, IconPathField field) {
        if (path.isEmpty()) {
            String formattedTooltip = "By leaving this empty you accept the default icon.";
            field.setToolTipText(ResourceStrings2.SetCoregenIconPanel_BY_LEAVING_THIS_EMPTY_YOU_ACCEPT.getDescription());
            return true;
        }

        File file = new File(path);
        if (!file.exists()) {
            String formattedTooltip = "The file does not exist. Please select a file that exists.";
            field.setToolTipText(ResourceStrings2.SetCoregenIconPanel_FILE_DOES_NOT_EXIST_PLEASE_SELECT.getDescription());
            return false;
        }

        if (!file.isFile()) {
            String formattedTooltip = "The location entered is not a file. Please enter a file location.";
            field.setToolTipText(ResourceStrings2.SetCoregenIconPanel_LOCATION_ENTERED_NOT_FILE.getDescription());
            return false;
        }

        // Needs the panel's page data to be set, since the root directory is read from its
        // component definition on each call.
        if (!HFileUtils.isFileInDir(panel.getPageData().getRootDirectory(), file.getPath())) {
            String formattedTooltip = "The file selected is not relative to the IP's root directory.<br> All files must be within the IP Root Directory.";
            HToolTipUtils.setToolTipText(field, ResourceStrings2.SetCoregenIconPanel_FILE_SELECTED_NOT_RELATIVE);
            return false;
        }

        // The fixed English locale makes the lowercasing the same under any default locale before
        // the extension is matched against the image file type.
        String lowerCasePath = path.toLowerCase(Locale.ENGLISH);
        String fileType = HFileUtils.getExtension(lowerCasePath);
        if (!FileTypes.getImage().hasFileExt(fileType)) {
            String formattedTooltip = "The file entered does not match a valid extension. Please choose another file.<br> Supported Extension: .png, .bmp";
            HToolTipUtils.setToolTipText(field, ResourceStrings2.SetCoregenIconPanel_FILE_ENTERED_DOES_NOT_MATCH_VALID);
            return false;
        }

        int height = -1;
        int width = -1;

        // BMP files go through ImageIO, and every other extension through the AWT toolkit with
        // ImageIcon, which loads the image before sizing; the extension test ignores case.
        if (HFileUtils.getExtension(path).equalsIgnoreCase("bmp")) {
            try {
                BufferedImage image = ImageIO.read(file);
                // A null result from ImageIO, meaning no reader accepted the file, sets both sizes
                // to -1.
                width = image == null ? -1 : image.getWidth();
                height = image == null ? -1 : image.getHeight();
            } catch (IOException ex) {
                // A read failure is only logged, and validation continues to the size check with
                // the sizes still -1.
                HSystem.debug(ex, true);
            }
        } else {
            Image image = Toolkit.getDefaultToolkit().createImage(file.getPath());
            ImageIcon icon = new ImageIcon(image);
            height = icon.getIconHeight();
            width = icon.getIconWidth();
        }

        // Either side above 100 rejects the image, e.g. 120x80 fails with (120x80) in the tooltip,
        // while 100x100 passes because the bound is exclusive.
        if (height > 100 || width > 100) {
            String formattedTooltip = String.format("The image size (%sx%s) is too large. Please re-size or select another image smaller than (100x100).", width, height);
            field.setToolTipText(formattedTooltip);
            return false;
        }

        field.setToolTipText("");
        return true;
    }
}
