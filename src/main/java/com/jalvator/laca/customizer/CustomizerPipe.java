/*
 * Loads the UI configuration from the config.json asset and walks view trees, applying each view's
 * settings through a fixed list of ViewCustomizer objects. One shared instance holds the parsed
 * config and a cached "customizations" block. The static customize methods map an activity or
 * fragment to its simple class name, look up that name's block and the shared "classes" block, and
 * then recurse through the views. Each view is matched by the customization class and id tags that
 * CustomizationLayoutInflater stored on it.
 */
package com.jalvator.laca.customizer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.model.UiPreferences;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.io.IOException;
import java.io.InputStream;

public class CustomizerPipe {
    /**
     * Compile-time switch read by FactoryDecorator2; while it is true, the newer Factory2 in a
     * chain is consulted.
     */
    public static final boolean ACTIVE = true;

    private static String TAG = "CustomizerPipe";
    /**
     * Created eagerly, so every caller shares the same config and cache.
     */
    private static CustomizerPipe instance = new CustomizerPipe();

    private JsonObject configData;
    private JsonObject customizationData;

    /**
     * Every matching scope runs these in this order, so when two of them touch the same property
     * the later one wins. For example, ColorCustomizer and TintCustomizer both set an ImageView's
     * color filter, and the tint, applied after the color, replaces it.
     */
    private ViewCustomizer customizers[] = {
            new BorderCustomizer(),
            new BackgroundCustomizer(),
            new ColorCustomizer(),
            new TintCustomizer(),
            new SizeCustomizer()
    };

    public static CustomizerPipe getInstance() {
        return instance;
    }

    public DataWrapper getData() {
        // Returns the single shared DataWrapper pointed at the current config, so a wrapper
        // obtained earlier also reflects later loads.
        return DataWrapper.instance.with(configData);
    }

    public static void customize(Activity activity) {
        CustomizerPipe.getInstance().process(activity);
    }

    public static void customize(Fragment fragment) {
        CustomizerPipe.getInstance().process(fragment);
    }

    public static void customize(View view) {
        CustomizerPipe.getInstance().process(view);
    }

    public JsonObject getCustomizationData() {
        // Cached until reset(), which updateConfigData calls for each new config.
        if (customizationData == null) {
            customizationData = JsonService.asJsonObject(JsonService.getProperty(configData, "customizations"));
        }
        return customizationData;
    }

    public void reset() {
        customizationData = null;
    }

    public void updateConfigData(UiPreferences preferences) {
        // The asset is read again on each call and works as a template. The four {{...}}
        // placeholders are filled with the preference colors before parsing. A null preference
        // color makes String.replace throw NullPointerException. If the asset cannot be read, the
        // previous config is kept.
        String jsonString = readConfigJson(App.getContext());

        if (jsonString != null) {
            jsonString = jsonString
                    .replace("{{BACKGROUND_COLOR}}", preferences.backgroundColor)
                    .replace("{{THEME_COLOR}}", preferences.themeColor)
                    .replace("{{ATTENTION_COLOR}}", preferences.attentionColor)
                    .replace("{{TEXT_COLOR}}", preferences.textColor);

            try {
                configData = JsonService.asJsonObject(JsonService.parseJson(jsonString));
                // Clears the cached customization block so the next lookup uses the new colors. If
                // parsing throws JsonIOException, this line is skipped and both the old config and
                // the cache stay in place.
                reset();
            } catch (JsonIOException e) {
                e.printStackTrace();
            }
        }
    }

