/*
 * Lets JAX-RS bind Instant parameters such as asOf. getConverter hands out the shared stateless
 * converter for Instant only. The converter parses with Instant.parse and prints with
 * Instant.toString, so a value that is read and written back keeps its ISO-8601 form.
 */
package org.projectnessie.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.format.DateTimeParseException;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

/** Reads a point in time from its ISO-8601 text, such as 2021-10-01T12:00:00Z. */
@Provider
public class InstantParamConverterProvider implements ParamConverterProvider {
    private static final ParamConverter<Instant> CONVERTER = new ParamConverter<Instant>() {
        @Override
        public Instant fromString(String value) {
            // A parameter that is left out stays null, which getTree reads as all commits.
            if (value == null) {
                return null;
            }
            try {
                return Instant.parse(value);
            } catch (DateTimeParseException e) {
                // Text that Instant.parse rejects answers 400 with the parse error, for example a
                // bare date such as 2021-10-01 with no time.
                throw new BadRequestException("Invalid instant '" + value + "': " + e.getMessage());
            }
        }

        @Override
        public String toString(Instant value) {
            return value == null ? null : value.toString();
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        // Null for any other type lets the framework look elsewhere.
        return rawType == Instant.class ? (ParamConverter<T>) CONVERTER : null;
    }
}
