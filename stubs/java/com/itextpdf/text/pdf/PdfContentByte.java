// Stand-in for iText 5's com.itextpdf.text.pdf.PdfContentByte (AGPL), built on OpenPDF:
// Draws on the OpenPDF canvas that it holds.
package com.itextpdf.text.pdf;

public class PdfContentByte {

    final com.lowagie.text.pdf.PdfContentByte canvas;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte canvas) {
        this.canvas = canvas;
    }

    public void setLineDash(float unitsOn, float phase) {
        canvas.setLineDash(unitsOn, phase);
    }

    public void moveTo(float x, float y) {
        canvas.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        canvas.lineTo(x, y);
    }

    public void stroke() {
        canvas.stroke();
    }
}