    public void initFromLocalFile() {
        // Loads the asset as it is, without placeholder substitution, and does not clear the
        // customization cache.
        String jsonString = readConfigJson(App.getContext());

        try {
            configData = JsonService.asJsonObject(JsonService.parseJson(jsonString));

            // Set company alias from config; without one the operator the rider picked is kept
            if (getData().getCompanyAlias() != null) {
                SettingsUtils.setCompanyAlias(getData().getCompanyAlias());
            }
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null after logging if the asset cannot be opened or read; a stream that was opened
     * is closed in the finally block, whichever way the method exits.
     */
    private static String readConfigJson(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("config.json");
            return  inputStreamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static String inputStreamToString(InputStream inputStream) throws IOException {

        String charset = "UTF-8";
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);

        return new String(buffer, charset);
    }

    private void process(Activity activity) {
        // The android.R.id.content view is the container that holds the layout given to
        // setContentView, so the walk covers the whole screen content.
        View contentRoot = activity.findViewById(android.R.id.content);
        process(activity, contentRoot);
    }

    private void process(View contentRoot) {
        // The view's context must be the Activity itself; any other kind of context makes this
        // cast throw ClassCastException.
        process((Activity) contentRoot.getContext(), contentRoot);
    }

    private void process(Activity activity, View contentRoot) {
        String mapping = getMapping(activity);
        process(mapping, contentRoot);
    }

    private void process(Fragment fragment) {
        // The fragment's own block is used first, and its activity's block only when the fragment
        // has none. For example, a MapFragment with no "MapFragment" key inside MainActivity uses
        // the "MainActivity" block. The fragment must already have a view when this runs.
        String mapping = getMapping(fragment);

        JsonObject conf = getCustomizationConfig(mapping);

        if (conf == null) {
            String parentMapping = getMapping(fragment.getActivity());
            conf = getCustomizationConfig(parentMapping);
        }

        View contentRoot = fragment.getView();
        process(conf, contentRoot);
    }

    /**
     * Does nothing when no customizations are loaded; otherwise the activity's block may still be
     * null, and then only the shared class settings apply.
     */
    private void process(String mapping, View contentRoot) {

        JsonObject customizations = getCustomizationData();

        if (customizations != null) {
            JsonObject classes = JsonService.asJsonObject(JsonService.getProperty(customizations, "classes"));
            JsonObject conf = configForActivity(mapping);
            doCustomize(contentRoot, conf, classes);
        }
    }

    private void process(JsonObject conf, View contentRoot) {
        JsonObject customizations = getCustomizationData();

        if (customizations != null) {
            JsonObject classes = JsonService.asJsonObject(JsonService.getProperty(customizations, "classes"));
            doCustomize(contentRoot, conf, classes);
        }
    }

    private JsonObject getCustomizationConfig(String prop) {
        JsonObject customizations = getCustomizationData();
        if (customizations != null) {
            return JsonService.asJsonObject(JsonService.getProperty(customizations, prop));
        }
        return null;
    }

    /**
     * Returns null when no customizations are loaded or when there is no block under that name.
     */
    private JsonObject configForActivity(String activityName) {
        JsonObject customizations = getCustomizationData();

        JsonObject result = null;

        if (customizations != null) {
            result = JsonService.asJsonObject(JsonService.getProperty(customizations, activityName));
        }

        return result;
    }

    /**
     * Applies up to three scopes to each view, in this order: the shared "classes" entry for its
     * customization class, the activity's entry for that class, and then the activity's entry for
     * its id. Later scopes override earlier ones. For example, if classes.primaryButton sets color
     * "#000000" and MainActivity.primaryButton sets "#FF0000", the button ends up red. Children
     * are then handled the same way, depth first, with the same scopes.
     */
    private void doCustomize(View v, JsonObject activityScope, JsonObject classScope) {
        String customClass = customizationClassOf(v);

        if (customClass != null && classScope != null) {
            JsonObject localClassScope = JsonService.asJsonObject(JsonService.getProperty(classScope, customClass));

            // Patch because nav appbar is inlude to final view
            if ("navigationBar".equals(customClass)) {
                prepareNavBar(v, localClassScope);
            }

            if (localClassScope != null) {
                // Every customizer sees the whole block and acts only on the keys it knows, so one
                // block can mix color, size, border and tint keys.
                for (ViewCustomizer c : customizers) {
                    c.process(v, localClassScope);
                }
            }
        }

        if (customClass != null && activityScope != null) {
            JsonObject localActivityScope = JsonService.asJsonObject(JsonService.getProperty(activityScope, customClass));

            if (localActivityScope != null) {
                // Patch because nav appbar is inlude to final view
                if ("navigationBar".equals(customClass)) {
                    prepareNavBar(v, localActivityScope);
                }
                for (ViewCustomizer c : customizers) {
                    c.process(v, localActivityScope);
                }
            }
        }

        String customId = customizationIdOf(v);

        if (customId != null && activityScope != null) {
            JsonObject idScope = JsonService.asJsonObject(JsonService.getProperty(activityScope, customId));

            if (idScope != null) {
                for (ViewCustomizer c : customizers) {
                    c.process(v, idScope);
                }
            }
        }

        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // The scopes found at the top are passed down unchanged, so the class and id keys
                // of every view in the tree are looked up in the same activity block.
                doCustomize(viewGroup.getChildAt(i), activityScope, classScope);
            }
        }
    }

