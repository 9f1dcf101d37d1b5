// Stand-in for iText 5's com.itextpdf.text.Phrase (AGPL), built on OpenPDF:
// OpenPDF's Phrase under the iText name.
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase {

    public Phrase(String text) {
        super(text);
    }

    public Phrase(String text, Font font) {
        super(text, font);
    }
}
