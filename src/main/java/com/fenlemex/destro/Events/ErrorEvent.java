/*
 * Bus event carrying an error message meant to be shown to the user.
 */
package com.fenlemex.destro.Events;

public class ErrorEvent {
    private final String errorMsg;

    public ErrorEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
