// Stand-in for iText 5's com.itextpdf.text.Document (AGPL), built on OpenPDF:
// OpenPDF's Document under the iText name; OpenPDF's DocumentException is handed on as the iText one.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    @Override
    public boolean add(com.lowagie.text.Element element) throws DocumentException {
        try {
            return super.add(element);
        } catch (DocumentException e) {
            throw e;
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
