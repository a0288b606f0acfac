package com.quadevex.mainadsmodule.app_update;

/**
 * The live app version and whether updating to it is compulsory, as the ads config gives them.
 */
public interface UpdateListener {
    boolean isUpdateCompulsory();

    int LiveAppVersion();
}
