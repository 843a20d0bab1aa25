package app.exception;

import app.stream.Converter;
import app.stream.TokenStream;

/**
 * Keeps the converter and target type as protected fields for subclasses to read.
 */
public class TypedOperationException extends OperationException {
    protected final Converter converter;
    protected final Class<?> targetType;

    public TypedOperationException(TokenStream reporter, String message, Converter converter, Class<?> targetType) {
        super(reporter, message);
        this.converter = converter;
        this.targetType = targetType;
    }
}
