/*
 * Plain holder that keeps the four constructor values as given, with no checks or parsing.
 */
package com.dornedor.undertale.shimeji.server.config.redirect;

/**
 * The stored "config_redirect": a url to send the user to.
 */
public class RedirectModel {
    public boolean enable;
    public String title;
    public String message;
    public String url;

    public RedirectModel(boolean enable, String title, String message, String url) {
        this.enable = enable;
        this.title = title;
        this.message = message;
        this.url = url;
    }
}
