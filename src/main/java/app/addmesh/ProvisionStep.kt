/*
 * Declares five provisioning step values; their declared order sets each ordinal, with DONE_ALL as
 * 0.
 */
package app.addmesh

enum class ProvisionStep {
    DONE_ALL,
    RETRY,
    UNFINISHED,
    NOT_ADDED_YET,
    BEGIN,
}
