/*
 * Renders the SVG with Batik into an in-memory BufferedImageTranscoder, sized by hints, and
 * returns the image that transcoder created. Any failure, checked or not, reaches the caller
 * without a throws clause: parse errors are first wrapped in an IOException that names the URL,
 * and then everything is rethrown through sneakyThrow.
 */
package ui.icon;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscodingHints;
import org.apache.batik.transcoder.image.ImageTranscoder;

/**
 * Utility to render a Scalable Vector Graphic read from a URL into a BufferedImage.
 */
public class SvgRasterizer
{
    public static BufferedImage rasterize(URL url, float width, float height)
    {
        try
        {
            BufferedImageTranscoder t = new BufferedImageTranscoder();

            // Width and height become Batik's output size hints, so the SVG is scaled to fit them.
            t.setTranscodingHints(createHints(width, height));

            try
            {
                TranscoderInput input;
                input = new TranscoderInput(url.openStream());

                String uri;
                try
                {
                    // The document URI lets Batik resolve relative references inside the SVG.
                    uri = url.toURI().toString();
                }
                catch (URISyntaxException use)
                {
                    // URL has some unusual characters in it, give null and let it guess
                    uri = null;
                }
                input.setURI(uri);
                // A null output is accepted because BufferedImageTranscoder.writeImage ignores it;
                // the result is read through getImage.
                t.transcode(input, null);
            }
            catch (TranscoderException e)
            {
                throw new IOException("Error parsing SVG file " + url, e);
            }

            return t.getImage();
        }
        catch (Throwable thrown)
        {
            // The IOException from above, an IOException from openStream, and any runtime error
            // all pass through unchanged; "throw" is written only to satisfy the compiler, since
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    private static TranscodingHints createHints(float width, float height)
    {
        // The root is expected to be an svg element in the SVG namespace, and it is parsed without
        // validation.
        TranscodingHints hints = new TranscodingHints();
        hints.put(ImageTranscoder.KEY_WIDTH, width);
        hints.put(ImageTranscoder.KEY_HEIGHT, height);
        hints.put(ImageTranscoder.KEY_DOM_IMPLEMENTATION, SVGDOMImplementation.getDOMImplementation());
        hints.put(ImageTranscoder.KEY_DOCUMENT_ELEMENT_NAMESPACE_URI, "http://www.w3.org/2000/svg");
        hints.put(ImageTranscoder.KEY_DOCUMENT_ELEMENT, "svg");
        hints.put(ImageTranscoder.KEY_XML_PARSER_VALIDATING, Boolean.FALSE);
        return hints;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is, with
        // no wrapper.
        throw (T) thrown;
    }
}
