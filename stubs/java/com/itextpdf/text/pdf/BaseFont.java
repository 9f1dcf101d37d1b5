// Stand-in for iText 5's com.itextpdf.text.pdf.BaseFont (AGPL), built on OpenPDF:
// Holds the OpenPDF font loaded from the given file or class-path resource.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class BaseFont {

    public static final boolean EMBEDDED = com.lowagie.text.pdf.BaseFont.EMBEDDED;

    private final com.lowagie.text.pdf.BaseFont font;

    private BaseFont(com.lowagie.text.pdf.BaseFont font) {
        this.font = font;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded) throws DocumentException, IOException {
        try {
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** The OpenPDF font, for com.itextpdf.text.Font. */
    public com.lowagie.text.pdf.BaseFont toOpenPdf() {
        return font;
    }
}
