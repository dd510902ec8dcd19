/*
 * Adapts a BufferedInputStream to the FileBytesReader2 contract, so its readFully can fill a byte
 * array from the stream.
 */
package ui.utils.file;

import java.io.BufferedInputStream;
import java.io.IOException;

class FileBytesReader extends FileBytesReader2
    {
        final BufferedInputStream stream;
        
        FileBytesReader(BufferedInputStream is) {
            stream = is;
        }
        
        public int read(final byte[] aBuffer, int aStart, int aSize)
        throws IOException {
            // The stream's count, including -1 at end of stream, is passed back unchanged.
            return stream.read(aBuffer, aStart, aSize);
        }
    }
