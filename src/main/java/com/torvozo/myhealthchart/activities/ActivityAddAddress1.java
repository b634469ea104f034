/*
 * Runs an address entry screen that combines a map, a place-search picker limited to India,
 * reverse geocoding and a validated form, then posts the address to the server. onCreate
 * initialises Places, asks for the map, reads an optional saved address from the extras and,
 * unless "is_from" is true, opens the place picker at once. When the map is ready it either starts
 * the location-settings and permission flow for a new address or fills the form from the saved
 * one. The fields currentLocation, isCityPicked, selectedCity and the shared PharmaApp.initialized
 * flag carry state between these callbacks. Saving validates the fields in a fixed order, builds a
 * JSON body and calls addAddress or editAddress.
 */
package com.torvozo.myhealthchart.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;


import app.listeners.AddAddressCallback;
import app.listeners.AddressHandler;
import app.listeners.LocationSuccessListener;
import app.model.city.SavedAddress;
import app.pharmacy.location.City;
import app.network.api.ApiCaller;
import app.support.AddressListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import app.support.GeocodeTask;
import app.support.HeaderSpinnerAdapter;
import app.support.ItemListHolder;
import app.support.ResolutionResultHandler;

import image.picker.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Address entry screen: a map, a place picker limited to India, reverse geocoding of the current
 * fix, and a form that creates a new address or updates the one passed in as "address_model". The
 * map-ready callback is onMapReady(...).
 */
public class ActivityAddAddress1 extends BaseActivity implements OnMapReadyCallback {

    /**
     * ButterKnife binding made in onCreate against the window's decor view.
     */
    public Unbinder unbinder;
    public static final String TAG = ActivityAddAddress1.class.getSimpleName();
    /**
     * Set to this activity in onCreate; validation, toasts, geocoding and network helpers all read
     * it, so it is null before onCreate runs.
     */
    public Context context;
    /**
     * Null until onMapReady runs; moveCameraToLocation and requestLocationUpdates do nothing while
     * it is null.
     */
    public GoogleMap map;
    /**
     * Client whose updates removeLocationListener cancels for the callback held in
     * locationListener.
     */
    public FusedLocationProviderClient googleApiClient;
    @BindView(R.id.mEdtMobileNumber)
    public TextInputEditText mEdtMobileNumber;
    @BindView(R.id.mTilMobileNumber)
    public TextInputLayout mTilMobileNumber;
    @BindView(R.id.mEdtFlatNo)
    public TextInputEditText mEdtFlatNo;
    @BindView(R.id.mTilFlatNo)
    public TextInputLayout mTilFlatNo;

    @BindView(R.id.mEdtStreetname)
    public TextInputEditText mEdtStreetname;
    @BindView(R.id.mTilStreetname)
    public TextInputLayout mTilStreetname;
    @BindView(R.id.mSpinnerCity)
    public Spinner mSpinnerCity;

    @BindView(R.id.mEdtName)
    public TextInputEditText mEdtName;
    @BindView(R.id.mTilName)
    public TextInputLayout mTilName;

    @BindView(R.id.mEdtLandmark)
    public TextInputEditText mEdtLandmark;
    @BindView(R.id.mTilLandmark)
    public TextInputLayout mTilLandmark;
    @BindView(R.id.mEdtCityName)
    public AppCompatTextView mEdtCityName;
    @BindView(R.id.mTilCityName)
    public TextInputLayout mTilCityName;
    @BindView(R.id.mEdtPincode)
    public TextInputEditText mEdtPincode;
    @BindView(R.id.mTilPincode)
    public TextInputLayout mTilPincode;
    @BindView(R.id.mTxtLocality)
    public TextView mTxtLocality;
    @BindView(R.id.mTxtAddress)
    public TextView mTxtAddress;
    @BindView(R.id.mBtnSave)
    public AppCompatButton mBtnSave;

