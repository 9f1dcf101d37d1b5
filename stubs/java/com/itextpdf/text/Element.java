// Stand-in for iText 5's com.itextpdf.text.Element (AGPL), built on OpenPDF:
// The alignment constants, which are OpenPDF's Element ones.
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}
