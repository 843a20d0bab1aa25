package mc

/**
 * It is unchecked, so callers need not declare it, and the message may be null.
 */
class l_2 : RuntimeException {
    /**
     * Constructs the exception with the given detail message.
     *
     * @param message the detail message
     */
    constructor(message: String?) : super(message)

    /**
     * Constructs the exception with no detail message.
     */
    constructor() : super()
}
