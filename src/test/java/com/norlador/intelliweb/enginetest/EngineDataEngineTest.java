/*
 * Posts JSON bodies to /dataengine and checks the JSON answer: datasets, parameters, message and
 * forward after an action ran, and how an unknown class, a non-JSON body, an unknown method and a
 * throwing method are reported. call builds each body from an action class name, a method name and
 * an extra fragment. Strings are put through Code.encode before posting and read back with
 * Code.decode. The last test posts to a logger servlet and reads the static fields its subclass
 * sets.
 */
package com.norlador.intelliweb.enginetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlador.intelliweb.TestServer;
import com.norlador.intelliweb.util.Code;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class EngineDataEngineTest {

    /**
     * extra must be empty or start with a comma, since it follows the method field; only the
     * action name is encoded here.
     */
    private static String call(String action, String method, String extra) {
        return "{\"action\":\"" + Code.encode(action) + "\",\"method\":\"" + method + "\"" + extra + "}";
    }

    private static TestServer.Response post(String body) throws Exception {
        return TestServer.post("/dataengine", "text/plain;charset=UTF-8", body);
    }

    @Test
    public void actionReadsAndChangesDatasetParameterAndFormAndSetsMessageAndForward() throws Exception {
        String extra = ",\"datasets\":[{\"id\":\"orders\",\"pageNo\":1,\"pageSize\":10,"
                + "\"fields\":[{\"name\":\"item\",\"dataType\":\"string\",\"label\":\"Item\",\"maxLength\":20},"
                + "{\"name\":\"qty\",\"dataType\":\"integer\",\"label\":\"Qty\",\"maxLength\":5}],"
                + "\"records\":[{\"state\":0,\"newDatas\":[\"" + Code.encode("Tea cup") + "\",\"4\"]},"
                + "{\"state\":0,\"isCurrent\":true,\"newDatas\":[\"Mug\",\"1\"]}]}],"
                + "\"parameters\":[{\"name\":\"customer\",\"dataType\":\"string\",\"value\":\"" + Code.encode("Zoë") + "\"}],"
                + "\"submitForm\":{\"elements\":[{\"id\":\"name\",\"value\":\"ann\",\"text\":\"ann\"}]},"
                + "\"forward\":{\"id\":\"start\",\"path\":\"/start.jsp\"}";
        TestServer.Response r = post(call(EngineAction.class.getName(), "save", extra));
        assertEquals(r.body, 200, r.status);
        JSONObject json = new JSONObject(r.body);
        assertTrue(json.getBoolean("isSuccess"));
        assertEquals("Saved for Zoë", Code.decode(json.getString("messageText")));
        JSONArray records = json.getJSONArray("datasets").getJSONObject(0).getJSONArray("records");
        // The two posted records plus the one save appends.
        assertEquals(3, records.length());
        // Joins the first record's values with "|" and strips the quotes, so item "Tea cup" with
        // qty 4 plus one reads "Tea cup|5".
        assertEquals("Tea cup|5", Code.decode(records.getJSONObject(0).getJSONArray("newDatas").join("|").replace("\"", "")));
        // the record that the client flagged comes back flagged
        assertFalse(records.getJSONObject(0).getBoolean("isCurrent"));
        assertTrue(records.getJSONObject(1).getBoolean("isCurrent"));
        assertEquals("Gift", Code.decode(records.getJSONObject(2).getJSONArray("newDatas").getString(0)));
        String params = "";
        JSONArray ps = json.getJSONArray("parameters");
        for (int i = 0; i < ps.length(); i++)
            params += ps.getJSONObject(i).getString("name") + "=" + Code.decode(ps.getJSONObject(i).getString("value")) + ";";
        // Substring matches, so neither the order of parameters nor extra ones the engine returns
        // matter.
        assertTrue(params, params.contains("greeting=Hi Zoë;") && params.contains("name=ANN;"));
        assertEquals("/done.jsp", json.getJSONObject("forward").getString("path"));
    }

    @Test
    public void unknownClassOrMethodAndBadBodyAndThrowingMethodAreReported() throws Exception {
        TestServer.Response noClass = post(call("com.norlador.NoSuchAction", "save", ""));
        assertEquals(500, noClass.status);
        assertTrue(noClass.body, noClass.body.contains("e_util_0001"));
        // A form-style body is not JSON and gets a 500 with the data engine's error code.
        TestServer.Response notJson = post("action=save");
        assertEquals(500, notJson.status);
        assertTrue(notJson.body, notJson.body.contains("e_dataengine_0001"));
        // Unlike an unknown class, an unknown or throwing method still gets a JSON answer, with
        // isSuccess false and the reason in messageText.
        JSONObject noMethod = new JSONObject(post(call(EngineAction.class.getName(), "noSuch", "")).body);
        assertFalse(noMethod.getBoolean("isSuccess"));
        assertTrue(Code.decode(noMethod.getString("messageText")).contains("e_util_0005:"));
        JSONObject thrown = new JSONObject(post(call(EngineAction.class.getName(), "fail", "")).body);
        assertFalse(thrown.getBoolean("isSuccess"));
        assertEquals(2, thrown.getInt("messageType"));
        assertTrue(Code.decode(thrown.getString("messageText")).contains("Error Message:stock is empty"));
    }

    @Test
    public void loggerHandsThePostedMessageToLogRequest() throws Exception {
        TestServer.post("/engine-logger", "text/plain;charset=UTF-8", "client failed: x");
        // Read straight from the static fields; this works because the servlet runs in this JVM
        // with classes taken from the test classpath.
        assertEquals("client failed: x", EngineLoggerServlet.lastMessage);
        assertEquals("127.0.0.1", EngineLoggerServlet.lastClientIP);
    }
}
