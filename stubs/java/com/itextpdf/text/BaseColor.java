// Stand-in for iText 5's com.itextpdf.text.BaseColor (AGPL), built on OpenPDF:
// A colour, handed on to OpenPDF as the java.awt.Color it is.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {

    public static final BaseColor WHITE = new BaseColor(255, 255, 255);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