    private static String customizationIdOf(View v) {
        return (String) v.getTag(R.id.customization_id);
    }

    private static String customizationClassOf(View v){
        return (String) v.getTag(R.id.customization_class);
    }

    private String getMapping(Activity activity) {
        // Keys are simple class names, so two activities with the same simple name in different
        // packages share one block.
        return activity.getClass().getSimpleName();
    }

    private String getMapping(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }

    /**
     * Handles navigation bar keys that the generic customizers do not read. "backgroundColor" is
     * set directly on the bar. "titleColor" and "titleFontSize" (in sp) go to the child with id
     * header, if that child exists. The header is assumed to be a TextView.
     */
    private void prepareNavBar(View v, JsonObject conf) {
        JsonElement propBackgroundColor = JsonService.getProperty(conf, "backgroundColor");
        JsonElement propTitleColor = JsonService.getProperty(conf, "titleColor");
        JsonElement propTitleFontSize = JsonService.getProperty(conf, "titleFontSize");

        String backgroundColor = JsonService.asString(propBackgroundColor, null);
        String titleColor = JsonService.asString(propTitleColor, null);
        String titleFontSize = JsonService.asString(propTitleFontSize, null);

        if (backgroundColor != null) {
            v.setBackgroundColor(Color.parseColor(backgroundColor));
        }

        TextView headerTitle = (TextView) v.findViewById(R.id.header);

        if (headerTitle != null) {
            if (titleColor != null) {
                headerTitle.setTextColor(Color.parseColor(titleColor));
            }

            if (titleFontSize != null) {
                headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(titleFontSize));
            }
        }

        v.requestLayout();
    }

    /**
     * A read-only view of the root config. get returns the raw JsonElement for a top-level key, or
     * null when no config is loaded.
     */
    public static class DataWrapper {
        private static DataWrapper instance = new DataWrapper();

        private JsonObject data;

        private DataWrapper with(JsonObject data) {
            this.data = data;
            return this;
        }

        public Object get(String key) {
            if (data != null) {
                return data.get(key);
            }

            return null;
        }

        /**
         * Reads company.alias from the config; the result is null when asJsonObject finds no
         * "company" object or the alias is missing.
         */
        public String getCompanyAlias() {
            if (JsonService.asJsonObject(data.get("company")) != null) {
                return JsonService.asString(JsonService.getProperty(JsonService.asJsonObject(data.get("company")), "alias"), null);
            }
            return null;
        }

        /**
         * Reads company.name in the same way as getCompanyAlias.
         */
        public String getCompanyName() {
            if (JsonService.asJsonObject(data.get("company")) != null) {
                return JsonService.asString(JsonService.getProperty(JsonService.asJsonObject(data.get("company")), "name"), null);
            }
            return null;
        }

    }
}
