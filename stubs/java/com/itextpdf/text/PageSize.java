// Stand-in for iText 5's com.itextpdf.text.PageSize (AGPL), built on OpenPDF:
// OpenPDF's page sizes under the iText name.
package com.itextpdf.text;

public final class PageSize {

    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);

    private PageSize() {
    }
}
