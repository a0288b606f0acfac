/*
 * Mutable holder for a version number and whether that version is compulsory.
 */
package com.quadevex.mainadsmodule.data.model;

public class VersionModel {
    private int version;
    private boolean isCompulsory;


    public VersionModel(boolean isCompulsory, int version) {
        this.isCompulsory = isCompulsory;
        this.version = version;
    }
    /**
     * Leaves version at 0 and isCompulsory false until the setters are called.
     */
    public VersionModel() {}

    public int getVersion() {
        return version;
    }

    public boolean isCompulsory() {
        return isCompulsory;
    }

    public void setCompulsory(boolean compulsory) {
        isCompulsory = compulsory;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
