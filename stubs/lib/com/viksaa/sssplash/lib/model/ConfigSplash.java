// Stand-in for com.viksaa.sssplash's ConfigSplash (the "AwesomeSplash" library, not served by any
// registry here). Written from the callers (animation/FirstAnimation, SecondAnimationActivity): only
// the setters they call, plus the getters AwesomeSplash reads. Colours and images are resource ids.
// The reveal flags and the path settings are kept but not drawn (no path is ever set by the app).
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

public class ConfigSplash {

    private int backgroundColor;
    private int animCircularRevealDuration;
    private int revealFlagX;
    private int revealFlagY;
    private int logoSplash;
    private int animLogoSplashDuration;
    private Techniques animLogoSplashTechnique;
    private int originalHeight;
    private int originalWidth;
    private int animPathStrokeDrawingDuration;
    private int pathSplashStrokeSize;
    private int pathSplashStrokeColor;
    private int animPathFillingDuration;
    private int pathSplashFillColor;
    private String titleSplash = "";
    private int titleTextColor;
    private float titleTextSize;
    private int animTitleDuration;
    private Techniques animTitleTechnique;
    private String titleFont;

    public void setBackgroundColor(int colorRes) { this.backgroundColor = colorRes; }
    public int getBackgroundColor() { return backgroundColor; }

    public void setAnimCircularRevealDuration(int ms) { this.animCircularRevealDuration = ms; }
    public int getAnimCircularRevealDuration() { return animCircularRevealDuration; }

    public void setRevealFlagX(int flag) { this.revealFlagX = flag; }
    public void setRevealFlagY(int flag) { this.revealFlagY = flag; }

    public void setLogoSplash(int drawableRes) { this.logoSplash = drawableRes; }
    public int getLogoSplash() { return logoSplash; }

    public void setAnimLogoSplashDuration(int ms) { this.animLogoSplashDuration = ms; }
    public int getAnimLogoSplashDuration() { return animLogoSplashDuration; }

    public void setAnimLogoSplashTechnique(Techniques technique) { this.animLogoSplashTechnique = technique; }
    public Techniques getAnimLogoSplashTechnique() { return animLogoSplashTechnique; }

    public void setOriginalHeight(int height) { this.originalHeight = height; }
    public void setOriginalWidth(int width) { this.originalWidth = width; }
    public void setAnimPathStrokeDrawingDuration(int ms) { this.animPathStrokeDrawingDuration = ms; }
    public void setPathSplashStrokeSize(int size) { this.pathSplashStrokeSize = size; }
    public void setPathSplashStrokeColor(int colorRes) { this.pathSplashStrokeColor = colorRes; }
    public void setAnimPathFillingDuration(int ms) { this.animPathFillingDuration = ms; }
    public void setPathSplashFillColor(int colorRes) { this.pathSplashFillColor = colorRes; }

    public void setTitleSplash(String title) { this.titleSplash = title; }
    public String getTitleSplash() { return titleSplash; }

    public void setTitleTextColor(int colorRes) { this.titleTextColor = colorRes; }
    public int getTitleTextColor() { return titleTextColor; }

    public void setTitleTextSize(float size) { this.titleTextSize = size; }
    public float getTitleTextSize() { return titleTextSize; }

    public void setAnimTitleDuration(int ms) { this.animTitleDuration = ms; }
    public int getAnimTitleDuration() { return animTitleDuration; }

    public void setAnimTitleTechnique(Techniques technique) { this.animTitleTechnique = technique; }
    public Techniques getAnimTitleTechnique() { return animTitleTechnique; }

    public void setTitleFont(String assetPath) { this.titleFont = assetPath; }
    public String getTitleFont() { return titleFont; }
}
