package org.projectnessie.services.rest;

import org.projectnessie.model.ErrorResponse;
import org.projectnessie.versioned.ServiceException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/** Answers the service's own failures with their status and the error body. */
@Provider
public class NessieExceptionMapper implements ExceptionMapper<ServiceException> {
    @Override
    public Response toResponse(ServiceException exception) {
        return error(exception.getStatus(), exception.getMessage());
    }

    /** The error body with its status. */
    public static Response error(int status, String message) {
        return Response.status(status).entity(new ErrorResponse(status, message)).type(MediaType.APPLICATION_JSON_TYPE)
                .build();
    }
}
