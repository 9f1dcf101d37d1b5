package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.dashboard.KSK.KSKDetailsActivity;
import com.melvoria.agrojay.dashboard.KSK.KSKListingActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** Shops (KSK): nearby shops by place and location, a shop's brands and categories, its products. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

    @Before
    public void signedInNearPune() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        preferences.connectDB();
        preferences.setString("USER_ID", "7");
        preferences.setString("LANGUAGE_ID", "1");
        preferences.setString("DISTRICT_ID", "5");
        preferences.setString("TALUKA_ID", "51");
        preferences.closeDB();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        shop("1", "21", "Far Agro Shop", "5", "18.70", "73.85");
        shop("2", "22", "Near Krushi Kendra", "5", "18.53", "73.85");
        shop("3", "23", "Other District Shop", "6", "18.52", "73.86");
    }

    private void shop(String kskId, String consultantId, String name, String district, String lat, String lon) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("KSK_ID", kskId);
        row.put("CONSULTANT_ID", consultantId);
        row.put("KSK_NAME", name);
        row.put("OWNER_NAME", "Owner " + kskId);
        row.put("ADDRESS", "Road " + kskId);
        row.put("DISTRICT_ID", district);
        row.put("LATITUDE", lat);
        row.put("LONGITUDE", lon);
        row.put("KSK_VIEWER", "0");
        row.put("RATING_KSK", "4");
        server.store.insert("shops", row, "KSK_ID");
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void nearbyShopsOfMyDistrictShowNearestFirstAndOpenOne() {
        KSKListingActivity listing = open(KSKListingActivity.class);
        RecyclerView shops = list(listing, R.id.recyclerview_ksk);
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);
        shops.measure(0, 0);
        shops.layout(0, 0, 1000, 2000);
        TextView first = shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvKskname);
        assertEquals("Near Krushi Kendra", first.getText().toString());

        shops.findViewHolderForAdapterPosition(0).itemView.performClick();
        KSKDetailsActivity details = follow(listing, KSKDetailsActivity.class);
        assertEquals("Near Krushi Kendra", text(details, R.id.tvKskName));
        waitFor(() -> "1".equals(server.store.first("shops", Map.of("KSK_ID", "2")).get("KSK_VIEWER")));
    }
}
