/*
 * Passes a country code to Initialize.handleCountryResponse along with the repository and
 * preferences captured at construction, so a caller holding only this object and the code can
 * start ad setup.
 */
package com.quadevex.mainadsmodule;

import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.data.repository.CountriesRepository;
import com.quadevex.mainadsmodule.data.repository.interfaces.ICountriesRepository;

public final class InitializeTrigger {

    public InitializeTrigger(Initialize initialize,
                      CountriesRepository countriesRepository,
                      AdsSharedPreferences sharedPreferences) {
        this.initialize = initialize;
        this.countriesRepository = countriesRepository;
        this.sharedPreferences = sharedPreferences;
    }

    public final Initialize initialize;
    /**
     * Held as the repository interface, though the constructor takes the concrete
     * CountriesRepository.
     */
    public final ICountriesRepository countriesRepository;
    public final AdsSharedPreferences sharedPreferences;

    public final void initAds(String countryCode) {
        initialize.handleCountryResponse(countriesRepository, sharedPreferences, countryCode);
    }
}
