// Stand-in for iText 5's com.itextpdf.text.DocumentException (AGPL), built on OpenPDF:
// A failure while building a PDF, here an OpenPDF one.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
