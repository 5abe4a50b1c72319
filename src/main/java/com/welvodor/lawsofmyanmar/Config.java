/*
 * Holds three shared constants: a project ID, a one-letter message key and an app server URL.
 */
package com.welvodor.lawsofmyanmar;

public interface Config {

    public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";//Google API Project -> Project Number ID	
    public static final String MESSAGE_KEY = "m";
    public static final String APP_SERVER_URL = "http://appserver.example/gcm/gcm.php?shareRegId=1";
}
