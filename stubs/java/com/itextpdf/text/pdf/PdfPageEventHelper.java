// Stand-in for iText 5's com.itextpdf.text.pdf.PdfPageEventHelper (AGPL), built on OpenPDF:
// A page event that PdfWriter hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

public class PdfPageEventHelper {

    /** Called as each page is finished; does nothing unless overridden. */
    public void onEndPage(PdfWriter writer, Document document) {
    }
}
