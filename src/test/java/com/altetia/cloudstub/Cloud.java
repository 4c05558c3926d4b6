package com.altetia.cloudstub;

import com.altetia.hodormobile.Host;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** For tests: what the running cloud stand-in was sent and what it serves the seed user now. */
public final class Cloud {

    private Cloud() {
    }

    public static List<JsonObject> logouts() {
        return copy(running().logouts);
    }

    public static List<String> passwordResets() {
        return copy(running().passwordResets);
    }

    public static List<JsonObject> feedbacks() {
        return copy(running().feedbacks);
    }

    public static List<JsonObject> appTokens() {
        return copy(running().appTokens);
    }

    /** The stand-in's record of a hub or camera ("hubs", "cameras"), changed in place to change what the cloud reports. */
    @SuppressWarnings("unchecked")
    public static JsonObject record(String list, String sn) throws Exception {
        Field field = CloudStub.class.getDeclaredField(list);
        field.setAccessible(true);
        for (JsonObject record : (List<JsonObject>) field.get(running())) {
            if (record.get("sn").getAsString().equals(sn)) {
                return record;
            }
        }
        throw new AssertionError("no " + sn);
    }

    private static <T> List<T> copy(List<T> records) {
        synchronized (running()) {
            return new ArrayList<>(records);
        }
    }

    private static CloudStub running() {
        try {
            return CloudStub.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The account the server puts in a new id_token for the seed user (name, email, timezone). */
    public static JsonObject account() throws IOException {
        String payload = idToken().split("\\.")[1];
        return new JsonParser().parse(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8))
            .getAsJsonObject();
    }

    /** The seed user's devices of a type (1 hubs, 2 cameras) as the server lists them. */
    public static JsonArray devices(int type) throws IOException {
        HttpURLConnection http = open("api/v4/devices?type=" + type);
        http.setRequestProperty("Authorization", "Bearer " + idToken());
        return read(http).getAsJsonArray("data");
    }

    private static String idToken() throws IOException {
        HttpURLConnection http = open("auth/token");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("grant_type=password&username=" + Host.USER_EMAIL + "&password=" + Host.USER_PASSWORD)
                .getBytes(StandardCharsets.UTF_8));
        }
        return read(http).get("id_token").getAsString();
    }

    private static HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + CloudStub.PORT + "/" + path).openConnection();
    }

    private static JsonObject read(HttpURLConnection http) throws IOException {
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