    /**
     * Active location callback, if any; removeLocationListener cancels it and resets it to null,
     * so a second call does nothing.
     */
    public LocationCallback locationListener;
    /**
     * Position sent as latitude and longitude on save and handed to the geocoder.
     * populateAddressFields sets it from a saved address. While it is null, save sends "0.0"
     * strings and the geocoding listener reports a null LatLng.
     */
    public Location currentLocation;
    /**
     * Saved address from the "address_model" extra; null means a new address. It selects location
     * lookup or pre-filling in onMapReady, and addAddress or editAddress on save.
     */
    public SavedAddress addressModel = null;
    /**
     * Read from the "is_from" extra; when it is false, onCreate opens the place picker
     * immediately.
     */
    public boolean isFromSavedAddress = false;
    public AppPreferences userSession;
    /**
     * Set when the picker returns a place with coordinates. A later geocode that finds no served
     * city uses it once to warn and reopen the picker. A plain current-location lookup that finds
     * no match therefore never reopens the picker.
     */
    public boolean isCityPicked = false;
    /**
     * Name of the first PharmaApp.items entry that matched the geocoded locality; it is copied
     * into the city field when set.
     */
    public String selectedCity = "";
    /**
     * Handles every place-picker launch in this class. It is registered in a field initializer, so
     * registration happens during construction, before the activity starts, as the result API
     * requires.
     */
    public ActivityResultLauncher<Intent> autocompleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    ActivityResult activityResult = (ActivityResult) result;
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        Intent it = activityResult.getData();
                        if (it != null) {
                            Place place = Autocomplete.getPlaceFromIntent(it);
                            // Only a place with coordinates moves the camera and arms
                            // isCityPicked.
                            if (place.getLatLng() != null) {
                                isCityPicked = true;
                                Location location = new Location("");
                                location.setLatitude(place.getLatLng().latitude);
                                location.setLongitude(place.getLatLng().longitude);
                                moveCameraToLocation(location);
                            }
                            place.getName();
                            place.getAddress();
                        }
                    } else if (activityResult.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
                        Intent data = activityResult.getData();
                        if (data != null) {
                            String statusMsg = Autocomplete.getStatusFromIntent(data).getStatusMessage();
                        }
                    } else {
                        if (PharmaApp.initialized) {
                            PharmaApp.initialized = false;
                            onBackPressed();
                        }
                    }
                }
            });

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // Stores the map first, because moveCameraToLocation and requestLocationUpdates do
            // nothing while the field is null. It then hides most on-map controls but keeps the
            // my-location button.
            map = googleMap;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
            // Listener setup has its own try block, so a failure there still lets the camera move
            // and the form load.
            try {
                AddressHandler addressHandler = new AddressHandler(this);
                map.setOnCameraIdleListener(addressHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fixed starting view shown before a fix or saved address is known. Either of those
            // later moves the camera again.
            Location location = new Location("");
            location.setLatitude(22.298506092214073);
            location.setLongitude(70.80180102845586);
            moveCameraToLocation(location);
            // Default label for a new address; populateAddressFields replaces it with the save
            // label when editing.
            mBtnSave.setText(R.string.lbl_add_address);
            if (addressModel == null) {
                //initialize location & address
                requestLocationUpdates();
            } else {
                populateAddressFields();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public final void moveCameraToLocation(Location location) {
        try {
            if (map != null) {
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a listener that gives currentLocation to GeocodeTask and writes the resolved address
     * into the form. Nothing runs when there is no network.
     */
    public final void reverseGeocodeCurrentLocation() {
        AddressListener addressListener = new AddressListener() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public LatLng getCurrentLatLng() {
                // Null when there is no fix yet.
                if (currentLocation != null) {
                    return new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                }
                return null;
            }

            @Override
            public void onAddressResolved(boolean success, Address address) {
                if (success) {
                    String city = "";
                    if (StringUtils.isNotEmpty(address.getSubLocality())) {
                        city = address.getSubLocality();
                    } else if (StringUtils.isNotEmpty(address.getLocality())) {
                        city = address.getLocality();
                    }
                    address.getPostalCode();
                    address.getLocality();
                    address.getAdminArea();
                    address.getFeatureName();
                    address.getSubAdminArea();
                    address.getSubLocality();
                    String locality = address.getLocality();
                    String addressLine = address.getAddressLine(0);
                    // The locality label keeps its previous text when the geocoder gives no
                    // locality.
                    if (StringUtils.isNotEmpty(locality)) {
                        mTxtLocality.setText(locality);
                    }
                    // Searches PharmaApp.items for the locality. An item matches when its name
                    // equals the locality ignoring case, or when its getLocality() value contains
                    // it. The first match wins and fills the city field. For example, locality
                    // "pune" matches an item named "Pune".
                    boolean isCity = false;
                    if (!TextUtils.isEmpty(locality)) {
                        for (int i = 0; i < PharmaApp.items.size(); i++) {
                            if (locality.equalsIgnoreCase(PharmaApp.items.get(i).getName())
                                    || PharmaApp.items.get(i).getLocality().contains(locality)) {
                                isCity = true;
                                selectedCity = PharmaApp.items.get(i).getName();
                                mEdtCityName.setText(selectedCity);
                                break;
                            }
                        }
                    } else {
                        // A null locality becomes empty here, so the toast below does not read
                        // "null", which Java string concatenation would otherwise produce.
                        locality = "";
                    }
                    // No served city was found, so the city field is cleared. Save then fails city
                    // validation until a matching place is chosen.
                    if (!isCity) {
                        mEdtCityName.setText("");
                        // Only a picker selection triggers the warning and a new picker launch.
                        // The flag is cleared first, so one pick causes at most one relaunch.
                        if (isCityPicked) {
                            isCityPicked = false;
                            Toast toast = Toast.makeText(context, "currently we are not available in your city" + " " + locality, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                            Intent intent = new Autocomplete.IntentBuilder(
                                    AutocompleteActivityMode.FULLSCREEN, fields)
                                    .setCountry("IN")
                                    .build(ActivityAddAddress1.this);
                            autocompleteLauncher.launch(intent, null);
                        }
                    }
                    // Pincode and landmark are overwritten only when the geocoder returns an
                    // address line; otherwise earlier values stay. The landmark field receives the
                    // sub-locality.
                    if (StringUtils.isNotEmpty(addressLine)) {
                        mTxtAddress.setText(addressLine);
                        mEdtPincode.setText(address.getPostalCode());
                        mEdtLandmark.setText(address.getSubLocality());
                    }
                }
            }
        };
        // Without network the lookup is skipped silently and the form is left unchanged.
        if (AppUtils.isNetworkAvailable(context))
            new GeocodeTask(addressListener).execute();
    }

    /**
     * Does nothing until the map exists. With fine-location permission it checks the device
     * location settings for a high-accuracy request: success goes to LocationSuccessListener, and
     * failure goes to ResolutionResultHandler with code 505. An OK result for 505 in
     * onActivityResult calls this method again. Without permission it asks for it with code 502,
     * and a grant in onRequestPermissionsResult calls this method again.
     */
    public final void requestLocationUpdates() {
        if (map != null) {
            boolean permissionGranted = true;
            // Before API 23 permissions are granted at install, so the runtime check is skipped
            // and the flag stays true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (permissionGranted) {
                LocationSuccessListener locationSuccessListener = new LocationSuccessListener(this);
                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // The settings builder takes a collection, so the single request is wrapped in a
                // list.
                List<LocationRequest> locationRequestList = new ArrayList<>();
                locationRequestList.add(locationRequest);
                // Check the device location settings before the location is requested
                LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                        .addAllLocationRequests(locationRequestList).setAlwaysShow(true).build();
                Task<LocationSettingsResponse> task2 = LocationServices.getSettingsClient(this)
                        .checkLocationSettings(locationSettingsRequest);
                ResolutionResultHandler resolutionResultHandler = new ResolutionResultHandler(this, 505);
                // Both listeners are bound to this activity, so the Tasks API drops them when the
                // activity stops.
                task2.addOnFailureListener(this, resolutionResultHandler);
                task2.addOnSuccessListener(this, locationSuccessListener);
            } else {
                // Creates the shared ItemListHolder instance lazily if none exists yet.
                if (ItemListHolder.instance == null)
                    ItemListHolder.instance = new ItemListHolder();
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this, permissions, 502);
            }
        }
    }

    public void removeLocationListener() {
        // Guarded by the null check, so calling it with no active callback is harmless, as
        // onBtnCurrentLocationClick may do.
        if (locationListener != null) {
            googleApiClient.removeLocationUpdates(locationListener);
            locationListener = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result path keyed by request code. For 505, the settings-resolution code given to
        // ResolutionResultHandler, an OK result retries requestLocationUpdates. The 506 branches
        // move the camera to a picked place the same way as autocompleteLauncher but leave
        // isCityPicked unchanged.
        if (requestCode == 505 && resultCode == Activity.RESULT_OK) {
            requestLocationUpdates();
        } else if (requestCode == 506 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                if (place.getLatLng() != null) {
                    Location location = new Location("");
                    location.setLatitude(place.getLatLng().latitude);
                    location.setLongitude(place.getLatLng().longitude);
                    moveCameraToLocation(location);
                }
                place.getName();
                place.getAddress();
            }
        } else if (requestCode == 506 && resultCode == AutocompleteActivity.RESULT_ERROR) {
            if (data != null) {
                String statusMsg = Autocomplete.getStatusFromIntent(data).getStatusMessage();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.mTxtBack)
    public void onTxtBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.mBtnCurrentLocation)
    public void onBtnCurrentLocationClick() {
        try {
            // Without network it only shows a toast. Otherwise it cancels any running location
            // callback before starting a fresh settings and permission check, so two callbacks are
            // not left registered.
            if (!AppUtils.isNetworkAvailable(context)) {
                AppUtils.showToast(context, context.getString(R.string.msg_no_internet_connection));
            } else {
                removeLocationListener();
                requestLocationUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mBtnSave)
    public void onBtnSaveClick() {
        // Checks name, mobile, flat number, street, landmark, city and pincode in that order. Each
        // later check runs only while isValidate is still true, so the first failing field is the
        // only one that gets an error and focus. Name, flat and street must be 3 to 120
        // characters; mobile and pincode use validateLength with 10 and 6.
        boolean isValidate = true;
        if (!(StringUtils.validateLengthRange(context, mEdtName, mTilName, context.getString(R.string.err_enter_name), 3, context.getString(R.string.err_name_contain_characters, 3), 120, ""))) {
            isValidate = false;
        }
        if (isValidate && !(StringUtils.validateLength(context, mEdtMobileNumber, mTilMobileNumber, context.getString(R.string.err_enter_mobile_number), 10, context.getString(R.string.err_enter_valid_mobile_number)))) {
            isValidate = false;
        }
        if (isValidate && !(StringUtils.validateLengthRange(context, mEdtFlatNo, mTilFlatNo, context.getString(R.string.err_enter_flat_no), 3, context.getString(R.string.err_flat_no_contains_character, 3), 120, ""))) {
            isValidate = false;
        }
        if (isValidate && !(StringUtils.validateLengthRange(context, mEdtStreetname, mTilStreetname, context.getString(R.string.err_enter_street_name), 3, context.getString(R.string.err_street_name_contains_characters, 3), 120, ""))) {
            isValidate = false;
        }
        // Landmark is optional: an empty field passes, but one or two characters fail. For
        // example, "ab" shows the three-character error and stops the save.
        if (isValidate) {
            mTilLandmark.setErrorEnabled(false);
            try {
                if (StringUtils.isNotEmpty(mEdtLandmark.getText().toString())) {
                    if (mEdtLandmark.getText().toString().length() < 3) {
                        mTilLandmark.setError(context.getString(R.string.err_landmark_contains_character, 3));
                        mEdtLandmark.requestFocus();
                        isValidate = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // City is a plain text view, so it is checked here by hand on its trimmed text. "" gets
        // the empty error, "Ab" the minimum-length error, 3 to 120 characters clear the error, and
        // 121 or more get the maximum-length message.
        if (isValidate) {
            String errEnterCityName = context.getString(R.string.err_enter_city_name);
            String errCityNameLength = context.getString(R.string.err_city_name_contains_charaters, 3);
            String cityName = mEdtCityName.getText().toString().trim();
            if (cityName.length() == 0) {
                mTilCityName.setError(errEnterCityName);
                mEdtCityName.requestFocus();
                isValidate = false;
            } else if (cityName.length() < 3) {
                if (StringUtils.isNotEmpty(errCityNameLength)) {
                    mTilCityName.setError(errCityNameLength);
                } else {
                    mTilCityName.setError(context.getString(R.string.err_min_text) + " " + 3 + " "
                            + context.getString(R.string.err_character_required));
                }
                mEdtCityName.requestFocus();
                isValidate = false;
            } else if (cityName.length() <= 120) {
                mTilCityName.setErrorEnabled(false);
            } else {
                if (StringUtils.isNotEmpty("")) {
                    mTilCityName.setError("");
                } else {
                    mTilCityName.setError(context.getString(R.string.err_max_text) + " " + 120 + " "
                            + context.getString(R.string.err_character_required));
                }
                mEdtCityName.requestFocus();
                isValidate = false;
            }
        }
        if (isValidate && !(StringUtils.validateLength(context, mEdtPincode, mTilPincode, context.getString(R.string.err_enter_pincode), 6, context.getString(R.string.err_pincode_contains_charaters, 6)))) {
            isValidate = false;
        }

        // Analytics failures are swallowed so they cannot block the save.
        if (isValidate) {
            try {
                AppUtils.logEvent(context, "Save Button Pressed", "ActivityAddAddress1_Save");
                AppUtils.logFirebaseEvent(context, "Save Button Pressed", "ActivityAddAddress1_Save");
            } catch (Exception e) {
                e.getMessage();
            }

            try {
                // Keys follow the server's field names. locality and address come from the two
                // text labels, not from input fields.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", userSession.getId());
                jsonObject.put("name", mEdtName.getText().toString());
                jsonObject.put("mobileno", mEdtMobileNumber.getText().toString());
                jsonObject.put("blockno", mEdtFlatNo.getText().toString());
                jsonObject.put("streetname", mEdtStreetname.getText().toString());
                jsonObject.put("landmark", mEdtLandmark.getText().toString());
                jsonObject.put("city", mEdtCityName.getText().toString());
                jsonObject.put("pincode", mEdtPincode.getText().toString());
                jsonObject.put("locality", mTxtLocality.getText().toString());
                jsonObject.put("address", mTxtAddress.getText().toString());
                if (currentLocation != null) {
                    jsonObject.put("latitude", currentLocation.getLatitude());
                    jsonObject.put("longitude", currentLocation.getLongitude());
                } else {
                    // With no position, latitude and longitude are sent as the string "0.0" rather
                    // than as numbers.
                    jsonObject.put("latitude", "0.0");
                    jsonObject.put("longitude", "0.0");
                }
                // address_id is sent only when editing. The same addressModel == null test below
                // picks addAddress or editAddress.
                if (addressModel != null) {
                    jsonObject.put("address_id", addressModel.getAddressId());
                }
                // The JSON text is passed through AppUtils.decryptString, and the result becomes
                // the request body for either endpoint.
                String postData = AppUtils.decryptString(context, jsonObject.toString());
                Call<ResponseBody> call = null;
                if (addressModel == null) {
                    call = StringUtils.getApiService().addAddress(
                            userSession.getApiToken(), postData);
                } else {
                    call = StringUtils.getApiService().editAddress(
                            userSession.getApiToken(), postData);
                }
                // The response goes to an AddAddressCallback bound to this activity.
                new ApiCaller().execute(context, true, call, new AddAddressCallback(this));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Spinner adapter that shows each City's name in layout_spiner rows. onCreate wraps it in
     * HeaderSpinnerAdapter for mSpinnerCity.
     */
    public class CityAdapter2 extends ArrayAdapter<City> {
        public LayoutInflater inflater;

        public CityAdapter2(Activity context, int resource, int textViewResourceId,
                            List<City> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        /**
         * Reuses a recycled row and its ViewHolder when one is passed in, so only new rows are
         * inflated and looked up. The closed spinner and its dropdown share this.
         */
        public final View bindView(View view, int position) {
            City ride = this.getItem(position);
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.layout_spiner, null, false);
                holder.cityNameView = view.findViewById(R.id.txt_company_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.cityNameView.setText(ride.getName());
            return view;
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            return bindView(view, position);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            return bindView(view, position);
        }

        public class ViewHolder {
            public AppCompatTextView cityNameView;
        }
    }

    @OnClick({R.id.mEdtSearchLandmark})
    public void onEdtSearchLandmarkClick() {
        // Clearing the flag before launch means cancelling this picker keeps the screen open
        // instead of closing it.
        PharmaApp.initialized = false;
        // The picker returns id, name, address and coordinates, and searches only in India.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("IN")
                .build(this);
        autocompleteLauncher.launch(intent, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding and context come first, because later steps use both views and context.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address1);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        userSession = new AppPreferences(this);
        // Initialises Places once per process. It prefers the key stored in preferences and falls
        // back to the manifest meta-data key com.google.android.geo.API_KEY when the stored one is
        // empty.
        if (!Places.isInitialized()) {
            ApplicationInfo app = new ApplicationInfo();
            try {
                app = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                Log.e("getMapKey", "getMapKey111==");
                if (TextUtils.isEmpty(userSession.getMapKey())) {
                    String apiKey = app.metaData.getString("com.google.android.geo.API_KEY");
                    Places.initialize(getApplicationContext(), apiKey);
                    Log.e("getMapKey", "getMapKey==");
                } else {
                    Places.initialize(getApplicationContext(), userSession.getMapKey());
                    Log.e("getMapKey", "getMapKey111==");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // If the fragment is absent, onMapReady never runs, so neither the location lookup nor the
        // saved-address fill happens.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // Registers this activity as the map-ready callback; onMapReady(...) is called once the
            // map exists. This must run on the main thread.
            mapFragment.getMapAsync(this);
        }
        // With extras, the saved address and is_from flag are read; a missing "address_model"
        // leaves addressModel null, which is treated as a new address. Without extras, name and
        // mobile come from the user session.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            addressModel = bundle.getParcelable("address_model");
            isFromSavedAddress = bundle.getBoolean("is_from");
        } else {
            mEdtName.setText(userSession.getName());
            mEdtMobileNumber.setText(userSession.getMobileNo());
        }
        AppUtils.disableTextSelectionMenu(mEdtMobileNumber);
        // Built on PharmaApp.items, the same list the geocoding listener matches localities
        // against.
        final CityAdapter2 cityAdapter = new CityAdapter2(ActivityAddAddress1.this, R.layout.layout_spiner,
                R.id.txt_company_name, PharmaApp.items);
        mSpinnerCity.setAdapter(new HeaderSpinnerAdapter(cityAdapter, R.layout.layout_spiner,
                ActivityAddAddress1.this));

        // Opening the picker automatically sets the flag, so cancelling this first picker closes
        // the screen.
        if (!isFromSavedAddress) {
            PharmaApp.initialized = true;
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .setCountry("IN")
                    .build(this);
            autocompleteLauncher.launch(intent, null);
        }
        // The city field opens the picker rather than accepting typed text; its value comes only
        // from geocoding or a saved address.
        mEdtCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PharmaApp.initialized = false;
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields)
                        .setCountry("IN")
                        .build(ActivityAddAddress1.this);
                autocompleteLauncher.launch(intent, null);
            }
        });
    }

    public final void populateAddressFields() {
        // Copies the saved address into the form and switches the button to the save label. It
        // also adopts the saved coordinates as currentLocation, so saving without a new fix sends
        // them back unchanged.
        if (addressModel != null) {
            mTxtLocality.setText(addressModel.getLocality());
            mTxtAddress.setText(addressModel.getAddress());
            mEdtName.setText(addressModel.getName());
            mEdtMobileNumber.setText(addressModel.getMobileNumber());
            mEdtFlatNo.setText(addressModel.getBlockNumber());
            mEdtStreetname.setText(addressModel.getStreetName());
            mEdtLandmark.setText(addressModel.getLandmark());
            mEdtCityName.setText(addressModel.getCity());
            mEdtPincode.setText(addressModel.getPincode());
            mBtnSave.setText(R.string.lbl_save_address);
            Location location = new Location("");
            location.setLongitude(addressModel.getLongitude());
            location.setLatitude(addressModel.getLatitude());
            this.currentLocation = location;
            moveCameraToLocation(this.currentLocation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 502 retries the lookup. A denial or an empty result leaves the
        // screen without a location.
        if (requestCode == 502) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            }
        }
    }
}
