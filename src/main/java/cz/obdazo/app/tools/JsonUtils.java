package cz.obdazo.app.tools;

import org.json.JSONObject;

public class JsonUtils {
    /**
     * Returns the string value for the name, or null if it is missing or JSON null.
     */
    public static String optStringOrNull(JSONObject json, String name) {
        // isNull is checked first because optString would turn a JSON null into the text "null". A
        // number such as 5 comes back as "5".
        return json.isNull(name) ? null : json.optString(name, null);
    }
}
