package com.norlador.intelliweb.enginetest;

import com.norlador.intelliweb.dataengine.LoggerServlet;

import java.util.Date;

/** An application's logger: keeps the last message and client address handed to logRequest. */
public class EngineLoggerServlet extends LoggerServlet {
    public static volatile String lastMessage;
    public static volatile String lastClientIP;

    protected void logRequest(String cilentIP, Date createDate, String message) {
        lastMessage = message;
        lastClientIP = cilentIP;
    }
}
