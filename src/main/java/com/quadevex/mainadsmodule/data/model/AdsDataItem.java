package com.quadevex.mainadsmodule.data.model;

import java.util.List;

/**
 * One entry of the ads config array, found by name. keys[0] is the ad unit (AdMob or FAN); the
 * click count equal to load_number loads an interstitial and the one equal to number shows it.
 */
public class AdsDataItem {
    private String name;
    private String type;
    private boolean enable;
    private List<String> keys;
    private int number;
    private int load_number;
    private boolean is_renew;
    private int dismiss_timer;
    private int request;
    private int duration;

    public AdsDataItem() {
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public List<String> getKeys() {
        return keys;
    }

    public int getNumber() {
        return number;
    }

    public int getLoad_number() {
        return load_number;
    }

    public int getLoadNumber() {
        return load_number;
    }

    public boolean getIs_renew() {
        return is_renew;
    }

    public int getDismiss_timer() {
        return dismiss_timer;
    }

    public int getRequest() {
        return request;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "AdsDataItem{name=" + name + ", type=" + type + ", enable=" + enable + ", keys=" + keys
                + ", number=" + number + ", load_number=" + load_number + ", is_renew=" + is_renew
                + ", dismiss_timer=" + dismiss_timer + ", request=" + request + ", duration=" + duration + "}";
    }
}
