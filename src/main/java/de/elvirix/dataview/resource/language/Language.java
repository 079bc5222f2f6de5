/*
 * Ein gemeinsames Objekt hält ein Properties-Bundle mit den Texten, zuerst für Deutschland.
 * setLanguage tauscht das Bundle für alle späteren getText-Aufrufe aus.
 */
package de.elvirix.dataview.resource.language;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Liefert die Texte der Oberflaeche in der eingestellten Sprache (Standard: Deutsch).
 */
public class Language {
    private static final String BUNDLE = "de.elvirix.dataview.resource.language.language";
    /**
     * Without fallback, a locale that has no file gets the base bundle rather than the default
     * locale's bundle.
     */
    private static final ResourceBundle.Control CONTROL =
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);
    private static Language INSTANCE = new Language();
    private ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, Locale.GERMANY, CONTROL);
    
    public static Language getInstance() {
        return INSTANCE;
    }
    
    public void setLanguage(String language, String country) {
        bundle = ResourceBundle.getBundle(BUNDLE, new Locale(language, country), CONTROL);
    }
    
    public String getText(String key) {
        // An unknown key makes getString throw MissingResourceException.
        return bundle.getString(key);
    }
}
