/*
 * Plain holder that keeps the five constructor values as given; nothing here checks or compares
 * them.
 */
package com.dornedor.undertale.shimeji.server.config.update;

/**
 * The stored "config_update": a newer version to offer.
 */
public class UpdateModel {
    public boolean enable;
    public long versionCode;
    public String versionName;
    public String title;
    public String message;

    public UpdateModel(boolean enable, long versionCode, String versionName, String title, String message) {
        this.enable = enable;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.title = title;
        this.message = message;
    }
}
