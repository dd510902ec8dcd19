/*
 * A Batik image transcoder that keeps the rendered BufferedImage in memory instead of writing it
 * anywhere. Batik calls createImage during transcoding; the image created there is returned later
 * by getImage, which gives null if nothing has been transcoded yet.
 */
package ui.icon;

import java.awt.image.BufferedImage;

import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

class BufferedImageTranscoder extends ImageTranscoder
{
    private BufferedImage image;

    public BufferedImage createImage(int w, int h)
    {
        image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        return image;
    }

    /**
     * Ignoring the output is what lets transcode be called with a null TranscoderOutput.
     */
    public void writeImage(BufferedImage img,
                           TranscoderOutput output)
    {
        // do nothing
    }

    BufferedImage getImage()
    {
        return image;
    }
}
