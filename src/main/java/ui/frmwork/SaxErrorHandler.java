/*
 * SAX error callback bound to a Preferences: error, fatalError and flagFailure set the owner's
 * loading field to true, while warning and ignoreException do nothing.
 */
package ui.frmwork;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class SaxErrorHandler implements ErrorHandler
{
    final Preferences owner;
    SaxErrorHandler(Preferences x)
    {
        owner = x;
    }

    public void ignoreException(SAXException e)
    {
    }

    public void flagFailure(SAXException e)
    {
        owner.loading = true;
    }

    public void warning(SAXParseException e)
    {
    }

    public void error(SAXParseException e)
    {
        owner.loading = true;
    }

    public void fatalError(SAXParseException e)
    {
        owner.loading = true;
    }
}
