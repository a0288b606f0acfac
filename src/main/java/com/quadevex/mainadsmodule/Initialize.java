/*
 * Starts the Mobile Ads SDK and loads ad and country configuration, reporting the outcome through
 * a single OnInitialized callback. init starts the SDK on a background thread and, without waiting
 * for it, fetches Firebase Remote Config. The completion listener then chooses an ads
 * configuration string and passes it, with the country data, to initData, which saves both in
 * AdsSharedPreferences. initData next needs a country code: if the device reports one,
 * initialization finishes at once; otherwise a Volley request runs and handleCountryResponse
 * extracts the country, saves country-specific settings and finishes. Success builds an
 * UpdateHandler from the stored ads data, and the failure paths report through onFailed.
 */
package com.quadevex.mainadsmodule;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quadevex.mainadsmodule.app_update.UpdateHandler;
import com.quadevex.mainadsmodule.data.model.DataModel;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.data.repository.CountriesRepository;
import com.quadevex.mainadsmodule.data.repository.interfaces.ICountriesRepository;
import com.quadevex.mainadsmodule.interfaces.Iinitialized;
import com.quadevex.mainadsmodule.interfaces.OnInitialized;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Package-private implementation of Iinitialized. An instance keeps one callback, and a second
 * init call replaces it for any results still pending, because handlers read the field when they
 * fire.
 */
class Initialize implements Iinitialized {

    /**
     * Callback read by the completion and failure paths. Each path checks it for null before
     * calling it, so with no callback the outcomes are only logged.
     */
    private OnInitialized onInitialized;

    /**
     * Static, so repeated country lookups across instances reuse one Volley queue.
     */
    private static RequestQueue requestQueue;

