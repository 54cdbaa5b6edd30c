// Stand-in for the StartApp ad SDK's splash settings, which no registry serves: the stand-in shows no splash.
package com.startapp.android.publish.splash;

public class SplashConfig {
    public enum Theme { SKY }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logoResource) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }
}
