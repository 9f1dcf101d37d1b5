package com.melvoria.agrojay.dashboard.plot.report;

/**
 * Screen for sending a soil-report photo with a title and for viewing the reports already sent
 * for the current plot: the water-report screen with the soil type and title.
 */
public class SoilReportImageFragment extends WaterReportImageFragment {

    public SoilReportImageFragment() {
        stringType = "SOIL";
        title = "माती अहवाल";
    }
}
