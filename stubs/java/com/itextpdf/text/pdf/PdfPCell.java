// Stand-in for iText 5's com.itextpdf.text.pdf.PdfPCell (AGPL), built on OpenPDF:
// OpenPDF's PdfPCell under the iText name.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {

    public PdfPCell() {
        super();
    }

    public PdfPCell(Phrase phrase) {
        super(phrase);
    }

    /** OpenPDF calls the event with its own cell position and canvases, handed on in iText's types. */
    public void setCellEvent(PdfPCellEvent event) {
        setCellEvent((com.lowagie.text.pdf.PdfPCellEvent) (cell, position, canvases) -> {
            PdfContentByte[] wrapped = new PdfContentByte[canvases.length];
            for (int i = 0; i < canvases.length; i++) {
                wrapped[i] = new PdfContentByte(canvases[i]);
            }
            event.cellLayout(this, new Rectangle(position), wrapped);
        });
    }
}
