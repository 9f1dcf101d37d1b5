// Stand-in for iText 5's com.itextpdf.text.pdf.PdfPCellEvent (AGPL), built on OpenPDF:
// Called by OpenPDF when a table cell is laid out.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

public interface PdfPCellEvent {

    void cellLayout(PdfPCell cell, Rectangle position, PdfContentByte[] canvases);
}
