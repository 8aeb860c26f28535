package com.fenvanix.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Reading fields of the records the server sends (product rows of the shopping cart, list rows). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonUtilTest {

    @Test
    public void fieldOfARecordSentAsJsonText() {
        String product = "{\"name\":\"Pump\",\"productprice\":\"12.50\",\"quotedquantity\":3}";

        assertEquals("12.50", JsonUtil.fromField(product, "productprice").getAsString());
        assertEquals(3L, JsonUtil.fromField(product, "quotedquantity").getAsLong());
        // a field the record lacks reads as empty text
        assertEquals("", JsonUtil.fromField(product, "productCurrency").getAsString());
        // a one-row list stands for its row
        assertEquals("Pump", JsonUtil.fromField("[" + product + "]", "name").getAsJsonObject().get("name").getAsString());
        assertTrue(JsonUtil.isJson(product));
        assertFalse(JsonUtil.isJson(""));
    }

    @Test(expected = IllegalStateException.class)
    public void listOfSeveralRowsIsNoSingleRecord() {
        JsonUtil.fromField("[{\"name\":\"a\"},{\"name\":\"b\"}]", "name");
    }

    @Test
    public void listRowsKeepTheirFieldsInOrderWithoutFilesAndImages() {
        Field name = new Field("name", "Name", "S");
        Field photo = new Field("photo", "Photo", "IMG");
        Field owner = new Field("owner", "Owner", "S");
        List<Field> keys = Arrays.asList(name, photo, owner);

        List<Map<Field, JsonElement>> rows = JsonUtil.fromFields(
                "[{\"name\":\"Acme\",\"photo\":\"p.png\"},{\"name\":\"Beta\",\"owner\":\"Li\"},\"x\"]", keys);

        assertEquals(2, rows.size());
        assertEquals(Arrays.asList(name, owner), Arrays.asList(rows.get(0).keySet().toArray()));
        assertEquals("", rows.get(0).get(owner).getAsString());
        assertEquals("Li", rows.get(1).get(owner).getAsString());
    }
}