    /**
     * Creates the queue lazily under the class lock, so concurrent first calls still build only
     * one. The application context is used because the static queue outlives any single activity.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Fetches Remote Config and picks the ads configuration. Results arrive only through the task
     * listeners, so this method returns before any outcome is known.
     */
    private void fetchData(final Context context, final FirebaseRemoteConfig firebaseRemoteConfig) {
        if (context == null) {
            return;
        }
        // A zero minimum fetch interval makes each fetch go to the server instead of reusing
        // cached values.
        FirebaseRemoteConfigSettings fetchSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(fetchSettings);

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // Remote Config getString returns an empty string for a missing key,
                            // and the emptiness checks below depend on that.
                            String adTestArrayData = firebaseRemoteConfig.getString("ad_test");
                            int selectedAdTest = -1;
                            
                            // ad_test is expected to be a JSON array of integers. For "[2,5]", a
                            // random index of 0 or 1 selects 2 or 5. An empty array, or text that
                            // is not a JSON array, leaves selectedAdTest at -1, which means no
                            // variant.
                            try {
                                JSONArray jsonArray = new JSONArray(adTestArrayData);
                                if (jsonArray.length() > 0) {
                                    int randomIndex = new Random().nextInt(jsonArray.length());
                                    selectedAdTest = jsonArray.getInt(randomIndex);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            
                            String adConfigKey = "ad_config";
                            String countriesKey = "data";
                            String adConfigData = firebaseRemoteConfig.getString(adConfigKey);
                            String countriesData = firebaseRemoteConfig.getString(countriesKey);
                            
                            // Debug builds ignore the variant selection and read the debug_ keys
                            // instead.
                            if (AppInitializer.isDebug){
                                adConfigData = firebaseRemoteConfig.getString("debug_ad_config");
                                countriesData = firebaseRemoteConfig.getString("debug_data");
                            } else {
                                // With selectedAdTest 5 the key becomes ad_config_5; with -1 it
                                // stays ad_config.
                                adConfigKey = selectedAdTest != -1 ? "ad_config_" + selectedAdTest : "ad_config";
                                adConfigData = firebaseRemoteConfig.getString(adConfigKey);
                                
                                // When the chosen key is empty, the loop probes ad_config_1 up to
                                // ad_config_N, where N is the array length, not the numbers in the
                                // array. For "[2,5]" it checks ad_config_1 and ad_config_2 and
                                // takes the first non-empty one.
                                if (adConfigData.isEmpty()) {
                                    Log.d("Initialize", "Selected ad configuration is empty, trying all configurations");
                                    try {
                                        JSONArray jsonArray = new JSONArray(adTestArrayData);
                                        String validConfig = "";
                                        for (int i = 1; i <= jsonArray.length(); i++) {
                                            String currentConfig = firebaseRemoteConfig.getString("ad_config_" + i);
                                            if (!currentConfig.isEmpty()) {
                                                validConfig = currentConfig;
                                                Log.d("Initialize", "Found valid configuration in ad_config_" + i);
                                                break;
                                            }
                                        }
                                        // The last resort is plain ad_config. If that is also
                                        // empty and a callback is set, the attempt ends with
                                        // onFailed.
                                        if (validConfig.isEmpty()) {
                                            Log.d("Initialize", "No valid configuration found, falling back to default ad_config");
                                            validConfig = firebaseRemoteConfig.getString("ad_config");
                                            if (validConfig.isEmpty()) {
                                                Log.d("Initialize", "No valid ad configuration found at all");
                                                if (onInitialized != null) {
                                                    onInitialized.onFailed();
                                                    return;
                                                }
                                            }
                                        }
                                        adConfigData = validConfig;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // If ad_test cannot be parsed during the probe, plain
                                        // ad_config is used without trying any variants.
                                        adConfigData = firebaseRemoteConfig.getString("ad_config");
                                    }
                                }
                                // Countries data has no variants; only the ads configuration is
                                // chosen per test.
                                countriesData = firebaseRemoteConfig.getString("data");
                            }
                            
                            // Logs the key of the selected variant even when a fallback supplied
                            // the data. For example, if ad_config_5 was empty and ad_config_1 was
                            // used, this still logs ad_config_5.
                            Log.d("Initialize", "AdConfig Key: " + (selectedAdTest != -1 ? "ad_config_" + selectedAdTest : adConfigKey));
                            Log.d("Initialize", "AdConfig: " + adConfigData);
                            initData(context, adConfigData, countriesData);
                        } else if (onInitialized != null) {
                            onInitialized.onFailed();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failure is reported once, by the completion listener above.
                        Log.d("Initialize", "fetchData: Fetch failed: " + e.getMessage());
                    }
                });
    }

    public Initialize() {
    }

    @Override
    public void init(Context context, FirebaseRemoteConfig firebaseRemoteConfig, OnInitialized onInitialized) {
        this.onInitialized = onInitialized;
        // A null context ends the call silently: the callback is stored but never invoked.
        if (context == null) {
            return;
        }

        // MobileAds.initialize runs on its own thread with an empty completion listener. The
        // config fetch below does not wait for it, and success is reported regardless of the SDK's
        // status.
        new Thread(() -> {
            OnInitializationCompleteListener nullOnInitializationCompletionListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            };

            MobileAds.initialize(context, nullOnInitializationCompletionListener);

        }).start();

        fetchData(context, firebaseRemoteConfig);
    }

    /**
     * Country lookup over the network, used when the device gives no country code.
     * sharedPreferences must already hold the countries data saved by initData.
     */
    private void getCountryCodeWithServer(Context context, AdsSharedPreferences sharedPreferences) {
        if (context == null || sharedPreferences == null) {
            if (onInitialized != null) {
                onInitialized.onFailed();
            }
            return;
        }
        
        String url;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is treated
            // as a failed initialization.
            url = new String(Base64.decode("aHR0cHM6Ly93d3cuc3BlZWR0ZXN0Lm5ldC9zcGVlZHRlc3QtY29uZmlnLnBocA==", Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            if (onInitialized != null) {
                onInitialized.onFailed();
            }
            return;
        }
        
        // Built from the stored countries data before the request, so the response handler can
        // look up the reported country.
        CountriesRepository countriesRepository = new CountriesRepository(sharedPreferences.loadCountriesData());
        
        // The single-URL constructor issues a GET; success and error go to the package-private
        // handlers below.
        StringRequest stringRequest = new StringRequest(url,
                response -> handleCountryResponse(countriesRepository, sharedPreferences, response),
                error -> handleCountryError(error));
        
        // Sets a 30 second timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        try {
            getRequestQueue(context).add(stringRequest);
        } catch (Exception exception) {
            if (onInitialized != null) {
                onInitialized.onFailed();
            }
        }
    }

    /**
     * Splits the response into space-separated tokens and uses the first one that contains
     * "country". The loop breaks after that token whether or not it yields data, so later tokens
     * are never tried.
     */
    void handleCountryResponse(ICountriesRepository countriesRepository, AdsSharedPreferences sharedPreferences, String response) {
        if (response == null) {
            Log.d("Initialize", "getCountryCodeWithServer: Response is null");
            if (onInitialized != null) {
                onInitialized.onFailed();
            }
            return;
        }

        String[] strings = response.split(" ");
        boolean initialized = false;

        if (strings != null && strings.length > 0) {
            for (String s : strings) {
                if (s != null && s.contains("country")) {
                    try {
                        // For the token country="US", the split gives country and "US", and
                        // removing the quotes leaves US. A matching token with no = is skipped
                        // without data.
                        String[] country_code = s.split("=");
                        if (country_code.length > 1) {
                            String countryCode = country_code[1].replace("\"", "");
                            Log.d("Initialize", "getCountryCodeWithServer: Country found from server: " + countryCode);

                            // A null DataModel means the repository has no entry for this code,
                            // and the attempt then ends in onFailed.
                            DataModel dataModel = countriesRepository.getAllData(countryCode);
                            if (dataModel != null) {
                                saveCountrySpecificData(sharedPreferences, dataModel);
                                initialized = true;
                            }
                        }
                    } catch (Exception e) {
                        Log.d("Initialize", "getCountryCodeWithServer: Error parsing country: " + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                }
            }

            if (!initialized) {
                Log.d("Initialize", "getCountryCodeWithServer: No country found in response");
            }

            // Success builds the UpdateHandler from the ads data stored by initData, the same way
            // the device-country path does.
            if (onInitialized != null) {
                if (initialized) {
                    UpdateHandler updateHandler = new UpdateHandler(sharedPreferences.loadAdsData());
                    onInitialized.onInitialized(updateHandler);
                } else {
                    onInitialized.onFailed();
                }
            }
        }
    }

    /**
     * Copies country settings into preferences. A time of -1 leaves the saved duration unchanged
     * and a null color leaves the saved color unchanged, while both animation flags are
     * overwritten on every call.
     */
    private void saveCountrySpecificData(AdsSharedPreferences sharedPreferences, DataModel dataModel) {
        if (sharedPreferences == null || dataModel == null) {
            return;
        }
        
        if (dataModel.getTime() != -1) {
            sharedPreferences.save_durations(dataModel.getTime());
        }
        
        sharedPreferences.save_media_animatable(dataModel.isIs_media_animatable());
        sharedPreferences.save_animatable(dataModel.isAnimatable());
        
        String color = dataModel.getColor();
        if (color != null) {
            sharedPreferences.save_color(color);
        }
    }

    /**
     * A Volley error, including a timeout after the retries, ends the attempt with onFailed.
     */
    void handleCountryError(VolleyError error) {
        Log.d("Initialize", "getCountryCodeWithServer: Network Error: " + error.getMessage());
        if (onInitialized != null) {
            onInitialized.onFailed();
        }
    }

    /**
     * Returns the upper-cased ISO country code from the SIM, else from the network, else an empty
     * string; for example, "us" becomes "US". An empty result, including any caught exception,
     * sends initData to the server lookup.
     */
    private String getCurrentCountryCode(Context context) {
        if (context == null) {
            Log.d("Initialize", "getCurrentCountryCode: Context is null");
            return "";
        }
        
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                Log.d("Initialize", "getCurrentCountryCode: TelephonyManager is null");
                return "";
            }
            
            String simCountry = telephonyManager.getSimCountryIso();
            if (simCountry != null && !simCountry.trim().isEmpty()) {
                Log.d("Initialize", "getCurrentCountryCode: Country code from SIM: " + simCountry.toUpperCase());
                return simCountry.toUpperCase();
            }
            
            String networkCountry = telephonyManager.getNetworkCountryIso();
            if (networkCountry != null && !networkCountry.trim().isEmpty()) {
                Log.d("Initialize", "getCurrentCountryCode: Country code from Network: " + networkCountry.toUpperCase());
                return networkCountry.toUpperCase();
            }
            
            Log.d("Initialize", "getCurrentCountryCode: No country code found from device");
            return "";
        } catch (SecurityException e) {
            Log.d("Initialize", "getCurrentCountryCode: Security Exception: " + e.getMessage());
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            Log.d("Initialize", "getCurrentCountryCode: General Exception: " + e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stores both configuration strings before resolving the country, because both the immediate
     * path and the server path read them back from preferences.
     */
    private void initData(Context context, String adsData, String countryData) {
        if (context == null || adsData == null || countryData == null) {
            if (onInitialized != null) {
                onInitialized.onFailed();
            }
            return;
        }

        try {
            AdsSharedPreferences sharedPreferences = new AdsSharedPreferences(context);
            sharedPreferences.saveAdsData(adsData);
            sharedPreferences.saveCountriesData(countryData);

            // A country reported by the device finishes at once without consulting the countries
            // repository, so saveCountrySpecificData runs only on the server path.
            String countryCode = getCurrentCountryCode(context);
            if (!countryCode.isEmpty()) {
                if (onInitialized != null) {
                    UpdateHandler updateHandler = new UpdateHandler(sharedPreferences.loadAdsData());
                    onInitialized.onInitialized(updateHandler);
                }
            } else {
                getCountryCodeWithServer(context, sharedPreferences);
            }
        } catch (Exception e) {
            // An exception from preferences or from setting up the lookup is reported as onFailed.
            if (onInitialized != null) {
                onInitialized.onFailed();
            }
        }
    }
}
