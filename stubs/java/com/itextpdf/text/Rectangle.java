// Stand-in for iText 5's com.itextpdf.text.Rectangle (AGPL), built on OpenPDF:
// OpenPDF's Rectangle (with its border constants) under the iText name.
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {

    /** A copy of an OpenPDF rectangle. */
    public Rectangle(com.lowagie.text.Rectangle rectangle) {
        super(rectangle);
    }
}
