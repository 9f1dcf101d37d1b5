package com.melvoria.agrojay.helper;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Page event for the shop owner's PDF reports: each page ends with a dashed rule over the
 * footer, the given signature text at the right and the page number at the left.
 */
public class HeaderAndFooter extends PdfPageEventHelper {

    private final String footerText;

    public HeaderAndFooter(String footerText) {
        this.footerText = footerText;
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte canvas = writer.getDirectContent();
        float y = document.bottom() - 5;
        canvas.setLineDash(3, 0);
        canvas.moveTo(document.left(), y);
        canvas.lineTo(document.right(), y);
        canvas.stroke();
        ColumnText.showTextAligned(canvas, Element.ALIGN_RIGHT, new Phrase(footerText), document.right(), y - 15, 0);
        ColumnText.showTextAligned(canvas, Element.ALIGN_LEFT, new Phrase(String.valueOf(document.getPageNumber())), document.left(), y - 15, 0);
    }
}
