// Stand-in for iText 5's com.itextpdf.text.Font (AGPL), built on OpenPDF:
// OpenPDF's Font under the iText name, with iText's FontFamily.
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {

    public enum FontFamily {
        TIMES_ROMAN(com.lowagie.text.Font.TIMES_ROMAN);

        final int openPdfFamily;

        FontFamily(int openPdfFamily) {
            this.openPdfFamily = openPdfFamily;
        }
    }

    public Font(FontFamily family, float size, int style) {
        super(family.openPdfFamily, size, style);
    }

    /** A null base font leaves the family undefined, so the standard font is used. */
    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        super(baseFont == null ? null : baseFont.toOpenPdf(), size, style, color);
    }
}
