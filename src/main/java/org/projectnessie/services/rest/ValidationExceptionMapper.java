/*
 * Serves both as the exception mapper and, through ContextResolver, as the GeneralValidator that
 * RESTEasy asks for. Before a resource method runs, the validator checks its parameters with the
 * CDI Validator and throws ConstraintViolationException. toResponse turns that exception into one
 * 400 error body.
 */
package org.projectnessie.services.rest;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validator;
import javax.enterprise.inject.spi.CDI;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.spi.HttpRequest;
import org.jboss.resteasy.spi.validation.GeneralValidator;

/**
 * Checks the constraints on the resources' parameters before each call, and answers their violations
 * with 400 and the error body.
 */
@Provider
public class ValidationExceptionMapper
        implements ExceptionMapper<ConstraintViolationException>, ContextResolver<GeneralValidator> {

    @Override
    public Response toResponse(ConstraintViolationException exception) {
        // Joins every violation as "path: message" and sorts them, so the same bad request always
        // yields the same text. For example, two violations give "a: x, b: y" whatever the order
        // of the set.
        String message = exception.getConstraintViolations().stream()
                .map(v -> v.getPropertyPath() + ": " + v.getMessage()).sorted().collect(Collectors.joining(", "));
        return NessieExceptionMapper.error(400, message);
    }

    @Override
    public GeneralValidator getContext(Class<?> type) {
        // The same validator serves every resource type.
        return PARAMETER_VALIDATOR;
    }

    private static final GeneralValidator PARAMETER_VALIDATOR = new GeneralValidator() {
        @Override
        public void validateAllParameters(HttpRequest request, Object object, Method method, Object[] parameterValues,
                Class<?>... groups) {
            // The Validator bean is looked up on each call rather than held in a field.
            Set<ConstraintViolation<Object>> violations = CDI.current().select(Validator.class).get().forExecutables()
                    .validateParameters(object, method, parameterValues, groups);
            if (!violations.isEmpty()) {
                throw new ConstraintViolationException(violations);
            }
        }

        @Override
        public boolean isValidatable(Class<?> clazz) {
            return true;
        }

        @Override
        public boolean isMethodValidatable(Method method) {
            // Methods without parameters, such as getAllReferences, are reported as having nothing
            // to check.
            return method.getParameterCount() > 0;
        }

        // Left empty, as are validateReturnValue and checkViolations, so only method parameters
        // are checked and not the resource object or its return values.
        @Override
        public void validate(HttpRequest request, Object object, Class<?>... groups) {
        }

        @Override
        public void validateReturnValue(HttpRequest request, Object object, Method method, Object returnValue,
                Class<?>... groups) {
        }

        @Override
        public void checkViolations(HttpRequest request) {
        }
    };
}
