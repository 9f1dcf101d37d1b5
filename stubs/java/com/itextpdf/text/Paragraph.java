// Stand-in for iText 5's com.itextpdf.text.Paragraph (AGPL), built on OpenPDF:
// OpenPDF's Paragraph under the iText name.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {

    public Paragraph() {
        super();
    }

    public Paragraph(String text, Font font) {
        super(text, font);
    }
}
