/*
 * Exception for parse-time failures that keeps the parser it came from. Each constructor records
 * the parser's current location when a parser is given, or no location when it is null, and
 * getProcessor hands that same parser back to callers.
 */
package app.exception;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;

public abstract class OperationException extends JsonProcessingException {
    /**
     * Transient, so it is not serialized and getProcessor returns null after deserialization.
     */
    protected transient JsonParser owner;

    public OperationException(JsonParser owner, String msg) {
        super(msg, owner == null ? null : owner.getCurrentLocation());
        this.owner = owner;
    }

    public OperationException(JsonParser owner, String msg, Throwable cause) {
        super(msg, owner == null ? null : owner.getCurrentLocation(), cause);
        this.owner = owner;
    }

    @Override
    public JsonParser getProcessor() {
        return this.owner;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
