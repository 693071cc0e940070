/*
 * Gson fills the private fields by matching JSON keys, without setters. A key missing from the
 * answer leaves its string null and responseCode at 0.
 */
package com.fenlemex.destro.API;

/** The login server's JSON answer, mapped by Gson. */
public class ServerResponse {
    private int responseCode;
    private String message, session, name, job, regional, password;

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public String getSession() {
        return session;
    }

    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }

    public String getRegional() {
        return regional;
    }

    public String getPassword() {
        return password;
    }
}
