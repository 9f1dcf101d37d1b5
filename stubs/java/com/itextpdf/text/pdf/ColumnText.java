// Stand-in for iText 5's com.itextpdf.text.pdf.ColumnText (AGPL), built on OpenPDF:
// Writes one line of text with OpenPDF's ColumnText.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class ColumnText {

    private ColumnText() {
    }

    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase, float x, float y, float rotation) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas.canvas, alignment, phrase, x, y, rotation);
    }
}
