/*
 * Pairs one scan result with whether its list row is ticked.
 */
package app.bluetooth.scan

import android.bluetooth.le.ScanResult

class ScanResultData(val scanResult: ScanResult, var selected: Boolean)
