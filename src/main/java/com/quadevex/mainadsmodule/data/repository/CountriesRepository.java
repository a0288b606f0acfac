/*
 * Parses the per-country JSON once with Gson and finds a country's settings by its code, comparing
 * without regard to case and returning the first match.
 */
package com.quadevex.mainadsmodule.data.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevex.mainadsmodule.data.model.DataModel;
import com.quadevex.mainadsmodule.data.repository.interfaces.ICountriesRepository;

import java.util.List;

/**
 * The "data" config: a JSON array of per-country settings, each with its ISO "country" code.
 */
public class CountriesRepository implements ICountriesRepository {
    private List<DataModel> countries;

    public CountriesRepository(String json) {
        // A parse failure is printed and leaves countries null, so every later lookup returns null
        // instead of throwing.
        try {
            countries = new Gson().fromJson(json, new TypeToken<List<DataModel>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DataModel getAllData(String countryCode) {
        if (countries == null || countryCode == null) {
            return null;
        }
        for (DataModel model : countries) {
            if (model != null && countryCode.equalsIgnoreCase(model.getCountry())) {
                return model;
            }
        }
        return null;
    }
}
