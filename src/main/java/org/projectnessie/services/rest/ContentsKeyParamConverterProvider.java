/*
 * Lets JAX-RS bind ContentsKey parameters. The framework asks getConverter about each parameter
 * type, and only ContentsKey gets the shared converter, which delegates to
 * ContentsKey.fromPathString and toPathString.
 */
package org.projectnessie.services.rest;

import org.projectnessie.model.ContentsKey;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

/** Reads a key from its text form, its elements joined by '.', and writes it back. */
@Provider
public class ContentsKeyParamConverterProvider implements ParamConverterProvider {
    /**
     * Holds no state, so one instance serves every request.
     */
    private static final ParamConverter<ContentsKey> CONVERTER = new ParamConverter<ContentsKey>() {
        @Override
        public ContentsKey fromString(String value) {
            // An absent parameter stays null rather than failing.
            if (value == null) {
                return null;
            }
            try {
                return ContentsKey.fromPathString(value);
            } catch (IllegalArgumentException e) {
                // A malformed key answers 400 with the parser's message, since BadRequestException
                // carries that status.
                throw new BadRequestException("Invalid key '" + value + "': " + e.getMessage());
            }
        }

        @Override
        public String toString(ContentsKey value) {
            return value == null ? null : value.toPathString();
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        // Null tells the framework that this provider has no converter for the type, so other
        // types go to other providers.
        return rawType == ContentsKey.class ? (ParamConverter<T>) CONVERTER : null;
    }
}
