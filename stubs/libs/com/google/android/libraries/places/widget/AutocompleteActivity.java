// Stand-in for the Google Places SDK's autocomplete screen: the user types an address, which is
// returned as the place (with its position when the platform geocoder finds one).
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText query = new EditText(this);
        query.setHint("Search address");
        Button done = new Button(this);
        done.setText("Use this address");
        layout.addView(query);
        layout.addView(done);
        setContentView(layout);
        done.setOnClickListener(v -> {
            String text = query.getText().toString().trim();
            Intent result = new Intent();
            if (text.isEmpty()) {
                setResult(RESULT_ERROR, result.putExtra(Autocomplete.EXTRA_STATUS, "No address entered"));
                finish();
                return;
            }
            // The typed text becomes both name and address, where the SDK's screen returns a place
            // chosen from its own predictions.
            result.putExtra(Autocomplete.EXTRA_NAME, text).putExtra(Autocomplete.EXTRA_ADDRESS, text);
            try {
                List<Address> found = Geocoder.isPresent() ? new Geocoder(this).getFromLocationName(text, 1) : null;
                if (found != null && !found.isEmpty()) {
                    result.putExtra(Autocomplete.EXTRA_LAT, found.get(0).getLatitude())
                            .putExtra(Autocomplete.EXTRA_LNG, found.get(0).getLongitude());
                }
            } catch (IOException ignored) {
                // no position: the place keeps only its name and address
            }
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
