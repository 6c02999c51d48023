/*
 * Holds a status code and a message, both set once in the constructor and read only through
 * getters.
 */
package org.projectnessie.model;

/** The body of every error answer. */
public class ErrorResponse {
    private final int status;
    private final String message;

    public ErrorResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
