// Not a Firebase class: the stand-in's "server" side of Remote Config. The published template is the
// app's asset remote_config_template.json (a JSON object of parameter name to string value) until
// publish() replaces it, as publishing a new template on the console would.
package com.google.firebase.remoteconfig;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RemoteConfigTemplate {
    public static final String ASSET = "remote_config_template.json";
    private static Map<String, String> published;

    private RemoteConfigTemplate() {}

    public static synchronized void publish(Map<String, String> template) {
        published = template == null ? null : new HashMap<>(template);
    }

    static synchronized Map<String, String> current(Context context) throws Exception {
        if (published == null) {
            Map<String, String> values = new HashMap<>();
            try (InputStream in = context.getAssets().open(ASSET)) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.get(key).toString());
                }
            }
            published = values;
        }
        return new HashMap<>(published);
    }
}
