/*
 * Exercises the plot screen against the test server's store. Before each test a user and plot 31
 * at stage id 2 are stored, and the ids the screen reads at start are remembered. The test then
 * opens the screen and checks the stage spinner and its advice text. It also checks which stage is
 * written back to the stored plot after each new selection.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.melvoria.agrojay.dashboard.plot.PlotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A farmer's plot screen, as the my-plots list leaves it: the plot's crop stages and their advice. */
@RunWith(RobolectricTestRunner.class)
public class PlotTest extends AppTest {

    @Before
    public void chosenPlot() {
        server.store.insert("users", new HashMap<>(Map.of("USER_ID", "7", "MOBILE_NUMBER", "9800000000")), "USER_ID");
        server.store.insert("plots", new HashMap<>(Map.of("PLOT_ID", "31", "USER_ID", "7", "CROP_ID", "1",
                "CROPGROUP_ID", "1", "PLOT_NAME", "East field", "CS_ID", "2")), "PLOT_ID");
        remember("USER_ID", "7", "LANGUAGE_ID", "1", "stringPlotId", "31", "stringCropId", "1",
                "stringPlotName", "East field", "stringConsultantId", "1");
    }

    @Test
    public void plotScreenShowsTheCropStagesWithTheAdviceOfThePlotsStage() {
        PlotActivity plot = open(PlotActivity.class);
        Spinner stages = plot.findViewById(R.id.spinner);
        // The adapter is filled only after the stages come back from the server, so the test polls
        // until it exists and holds all four stages before reading the selection.
        waitFor(() -> stages.getAdapter() != null && stages.getAdapter().getCount() == 4);
        assertEquals("Flowering", stages.getSelectedItem());
        assertTrue(text(plot, R.id.tv_stage_info).contains("Spray boron"));
        // Choosing the first entry is expected to be undone: the spinner goes back to Flowering
        // and the stored plot keeps stage id 2.
        stages.setSelection(0);
        settle();
        assertEquals("Flowering", stages.getSelectedItem());
        assertEquals("2", server.store.first("plots", Map.of("PLOT_ID", "31")).get("CS_ID"));

        // The fourth entry is expected to be saved as stage id 3, so spinner positions are not
        // stage ids. The test polls the store because the save finishes after the selection.
        stages.setSelection(3);
        waitFor(() -> "3".equals(server.store.first("plots", Map.of("PLOT_ID", "31")).get("CS_ID")));
        assertTrue(text(plot, R.id.tv_stage_info).contains("cool morning"));
    }
}
