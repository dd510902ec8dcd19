/*
 * Decides whether a path for a catalog icon is acceptable and sets the field's tooltip to explain
 * the outcome. Checks run in a fixed order and the first failure wins: existence, being a regular
 * file, lying under the IP root directory, an image extension, then an exact 16x16 pixel size. The
 * panel shares one instance between the catalog and disabled catalog fields, so both follow these
 * rules.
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

class CatalogIconValidator implements IconValidator {
    final CoregenIconPanel panel;

    CatalogIconValidator(CoregenIconPanel panel) {
        this.panel = panel;
    }

    /**
     * Returns true for an empty path, which keeps the default icon, or for a file passing every
     * check, and false otherwise. Every branch sets the tooltip, so the previous message is always
     * replaced.
     */
    @Override
    public boolean validate(String path, IconPathField source) {
        if (path.isEmpty()) {
            String formattedTooltip = "By leaving this empty you accept the default icon.";
            source.setToolTipText(ResourceStrings2.SetCoregenIconPanel_BY_LEAVING_THIS_EMPTY_YOU_ACCEPT.getDescription());
            return true;
        }

        File file = new File(path);
        if (!file.exists()) {
            String formattedTooltip = "The file does not exist. Please select a file that exists.";
            source.setToolTipText(ResourceStrings2.SetCoregenIconPanel_FILE_DOES_NOT_EXIST_PLEASE_SELECT.getDescription());
            return false;
        }

        if (!file.isFile()) {
            String formattedTooltip = "The location entered is not a file. Please enter a file location.";
            source.setToolTipText(ResourceStrings2.SetCoregenIconPanel_LOCATION_ENTERED_NOT_FILE.getDescription());
            return false;
        }

        // The root is read from the panel's current component definition, so the panel must have
        // page data before validation runs.
        if (!HFileUtils.isFileInDir(panel.getPageData().getRootDirectory(), file.getPath())) {
            HToolTipUtils.setToolTipText(source, ResourceStrings2.SetCoregenIconPanel_FILE_SELECTED_NOT_RELATIVE);
            return false;
        }

        // Lowercasing with a fixed English locale keeps the extension lookup the same whatever the
        // default locale is, e.g. for a name ending in .PNG.
        String lowerCasePath = path.toLowerCase(Locale.ENGLISH);
        String fileType = HFileUtils.getExtension(lowerCasePath);
        if (!FileTypes.getImage().hasFileExt(fileType)) {
            HToolTipUtils.setToolTipText(source, ResourceStrings2.SetCoregenIconPanel_FILE_ENTERED_DOES_NOT_MATCH_VALID);
            return false;
        }

        int height = -1;
        int width = -1;

        // BMP files are read with ImageIO, and every other format goes through the AWT toolkit and
        // ImageIcon, which loads the image before reporting its size and reports -1 when it cannot
        // get one.
        if (HFileUtils.getExtension(path).equalsIgnoreCase("bmp")) {
            try {
                BufferedImage image = ImageIO.read(file);
                // ImageIO.read returns null when no reader accepts the file, so both sizes stay -1
                // and the size check below rejects it.
                if (image != null) {
                    width = image.getWidth();
                    height = image.getHeight();
                }
            } catch (IOException ex) {
                // A read failure is only logged, and the sizes stay -1 for the size check.
                HSystem.debug(ex, true);
            }
        } else {
            Image image = Toolkit.getDefaultToolkit().createImage(file.getPath());
            ImageIcon icon = new ImageIcon(image);
            height = icon.getIconHeight();
            width = icon.getIconWidth();
        }

        // Any size other than exactly 16 by 16 fails, e.g. a 32x16 image gives (32x16) in the
        // tooltip and an image of unknown size gives (-1x-1).
        if (height != 16 || width != 16) {
            String msg = "The image size (%sx%s) does not match the required size (16x16).";
            String formattedTooltip = String.format(msg, width, height);
            source.setToolTipText(formattedTooltip);
            return false;
        }

        source.setToolTipText("");
        return true;
    }
}
