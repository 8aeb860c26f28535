/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the devices bound for push messages (sendDNS and
 * cancelDNS, answered in CrmServer, keep them in pushDevices) and the organisation's mini-program packages
 * (organization.wgtFiles, listed by api/unimp/getWgtFileList). A package is downloaded from its path
 * (unimp/wgt/<name>); it is no real mini program but a small zip that the stand-in makes from the list entry: a
 * manifest.json with the mini program's id, name and version.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class PushAndApps {

    static final String WGT_PATH = "unimp/wgt/";

    private final JsonObject data;

    PushAndApps(JsonObject data) {
        this.data = data;
    }

    /** The channels (device tokens) bound for push messages to the user with the login name. */
    List<String> channels(String loginName) {
        String userId = "";
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (loginName.equals(text(element.getAsJsonObject(), "loginName"))) {
                userId = text(element.getAsJsonObject(), "userId");
            }
        }
        List<String> channels = new ArrayList<>();
        for (JsonElement element : data.has("pushDevices") ? data.getAsJsonArray("pushDevices") : new JsonArray()) {
            if (userId.equals(text(element.getAsJsonObject(), "ccuserId"))) {
                channels.add(text(element.getAsJsonObject(), "channelId"));
            }
        }
        return channels;
    }

    /** The package at the path (unimp/wgt/<name> of a wgtFiles entry): a zip holding its manifest.json; else null. */
    byte[] wgtFile(String path) {
        for (JsonElement element : data.getAsJsonObject("organization").getAsJsonArray("wgtFiles")) {
            JsonObject wgt = element.getAsJsonObject();
            if (path.equals(WGT_PATH + text(wgt, "name"))) {
                JsonObject version = new JsonObject();
                version.addProperty("name", text(wgt, "version"));
                version.addProperty("code", text(wgt, "version").replace(".", ""));
                JsonObject manifest = new JsonObject();
                manifest.addProperty("id", text(wgt, "name").replace(".wgt", ""));
                manifest.addProperty("name", text(wgt, "label"));
                manifest.add("version", version);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("manifest.json"));
                    zip.write(manifest.toString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
