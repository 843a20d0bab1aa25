package app.exception;

import app.stream.StreamProcessingException;
import app.stream.TokenStream;

public abstract class OperationException extends StreamProcessingException {
    /**
     * Transient, so it is not serialized and getOwner returns null after deserialization.
     */
    protected transient TokenStream owner;

    public OperationException(TokenStream owner, String msg) {
        // A null owner is allowed and gives a null location.
        super(msg, owner == null ? null : owner.getLocation());
        this.owner = owner;
    }

    public OperationException(TokenStream owner, String msg, Throwable cause) {
        super(msg, owner == null ? null : owner.getLocation(), cause);
        this.owner = owner;
    }

    @Override
    public TokenStream getOwner() {
        return this.owner;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
