package org.projectnessie.server.providers;

import com.fasterxml.jackson.core.JsonProcessingException;

import org.jboss.logging.Logger;
import org.jboss.resteasy.spi.Failure;
import org.projectnessie.services.rest.NessieExceptionMapper;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Answers the framework's own exceptions (unknown path, wrong media type, unreadable body) with their
 * status and the error body: a body that the JSON reader cannot read answers 400, any other unexpected
 * exception 500, and is logged as an error.
 */
@Provider
public class ResteasyExceptionMapper implements ExceptionMapper<Exception> {
    private static final Logger LOG = Logger.getLogger(ResteasyExceptionMapper.class);

    @Override
    public Response toResponse(Exception exception) {
        int status = exception instanceof WebApplicationException
                ? ((WebApplicationException) exception).getResponse().getStatus()
                : exception instanceof Failure && ((Failure) exception).getErrorCode() > 0
                        ? ((Failure) exception).getErrorCode()
                        : exception instanceof JsonProcessingException ? 400 : 500;
        if (status == 500) {
            LOG.error("Request failed unexpectedly", exception);
        }
        return NessieExceptionMapper.error(status, exception.getMessage());
    }
}
