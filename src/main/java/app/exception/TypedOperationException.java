/*
 * Adds two things to the base exception, both fixed at construction: the token involved and the
 * class that was expected. The parser and message go up to the base constructor.
 */
package app.exception;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class TypedOperationException extends OperationException {
    protected final JsonToken converter;
    protected final Class<?> targetType;

    public TypedOperationException(JsonParser reporter, String message, JsonToken converter, Class<?> targetType) {
        super(reporter, message);
        this.converter = converter;
        this.targetType = targetType;
    }
}
