package com.quadevex.mainadsmodule.data.repository.interfaces;

import com.quadevex.mainadsmodule.data.model.DataModel;

public interface ICountriesRepository {
    /** Null when the country has no entry. */
    DataModel getAllData(String countryCode);
}
