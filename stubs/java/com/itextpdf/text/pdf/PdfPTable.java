// Stand-in for iText 5's com.itextpdf.text.pdf.PdfPTable (AGPL), built on OpenPDF:
// OpenPDF's PdfPTable under the iText name.
package com.itextpdf.text.pdf;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {

    /** A table with columns of the given relative widths. */
    public PdfPTable(float[] relativeWidths) {
        super(relativeWidths);
    }

    public PdfPTable(int numColumns) {
        super(numColumns);
    }
}
