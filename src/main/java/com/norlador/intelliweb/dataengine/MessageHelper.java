/*
 * Collects the single message and its type that an action returns to the client, plus an optional
 * explicit success flag. setInfoMessage raises the type from 0 to 1 but never lowers an error, so
 * info text written after an error keeps type 2. setResult also sets resultSet, which makes
 * DataEngineProcessor use that flag instead of deriving success from the type.
 */
package com.norlador.intelliweb.dataengine;

public class MessageHelper {
    private String message = "";
    // 0: none, 1: info, 2: error
    private int messageType = 0;

    private boolean textEnabled = true;
    private boolean result = true;
    private boolean resultSet = false;

    public MessageHelper() {

    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String intelliWebMessage) {
        this.message = intelliWebMessage;
    }

    /**
     * Only the text changes when a type is already set, so a type of 1 or 2 is kept.
     */
    public void setInfoMessage(String intelliWebMessage) {
        if (this.messageType == 0) {
            this.messageType = 1;
        }

        this.message = intelliWebMessage;
    }

    public void setErrorMessage(String intelliWebMessage) {
        this.messageType = 2;
        this.message = intelliWebMessage;
    }

    public int getMessageType() {
        return this.messageType;
    }

    /**
     * Clears message, type and text flag but leaves result and resultSet, so an earlier setResult
     * still decides success.
     */
    public void reset() {
        this.message = "";
        this.messageType = 0;
        this.textEnabled = true;
    }

    public boolean isTextEnabled() {
        return textEnabled;
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
        resultSet = true;
    }

    public boolean isResultSet() {
        return this.resultSet;
    }
}
