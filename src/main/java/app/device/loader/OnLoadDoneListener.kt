package app.device.loader

/**
 * Told by LoadDoneHolder when loading is done; it has no members yet.
 */
interface OnLoadDoneListener
