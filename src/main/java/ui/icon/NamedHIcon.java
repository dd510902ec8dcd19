/*
 * An HIconImage that remembers the file it came from; toString returns that filename.
 */
package ui.icon;

import java.awt.Image;

class NamedHIcon extends HIconImage
{
    final String filename;

    NamedHIcon(Image img, HIcon hIcon, String filename)
    {
        super(img, hIcon);
        this.filename = filename;
    }

    @Override
    public String toString()
    {
        return filename;
    }
}
