// Stand-in for the platform geocoder (android.location.Geocoder), whose lookups go to a Google host service
// that this machine doesn't have (under Robolectric it finds nothing). A Robolectric shadow, used by the start
// command and the tests through src/test/resources/robolectric.properties. It answers from the place list
// stubs/backend/hostservices/places.json (cities, their localities, positions and pincodes): a typed address
// finds the places whose names it contains, a position finds the nearest place (within 30 km).
package hostservices;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import backend.Backend;

@Implements(Geocoder.class)
public class ShadowGeocoder {

    private static final double REACH_KM = 30;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** Places named in the text: localities first (those whose city is named too before the rest), then cities. */
    @Implementation
    protected List<Address> getFromLocationName(String text, int maxResults) throws IOException {
        List<Address> withCity = new ArrayList<>(), localities = new ArrayList<>(), cities = new ArrayList<>();
        for (JsonElement c : places()) {
            JsonObject city = c.getAsJsonObject();
            boolean cityNamed = named(text, city);
            boolean localityNamed = false;
            for (JsonElement l : city.getAsJsonArray("localities")) {
                if (!named(text, l.getAsJsonObject())) continue;
                localityNamed = true;
                (cityNamed ? withCity : localities).add(address(city, l.getAsJsonObject()));
            }
            if (cityNamed && !localityNamed) cities.add(address(city, city));
        }
        withCity.addAll(localities);
        withCity.addAll(cities);
        return withCity.subList(0, Math.min(maxResults, withCity.size()));
    }

    /** The address of the nearest place, at the asked position; none when no place is within reach. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        JsonObject nearestCity = null, nearest = null;
        double best = REACH_KM;
        for (JsonElement c : places()) {
            JsonObject city = c.getAsJsonObject();
            List<JsonObject> candidates = new ArrayList<>(Collections.singletonList(city));
            for (JsonElement l : city.getAsJsonArray("localities")) candidates.add(l.getAsJsonObject());
            for (JsonObject p : candidates) {
                double km = km(latitude, longitude, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
                if (km < best) {
                    best = km;
                    nearestCity = city;
                    nearest = p;
                }
            }
        }
        if (nearest == null || maxResults < 1) return new ArrayList<>();
        Address a = address(nearestCity, nearest);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return new ArrayList<>(Collections.singletonList(a));
    }

    /** The place list, read once. */
    private static JsonArray places;

    private static synchronized Iterable<JsonElement> places() throws IOException {
        if (places == null) {
            byte[] file = Files.readAllBytes(Backend.projectFile("stubs/backend/hostservices/places.json"));
            places = JsonParser.parseString(new String(file, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("cities");
        }
        return places;
    }

    private static boolean named(String text, JsonObject place) {
        String name = place.get("name").getAsString();
        return Pattern.compile("\\b" + Pattern.quote(name) + "\\b", Pattern.CASE_INSENSITIVE).matcher(text).find();
    }

    /** A place (a locality of the city, or the city itself) as the platform's Address. */
    private static Address address(JsonObject city, JsonObject place) {
        String cityName = city.get("name").getAsString(), state = city.get("state").getAsString();
        String pincode = place.get("pincode").getAsString();
        Address a = new Address(Locale.getDefault());
        a.setFeatureName(place.get("name").getAsString());
        if (place != city) a.setSubLocality(place.get("name").getAsString());
        a.setLocality(cityName);
        a.setAdminArea(state);
        a.setPostalCode(pincode);
        a.setCountryCode("IN");
        a.setCountryName("India");
        a.setLatitude(place.get("latitude").getAsDouble());
        a.setLongitude(place.get("longitude").getAsDouble());
        a.setAddressLine(0, (place != city ? a.getSubLocality() + ", " : "") + cityName + ", " + state + " " + pincode + ", India");
        return a;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
